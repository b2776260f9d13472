/*
 * Drives the sign form's network calls and holds the one sign-info object that the view edits.
 * loadSignInfo fetches that object, and the view reads it back through getSignInfo, getTermList
 * and getRentCollectDays. preview and submit first let the view write its fields into the object
 * via fillSignInfo, then send it. Every Rx request joins one CompositeSubscription; the fee list
 * goes through a separate callback API and is held as a Disposable, and detach releases both.
 * Phone lookups carry the loaded room id, so they depend on loadSignInfo having succeeded first.
 */
package com.oblabex.partner.business.sale.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.sale.contract.MogobaoSignOrderContract;
import com.oblabex.partner.business.sale.data.api.SignOrderService;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.lease.info.data.model.RespLandlordFeeList;
import com.oblabex.partner.model.sales.MogobaoSignInfoVo;
import com.oblabex.partner.model.sales.ReqAutocompleteRenterInfoViaPhone;
import com.oblabex.partner.model.sales.ReqPrepareSignOrder;
import com.oblabex.partner.lease.base.data.model.req.ReqSignedOrderId;
import com.oblabex.partner.model.sales.RespAutocompleteRenterInfoViaPhoneVo;
import com.oblabex.partner.model.sales.RespSignOrderId;
import com.oblabex.partner.model.sales.RespUrl;
import com.oblabex.partner.model.sales.TermItemVo;

import java.util.List;

import io.reactivex.disposables.Disposable;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * The rent-loan (蘑菇宝) sign form: loads the sign info of the room ("roomId" extra) or of the
 * order being edited or audited ("signOrderId" extra), looks the renter up by phone, previews the
 * contract page and submits; a submitted order closes the screen with RESULT_OK.
 */
public class SignOrderPresenter implements MogobaoSignOrderContract.Presenter {

    private final MogobaoSignOrderContract.View2 view;
    /**
     * Collects every Rx request so detach can unsubscribe them together; once unsubscribed, a
     * CompositeSubscription also unsubscribes anything added later.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Non-null only while the fee-list request is in flight, which blocks duplicate requests; it
     * is cleared again on success or error.
     */
    private Disposable feeRequest;
    /**
     * Null until loadSignInfo succeeds or updateSignInfo sets it, and the getters return null in
     * the meantime.
     */
    private MogobaoSignInfoVo signInfo;
    /**
     * Cached fee list; once a non-null list arrives, fetchFees never requests again.
     */
    private List<LandlordFeeVo> fees;

