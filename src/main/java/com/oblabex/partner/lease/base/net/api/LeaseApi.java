/*
 * Thin client for the lease backend. Each method builds form parameters, calls MGSimpleHttp with
 * one ApiUrls endpoint, and returns either a Disposable tied to a DialogCallback or an Observable
 * of the parsed response type. Request objects are flattened to maps with JsonUtils.toMap, and
 * optional ids are dropped when empty or not positive. One method zips two save calls into a
 * single result.
 */
package com.oblabex.partner.lease.base.net.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net2.LegacySubscriber;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.lease.base.data.model.ContractTemplateListData;
import com.oblabex.partner.lease.base.data.model.LandlordRealMonthPay;
import com.oblabex.partner.lease.base.data.model.OrderInfo;
import com.oblabex.partner.lease.base.data.model.PayTypeList;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.data.model.RenterSourceItemVo;
import com.oblabex.partner.lease.base.data.model.RespOtherFeeList;
import com.oblabex.partner.lease.base.data.model.SignedManagerBean;
import com.oblabex.partner.lease.base.data.model.SignedManagerList;
import com.oblabex.partner.lease.base.data.model.SmartInfoBean;
import com.oblabex.partner.lease.base.data.model.req.ReqBillPlanData;
import com.oblabex.partner.lease.base.data.model.resp.RespContractPreviewVo;
import com.oblabex.partner.lease.base.data.model.resp.RespHasRenterEmbedScanVo;
import com.oblabex.partner.lease.base.data.model.resp.RespOrderBillPlanData;
import com.oblabex.partner.lease.base.data.model.resp.RespRenterSource;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class LeaseApi {

    private static LeaseApi instance;

    /**
     * Lazily creates one shared instance; the class holds no other state, so every caller uses the
     * same stateless methods.
     */
    public static LeaseApi getInstance() {
        if (instance == null) {
            instance = new LeaseApi();
        }
        return instance;
    }

    /**
     * Flattens the request object into form params with JsonUtils.toMap and posts them to the
     * bill-plan detail endpoint. The callback receives the parsed RespOrderBillPlanData, and
     * disposing the returned Disposable ends the subscription.
     */
    public Disposable fetchBillPlan(ReqBillPlanData reqBillPlanData, DialogCallback<RespOrderBillPlanData> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(reqBillPlanData));
        return MGSimpleHttp.post(ApiUrls.billPlanDetailUrl).params(params).execute(dialogCallback);
    }

    /**
     * Posts the whole OrderInfo, flattened by JsonUtils.toMap, to the preview endpoint, so the
     * request reflects whatever fields are set on the object at call time.
     */
    public Disposable fetchContractPreview(OrderInfo orderInfo, DialogCallback<RespContractPreviewVo> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(orderInfo));
        return MGSimpleHttp.post(ApiUrls.contractPreviewUrl).params(params).execute(dialogCallback);
    }

    /**
     * sceneType is always sent, but signedOrderId is sent only when it is non-empty, so a null or
     * empty id produces a request without that key.
     */
    public Observable<ContractTemplateListData> fetchContractTemplates(int sceneType, String signedOrderId) {
        HttpParams params = new HttpParams();
        params.put("sceneType", String.valueOf(sceneType));
        if (!TextUtils.isEmpty(signedOrderId)) {
            params.put("signedOrderId", signedOrderId);
        }
        return MGSimpleHttp.post(ApiUrls.listContractChannelTemplateUrl).params(params).execute(ContractTemplateListData.class);
    }

    /**
     * Takes the same parameters as the Observable overload but delivers the result to a
     * DialogCallback and returns its Disposable.
     */
    public Disposable fetchContractTemplates(int sceneType, String signedOrderId, DialogCallback<ContractTemplateListData> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put("sceneType", String.valueOf(sceneType));
        if (!TextUtils.isEmpty(signedOrderId)) {
            params.put("signedOrderId", signedOrderId);
        }
        return MGSimpleHttp.post(ApiUrls.listContractChannelTemplateUrl).params(params).execute(dialogCallback);
    }

    /**
     * opType is always sent, while signedOrderId and roomId are sent only when positive; for
     * example, (2, 0, 15) posts opType=2 and roomId=15 only.
     */
    public Observable<RespOtherFeeList> fetchOtherFeeList(int opType, int signedOrderId, int roomId) {
        HttpParams params = new HttpParams();
        params.put("opType", String.valueOf(opType));
        if (signedOrderId > 0) {
            params.put("signedOrderId", String.valueOf(signedOrderId));
        }
        if (roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        return MGSimpleHttp.post(ApiUrls.findOtherFeeListUrl).params(params).execute(RespOtherFeeList.class);
    }

    /**
     * Posts with no parameters and parses the reply as PayTypeList.
     */
    public Observable<PayTypeList> fetchPayTypeList() {
        return MGSimpleHttp.post(ApiUrls.findPayTypeListUrl).execute(PayTypeList.class);
    }

    /**
     * Sends signedOrderId as given, without the empty check the template and manager-list calls
     * make.
     */
    public Disposable fetchSignedManager(String signedOrderId, DialogCallback<SignedManagerBean> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.findSignedManagerUrl).params("signedOrderId", signedOrderId).execute(dialogCallback);
    }

    /**
     * Null or empty search text omits the key entirely, so no filter is sent.
     */
    public Observable<SignedManagerList> fetchSignedManagerList(String signedManagerNameOrPhone) {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(signedManagerNameOrPhone)) {
            params.put("signedManagerNameOrPhone", signedManagerNameOrPhone);
        }
        return MGSimpleHttp.post(ApiUrls.findSignedManagerListUrl).params(params).execute(SignedManagerList.class);
    }

    /**
     * Callback version of the method above; here the callback comes first, the reverse of the
     * other callback methods.
     */
    public Disposable fetchSignedManagerList(DialogCallback<SignedManagerList> dialogCallback, String signedManagerNameOrPhone) {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(signedManagerNameOrPhone)) {
            params.put("signedManagerNameOrPhone", signedManagerNameOrPhone);
        }
        return MGSimpleHttp.post(ApiUrls.findSignedManagerListUrl).params(params).execute(dialogCallback);
    }

    public Disposable fetchSmartLock(String signedOrderId, DialogCallback<SmartInfoBean> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.findSmartLockUrl).params("signedOrderId", signedOrderId).execute(dialogCallback);
    }

    /**
     * Uses the same map flattening as fetchBillPlan, but posts to the by-signed-order-id endpoint
     * instead.
     */
    public Disposable fetchBillPlanBySignedOrderId(ReqBillPlanData reqBillPlanData, DialogCallback<RespOrderBillPlanData> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(reqBillPlanData));
        return MGSimpleHttp.post(ApiUrls.billPlanDetailBySignedOrderIdUrl).params(params).execute(dialogCallback);
    }

    /**
     * Posts with no parameters and parses the reply into the single-int LandlordRealMonthPay
     * holder.
     */
    public Disposable fetchLandlordRealMonthPay(DialogCallback<LandlordRealMonthPay> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.landlordBaseInfoUrl)
                .execute(dialogCallback);
    }

    /**
     * The only GET call in this class: it sends storeType as a string together with a fixed
     * from=android value, against the repository base path.
     */
    public Disposable fetchPurchaseUrl(int storeType, DialogCallback<PurchaseUrlData> dialogCallback) {
        HttpParams params = new HttpParams();
        params.put("storeType", String.valueOf(storeType));
        params.put("from", "android");
        return MGSimpleHttp.get(ApiUrls.storeSkipUrl).params(params).execute(dialogCallback);
    }

    public Disposable fetchRenterSourceItem(String signedOrderId, DialogCallback<RenterSourceItemVo> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.findSalesRenterSourceUrl).params("signedOrderId", signedOrderId).execute(dialogCallback);
    }

    public Disposable fetchRenterSourceTypeList(String signedOrderId, DialogCallback<RespRenterSource> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.getSalesRenterSourceTypeListUrl).params("signedOrderId", signedOrderId).execute(dialogCallback);
    }

    public Disposable fetchHasRenterEmbedScan(String signedOrderId, DialogCallback<RespHasRenterEmbedScanVo> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.hasRenterEmbedScanUrl).params("signedOrderId", signedOrderId).execute(dialogCallback);
    }

    /**
     * renterSourceTypeId is sent as its decimal string, and both values go in one form post.
     */
    public Disposable saveRenterSource(String signedOrderId, int renterSourceTypeId, DialogCallback<Object> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.saveSalesRenterSourceUrl)
                .params("signedOrderId", signedOrderId)
                .params("renterSourceTypeId", String.valueOf(renterSourceTypeId))
                .execute(dialogCallback);
    }

    /**
     * Saves the renter source and the signed manager as two posts combined with Observable.zip.
     * The subscriber gets one value only after both succeed, and an error from either reaches its
     * onError. signedManagerBean must be non-null because its fields are read while the second
     * request is built. Nothing is returned, so the caller reaches the subscription only through
     * the subscriber it passed.
     */
    public void saveRenterSourceAndSignedManager(String signedOrderId, int renterSourceTypeId,
                                                 SignedManagerBean signedManagerBean, LegacySubscriber<Object> legacySubscriber) {
        Observable<Object> o1 = MGSimpleHttp.post(ApiUrls.saveSalesRenterSourceUrl)
                .params("signedOrderId", signedOrderId)
                .params("renterSourceTypeId", String.valueOf(renterSourceTypeId))
                .execute(Object.class);
        Observable<Object> o2 = MGSimpleHttp.post(ApiUrls.saveSignedManagerUrl)
                .params("signedOrderId", signedOrderId)
                .params("signedManagerId", signedManagerBean.signedManagerId)
                .params("signedManagerType", String.valueOf(signedManagerBean.signedManagerType))
                .params("denoteMeFlag", signedManagerBean.denoteMeFlag)
                .execute(Object.class);
        // The zipper ignores both responses and emits a new Object, so both response bodies are
        // discarded.
        Observable.zip(o1, o2, (o, o21) -> new Object()).subscribe(legacySubscriber);
    }

    /**
     * Standalone version of the manager save; signedManagerType is converted to its decimal
     * string, and the other values are sent as given.
     */
    public Disposable saveSignedManager(String signedOrderId, String signedManagerId, int signedManagerType, String denoteMeFlag,
                                        DialogCallback<Object> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.saveSignedManagerUrl)
                .params("signedOrderId", signedOrderId)
                .params("signedManagerId", signedManagerId)
                .params("signedManagerType", String.valueOf(signedManagerType))
                .params("denoteMeFlag", denoteMeFlag)
                .execute(dialogCallback);
    }

    /**
     * messageType is sent under the key opType.
     */
    public Disposable remindRenter(int messageType, String signedOrderId, DialogCallback<Object> dialogCallback) {
        return MGSimpleHttp.post(ApiUrls.remindRenterUrl)
                .params("opType", String.valueOf(messageType))
                .params("signedOrderId", signedOrderId)
                .execute(dialogCallback);
    }
}
