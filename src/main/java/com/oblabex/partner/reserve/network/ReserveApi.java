/*
 * Wraps the reservation-viewing endpoints with MGSimpleHttp. Each method sends a POST to a
 * ReserveUrls path, passes its DialogCallback to execute and returns the Disposable. The list
 * query turns a request object into form parameters through JsonUtils.toMap, while the others send
 * one or two named values.
 */
package com.oblabex.partner.reserve.network;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationList;
import com.oblabex.partner.reserve.data.model.RespQueryReservationDetail;
import com.oblabex.partner.reserve.data.model.RespQueryReservationList;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 预约看房 接口类.
 */

public class ReserveApi {

    private static ReserveApi instance;

    public static ReserveApi getInstance() {
        if (instance == null) {
            instance = new ReserveApi();
        }
        return instance;
    }

    /**
     * 查询预约单列表
     */
    public Disposable listReservationOrder(ReqQueryReservationList param, DialogCallback<RespQueryReservationList> callBack) {
        // The map from JsonUtils.toMap is copied whole into HttpParams, so its keys become the
        // form parameter names.
        Map<String, String> map = JsonUtils.toMap(param);
        HttpParams params = new HttpParams();
        params.put(map);
        PostRequest postRequest = MGSimpleHttp.post(ReserveUrls.listOrderUrl)
                .params(params);

        return postRequest.execute(callBack);

    }


    /**
     * 预约单详情
     */
    public Disposable findOrderById(String id, DialogCallback<RespQueryReservationDetail> callback) {
        return MGSimpleHttp
                .post(ReserveUrls.findOrderUrl)
                .params("id", id)
                .execute(callback);
    }

    /**
     * 修改预约单房东备注
     */
    public Disposable editLandlordRemark(String reserveId, String remoteRemark, DialogCallback<Object> callback) {
        // reserveId is sent under the key id, and the remark under landlordRemark.
        return MGSimpleHttp.post(ReserveUrls.editRemarkUrl)
                .params("id", reserveId).params("landlordRemark", remoteRemark)
                .execute(callback);
    }



    /**
     * 预约单添加行为
     */
    public Disposable addAction(String id, DialogCallback<Object> callback) {
        // Here the id is sent as reservationOrderId, not as id as in findOrderById and
        // editLandlordRemark.
        return MGSimpleHttp.post(ReserveUrls.addActionUrl)
                .params("reservationOrderId", id)
                .execute(callback);
    }
}
