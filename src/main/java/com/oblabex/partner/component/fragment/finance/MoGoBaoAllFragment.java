/*
 * Loads and pages one tab of MoGoBao records, filtered by state that the hosting activity keeps,
 * and reports back to the host both the server's extra parameters and the request that was sent.
 * The host context must implement MoGoBaoListUi, which onAttach checks, and the static
 * MogoBaoListActivity.instance supplies the last request and channel settings that buildRequest
 * reads. Becoming visible loads page 1, and the paging adapter asks for further pages through
 * reqData. refresh and MoGoBaoAllFragmentRefreshEvent go through reqDataRefresh, which also drives
 * the host's loading indicator. Both paths share the request, callback and requestIdle fields, and
 * both may fill in mgbChannel from the response before handing the request to the host.
 */
package com.oblabex.partner.component.fragment.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.finance.MoGoBaoListAdpater;
import com.oblabex.partner.adapter.finance.MoGoBaoPagingAdapter;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.activity.finance.MogoBaoListActivity;
import com.oblabex.partner.component.activity.finance.api.MoGoBaoService;
import com.oblabex.partner.model.event.MoGoBaoAllFragmentRefreshEvent;
import com.oblabex.partner.model.finance.MoGoBao;
import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMoGoBaoList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:全部页签
 */
