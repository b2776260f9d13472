/*
 * Wraps the signing-related HTTP calls, each a POST to a URL from SignApiUrls through
 * MGSimpleHttp. Calls returning Observable hand back a parsed response for the caller to subscribe
 * to. Calls returning Disposable deliver results to the given DialogCallback and let the caller
 * cancel the request. The two save calls flatten a SignOrderInfo into form parameters, renaming
 * its list fields first.
 */
package com.oblabex.partner.lease.sign.remote.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterReg;
import com.oblabex.partner.lease.base.data.model.resp.RespSaveRenterRegAuditCheck;
import com.oblabex.partner.lease.sign.data.model.FreeDepositVo;
import com.oblabex.partner.lease.sign.data.model.RenterPhoneIsExistVo;
import com.oblabex.partner.lease.sign.data.model.ShowInsurance;
import com.oblabex.partner.lease.sign.data.model.SignOrderInfo;
import com.oblabex.partner.lease.sign.data.model.resp.RespFindLandlordCa;
import com.oblabex.partner.lease.sign.data.model.resp.RespIsCanRenterReg;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.Map;

/**
 * 签约
 */

public class SignApi {

    /**
     * Holds the single shared instance, created on the first getInstance call.
     */
    private static SignApi instance;

    /**
     * Creates the instance when it is still null and then returns the same one on each later call.
     */
    public static SignApi getInstance() {
        if (instance == null) {
            instance = new SignApi();
        }

        return instance;
    }

    /**
     * 房源是否能签约
     */
    public Observable<RespIsCanRenterReg> isCanRenterReg(int roomId) {
        // The int room id is sent as its decimal string, e.g. 42 becomes "42", and the reply is
        // parsed as RespIsCanRenterReg.
        return MGSimpleHttp.post(SignApiUrls.canRenterRegUrl)
                .params("roomId", String.valueOf(roomId))
                .execute(RespIsCanRenterReg.class);
    }

    /**
     * 查找免押金信息
     */
    public Disposable findFreeDeposit(String renterPhone, String renterName, String idCard, String roomId, DialogCallback<FreeDepositVo> dialogCallback) {
        // All four values are posted as given; the result goes to dialogCallback, and the returned
        // Disposable can cancel the request.
        return MGSimpleHttp.post(SignApiUrls.findFreeDepositUrl)
                .params("renterPhone", renterPhone)
                .params("renterName", renterName)
                .params("idCard", idCard)
                .params("roomId", roomId)
                .execute(dialogCallback);
    }

    /**
     * 查找房东CA信息
     */
    public Disposable findLandlordCa(DialogCallback<RespFindLandlordCa> dialogCallback) {
        // Sends no parameters; the reply reaches the callback as RespFindLandlordCa.
        return MGSimpleHttp.post(SignApiUrls.findLandlordCaUrl)
                .execute(dialogCallback);
    }

    /**
     * 查找订单信息
     */
    public Observable<SignOrderInfo> findOrderInfo(int roomId, int signedOrderId) {
        // Only ids above zero are added, so zero or negative means leave that key out. For
        // example, roomId 0 with signedOrderId 15 posts only signedOrderId=15, and both zero posts
        // no parameters.
        HttpParams params = new HttpParams();
        if (roomId > 0) {
            params.put("roomId", String.valueOf(roomId));
        }
        if (signedOrderId > 0) {
            params.put("signedOrderId", String.valueOf(signedOrderId));
        }


        return MGSimpleHttp.post(SignApiUrls.findOrderInfoUrl)
                .params(params)
                .execute(SignOrderInfo.class);
    }

    /**
     * 查找手机号码租客信息
     */
    public Disposable findRenterInfo(String phone, int contractType, int opType, DialogCallback<RenterInfo> dialogCallback) {
        // contractType and opType are sent as strings beside the phone number.
        return MGSimpleHttp.post(SignApiUrls.findRenterInfoUrl)
                .params("phone", phone)
                .params("contractType", String.valueOf(contractType))
                .params("opType", String.valueOf(opType))
                .execute(dialogCallback);
    }

    /**
     * 查找手机号码租客是否存在
     */
    public Disposable findRenterPhoneIsExist(String phone, DialogCallback<RenterPhoneIsExistVo> dialogCallback) {
        // Posts only the phone number and reports through the callback whether a renter with it
        // exists.
        return MGSimpleHttp.post(SignApiUrls.findRenterPhoneIsExistUrl)
                .params("phone", phone)
                .execute(dialogCallback);
    }

