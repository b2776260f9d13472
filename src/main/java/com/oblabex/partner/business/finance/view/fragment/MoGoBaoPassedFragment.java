/*
 * Shows a paged list of MoGoBao records for status group 12 inside a host activity that must
 * implement MogoBaoListUiUpdate. Each request is built by buildRequest from the filters held by
 * the static MogoBaoListActivity.instance. It is sent through FinanceApi.getMoGoBaoList on an IO
 * thread, with results handled on the main thread. After a successful load, the returned
 * otherParam and the request, possibly with an adjusted channel, are reported back to the host.
 * reqData is driven by visibility and by the PageLoader. reqDataRefresh is driven by refresh() or
 * a MoGoBaoPassedFragmentRefreshEvent, and it also drives the host's refresh indicator.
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
import com.oblabex.partner.model.event.MoGoBaoPassedFragmentRefreshEvent;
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
 * adapter and pager are created in initView during onCreateView, and both request paths use them,
 * so they depend on the view having been created.
 */
public class MoGoBaoPassedFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;

    private MoGoBaoListAdpater adapter;
    private PageLoader<MoGoBao> pager;
    /**
     * Set to false in onStart and back to true when a result, an error or completion arrives.
     */
    boolean loading = true;
    /**
     * Holds the subscriber of the latest request; every reqData or reqDataRefresh call replaces
     * it.
     */
    private ResponseCallback reqCallback;
    /**
     * The most recently built request; handleResponse may change its mgbChannel before passing it
     * to the host through updateRequest.
     */
    private ReqMoGoBaoList reqParams;

    /**
     * The host activity, cast in onAttach; all calls into it go through setRefreshing,
     * updateOtherParam and updateRequest, which skip the call when it is null.
     */
    private MogoBaoListUiUpdate uiListener;

    /**
     * Takes no arguments because every filter is read from the host activity when a request is
     * built.
     */
    public static MoGoBaoPassedFragment newInstance() {
        return  new MoGoBaoPassedFragment() ;

    }
    /**
     * If the host does not implement MogoBaoListUiUpdate, a new ClassCastException naming the
     * context is thrown before super.onAttach runs.
     */
    @Override
    public void onAttach(Context context) {
        try{
            uiListener = (MogoBaoListUiUpdate) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()+"must implement iMogoBaoListUiUpdate");
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mogo_bao_all_pager, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // EventBus registration; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every time the fragment becomes visible to the user, page 1 is fetched again, so the
        // list is rebuilt from the start.
        if(isVisibleToUser){
                reqData(1);
        }
    }

    private void initView() {
        Logger.logDebug(mTag,"initView");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new MoGoBaoListAdpater(getActivity());
        rv.setAdapter(adapter);
        // PageLoader requests further pages through loadPage, so paging reuses reqData; getList
        // takes the row list out of each response body.
        pager = new PageLoader<MoGoBao>(adapter) {
            @Override
            public void loadPage(int pageNo) {
                reqData(pageNo);
            }

            @Override
            public List<MoGoBao> getList(RespMoGoBaoList respMoGoBaoList) {
                return respMoGoBaoList.list;
            }
        };
        // Attaches the adapter to the RecyclerView and pager and sets an empty-state text; the
        // header and empty-view click callbacks do nothing.
        adapter.attachRecyclerView(rv).setPageLoader(pager).setEmptyText("暂无数据").setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MoGoBao>() {
            @Override
            public void onHeaderClick(View view) {

            }

            @Override
            public void onItemClick(View view, MoGoBao moGoBao, int position) {
                // Rows without a signed order id, or with the id "0", open nothing.
                if (TextUtils.isEmpty(moGoBao.signedOrderId)
                        || TextUtils.equals("0", moGoBao.signedOrderId)) {
                    return;
                }
                Intent intent = new Intent(RouteConstants.SIGN_ORDER_DETAIL);
                // A statusGroup of "8" also asks the detail screen to open at tab position 3.
                if (TextUtils.equals("8", moGoBao.statusGroup)) {
                    intent.putExtra("tab_position", 3);
                }
                // The id is parsed with Integer.valueOf, so a non-numeric id throws
                // NumberFormatException here.
                intent.putExtra("signOrderId", Integer.valueOf(moGoBao.signedOrderId));
                startActivity(intent);
            }


            @Override
            public void onEmptyClick(View view) {

            }
        });
    }

    /**
     * Loads one page through the pager (page 1 replaces the rows, later pages are appended),
     * without touching the refresh indicator.
     */
    private void reqData(final int paeNo) {
        Logger.logDebug(mTag,"reqData  ===== MoGoBaoPassedFragment");
        reqParams = buildRequest(paeNo);
        // Because of observeOn below, these callbacks run on the main thread and can update the
        // adapter directly.
        reqCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onSuccess(Object httpRespBody) {
                handleResponse((RespBody<RespMoGoBaoList>) httpRespBody);
            }

            // 开始请求
            @Override
            public void onStart() {
                loading = false;
            }

            // 请求完成
            @Override
            public void onComplete() {
                loading = true;
            }

            public void handleResponse(RespBody<RespMoGoBaoList> respMoGoBaoListRespBody) {
                MoGoBaoPassedFragment.this.loading = true;
                // A failed state left by an earlier onError is cleared before the new rows arrive.
                if (adapter.isLoadFailed()) adapter.setError(false);
                if (paeNo == 1) pager.reset();
                pager.setData(respMoGoBaoListRespBody.content);

                // Channel choice from the returned landlord channels: with more than one and no
                // channel chosen yet, mgbChannel becomes 3. With exactly one whose id is positive,
                // that id is used, so a single channel with id 5 gives mgbChannel 5. An empty list
                // leaves the request as it was.
                if(respMoGoBaoListRespBody != null && respMoGoBaoListRespBody.content != null
                        && respMoGoBaoListRespBody.content.otherParam != null){
                    updateOtherParam(respMoGoBaoListRespBody.content.otherParam);
                    if ( respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels != null) {
                        if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.size() > 1){ // 大于1个入住渠道
                            if(reqParams.mgbChannel == null)
                                reqParams.mgbChannel = 3;
                        }else if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.size() == 1){ //等于1个入住渠道
                            if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId!=null
                                    && respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId>0){
                                reqParams.mgbChannel = respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                            }
                        }
                    }
                }

                // Runs whether or not otherParam came back, so the host always receives the
                // request behind this page.
                updateRequest(reqParams);
            }

            // 请求失败
            @Override
            public void onError(Throwable tr) {
                loading = true;
                // The adapter stays in its failed state until the next successful response clears
                // it in handleResponse.
                adapter.setError(true);
            }
        };

        // The response passes through ErrorTransformer in map before it reaches reqCallback.
        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoList(reqParams)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reqCallback);
    }

    /**
     * Refresh variant of reqData: it shows the host's refresh indicator on start, hides it on
     * success or error, and resets the pager whatever page number is passed.
     */
    private void reqDataRefresh(int paeNo) {
        Logger.logDebug(mTag,"reqDataRefresh  ===== MoGoBaoPassedFragment");
        reqParams = buildRequest(paeNo);
        reqCallback = new ResponseCallback(getActivity()) {
            @Override
            public void onSuccess(Object httpRespBody) {
                handleResponse((RespBody<RespMoGoBaoList>) httpRespBody);
            }

            // 开始请求
            @Override
            public void onStart() {
                loading = false;
                setRefreshing(true);
            }

            // 请求完成
            @Override
            public void onComplete() {
            }

            public void handleResponse(RespBody<RespMoGoBaoList> respMoGoBaoListRespBody) {
                MoGoBaoPassedFragment.this.loading = true;
                setRefreshing(false);
                if (adapter.isLoadFailed()) adapter.setError(false);
                // Reset regardless of paeNo, so a refresh always starts from an empty list.
                pager.reset();
                pager.setData(respMoGoBaoListRespBody.content);

                if(respMoGoBaoListRespBody != null && respMoGoBaoListRespBody.content != null
                        && respMoGoBaoListRespBody.content.otherParam != null){
                    updateOtherParam(respMoGoBaoListRespBody.content.otherParam);
                    if ( respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels != null) {
                        if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.size() > 1){ // 大于1个入住渠道
                            if(reqParams.mgbChannel == null)
                                reqParams.mgbChannel = 3;
                        }else if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.size() == 1){ //等于1个入住渠道
                            if(respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId!=null
                                    && respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId>0){
                                reqParams.mgbChannel = respMoGoBaoListRespBody.content.otherParam.landloardMgbChannels.get(0).mgbChannelId;
                            }
                        }
                    }
                }

                updateRequest(reqParams);
            }

            // 请求失败
            @Override
            public void onError(Throwable tr) {
                loading = true;
                setRefreshing(false);
                adapter.setError(true);
            }
        };

        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoList(reqParams)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reqCallback);
    }

    /**
     * Copies only meaningful filters from the host's stored request into a new ReqMoGoBaoList.
     * communityId and status are copied only when positive, the dates only when non-empty, and
     * renterBillOwedFlag unless it is 3. For example, communityId 0, status 2 and
     * renterBillOwedFlag 3 yield a request with only status 2, plus pageNo and statusGroup 12.
     * MogoBaoListActivity.instance must be set when this runs.
     */
    public ReqMoGoBaoList buildRequest(int paeNo) {
        ReqMoGoBaoList request0 = MogoBaoListActivity.instance.getRequest();
        ReqMoGoBaoList request = new ReqMoGoBaoList();
        if(request0 != null){
            if(request0.communityId != null && request0.communityId >0)
                request.communityId = request0.communityId;
            if(!TextUtils.isEmpty(request0.contractStartDateMax))
                request.contractStartDateMax = request0.contractStartDateMax;
            if(!TextUtils.isEmpty(request0.contractStartDateMin))
                request.contractStartDateMin = request0.contractStartDateMin;
            // The activity's own channel selection takes priority over the channel stored in its
            // request.
            if(MogoBaoListActivity.instance.getMgbChannel() != null)
                request.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            else if(request0.mgbChannel != null)
                request.mgbChannel = request0.mgbChannel;
            // needRefreshChannel is set only to true and only when the activity's flag is Boolean
            // true; null or false leave the field untouched.
            if(MogoBaoListActivity.instance.getNeedRefreshChannel()!=null && MogoBaoListActivity.instance.getNeedRefreshChannel())
                request.needRefreshChannel = true;
            if(request0.renterBillOwedFlag != null && request0.renterBillOwedFlag != 3)
                request.renterBillOwedFlag = request0.renterBillOwedFlag;
            if(request0.status != null && request0.status > 0)
                request.status = request0.status;
        }else{
            // Without a stored request, only the channel and the refresh flag are carried over.
            if(MogoBaoListActivity.instance.getMgbChannel() != null)
                request.mgbChannel = MogoBaoListActivity.instance.getMgbChannel();
            if(MogoBaoListActivity.instance.getNeedRefreshChannel()!=null && MogoBaoListActivity.instance.getNeedRefreshChannel())
                request.needRefreshChannel = true;
        }

        // pageNo and the fixed statusGroup are set on every request, whether or not stored filters
        // exist.
        request.pageNo = paeNo;
        request.statusGroup = 12;
        return request;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards to the host, and does nothing while uiListener is null.
     */
    public void setRefreshing(boolean refreshing) {
        if(uiListener != null)
            uiListener.setRefreshing(refreshing);
    }
    public void updateOtherParam(OtherParam otherParam) {
        if(uiListener != null)
            uiListener.setOtherParam(otherParam);
    }
    public void updateRequest(ReqMoGoBaoList request){
        if(uiListener != null)
            uiListener.setRequest(request);
    }

    /**
     * Always reloads page 1 through the refresh path, so the host's indicator is shown.
     */
    public void refresh() {
        reqDataRefresh(1);
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread. Only events with
     * isRefresh set cause a reload; a non-null req is stored in reqParams, then refresh builds a
     * new request through buildRequest.
     */
    @Subscribe
    public void onEventMainThread(MoGoBaoPassedFragmentRefreshEvent refreshEvent){
        Logger.logDebug(mTag,"onEventMainThread  ===== MoGoBaoPassedFragmentRefreshEvent");
        if(refreshEvent.isRefresh) {
            if(refreshEvent.req != null)
                reqParams = refreshEvent.req;
            refresh();
        }
    }
}
