/*
 * Loading is chained: the contract templates come first, and only their success triggers the sign
 * info load with the same order id, so the templates are cached by the time the form shows. Pay
 * types and fee items load lazily when the view asks with show true; each is guarded against a
 * second concurrent request and opens its picker on arrival. Preview and submit both copy the form
 * into the cached SignInfoVo first. RxJava 1 requests live in one CompositeSubscription, the fee
 * request is a separate RxJava 2 Disposable, and destroy() ends both.
 */
package com.oblabex.partner.business.sale.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.model.WheelDataItem;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.business.sale.contract.RenterSignOrderContract;
import com.oblabex.partner.business.sale.data.api.SignOrderService;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.lease.info.data.model.RespLandlordFeeList;
import com.oblabex.partner.model.sales.PayTypeVo;
import com.oblabex.partner.lease.base.data.model.req.ReqSignedOrderId;
import com.oblabex.partner.model.sales.RespSignOrderId;
import com.oblabex.partner.model.sales.RespUrl;
import com.oblabex.partner.model.sales.SignInfoVo;

import java.util.List;

import io.reactivex.disposables.Disposable;
import rx.subscriptions.CompositeSubscription;

/**
 * The renter-online (C) sign form of an existing order ("signOrderId" extra): loads its sign info
 * and contract templates, the pay types and fee items on demand, previews the contract page and
 * submits; a submitted order closes the screen with RESULT_OK.
 */
public class RenterSignOrderPresenter implements RenterSignOrderContract.Presenter {

    private final RenterSignOrderContract.View2 view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Non-null only while a fee request is running. Both callbacks reset it, so a failed load can
     * be retried.
     */
    private Disposable feeRequest;
    /**
     * Null until the sign info loads, or replaced wholesale by updateSignInfo. preview and next
     * send this object.
     */
    private SignInfoVo signInfo;
    private List<ContractTempletBean> templets;
    private List<PayTypeVo> payTypes;
    /**
     * Set while the pay type request runs, so repeated picker taps do not start a second request.
     * It is cleared on both success and error.
     */
    private boolean payTypesLoading;
    private List<LandlordFeeVo> fees;

