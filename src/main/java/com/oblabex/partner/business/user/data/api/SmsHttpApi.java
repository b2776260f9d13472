/*
 * Wraps SMS, profile, feedback, verification and settings requests whose results go to the
 * caller's DialogCallback, and returns a Disposable so the caller can cancel. Endpoint URLs come
 * from SmsApi, UserApi and ApiService constants. Parameters are added as string pairs, with ints
 * and booleans converted through String.valueOf. One lazily created instance is shared through
 * getInstance.
 */
package com.oblabex.partner.business.user.data.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.data.whitelist.ApiService;
import com.oblabex.partner.base.model.UserFixedInfo;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.business.user.data.model.resp.RespGetMessageSetting;
import com.oblabex.partner.business.user.data.model.resp.RespRealNameAuthor;
import com.oblabex.partner.model.user.ReqSendMsg;
import com.oblabex.partner.model.user.RespSmsCommunityList;
import com.oblabex.partner.model.user.SmsInfoVo;

import io.reactivex.disposables.Disposable;

/**
 * 短信相关接口
 */

public class SmsHttpApi {

    /**
     * volatile so a thread that sees a non-null reference also sees a fully built object, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile SmsHttpApi instance;

    public static SmsHttpApi getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SmsHttpApi.class) {
                if (instance == null)
                    instance = new SmsHttpApi();
            }
        }
        return instance;
    }

    /**
     * 获取短信加载信息
     */
    public Disposable getSmsInfo(DialogCallback<SmsInfoVo> callback) {
        // Posts with no parameters; the callback is typed to receive SmsInfoVo.
        return MGSimpleHttp.post(SmsApi.smsInfoUrl).execute(callback);
    }

    /**
     * 获取短信小区列表
     */
    public Disposable getSmsCommunityList(DialogCallback<RespSmsCommunityList> callback) {
        return MGSimpleHttp.post(SmsApi.communityListUrl).execute(callback);
    }

    /**
     * 发送消息
     */
    public Disposable sendSms(ReqSendMsg reqSendMsg, DialogCallback<Object> callback) {
        HttpParams params = new HttpParams();
        // JsonUtils.toMap turns the request object into a map, which goes to HttpParams in one
        // put, so the fields sent follow ReqSendMsg rather than being listed here.
        params.put(JsonUtils.toMap(reqSendMsg));
        return MGSimpleHttp.post(UserApi.smsSendUrl).params(params).execute(callback);
    }

    /**
     * 短信催租
     */
    public Disposable sendSinglePromptRent(String billId, DialogCallback<SmsInfoVo> callback) {
        return MGSimpleHttp.post(SmsApi.singlePromptRentUrl)
                .params("billId", billId)
                .execute(callback);
    }

    /**
     * 反馈意见
     */
    public Disposable submitSuggestion(int suggestionType, String content, String pictures, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(UserApi.suggestionAddUrl)
                .params("suggestionType", String.valueOf(suggestionType))
                .params("content", content)
                .params("pictures", pictures)
                .execute(callback);
    }

    /**
     * 提交身份证校验
     */
    public Disposable submitCertification(String userName, String idType, String idNum, DialogCallback<RespRealNameAuthor> callback) {
        return MGSimpleHttp.post(UserApi.certificationUrl)
                .params("userName", userName)
                .params("idType", idType)
                .params("idNum", idNum)
                .execute(callback);
    }

    /**
     * 获取用户信息
     */
    public Disposable getUserFixedInfo(DialogCallback<UserFixedInfo> callback) {
        // The only request in this class that uses GET; every other method posts.
        return MGSimpleHttp.get(UserApi.findUserFixedUrl).execute(callback);
    }

    public Disposable getMessageSetting(DialogCallback<RespGetMessageSetting> callback) {
        // Reads message settings through the shared gateway URL, where the method parameter picks
        // the operation; updateMessageSetting uses the same URL with a different method value.
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl).params("method", "mogo.message.readMessageConfig").execute(callback);
    }


    /**
     * 发送验证码
     */
    public Disposable sendVerifyCode(String phone, int type, DialogCallback<Object> callback) {
        // type is sent as its decimal string, for example 1 becomes "1".
        return MGSimpleHttp.post(ApiService.sendMsgUrl)
                .params("phone", phone)
                .params("type", String.valueOf(type))
                .execute(callback);
    }

    public Disposable updateUserPic(String picUrl, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(UserApi.updateUserPicUrl)
                .params("photo", picUrl)
                .execute(callback);
    }

    public Disposable updateMessageSetting(boolean dnd, DialogCallback<Object> callback) {
        return MGSimpleHttp.post(ApiService.tianyiGatewayUrl)
                .params("method", "mogo.message.updateMessageConfig")
                .params("dnd", String.valueOf(dnd))
                .execute(callback);
    }

    /**
     * 修改签名
     */
    public Disposable updateBrandName(String brandName, DialogCallback<Object> callback) {
        // Changes the signature through UserApi's URL with a plain post, unlike the Retrofit call
        // SmsApi.addBrandName.
        return MGSimpleHttp.post(UserApi.updateBrandNameUrl)
                .params("brandName", brandName)
                .execute(callback);
    }
}