    public SignOrderPresenter(MogobaoSignOrderContract.View2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * The view's context is cast to Activity, and the extras come from the intent that started the
     * screen.
     */
    private Intent intent() {
        return ((Activity) view.getContext()).getIntent();
    }

    @Override
    public void loadSignInfo() {
        String signOrderId = intent().getStringExtra("signOrderId");
        Observable<com.oblabex.partner.base.model.net.RespBase<MogobaoSignInfoVo>> request;
        // A non-empty "signOrderId" means an existing order, so its saved info is fetched by id;
        // that extra must be a decimal integer string, or Integer.valueOf throws. Otherwise a new
        // order is prepared from "roomId", which is 0 when the extra is absent.
        if (!TextUtils.isEmpty(signOrderId)) {
            request = ApiClient.getService(SignOrderService.class).findMogobaoSignInfo(new ReqSignedOrderId(Integer.valueOf(signOrderId)));
        } else {
            ReqPrepareSignOrder req = new ReqPrepareSignOrder();
            req.roomId = intent().getIntExtra("roomId", 0);
            request = ApiClient.getService(SignOrderService.class).prepareMogobaoSignInfo(req);
        }
        // ResultTransformer maps the RespBase envelope down to the MogobaoSignInfoVo payload that
        // the subscriber receives.
        subscriptions.add(request.map(new ResultTransformer<MogobaoSignInfoVo>())
                .compose(new SchedulerTransformer<MogobaoSignInfoVo>())
                .subscribe(new ActivitySubscriber<MogobaoSignInfoVo>(view.getContext()) {
                    @Override
                    public void onSuccess(MogobaoSignInfoVo info) {
                        // A success with no payload still counts as a load error, and signInfo
                        // keeps its previous value.
                        if (info == null) {
                            view.showLoadError();
                            return;
                        }
                        signInfo = info;
                        view.showLoadSuccess();
                        view.showSignInfo(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The subscriber's default error handling runs first, then the view
                        // switches to its error state.
                        super.onError(e);
                        view.showLoadError();
                    }
                }));
    }

    @Override
    public List<LandlordFeeVo> fetchFees(final boolean show) {
        // Requests only when nothing is cached, the caller wants the picker, and no request is
        // pending; otherwise it returns the current cache, which may be null. The first call with
        // show true returns null, and the picker opens later from the callback.
        if (fees == null && show && feeRequest == null) {
            feeRequest = LeaseInfoApi.getInstance().getLandlordFeeList(new DialogCallback<RespLandlordFeeList>(view.getContext()) {
                @Override
                public void onSuccess(RespLandlordFeeList resp) {
                    feeRequest = null;
                    // A null response or list leaves the cache null so a later call retries. An
                    // empty list is cached, so it is never requested again and no picker appears.
                    fees = resp == null ? null : resp.listFee;
                    if (fees != null && !fees.isEmpty()) {
                        view.showOtherFeePicker(fees);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // Clearing the pending handle lets the next fetchFees(true) retry.
                    feeRequest = null;
                }
            });
        }
        return fees;
    }

    @Override
    public void onPhoneChanged(String phone) {
        ReqAutocompleteRenterInfoViaPhone req = new ReqAutocompleteRenterInfoViaPhone();
        req.phone = phone;
        // Before sign info has loaded, the lookup is sent with no room id.
        req.roomId = signInfo == null ? null : signInfo.roomId;
        req.isMogoBao = true;
        // There is no onError override, so a failed lookup gets only the subscriber's default
        // handling and the form stays unchanged.
        subscriptions.add(ApiClient.getService(SignOrderService.class).autocompleteRenterInfoViaPhone(req)
                .map(new ResultTransformer<RespAutocompleteRenterInfoViaPhoneVo>())
                .compose(new SchedulerTransformer<RespAutocompleteRenterInfoViaPhoneVo>())
                .subscribe(new ActivitySubscriber<RespAutocompleteRenterInfoViaPhoneVo>(view.getContext()) {
                    @Override
                    public void onSuccess(RespAutocompleteRenterInfoViaPhoneVo renter) {
                        view.showAutocompleteRenter(renter);
                    }
                }));
    }

    @Override
    public Integer getRentCollectDays() {
        return signInfo == null ? null : signInfo.tiqianPayDays;
    }

    @Override
    public List<TermItemVo> getTermList() {
        return signInfo == null ? null : signInfo.termList;
    }

    @Override
    public void preview() {
        // fillSignInfo runs first so the preview is built from the form's current inputs rather
        // than the values as loaded.
        view.fillSignInfo(signInfo);
        subscriptions.add(ApiClient.getService(SignOrderService.class).previewMogobaoSignInfo(signInfo)
                .map(new ResultTransformer<RespUrl>())
                .compose(new SchedulerTransformer<RespUrl>())
                .subscribe(new ActivitySubscriber<RespUrl>(view.getContext()) {
                    @Override
                    public void onSuccess(RespUrl resp) {
                        // The contract page opens only when a non-empty url comes back; otherwise
                        // nothing happens.
                        if (resp != null && !TextUtils.isEmpty(resp.url)) {
                            WebPageActivity_Router.intent(view.getContext()).setTitle("合同预览").setUrl(resp.url).navigate();
                        }
                    }
                }));
    }

    @Override
    public void submit() {
        // As in preview, the object sent is the one the view has just filled.
        view.fillSignInfo(signInfo);
        subscriptions.add(ApiClient.getService(SignOrderService.class).submitMogobaoSignInfo(signInfo)
                .map(new ResultTransformer<RespSignOrderId>())
                .compose(new SchedulerTransformer<RespSignOrderId>())
                .subscribe(new ActivitySubscriber<RespSignOrderId>(view.getContext()) {
                    @Override
                    public void onSuccess(RespSignOrderId resp) {
                        Activity activity = (Activity) view.getContext();
                        Intent data = new Intent();
                        // The new id goes back under the "signOrderId" result extra, the same key
                        // loadSignInfo reads. A null response still yields RESULT_OK, just without
                        // the id.
                        if (resp != null) {
                            data.putExtra("signOrderId", resp.signedOrderId);
                        }
                        activity.setResult(Activity.RESULT_OK, data);
                        activity.finish();
                    }
                }));
    }

    @Override
    public MogobaoSignInfoVo getSignInfo() {
        return signInfo;
    }

    @Override
    public void updateSignInfo(MogobaoSignInfoVo signInfo) {
        // Replaces the shared object outright, so later preview and submit calls send this one.
        this.signInfo = signInfo;
    }

    @Override
    public void detach() {
        // Unsubscribing stops pending Rx callbacks from reaching the view, and the fee request is
        // disposed separately because it is not in the composite.
        subscriptions.unsubscribe();
        if (feeRequest != null) {
            feeRequest.dispose();
        }
    }
}
