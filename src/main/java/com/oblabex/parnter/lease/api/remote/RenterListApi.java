/*
 * Posts to two sale-path endpoints keyed by signed order id. One fetches the order's renters, and
 * the other lists or unlists the signer as a renter. Each call returns the request's Disposable.
 */
package com.oblabex.parnter.lease.api.remote;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Calls on the renter list of one signed order.
 */
public class RenterListApi {

    static final String findLivePeopleListUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/findLivePeopleList";
    static final String switchRenterUrl = ApiPaths.ApiPath.salePath + "livePeople/v1/switchSignedManLive";

    public static Disposable getRenters(String signedOrderId, DialogCallback<List<RenterEntity>> callback) {
        // Sends only the signedOrderId form field.
        return MGSimpleHttp.post(findLivePeopleListUrl).params("signedOrderId", signedOrderId).execute(callback);
    }

    /**
     * signedMan true lists the signer among the renters, false takes the signer out.
     */
    public static Disposable switchRenter(String signedOrderId, boolean signedMan, DialogCallback<Object> callback) {
        // The flag is sent as the text true or false in the isRenter field. For example, signedMan
        // true sends isRenter=true.
        return MGSimpleHttp.post(switchRenterUrl)
                .params("signedOrderId", signedOrderId)
                .params("isRenter", String.valueOf(signedMan))
                .execute(callback);
    }
}
