/*
 * Account requests built in two networking styles. checkLoginPassword and setPayPwd go through a
 * Retrofit UserApi service: they map the response with RespBodyMapper, apply IoMainTransformer and
 * deliver the result to a DialogRequestObserver. checkSetPayPwdRole instead posts through
 * MGSimpleHttp and returns a Disposable. One lazily created instance is shared through
 * getInstance.
 */
package com.oblabex.partner.business.user.data.api;

import com.google.gson.JsonObject;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.business.user.data.model.resp.RespCheckSetPayPwd;
import com.oblabex.partner.model.user.ReqSetPayPwd;

import io.reactivex.disposables.Disposable;

/**
 * 账号相关接口
 */
public class UserAccountApi {

    private static volatile UserAccountApi instance;

    public static UserAccountApi getInstance() {
        // Same double-checked locking as SmsHttpApi; the volatile field lets the unlocked check
        // see a fully built object.
        if (instance == null) {
            synchronized (UserAccountApi.class) {
                if (instance == null)
                    instance = new UserAccountApi();
            }
        }
        return instance;
    }

    /**
     * 验证登录密码
     */
    public void checkLoginPassword(String loginPwd, String phone, DialogRequestObserver<Object> observer) {
        // The body is a JsonObject holding loginPwd and phone, matching checkLoginPwd's JsonObject
        // parameter rather than a typed request class.
        JsonObject param = new JsonObject();
        param.addProperty("loginPwd", loginPwd);
        param.addProperty("phone", phone);
        UserApi service = ApiClient.getService(UserApi.class);
        // Returns nothing, so any cancelling has to go through the observer's own subscription.
        service.checkLoginPwd(param)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>()).subscribe(observer);
    }

    /**
     * 检测是否设置支付密码
     */
    public Disposable checkSetPayPwdRole(DialogCallback<RespCheckSetPayPwd> callback) {
        return MGSimpleHttp.post(UserApi.checkSetPayPwdRoleUrl).execute(callback);
    }

    /**
     * 设置支付密码
     */
    public void setPayPwd(ReqSetPayPwd req, DialogRequestObserver<RespBody<Object>> observer) {
        UserApi service = ApiClient.getService(UserApi.class);
        service.setPayPwd(req)
                .map(new RespBodyMapper<>())
                .compose(new IoMainTransformer<>()).subscribe(observer);
    }
}
