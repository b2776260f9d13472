/*
 * Gives JavaScript native HTTP GET, form POST and JSON POST through MGSimpleHttp. get and post
 * walk the ReadableMap and turn each boolean, number or string value into a string request
 * parameter. Values of other types are skipped and a toast is shown instead, and then the request
 * is executed. On success the raw response text goes to the success callback. On failure the
 * ApiException's code and message are wrapped in a Result, and its JSON goes to the error
 * callback. postJson sends a JSON body and uses one callback for both outcomes.
 */
package com.oblabex.partner.rct.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.garmetor.sdk.mghttp.request.GetRequest;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.partner.base.session.ToastUtils;

import java.io.Serializable;

/**
 * 向RN提供Native端网络请求能力
 */

public class MGHttp extends ReactContextBaseJavaModule {

    public MGHttp(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MGHttp";
    }

    @ReactMethod
    public String getVersion() {
        // Constant tag identifying this bridge's interface version.
        return "v1";
    }

    @ReactMethod
    public void get(String url, ReadableMap parameter, final Callback successCallback, final Callback errorCallback){
        // The parameter map is read without a null check, so JavaScript must pass an object, even
        // an empty one.
        GetRequest request = MGSimpleHttp.get(url);
        // 设置参数
        ReadableMapKeySetIterator iterator = parameter.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = parameter.getType(key);
            switch (parameter.getType(key)) {
                case Boolean:
                    request.params(key, String.valueOf(parameter.getBoolean(key)));
                    break;
                case Number:
                    // Whole numbers are sent without a decimal part: 3.0 passes the % 1.0 test and
                    // becomes "3" through longValue, while 2.5 stays "2.5" through
                    // Double.toString.
                    Double d = parameter.getDouble(key);
                    if ((d % 1.0) == 0) request.params(key, String.valueOf(d.longValue()));
                    else request.params(key, d.toString());
                    break;
                case String:
                    request.params(key, parameter.getString(key));
                    break;
                // Null, Map and Array values end up here; the key is left out of the request and
                // the user sees a toast naming the type.
                default:
                    ToastUtils.showToast("不支持的参数类型：" + readableType);
            }
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                // The response text is passed on unchanged, so JavaScript must parse it itself.
                resolveSuccess(response);
            }
            @Override
            public void onError(ApiException e) {
                // The error payload is JSON text with code and message fields taken from the
                // exception.
                errorCallback.invoke(new Result(e).toJson());
            }
            public void resolveSuccess(String xxx){
                successCallback.invoke(xxx);
            }
        });
    }

    @ReactMethod
    public void post(String url, ReadableMap parameter, final Callback successCallback, final Callback errorCallback){
        // Same parameter conversion as get, but the values go into the POST request.
        PostRequest request = MGSimpleHttp.post(url);
        // 设置参数
        ReadableMapKeySetIterator iterator = parameter.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            ReadableType readableType = parameter.getType(key);
            switch (parameter.getType(key)) {
                case Boolean:
                    request.params(key, String.valueOf(parameter.getBoolean(key)));
                    break;
                case Number:
                    Double d = parameter.getDouble(key);
                    // Integral numbers lose their decimal part here too: 10.0 is sent as "10".
                    if ((d % 1.0) == 0) request.params(key, String.valueOf(d.longValue()));
                    else request.params(key, d.toString());
                    break;
                case String:
                    request.params(key, parameter.getString(key));
                    break;
                default:
                    ToastUtils.showToast("不支持的参数类型：" + readableType);
            }
        }
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                resolveSuccess(response);
            }
            @Override
            public void onError(ApiException e) {
                errorCallback.invoke(new Result(e).toJson());
            }
            public void resolveSuccess(String xxx){
                successCallback.invoke(xxx);
            }
        });
    }

    @ReactMethod
    public void postJson(String url, String json, final Callback callback) {
        PostRequest request = MGSimpleHttp.post(url);
        // The json string becomes the request body exactly as given; no parameter map is involved.
        request.upJson(json);
        request.execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                resolveSuccess(response);
            }
            @Override
            public void onError(ApiException e) {
                // Errors and successes share this callback, so JavaScript can tell them apart only
                // by the content it receives.
                callback.invoke(new Result(e).toJson());
            }
            public void resolveSuccess(String xxx){
                // Gson serializes the String itself, so the callback gets a quoted, escaped JSON
                // string literal: a body {"a":1} arrives as "{\"a\":1}".
                callback.invoke(new Gson().toJson(xxx));
            }
        });
    }

    /**
     * JSON shape of an error, serialized by field name: the ApiException's code and message.
     */
    static class Result implements Serializable{
        String code;
        String message;
        Result(ApiException e) {
            code = e.getCode();
            message = e.getMessage();
        }
        public String toJson(){
            return new Gson().toJson(this);
        }
    }
}
