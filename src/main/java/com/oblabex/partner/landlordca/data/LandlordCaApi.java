/*
 * Lazily created singleton that sends the landlord CA signing requests as POSTs to the ApiUrls
 * endpoints. Each method builds a PostRequest and adds any form parameter. It returns the
 * Disposable from execute so the caller can cancel the request, and the supplied DialogCallback
 * receives results and errors.
 */
package com.oblabex.partner.landlordca.data;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.model.ca.RespSignCa;
import com.oblabex.partner.model.ca.RespSignInfo;

import io.reactivex.disposables.Disposable;

public class LandlordCaApi {

    /**
     * volatile so the double-checked locking in getInstance hands other threads only a fully
     * constructed instance.
     */
    private static volatile LandlordCaApi instance = null;

    public static LandlordCaApi getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (LandlordCaApi.class) {
                if (instance == null) {
                    instance = new LandlordCaApi();
                }
            }
        }
        return instance;
    }

    /**
     * 发送短信验证码
     */
    public Disposable sendCaMessage(String phoneNum, DialogCallback<Object> callback) {
        PostRequest postRequest = MGSimpleHttp.post(ApiUrls.sendMessageUrl);
        postRequest.params("phone", phoneNum);
        return postRequest.execute(callback);
    }

    /**
     * 获取房东的签署信息
     */
    public Disposable getSignInfo(DialogCallback<RespSignInfo> callback) {
        PostRequest postRequest = MGSimpleHttp.post(ApiUrls.infoUrl);
        return postRequest.execute(callback);
    }

    /**
     * CA签署协议预览
     */
    public Disposable getSignPreview(DialogCallback<RespSignCa> callback) {
        PostRequest postRequest = MGSimpleHttp.post(ApiUrls.previewUrl);
        return postRequest.execute(callback);
    }

    /**
     * 确认签署
     */
    public Disposable confirmSign(String smsCode, DialogCallback<Object> callback) {
        PostRequest postRequest = MGSimpleHttp.post(ApiUrls.confirmUrl);
        postRequest.params("vrfCode", smsCode);
        return postRequest.execute(callback);
    }
}
