/*
 * Shows a paged list of MoGoBao items in a RecyclerView, filtered by statusGroup 13 and by the
 * filters held on MogoBaoListActivity.instance. MoGoBaoListAdpater pages through a PageLoader
 * whose loadPage calls reqData; refresh and the MoGoBaoBoughtFragmentRefreshEvent go through
 * reqDataRefresh, which reloads page 1 with the host's refresh indicator. Both paths build their
 * request in buildRequest, call FinanceApi off the main thread and handle replies on it. Replies
 * report otherParam and the settled request to the host through MogoBaoListUiUpdate. pager and
 * listAdapter are created in initView during onCreateView, and the reply handlers depend on them.
 */
package com.oblabex.partner.business.finance.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.ResponseCallback;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.business.finance.api.FinanceApi;
import com.oblabex.partner.business.finance.view.MogoBaoListActivity;
import com.oblabex.partner.model.event.MoGoBaoBoughtFragmentRefreshEvent;
import com.oblabex.partner.model.finance.MoGoBao;
import com.oblabex.partner.model.finance.OtherParam;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMoGoBaoList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoGoBaoBoughtFragment extends BaseFragment {
    /**
     * Creates the fragment with no arguments; filters come from MogoBaoListActivity.instance each
     * time a request is built.
     */
    public static MoGoBaoBoughtFragment newInstance() {
        MoGoBaoBoughtFragment fragment = new MoGoBaoBoughtFragment();
        return fragment;
    }

    /**
     * Host Activity cast in onAttach; the refresh indicator, otherParam and request updates reach
     * the host only through it.
     */
    private MogoBaoListUiUpdate uiUpdater;
    /**
     * Built in initView around listAdapter; its loadPage asks reqData for more pages, and replies
     * reset it and pass it each page.
     */
    private PageLoader<MoGoBao> pager;
    private MoGoBaoListAdpater listAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Goes false when a request starts and back to true on success, completion or error.
     */
    boolean requesting = true;
    /**
     * Overwritten by each new request, so only the latest subscriber is kept here.
     */
    private ResponseCallback requestCallback;
    /**
     * Last request built or received by event; a reply may fill in its mgbChannel before it is
     * handed to the host.
     */
    private ReqMoGoBaoList reqParam;
    @Override
    public void onAttach(Context context) {
        // A host that is not a MogoBaoListUiUpdate is rejected at once with a ClassCastException
        // carrying the context's string, before super.onAttach.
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
        // Uses the same layout as MoGoBaoAllFragment; a null parent means container's layout
        // params are not applied to the root.
        View rootView = inflater.inflate(R.layout.fragment_mogo_bao_all_pager, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so events are received only between view
        // creation and view destruction.
        EventBus.getDefault().register(this);
        // Must follow bind, as it reads rv.
        initView();
        return rootView;
    }
    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // Each time the tab becomes visible, page 1 is requested again through reqData, which
        // resets the pager for page 1.
        if (isUserVisible) {
            reqData(1);
        }
    }
    /**
     * Sets up a vertical list, attaches the adapter, creates the page loader and installs the item
     * click handler; the adapter holds the pager to request further pages.
     */
    private void initView() {
        Logger.logDebug(mTag, "initView");
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(OrientationHelper.VERTICAL);
        rv.setLayoutManager(llm);

        listAdapter = new MoGoBaoListAdpater(getActivity());
        rv.setAdapter(listAdapter);

        // The pager reaches the network only through reqData, and reads items from each reply's
        // list field through getList.
        pager = new PageLoader<MoGoBao>(listAdapter) {
            @Override
            public void loadPage(int page) {
                reqData(page);
            }
            @Override
            public List<MoGoBao> getList(RespMoGoBaoList content) {
                return content.list;
            }
        };
        // Header and empty-view clicks are ignored; an item click opens the sign order detail
        // screen.
        listAdapter.attachRecyclerView(rv).setPageLoader(pager).setEmptyText("暂无数据").setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MoGoBao>() {
            @Override
            public void onHeaderClick(View header) {

            }

            @Override
            public void onEmptyClick(View footer) {

            }

            @Override
            public void onItemClick(View itemView, MoGoBao item, int position) {

                // Items without a signed order id cannot be opened
                if (TextUtils.isEmpty(item.signedOrderId) || TextUtils.equals("0", item.signedOrderId)) {
                    return;
                }
                Intent contractIntent = new Intent(ActivityActions.RouteConstants.SIGN_ORDER_DETAIL);
                // A statusGroup of "8" adds tab_position 3 to the intent; any other value adds
                // nothing.
                if (TextUtils.equals("8", item.statusGroup)) {
                    contractIntent.putExtra("tab_position", 3);
                }
                // Parses the id as a decimal integer, e.g. "105" becomes 105; text like "x1"
                // throws NumberFormatException, while empty and "0" have already returned.
                Integer signOrderId = Integer.valueOf(item.signedOrderId);
                contractIntent.putExtra("signOrderId", signOrderId);
                startActivity(contractIntent);

            }
        });
    }
    /**
     * Requests one page without the refresh indicator; a reply for page 1 resets the pager first,
     * later pages do not.
     */
    private void reqData(final int pageNo) {
        Logger.logDebug(mTag, "reqData  ===== MoGoBaoBoughtFragment");
        reqParam = buildRequest(pageNo);
        requestCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onNext(Object obj) {
                // Casts each emitted value to RespBody of RespMoGoBaoList and passes it to
                // onSuccess.
                onSuccess((RespBody<RespMoGoBaoList>) obj);
            }

            @Override
            public void onStart() {
                requesting = false;
            }

            public void onSuccess(RespBody<RespMoGoBaoList> obj) {
                requesting = true;
                // Clears a failure left by an earlier request.
                if (listAdapter.isLoadFailed()) {
                    listAdapter.setError(false);
                }
                // Keeping the pager across later pages means page 2 or beyond is handed over on
                // top of what page 1 loaded.
                if (pageNo == 1) {
                    pager.reset();
                }
                pager.setData(obj.content);
                // With two or more channels a missing mgbChannel defaults to 3; with exactly one
                // channel of positive id, e.g. id 7, mgbChannel becomes 7; an empty list or a
                // single id that is null or 0 changes nothing.
                if (obj != null && obj.content != null && obj.content.otherParam != null) {
                    updateOtherParam(obj.content.otherParam);
                    if (obj.content.otherParam.landloardMgbChannels != null) {
                        if (obj.content.otherParam.landloardMgbChannels.size() > 1) {
                            if (reqParam.mgbChannel == null) {
                                reqParam.mgbChannel = 3;
                            }
                        } else if (obj.content.otherParam.landloardMgbChannels.size() == 1
                                && obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null
                                && obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                            reqParam.mgbChannel = obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                        }
                    }
                }
                // Called on every successful reply, with or without otherParam, so the host always
                // learns the request behind the current page.
                updateList(reqParam);
            }

            @Override
            public void onCompleted() {
                requesting = true;
            }

            @Override
            public void onError(Throwable throwable) {
                // The adapter is flagged as failed until a later reply succeeds.
                requesting = true;
                listAdapter.setError(true);
            }
        };
        // Subscribes and unsubscribes on the io scheduler and delivers on the main thread, so the
        // view updates above run on the UI thread; ErrorTransformer maps each response first.
        ApiClient.getService(FinanceApi.class).getMoGoBaoList(reqParam)
                .map(new ErrorTransformer())// 这里可以先对结果做一些变换
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallback);
    }
    /**
     * Same request and reply handling as reqData, except that the host's refresh indicator is
     * shown on start and hidden on success or error, and the pager is reset on every reply.
     */
    private void reqDataRefresh(int pageNo) {
        Logger.logDebug(mTag, "reqDataRefresh  ===== MoGoBaoBoughtFragment");
        reqParam = buildRequest(pageNo);
        requestCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onNext(Object obj) {
                onSuccess((RespBody<RespMoGoBaoList>) obj);
            }

            @Override
            public void onStart() {
                requesting = false;
                setRefreshing(true);
            }

            public void onSuccess(RespBody<RespMoGoBaoList> obj) {
                requesting = true;
                setRefreshing(false);
                if (listAdapter.isLoadFailed()) {
                    listAdapter.setError(false);
                }
                // pager.reset() runs before the loaded page is handed over.
                pager.reset();
                pager.setData(obj.content);
                if (obj != null && obj.content != null && obj.content.otherParam != null) {
                    updateOtherParam(obj.content.otherParam);
                    if (obj.content.otherParam.landloardMgbChannels != null) {
                        if (obj.content.otherParam.landloardMgbChannels.size() > 1) {
                            if (reqParam.mgbChannel == null) {
                                reqParam.mgbChannel = 3;
                            }
                        } else if (obj.content.otherParam.landloardMgbChannels.size() == 1
                                && obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId != null
                                && obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId > 0) {
                            reqParam.mgbChannel = obj.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                        }
                    }
                }
                updateList(reqParam);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                requesting = true;
                setRefreshing(false);
                listAdapter.setError(true);
            }
        };
        ApiClient.getService(FinanceApi.class).getMoGoBaoList(reqParam)
                .map(new ErrorTransformer())// 这里可以先对结果做一些变换
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallback);
    }
    /**
     * Copies the Activity's filters into a new request only where they carry a value: communityId
     * above 0, non-empty start-date bounds, renterBillOwedFlag not equal to 3, status above 0. The
     * Activity's mgbChannel overrides the one in the filters, and needRefreshChannel is set only
     * when the Activity returns true. Example: communityId 12, renterBillOwedFlag 3 and an
     * Activity channel of 2 give communityId 12, mgbChannel 2, pageNo and statusGroup 13.
     */
    public ReqMoGoBaoList buildRequest(int pageNo) {

        // MogoBaoListActivity.instance must be non-null here, because it is read directly.
        ReqMoGoBaoList currentParam = MogoBaoListActivity.instance.getRequest();
        ReqMoGoBaoList reqMoGoBaoList1 = new ReqMoGoBaoList();
        if (currentParam != null) {
            if (currentParam.communityId != null && currentParam.communityId > 0) {
                reqMoGoBaoList1.communityId = currentParam.communityId;
            }
            if (!TextUtils.isEmpty(currentParam.contractStartDateMax)) {
                reqMoGoBaoList1.contractStartDateMax = currentParam.contractStartDateMax;
            }
            if (!TextUtils.isEmpty(currentParam.contractStartDateMin)) {
                reqMoGoBaoList1.contractStartDateMin = currentParam.contractStartDateMin;
            }

            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                reqMoGoBaoList1.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            } else {
                if (currentParam.mgbChannel != null) {
                    reqMoGoBaoList1.mgbChannel = currentParam.mgbChannel;
                }
            }
            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null
                    && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                reqMoGoBaoList1.needRefreshChannel = true;
            }
            if (currentParam.renterBillOwedFlag != null && currentParam.renterBillOwedFlag != 3) {
                reqMoGoBaoList1.renterBillOwedFlag = currentParam.renterBillOwedFlag;
            }
            if (currentParam.status != null && currentParam.status > 0) {
                reqMoGoBaoList1.status = currentParam.status;
            }
        } else {

            // Without filters, only the Activity's channel and refresh flag are carried over.
            if (MogoBaoListActivity.instance.getMgbChannel() != null) {
                reqMoGoBaoList1.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            }
            if (MogoBaoListActivity.instance.getNeedRefreshChannel() != null
                    && MogoBaoListActivity.instance.getNeedRefreshChannel()) {
                reqMoGoBaoList1.needRefreshChannel = true;
            }
        }
        reqMoGoBaoList1.pageNo = pageNo;
        // statusGroup 13 is the only difference from MoGoBaoAllFragment's request, which sends 1.
        reqMoGoBaoList1.statusGroup = 13;


        return reqMoGoBaoList1;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * These three methods forward to the host while uiUpdater is set and silently skip the update
     * otherwise.
     */
    public void setRefreshing(boolean b) {
        if (uiUpdater != null) {
            uiUpdater.setRefreshing(b);
        }
    }

    public void updateOtherParam(OtherParam otherParam) {
        if (uiUpdater != null) {
            uiUpdater.setOtherParam(otherParam);
        }
    }

    public void updateList(ReqMoGoBaoList reqParam) {
        if (uiUpdater != null) {
            uiUpdater.setRequest(reqParam);
        }
    }
    /**
     * Reloads page 1 with the refresh indicator shown.
     */
    public void refresh() {
        reqDataRefresh(1);
    }

    @Subscribe
    public void onEventMainThread(MoGoBaoBoughtFragmentRefreshEvent event) {
        Logger.logDebug(mTag, "onEventMainThread  ===== MoGoBaoBoughtFragmentRefreshEvent");
        if (event.isRefresh) {
            if (event.req != null) {
                reqParam = event.req;
            }
            refresh();
        }
    }
}