    public RenterSignOrderPresenter(RenterSignOrderContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    private Integer signOrderId() {
        String id = ((Activity) view.getContext()).getIntent().getStringExtra("signOrderId");
        // A missing or empty extra becomes null in the request. "123" becomes 123, and a
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        return TextUtils.isEmpty(id) ? null : Integer.valueOf(id);
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {
        // One request object serves both the template call and the sign info call.
        final ReqSignedOrderId req = new ReqSignedOrderId(signOrderId());
        subscriptions.add(ApiClient.getService(SignOrderService.class).findContractTemplets(req)
                .map(new ResultTransformer<List<ContractTempletBean>>())
                .compose(new SchedulerTransformer<List<ContractTempletBean>>())
                .subscribe(new ActivitySubscriber<List<ContractTempletBean>>(view.getContext()) {
                    @Override
                    public void onSuccess(List<ContractTempletBean> list) {
                        templets = list;
                        // Sign info is requested only after the templates succeed; a template
                        // failure stops the chain and shows the error state.
                        loadSignInfo(req);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's handling runs first, then the view switches to its
                        // error state.
                        super.onError(e);
                        view.showLoadError();
                    }
                }));
    }

    private void loadSignInfo(ReqSignedOrderId req) {
        subscriptions.add(ApiClient.getService(SignOrderService.class).findSignInfo(req)
                .map(new ResultTransformer<SignInfoVo>())
                .compose(new SchedulerTransformer<SignInfoVo>())
                .subscribe(new ActivitySubscriber<SignInfoVo>(view.getContext()) {
                    @Override
                    public void onSuccess(SignInfoVo info) {
                        // A successful call with no body is treated the same as a failed one.
                        if (info == null) {
                            view.showLoadError();
                            return;
                        }
                        signInfo = info;
                        // signInfo is cached before the view is updated, and the success state is
                        // shown before the data, so the view can already read the info back.
                        view.showLoadSuccess();
                        view.showSignInfo(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showLoadError();
                    }
                }));
    }

    @Override
    public List<LandlordFeeVo> getLandlordFees(boolean show) {
        // Starts a request only when nothing is cached, the caller wants the picker and no request
        // is running. The current cache, null on the first call, is returned at once. An empty
        // response is cached as an empty list, so it is never fetched again and no picker opens. A
        // null response leaves fees null and allows a retry.
        if (fees == null && show && feeRequest == null) {
            feeRequest = LeaseInfoApi.getInstance().getLandlordFeeList(new DialogCallback<RespLandlordFeeList>(view.getContext()) {
                @Override
                public void onSuccess(RespLandlordFeeList resp) {
                    feeRequest = null;
                    fees = resp == null ? null : resp.listFee;
                    if (fees != null && !fees.isEmpty()) {
                        view.showOtherFeePicker(fees);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    feeRequest = null;
                }
            });
        }
        return fees;
    }

    @Override
    public List<ContractTempletBean> getContractTemplets() {
        return templets;
    }

    @Override
    public List<PayTypeVo> getPayTypes(boolean show) {
        // Same lazy pattern as the fee items: null is returned until the response arrives, and the
        // response opens the picker if it has entries. A null list keeps payTypes null, so a later
        // call retries.
        if (payTypes == null && show && !payTypesLoading) {
            payTypesLoading = true;
            subscriptions.add(ApiClient.getService(SignOrderService.class).findPayTypes(new ReqBase())
                    .map(new ResultTransformer<List<PayTypeVo>>())
                    .compose(new SchedulerTransformer<List<PayTypeVo>>())
                    .subscribe(new ActivitySubscriber<List<PayTypeVo>>(view.getContext()) {
                        @Override
                        public void onSuccess(List<PayTypeVo> list) {
                            payTypesLoading = false;
                            payTypes = list;
                            if (list != null && !list.isEmpty()) {
                                view.showPayTypePicker(list);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            payTypesLoading = false;
                            super.onError(e);
                        }
                    }));
        }
        return payTypes;
    }

    @Override
    public List<WheelDataItem> getRentCollectDates(boolean show) {
        // The payment days come from OptionLists without any request.
        return OptionLists.getPaymentDayWheelData();
    }

    /**
     * Keeps the sign info in step with the form, so the more-info screen gets the new term.
     */
    @Override
    public void onLeaseTermChanged() {
        // Before the sign info loads there is no object to fill.
        if (signInfo != null) {
            view.fillSignInfo(signInfo);
        }
    }

    @Override
    public void preview() {
        // The form's current fields are copied into signInfo first, so the preview shows what is
        // on screen.
        view.fillSignInfo(signInfo);
        subscriptions.add(ApiClient.getService(SignOrderService.class).previewSignInfo(signInfo)
                .map(new ResultTransformer<RespUrl>())
                .compose(new SchedulerTransformer<RespUrl>())
                .subscribe(new ActivitySubscriber<RespUrl>(view.getContext()) {
                    @Override
                    public void onSuccess(RespUrl resp) {
                        // A response without a URL opens nothing.
                        if (resp != null && !TextUtils.isEmpty(resp.url)) {
                            WebPageActivity_Router.intent(view.getContext()).setTitle("合同预览").setUrl(resp.url).navigate();
                        }
                    }
                }));
    }

    @Override
    public void next() {
        view.fillSignInfo(signInfo);
        subscriptions.add(ApiClient.getService(SignOrderService.class).submitSignInfo(signInfo)
                .map(new ResultTransformer<RespSignOrderId>())
                .compose(new SchedulerTransformer<RespSignOrderId>())
                .subscribe(new ActivitySubscriber<RespSignOrderId>(view.getContext()) {
                    @Override
                    public void onSuccess(RespSignOrderId resp) {
                        Activity activity = (Activity) view.getContext();
                        Intent data = new Intent();
                        if (resp != null) {
                            // The new order id goes back under the same "signOrderId" key this
                            // screen was opened with. A null body still returns RESULT_OK, just
                            // without the id.
                            data.putExtra("signOrderId", resp.signedOrderId);
                        }
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }));
    }

    @Override
    public SignInfoVo getSignInfo() {
        return signInfo;
    }

    @Override
    public void updateSignInfo(SignInfoVo info) {
        // Replaces the cached object, so the next preview or submit fills and sends this one
        // instead.
        this.signInfo = info;
    }

    @Override
    public void destroy() {
        // The fee request is an RxJava 2 Disposable outside the CompositeSubscription, so it is
        // disposed separately.
        subscriptions.unsubscribe();
        if (feeRequest != null) {
            feeRequest.dispose();
        }
    }
}