public class MoGoBaoAllFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    private MoGoBaoListAdpater adapter;
    private MoGoBaoPagingAdapter<MoGoBao> pagingAdapter;

    /**
     * Set from the host context in onAttach. The show and update helpers below check it for null
     * before use.
     */
    private MoGoBaoListUi uiListener;

    /**
     * Holds the request built by the latest reqData or reqDataRefresh call. The response handlers
     * may set its mgbChannel before passing it to the host.
     */
    private ReqMoGoBaoList request;
    /**
     * Replaced on every load, so only the latest subscriber is kept here.
     */
    private LifecycleSubscriber callback;
    /**
     * False from a subscriber's onStart until its result or error arrives.
     */
    boolean requestIdle = true; // 请求是否空闲

    public static MoGoBaoAllFragment newInstance() {
        MoGoBaoAllFragment fragment = new MoGoBaoAllFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // The cast fails for a host that does not implement MoGoBaoListUi. The rethrown exception
        // names the offending context, and it is thrown before super.onAttach runs.
        try {
            uiListener = (MoGoBaoListUi) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement iMogoBaoListUiUpdate");
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mogo_bao_all_pager, null);
        ButterKnife.bind(this, view);
        // Registers on each view creation, and onDestroyView unregisters, so the two stay paired
        // per view.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible, page 1 is requested again through reqData, which
        // resets the paging adapter on success.
        if (isVisibleToUser) {
            reqData(1);
        }
    }

    private void initView() {
        LogUtils.d(TAG, "initView");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        adapter = new MoGoBaoListAdpater(getActivity());
        rv.setAdapter(adapter);
        // The paging adapter turns load-more into reqData calls for the page it wants, and getList
        // reads the item list out of each RespMoGoBaoList.
        pagingAdapter = new MoGoBaoPagingAdapter<MoGoBao>(adapter) {
            @Override
            public void loadPage(int currentPageIndex) {
                reqData(currentPageIndex);
            }

            @Override
            public List<MoGoBao> getList(RespMoGoBaoList data) {
                return data.list;
            }
        };
        adapter.attachRecyclerView(rv).setLoadMoreListener(pagingAdapter).setEmptyText("暂无数据")
                .setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener<MoGoBao>() {

                    @Override
                    public void onItemClick(View v, MoGoBao moGoBao, int posion) {
                        // Only rows with a non-empty signedOrderId other than "0" open the detail
                        // screen. Integer.valueOf below throws NumberFormatException if the id is
                        // not numeric.
                        if (!TextUtils.isEmpty(moGoBao.signedOrderId) && !TextUtils.equals("0", moGoBao.signedOrderId)) {
                            Intent intent = new Intent(RouteConstants.ACTION_SIGN_ORDER_DETAIL);
                            // A statusGroup of "8" opens the detail screen on tab_position 3;
                            // other groups send no tab position.
                            if (TextUtils.equals("8", moGoBao.statusGroup)) {
                                intent.putExtra("tab_position", 3);
                            }
                            intent.putExtra("signOrderId", Integer.valueOf(moGoBao.signedOrderId));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onHeaderClick(View v) {

                    }

                    @Override
                    public void onFooterClick(View v) {

                    }
                });
    }

    /**
     * Loads one page for paging and visibility changes. currentPageIndex is captured by the
     * callback, so a page-1 result resets the paging adapter first, while later pages go to
     * setData without a reset.
     */
    private void reqData(final int currentPageIndex) {
        LogUtils.d(TAG, "reqData  ===== MoGoBaoAllFragment");
        // request is rebuilt from the host state on every call, so any mgbChannel set by an
        // earlier response is replaced by what buildRequest derives.
        request = buildRequest(currentPageIndex);

        callback = new LifecycleSubscriber(getActivity()) {
            @Override
            public void onStart() {
                requestIdle = false;
            }

            @Override
            public void onCompleted() {
                requestIdle = true;
            }

            @Override
            public void onNext(Object input) {
                // The unchecked cast relies on the service emitting RespBody<RespMoGoBaoList>
                // items.
                RespBody<RespMoGoBaoList> res = (RespBody<RespMoGoBaoList>) input;
                handleResult(res);
            }

            public void handleResult(RespBody<RespMoGoBaoList> data) {
                requestIdle = true;
                // A successful response clears an earlier load-failed state on the adapter.
                if (adapter.isLoadFailed()) {
                    adapter.setLoadFailed(false);
                }

                if (currentPageIndex == 1) {
                    pagingAdapter.reset();
                }
                pagingAdapter.setData(data.content);
                if (data != null && data.content != null && data.content.otherParam != null) {
                    showOtherParam(data.content.otherParam);

                    // With two or more channels, mgbChannel becomes 3 only if no channel was
                    // already chosen. With exactly one channel whose id is positive, say 5,
                    // mgbChannel becomes 5 even if another was set. With no channels, or one whose
                    // id is null or 0, the request is left unchanged.
                    if (data.content.otherParam.landloardMgbChannels != null) {
                        if (data.content.otherParam.landloardMgbChannels.size() > 1) {
                            if (request.mgbChannel == null) {
                                request.mgbChannel = 3;
                            }
                        } else if (data.content.otherParam.landloardMgbChannels.size() == 1
                                && data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null
                                && data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                            request.mgbChannel = data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                        }
                    }
                }

                // The host receives the request as sent, with any channel filled in above.
                updateList(request);
            }

            @Override
            public void onError(Throwable e) {
                requestIdle = true;
                // A failed load marks the adapter, and the next successful response clears the
                // mark.
                adapter.setLoadFailed(true);
            }
        };

        ApiClient.create(MoGoBaoService.class).getMoGoBaoList(request).d(new ApiResultFilter()).b(Schedulers.io())
                .c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(callback);
    }

    /**
     * Works like reqData, but resets the list whatever page is passed, and it shows the host's
     * loading indicator from onStart until the result or error arrives.
     */
    private void reqDataRefresh(int currentPageIndex) {
        LogUtils.d(TAG, "reqDataRefresh  ===== MoGoBaoAllFragment");
        request = buildRequest(currentPageIndex);

        callback = new LifecycleSubscriber(getActivity()) {
            @Override
            public void onStart() {
                requestIdle = false;
                showLoading(true);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(Object input) {
                RespBody<RespMoGoBaoList> res = (RespBody<RespMoGoBaoList>) input;
                handleResult(res);
            }

            public void handleResult(RespBody<RespMoGoBaoList> data) {
                requestIdle = true;
                showLoading(false);
                if (adapter.isLoadFailed()) {
                    adapter.setLoadFailed(false);
                }
                pagingAdapter.reset();
                pagingAdapter.setData(data.content);

                if (data != null && data.content != null && data.content.otherParam != null) {
                    showOtherParam(data.content.otherParam);

                    if (data.content.otherParam.landloardMgbChannels != null) {
                        if (data.content.otherParam.landloardMgbChannels.size() > 1) {
                            if (request.mgbChannel == null) {
                                request.mgbChannel = 3;
                            }
                        } else if (data.content.otherParam.landloardMgbChannels.size() == 1
                                && data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null
                                && data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                            request.mgbChannel = data.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                        }
                    }
                }

                updateList(request);
            }

            @Override
            public void onError(Throwable e) {
                // An error also hides the loading indicator, which this subscriber's onCompleted
                // does not touch.
                requestIdle = true;
                showLoading(false);
                adapter.setLoadFailed(true);
            }
        };

        ApiClient.create(MoGoBaoService.class).getMoGoBaoList(request).d(new ApiResultFilter()).b(Schedulers.io())
                .c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(callback);

    }

    /**
     * Builds a fresh request from the host activity's last request and copies only meaningful
     * filters: a positive communityId, non-empty contract start bounds, a renterBillOwedFlag other
     * than 3, and a positive status. For example, a last request with communityId 0,
     * renterBillOwedFlag 3 and status 2 yields, besides the channel fields, only status 2 plus
     * pageNo and statusGroup 1.
     */
    public ReqMoGoBaoList buildRequest(int currentPageIndex) {
        // MogoBaoListActivity.instance must be set whenever this runs. A null last request is
        // handled by the else branch, which copies only the activity's channel settings.
        ReqMoGoBaoList reqLast = MogoBaoListActivity.instance.getLastRequest();
        ReqMoGoBaoList reqTemp = new ReqMoGoBaoList();

        if (reqLast != null) {
            if (reqLast.communityId != null && reqLast.communityId > 0) {
                reqTemp.communityId = reqLast.communityId;
            }
            if (!TextUtils.isEmpty(reqLast.contractStartDateMax)) {
                reqTemp.contractStartDateMax = reqLast.contractStartDateMax;
            }
            if (!TextUtils.isEmpty(reqLast.contractStartDateMin)) {
                reqTemp.contractStartDateMin = reqLast.contractStartDateMin;
            }

            // The activity's own mgbChannel takes precedence over the last request's;
            // needRefreshChannel is set only when the activity reports true.
            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                reqTemp.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            } else if (reqLast.mgbChannel != null) {
                reqTemp.mgbChannel = reqLast.mgbChannel;
            }

            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                reqTemp.needRefreshChannel = true;
            }

            if (reqLast.renterBillOwedFlag != null) {
                if (reqLast.renterBillOwedFlag.intValue() != 3) {
                    reqTemp.renterBillOwedFlag = reqLast.renterBillOwedFlag;
                }
            }
            if (reqLast.status != null && reqLast.status > 0) {
                reqTemp.status = reqLast.status;
            }

        } else {
            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                reqTemp.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            }
            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                reqTemp.needRefreshChannel = true;
            }
        }

        // Every request built here uses statusGroup 1, regardless of the last request.
        reqTemp.pageNo = currentPageIndex;
        reqTemp.statusGroup = 1;

        return reqTemp;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This and the two helpers below forward to the host, and they do nothing when no host is
     * attached.
     */
    public void showLoading(boolean isLoading) {
        if (uiListener != null) {
            uiListener.setLoading(isLoading);
        }
    }

    public void showOtherParam(OtherParam otherParam) {
        if (uiListener != null) {
            uiListener.showOtherParam(otherParam);
        }
    }

    public void updateList(ReqMoGoBaoList req) {
        if (uiListener != null) {
            uiListener.updateRequest(req);
        }
    }

    public void refresh() {
        reqDataRefresh(1);
    }

    @Subscribe
    public void onEventMainThread(MoGoBaoAllFragmentRefreshEvent event) {
        LogUtils.d(TAG, "onEventMainThread  ===== MoGoBaoAllFragmentRefreshEvent");
        // Only events with isRefresh set trigger a reload.
        if (event.isRefresh) {
            if (event.req != null) {
                request = event.req;
            }
            refresh();

        }
    }
}
