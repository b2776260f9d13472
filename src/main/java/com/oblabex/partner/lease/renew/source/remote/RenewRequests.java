/*
 * Builds the three renewal POST requests on MGSimpleHttp against the paths in RenewUrls: a check
 * call and a save call that report through a DialogCallback and return a Disposable, and a query
 * that returns an Observable of the parsed order info. Check and query send the order id and
 * operation type as string form fields, while save sends the whole order serialised to JSON.
 */
package com.oblabex.partner.lease.renew.source.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterReg;
import com.oblabex.partner.lease.renew.data.model.RenewOrderInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class RenewRequests {


    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static RenewRequests INSTANCE;

    public static RenewRequests getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RenewRequests();
        }
        return INSTANCE;
    }


    public Disposable checkLaunchOrderRenew(Integer lineSignedOrderId, Integer opType, DialogCallback<Object> callback) {
        PostRequest postRequest = MGSimpleHttp.post(RenewUrls.checkUrl).params("signedOrderId", String.valueOf(lineSignedOrderId))
                .params("opType", String.valueOf(opType));
        return postRequest.execute(callback);
    }

    public Observable<RenewOrderInfo> queryLaunchOrderRenewData(Integer lineSignedOrderId, Integer opType) {
        PostRequest request = MGSimpleHttp.post(RenewUrls.queryUrl).params("signedOrderId", String.valueOf(lineSignedOrderId))
                .params("opType", String.valueOf(opType));
        return request.execute(RenewOrderInfo.class);
    }

    public Disposable saveOrderRenew(RenewOrderInfo req, DialogCallback<RespSaveRenterReg> callback) {
        HttpParams params = new HttpParams();
        String reqStr = JsonUtils.toJson(req);
        // The JSON string is put as the sole parameter instead of separate form fields.
        params.put(reqStr);
        PostRequest request = MGSimpleHttp.post(RenewUrls.saveUrl).params(params);
        return request.execute(callback);
    }
}
