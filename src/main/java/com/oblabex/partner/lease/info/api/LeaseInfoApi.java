/*
 * Wraps the lease endpoints from ApiUrls as POST requests made through MGSimpleHttp, one method
 * per server call. Most methods take a DialogCallback and return the Disposable from execute,
 * which lets the caller dispose of the pending call. The list and total queries instead return an
 * Observable parsed into a response class, for the caller to subscribe to. Request objects become
 * form fields in one of two ways: field by field, or all at once through JsonUtils.toMap. The
 * shared instance holds no request state of its own.
 */
package com.oblabex.partner.lease.info.api;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.business.data.model.FinanceOrgInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBillData;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractApplyEvidence;
import com.oblabex.partner.lease.info.data.model.LeaseDetailContractData;
import com.oblabex.partner.lease.info.data.model.LeaseDetailData;
import com.oblabex.partner.lease.info.data.model.LeaseDetailInfoData;
import com.oblabex.partner.lease.info.data.model.LeaseSelectBillListData;
import com.oblabex.partner.lease.info.data.model.ReqDeletBookOrder;
import com.oblabex.partner.lease.info.data.model.ReqLeaseList;
import com.oblabex.partner.lease.info.data.model.ReqPreRefund;
import com.oblabex.partner.lease.info.data.model.ReqSaveContractPic;
import com.oblabex.partner.lease.info.data.model.ResLeaseDelet;
import com.oblabex.partner.lease.info.data.model.ResPreRefund;
import com.oblabex.partner.lease.info.data.model.RespDeletBookOrder;
import com.oblabex.partner.lease.info.data.model.RespLandlordFeeList;
import com.oblabex.partner.lease.info.data.model.RespLeaseList;
import com.oblabex.partner.lease.info.data.model.RespLeaseTotal;
import com.oblabex.partner.lease.info.data.model.RespOtherPay;
import com.oblabex.partner.lease.info.data.model.RespPayChannels;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LeaseInfoApi {

    /**
     * Created on the first getInstance call and reused after that; no per-request data is kept on
     * it.
     */
    private static LeaseInfoApi instance;

    /**
     * Creates the instance only while the field is still null, then returns that same object on
     * every later call.
     */
    public static LeaseInfoApi getInstance() {
        if (instance == null) {
            instance = new LeaseInfoApi();
        }
        return instance;
    }


    /**
     * Sends only the order id. The callback is typed Object, so the response body is not mapped to
     * a model.
     */
    public Disposable cancelCheckout(String signedOrderId, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(ApiUrls.cancelCheckoutUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    /**
     * Flattens the request object with JsonUtils.toMap and posts every resulting entry as a form
     * parameter. Whatever keys toMap produces become the parameter names.
     */
    public Disposable preRefund(DialogCallback<ResPreRefund> callback, ReqPreRefund req) {
        Map<String, String> params = JsonUtils.toMap(req);
        HttpParams pm = new HttpParams();
        pm.put(params);
        return MGSimpleHttp.post(ApiUrls.preRefundUrl)
                .params(pm)
                .execute(callback);
    }


    public Disposable getFinanceOrgInfo(DialogCallback<FinanceOrgInfo> callback, String roomId) {
        return MGSimpleHttp.post(ApiUrls.financeOrgInfoUrl)
                .params("roomId", roomId)
                .execute(callback);
    }


    /**
     * The int id becomes a string by concatenation, so 42 is sent as "42" under signedOrderId.
     */
    public Disposable getBookOrderDetail(DialogCallback<RespDeletBookOrder> callback, int id) {
        return MGSimpleHttp.post(ApiUrls.bookOrderDetailUrl)
                .params("signedOrderId", id + "")
                .execute(callback);
    }

    /**
     * Posts to the same endpoint as deleteSignedOrder and uses the same response type. It sends
     * every entry JsonUtils.toMap yields from the request object, not just signedOrderId.
     */
    public Disposable deleteBookOrder(ReqDeletBookOrder req, DialogCallback<ResLeaseDelet> callback) {
        Map<String, String> params = JsonUtils.toMap(req);
        HttpParams pm = new HttpParams();
        pm.put(params);
        return MGSimpleHttp.post(ApiUrls.deleteOrderUrl)
                .params(pm)
                .execute(callback);
    }

    /**
     * billJson is sent unchanged under the key billIdListJsontString, so any encoding of the bill
     * ids has to happen before this call.
     */
    public Disposable getOtherPay(String signedOrderId, String billJson, DialogCallback<RespOtherPay> callback) {
        return MGSimpleHttp.post(ApiUrls.otherPayUrl)
                .params("signedOrderId", signedOrderId)
                .params("billIdListJsontString", billJson)
                .execute(callback);
    }

    public Disposable deleteSignedOrder(String signedId, DialogCallback<ResLeaseDelet> callback) {
        return MGSimpleHttp.post(ApiUrls.deleteOrderUrl)
                .params("signedOrderId", signedId)
                .execute(callback);
    }

    public Disposable getSelectBillList(String signedOrderId, DialogCallback<LeaseSelectBillListData> callback) {
        return MGSimpleHttp.post(ApiUrls.unpayBillUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    public Disposable getContractApplyEvidence(String contractId, DialogCallback<LeaseDetailContractApplyEvidence> callback) {
        return MGSimpleHttp.post(ApiUrls.applyCertUrl)
                .params("contractId", contractId)
                .execute(callback);
    }

    public Disposable getContractInfoList(String signedOrderId, DialogCallback<LeaseDetailContractData> callback) {
        return MGSimpleHttp.post(ApiUrls.contractInfoListUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    public Disposable getBillData(String signedOrderId, DialogCallback<LeaseDetailBillData> callback) {
        return MGSimpleHttp.post(ApiUrls.billStageUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    /**
     * Posts with no form parameters at all.
     */
    public Disposable getPayChannels(DialogCallback<RespPayChannels> callback) {
        return MGSimpleHttp.post(ApiUrls.payChannelUrl)
                .execute(callback);
    }

    public Disposable getLeaseDetail(String orderId, DialogCallback<LeaseDetailData> callback) {
        return MGSimpleHttp.post(ApiUrls.baseInfoUrl)
                .params("signedOrderId", orderId)
                .execute(callback);
    }

    public Disposable getLeaseDetailInfo(String signedOrderId, DialogCallback<LeaseDetailInfoData> callback) {
        return MGSimpleHttp.post(ApiUrls.orderInfoUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    /**
     * The response is parsed into the same LeaseDetailInfoData type as getLeaseDetailInfo, even
     * though this call hits the renter endpoint.
     */
    public Disposable getRenterInfo(String signedOrderId, DialogCallback<LeaseDetailInfoData> callback) {
        return MGSimpleHttp.post(ApiUrls.renterInfoUrl)
                .params("signedOrderId", signedOrderId)
                .execute(callback);
    }

    public Disposable getLandlordFeeList(DialogCallback<RespLandlordFeeList> callback) {
        return MGSimpleHttp.post(ApiUrls.landlordFeeUrl)
                .execute(callback);
    }


    /**
     * req must not be null, because its fields are read directly. Each field is added only when
     * TextUtils.isEmpty is false, so null or blank filters are left out of the request instead of
     * being sent empty. For example, a req with only pageNum "1" and pageSize "20" set sends
     * exactly those two fields. The result comes back as an Observable of RespLeaseList rather
     * than through a dialog callback.
     */
    public Observable<RespLeaseList> getLeaseList(ReqLeaseList req) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(req.bizType)) {
            params.put("bizType", req.bizType);
        }
        if (!TextUtils.isEmpty(req.signedOrderType)) {
            params.put("signedOrderType", req.signedOrderType);
        }
        if (!TextUtils.isEmpty(req.renewStatus)) {
            params.put("renewStatus", req.renewStatus);
        }
        if (!TextUtils.isEmpty(req.contractType)) {
            // contractType is the one field sent under a different server key, cntrType; every
            // other field uses its own name as the key.
            params.put("cntrType", req.contractType);
        }
        if (!TextUtils.isEmpty(req.signedStartTimeStart)) {
            params.put("signedStartTimeStart", req.signedStartTimeStart);
        }
        if (!TextUtils.isEmpty(req.signedStartTimeEnd)) {
            params.put("signedStartTimeEnd", req.signedStartTimeEnd);
        }
        if (!TextUtils.isEmpty(req.signedEndTimeStart)) {
            params.put("signedEndTimeStart", req.signedEndTimeStart);
        }
        if (!TextUtils.isEmpty(req.signedEndTimeEnd)) {
            params.put("signedEndTimeEnd", req.signedEndTimeEnd);
        }
        if (!TextUtils.isEmpty(req.pageSize)) {
            params.put("pageSize", req.pageSize);
        }
        if (!TextUtils.isEmpty(req.pageNum)) {
            params.put("pageNum", req.pageNum);
        }
        if (!TextUtils.isEmpty(req.searchKey)) {
            params.put("searchKey", req.searchKey);
        }
        if (!TextUtils.isEmpty(req.searchValues)) {
            params.put("searchValues", req.searchValues);
        }

        // The map is copied into HttpParams, which is the form the request builder's params call
        // accepts.
        HttpParams httpParams = new HttpParams();
        httpParams.put(params);
        return MGSimpleHttp.post(ApiUrls.orderListUrl)
                .params(httpParams)
                .execute(RespLeaseList.class);
    }

    /**
     * Posts with no parameters and returns the response as an Observable parsed into
     * RespLeaseTotal.
     */
    public Observable<RespLeaseTotal> getLeaseTotal() {
        return MGSimpleHttp.post(ApiUrls.statisticDataUrl)
                .execute(RespLeaseTotal.class);
    }

    /**
     * Flattens the request the same way preRefund does, with every entry from JsonUtils.toMap
     * becoming a form parameter. The callback is typed Object, so the response is not mapped to a
     * model.
     */
    public Disposable saveContractPic(ReqSaveContractPic req, DialogCallback<Object> calback) {
        HttpParams params = new HttpParams();
        params.put(JsonUtils.toMap(req));
        return MGSimpleHttp.post(ApiUrls.savePicUrl)
                .params(params)
                .execute(calback);
    }
}
