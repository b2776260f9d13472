/*
 * Lazily created singleton that makes the IM configuration HTTP calls: reading all auto-reply
 * contents, reading the user's config, and saving a changed config. Each call returns the
 * request's Disposable so the caller can cancel it.
 */
package com.oblabex.partner.data.im;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.partner.base.net2.ApiPaths;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.util.JsonUtils;
import com.oblabex.partner.business.im.data.model.MessageConfigModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ImConfigApi {

    private static volatile ImConfigApi instance;

    public static ImConfigApi getInstance() {
        // Double-checked locking. The field is volatile so that a thread skipping the lock never
        // sees a half-built instance.
        if (instance == null) {
            synchronized (ImConfigApi.class) {
                if (instance == null) {
                    instance = new ImConfigApi();
                }
            }
        }
        return instance;
    }

    /**
     * 查询全部自动回复内容
     */
    public Disposable queryAllAutoReplyContent(DialogCallback<Object> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.repoPath + "imConfig/v1/queryAllAutoReplyContent")
                .execute(callback);
    }

    /**
     * 查询用户im配置信息
     */
    public Disposable queryImConfig(DialogCallback<MessageConfigModel> callback) {
        return MGSimpleHttp.get(ApiPaths.ApiPath.repoPath + "imConfig/v1/queryImConfig")
                .execute(callback);
    }

    /**
     * 修改im配置信息
     */
    public Disposable updateImConfig(MessageConfigModel configModel, DialogCallback<Object> callback) {
        // JsonUtils flattens the model to a string map, which is sent as the POST request's
        // parameters.
        Map<String, String> data = JsonUtils.toMap(configModel);
        HttpParams params = new HttpParams();
        params.put(data);

        return MGSimpleHttp.post(ApiPaths.ApiPath.repoPath + "imConfig/v1/updateImConfig")
                .params(params)
                .execute(callback);
    }
}
