/*
 * Static wrappers over MGSimpleHttp for helper tips: one posts a page url to the tip endpoint, the
 * other fetches the tips for a flat id. Each returns the request's Disposable so the caller can
 * cancel it.
 */
package com.oblabex.partner.base.data.whitelist;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.model.RespGetHelperTip;
import com.oblabex.partner.base.net2.DialogCallback;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HelperTipApi {
    public static Disposable postHelperTip(String url, SimpleCallBack<RespGetHelperTip> callBack) {
        return MGSimpleHttp.post(ApiService.helperTipUrl).params("url", url).execute(callBack);
    }

    /**
     * flatId is sent as the id query parameter, and the callback receives the parsed list of tips.
     */
    public static Disposable getHelperTips(String flatId, DialogCallback<List<RespGetHelperTip>> callBack) {
        return MGSimpleHttp.get(ApiService.helperTipPostsUrl).params("id", flatId).execute(callBack);
    }
}
