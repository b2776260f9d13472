/*
 * Shows a paged list of MoGoBao records, always requested with statusGroup 10, and loads each page
 * from FinanceApi through RxJava. buildRequest takes the filters from the static
 * MogoBaoListActivity.instance. Each response goes through handleBody into the PageLoader. The
 * channel info and the final request are then passed to the host through the MogoBaoListUiUpdate
 * callbacks. requestData serves first loads and paging, while requestRefreshData serves
 * pull-to-refresh and EventBus refresh events and also drives the host's refresh indicator.
 */
package com.oblabex.partner.business.finance.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.finance.MoGoBaoListAdpater;
import com.oblabex.partner.adapter.finance.PageLoader;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.ResponseCallback;
import com.oblabex.partner.business.finance.api.FinanceApi;
import com.oblabex.partner.business.finance.view.MogoBaoListActivity;
import com.oblabex.partner.model.event.MoGoBaoCheckingFragmentRefreshEvent;
import com.oblabex.partner.model.finance.MoGoBao;
import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMoGoBaoList;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoGoBaoCheckingFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView rv;

    private MoGoBaoListAdpater listAdapter;
    private PageLoader<MoGoBao> pageLoader;
    /**
     * Last request sent; handleBody may fill in mgbChannel on this same object before handing it
     * to the host.
     */
    private ReqMoGoBaoList request;
    private ResponseCallback responseCallback;
    /**
     * Set false when a request starts and back to true on completion, on error or once a body is
     * handled.
     */
    boolean isLoading = true;

    /**
     * The attached context cast to the callback interface; every dispatch method checks it for
     * null before use.
     */
    private MogoBaoListUiUpdate uiUpdater;

    public MoGoBaoCheckingFragment() {
    }

    public static MoGoBaoCheckingFragment newInstance() {
        MoGoBaoCheckingFragment fragment = new MoGoBaoCheckingFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Fails at attach time with a ClassCastException naming the context when the host does not
        // implement MogoBaoListUiUpdate.
        try {
            uiUpdater = (MogoBaoListUiUpdate) context;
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
        View rootview = inflater.inflate(R.layout.fragment_mogo_bao_all_pager, null);
        ButterKnife.bind(this, rootview);

        // Registered here and unregistered in onDestroyView, so refresh events reach the fragment
        // only while its view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        initView();
        return rootview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1, so returning to this tab
        // refetches the first page.
        if (isVisibleToUser) {
            requestData(1);
        }
    }

    private void initView() {
        Logger.logDebug(mTag, "initView");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        listAdapter = new MoGoBaoListAdpater(getActivity());
        rv.setAdapter(listAdapter);
        // The PageLoader asks for further pages through loadPage, which routes to requestData, and
        // getList pulls the item list out of each response body.
        pageLoader = new PageLoader<MoGoBao>(listAdapter) {
            @Override
            public void loadPage(int pageNo) {
                requestData(pageNo);
            }

            @Override
            public List<MoGoBao> getList(RespMoGoBaoList data) {
                return data.list;
            }
        };
        listAdapter.attachRecyclerView(rv).setPageLoader(pageLoader).setEmptyText("暂无数据").setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MoGoBao>() {
            @Override
            public void onItemClick(View view, MoGoBao data, int position) {
                // Items open the signed-order detail only when signedOrderId is non-empty and not
                // "0"; the id is parsed to an Integer for the extra, and a statusGroup of "8" also
                // selects tab 3 of the detail screen.
                if (!TextUtils.isEmpty(data.signedOrderId) && !TextUtils.equals("0", data.signedOrderId)) {
                    Intent intent = new Intent(RouteConstants.SIGN_ORDER_DETAIL);
                    if (TextUtils.equals("8", data.statusGroup)) {
                        intent.putExtra("tab_position", 3);
                    }
                    intent.putExtra("signOrderId", Integer.valueOf(data.signedOrderId));
                    startActivity(intent);
                }
            }

            @Override
            public void onEmptyClick(View view) {

            }

            @Override
            public void onHeaderClick(View view) {

            }
        });

    }

    private void requestData(final int pageNo) {
        Logger.logDebug(mTag, "reqData  ===== MoGoBaoCheckingFragment");
        // Kept in the field so the response callback can adjust and forward the same request
        // object that was sent.
        request = buildRequest(pageNo);
        responseCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                handleBody((RespBody<RespMoGoBaoList>) o);
            }

            @Override
            public void onStart() {
                isLoading = false;
            }

            @Override
            public void onComplete() {
                isLoading = true;
            }

            @Override
            public void onError(Throwable e) {
                isLoading = true;
                listAdapter.setError(true);
            }

            public void handleBody(RespBody<RespMoGoBaoList> resp) {
                isLoading = true;
                if (listAdapter.isEmpty()) {
                    listAdapter.setError(false);
                }
                // Page 1 clears earlier pages before the new data goes in; later pages, for
                // example pageNo 2, are added after what is already loaded.
                if (pageNo == 1) {
                    pageLoader.reset();
                }
                pageLoader.setData(resp.content);
                if (resp != null) {
                    if (resp.content != null && resp.content.otherParam != null) {
                        MoGoBaoCheckingFragment.this.dispatchOtherParam(resp.content.otherParam);
                        // Fills in the channel on the request: with two or more channels a null
                        // mgbChannel becomes 3. With exactly one channel whose mgbChannelId is 5,
                        // the request takes 5, because only a positive id is copied. A null or
                        // empty list leaves the request unchanged.
                        if (resp.content.otherParam.landloardMgbChannels != null) {
                            if (resp.content.otherParam.landloardMgbChannels.size() > 1) {
                                if (request.mgbChannel == null) {
                                    request.mgbChannel = 3;
                                }
                            } else if (resp.content.otherParam.landloardMgbChannels.size() == 1) {
                                if (resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null && resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                                    request.mgbChannel = resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                                }
                            }
                        }
                    }
                }
                // The host receives the request after the channel fill-in, so its stored filters
                // match what the list shows.
                dispatchRequest(request);
            }
        };
        // The network call runs on the io scheduler and the callbacks run on the main thread, so
        // the callback can touch the adapter and the host UI directly.
        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoList(request)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseCallback);
    }

    /**
     * Same flow as requestData but always a full reload. It shows the host's refresh indicator on
     * start and hides it once a body is handled or an error arrives. It also resets the PageLoader
     * whatever pageNo is.
     */
    private void requestRefreshData(int pageNo) {
        Logger.logDebug(mTag, "reqDataRefresh  ===== MoGoBaoCheckingFragment");
        request = buildRequest(pageNo);
        responseCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onSuccess(Object o) {
                handleBody((RespBody<RespMoGoBaoList>) o);
            }

            @Override
            public void onStart() {
                isLoading = false;
                setRefreshing(true);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                isLoading = true;
                setRefreshing(false);
                listAdapter.setError(true);
            }

            public void handleBody(RespBody<RespMoGoBaoList> resp) {
                isLoading = true;
                setRefreshing(false);
                if (listAdapter.isEmpty()) {
                    listAdapter.setError(false);
                }
                pageLoader.reset();
                pageLoader.setData(resp.content);
                if (resp != null) {
                    if (resp.content != null && resp.content.otherParam != null) {
                        MoGoBaoCheckingFragment.this.dispatchOtherParam(resp.content.otherParam);
                        if (resp.content.otherParam.landloardMgbChannels != null) {
                            if (resp.content.otherParam.landloardMgbChannels.size() > 1) {
                                if (request.mgbChannel == null) {
                                    request.mgbChannel = 3;
                                }
                            } else if (resp.content.otherParam.landloardMgbChannels.size() == 1) {
                                if (resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null && resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                                    request.mgbChannel = resp.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                                }
                            }
                        }
                    }
                }
                dispatchRequest(request);
            }
        };
        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoList(request)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseCallback);
    }

    /**
     * Forwarders to the host; each does nothing until onAttach has stored uiUpdater.
     */
    public void setRefreshing(boolean refreshing) {
        if (uiUpdater != null) {
            uiUpdater.setRefreshing(refreshing);
        }
    }

    public void dispatchOtherParam(OtherParam data) {
        if (uiUpdater != null) {
            uiUpdater.setOtherParam(data);
        }
    }

    public void dispatchRequest(ReqMoGoBaoList data) {
        if (uiUpdater != null) {
            uiUpdater.setRequest(data);
        }
    }

    /**
     * Builds a new request from the host's current filters, read through the static
     * MogoBaoListActivity.instance, which must be set when this runs. Values are copied only when
     * meaningful: communityId and status above 0, non-empty start-date bounds, and a
     * renterBillOwedFlag other than 3.
     */
    public ReqMoGoBaoList buildRequest(int pageNo) {
        ReqMoGoBaoList temp = MogoBaoListActivity.instance.getRequest();
        ReqMoGoBaoList req = new ReqMoGoBaoList();
        if (temp != null) {
            if (temp.communityId != null && temp.communityId > 0) {
                req.communityId = temp.communityId;
            }
            if (!TextUtils.isEmpty(temp.contractStartDateMax)) {
                req.contractStartDateMax = temp.contractStartDateMax;
            }
            if (!TextUtils.isEmpty(temp.contractStartDateMin)) {
                req.contractStartDateMin = temp.contractStartDateMin;
            }
            // A channel chosen on the activity takes precedence over the one in its stored
            // request.
            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                req.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            } else if (temp.mgbChannel != null) {
                req.mgbChannel = temp.mgbChannel;
            }
            // needRefreshChannel is set only for an explicit Boolean true; null or false leave the
            // request's default.
            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                req.needRefreshChannel = true;
            }
            if (temp.renterBillOwedFlag != null && temp.renterBillOwedFlag != 3) {
                req.renterBillOwedFlag = temp.renterBillOwedFlag;
            }
            if (temp.status != null && temp.status > 0) {
                req.status = temp.status;
            }
        } else {
            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                req.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            }
            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                req.needRefreshChannel = true;
            }
        }
        // pageNo and statusGroup are set last, so no filter copied above can override them;
        // statusGroup is 10 for every request from this fragment.
        req.pageNo = pageNo;
        req.statusGroup = 10;
        return req;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    /**
     * Entry point for the host to reload from page 1 with the refresh indicator shown.
     */
    public void refresh() {
        requestRefreshData(1);
    }


    @Subscribe
    public void onEventMainThread(MoGoBaoCheckingFragmentRefreshEvent event) {
        Logger.logDebug(mTag, "onEventMainThread  ===== MoGoBaoCheckingFragmentRefreshEvent");
        // Events with isRefresh false are ignored; a non-null event.req replaces the stored
        // request before the reload starts.
        if (event.isRefresh) {
            if (event.req != null) {
                request = event.req;
            }
            refresh();
        }
    }
}