    /**
     * 是否显示保险购买
     */
    public Disposable isShowInsurance(String roomId, DialogCallback<ShowInsurance> dialogCallback) {
        // roomId is already a String here, unlike isCanRenterReg, and is posted unchanged.
        return MGSimpleHttp.post(SignApiUrls.isShowInsuranceUrl)
                .params("roomId", roomId)
                .execute(dialogCallback);
    }

    /**
     * 签约
     */
    public Disposable saveRenterReg(SignOrderInfo orderInfo, DialogCallback<RespSaveRenterReg> dialogCallback) {
        // Turns the whole order into a map of its fields so every field becomes one request
        // parameter.
        HttpParams params = new HttpParams();
        Map tmpMap = JsonUtils.toMap(orderInfo);
        // Each of the six list fields is moved to the same name plus "JsonString" with its value
        // unchanged, so "feeList" is posted as "feeListJsonString". A key missing from the map is
        // skipped, and other keys keep their names.
        if (tmpMap.containsKey("cardPhotoList")) {
            tmpMap.put("cardPhotoListJsonString", tmpMap.get("cardPhotoList"));
            tmpMap.remove("cardPhotoList");
        }
        if (tmpMap.containsKey("feeList")) {
            tmpMap.put("feeListJsonString", tmpMap.get("feeList"));
            tmpMap.remove("feeList");
        }
        if (tmpMap.containsKey("rentIncludeFeeList")) {
            tmpMap.put("rentIncludeFeeListJsonString", tmpMap.get("rentIncludeFeeList"));
            tmpMap.remove("rentIncludeFeeList");
        }
        if (tmpMap.containsKey("roomFitmentList")) {
            tmpMap.put("roomFitmentListJsonString", tmpMap.get("roomFitmentList"));
            tmpMap.remove("roomFitmentList");
        }
        if (tmpMap.containsKey("flatFitmentList")) {
            tmpMap.put("flatFitmentListJsonString", tmpMap.get("flatFitmentList"));
            tmpMap.remove("flatFitmentList");
        }
        if (tmpMap.containsKey("contractPhotoList")) {
            tmpMap.put("contractPhotoListJsonString", tmpMap.get("contractPhotoList"));
            tmpMap.remove("contractPhotoList");
        }
        // Adds every remaining map entry, renamed keys included, as the request parameters.
        params.put(tmpMap);
        return MGSimpleHttp.post(SignApiUrls.saveRenterRegUrl)
                .params(params)
                .execute(dialogCallback);
    }

    /**
     * 签约审核检查
     */
    public Disposable saveRenterRegAuditCheck(SignOrderInfo orderInfo, DialogCallback<RespSaveRenterRegAuditCheck> dialogCallback) {
        // Builds the parameters exactly as saveRenterReg does, with the same six list keys
        // renamed, and posts them to the audit-check URL instead.
        HttpParams params = new HttpParams();
        Map tmpMap = JsonUtils.toMap(orderInfo);
        if (tmpMap.containsKey("cardPhotoList")) {
            tmpMap.put("cardPhotoListJsonString", tmpMap.get("cardPhotoList"));
            tmpMap.remove("cardPhotoList");
        }
        if (tmpMap.containsKey("feeList")) {
            tmpMap.put("feeListJsonString", tmpMap.get("feeList"));
            tmpMap.remove("feeList");
        }
        if (tmpMap.containsKey("rentIncludeFeeList")) {
            tmpMap.put("rentIncludeFeeListJsonString", tmpMap.get("rentIncludeFeeList"));
            tmpMap.remove("rentIncludeFeeList");
        }
        if (tmpMap.containsKey("roomFitmentList")) {
            tmpMap.put("roomFitmentListJsonString", tmpMap.get("roomFitmentList"));
            tmpMap.remove("roomFitmentList");
        }
        if (tmpMap.containsKey("flatFitmentList")) {
            tmpMap.put("flatFitmentListJsonString", tmpMap.get("flatFitmentList"));
            tmpMap.remove("flatFitmentList");
        }
        if (tmpMap.containsKey("contractPhotoList")) {
            tmpMap.put("contractPhotoListJsonString", tmpMap.get("contractPhotoList"));
            tmpMap.remove("contractPhotoList");
        }
        // Adds all entries, with the same key set saveRenterReg would send, to the request.
        params.put(tmpMap);
        return MGSimpleHttp.post(SignApiUrls.saveRenterRegAuditCheckUrl)
                .params(params)
                .execute(dialogCallback);
    }

    /**
     * 发送邮件
     */
    public Disposable sendLandlordCaEmail(DialogCallback<Object> dialogCallback) {
        // Sends no parameters; the callback is typed Object, so the reply body is not mapped to a
        // model.
        return MGSimpleHttp.post(SignApiUrls.sendLandlordCaEmailUrl)
                .execute(dialogCallback);
    }
}
