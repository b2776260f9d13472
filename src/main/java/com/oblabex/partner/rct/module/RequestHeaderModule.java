/*
 * Gives JavaScript the native request header and API path as one JSON string. getReqestHeader
 * answers with an error string when no activity is current. Otherwise it answers with a map whose
 * RequestHeader entry holds a freshly built Response serialized by Gson.
 */
package com.oblabex.partner.rct.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblabex.partner.base.model.net.ReqHead;
import com.oblabex.partner.base.net.ApiClient;

import java.io.Serializable;
import java.lang.reflect.Modifier;

/**
 * 获取请求头
 */
public class RequestHeaderModule extends ReactContextBaseJavaModule {
    private Gson gson;

    public RequestHeaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Replaces Gson's default exclusion of static and transient fields, so only static fields
        // are skipped and transient ones are serialized.
        gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    }

    @Override
    public String getName() {
        return "RequestHeaderModule";
    }


    @ReactMethod
    public void getReqestHeader(final Callback callback) {
        if (getCurrentActivity() == null) {
            callback.invoke("can't find current Activity");
        } else {
            WritableMap map = Arguments.createMap();
            map.putString("RequestHeader", gson.toJson(new Response()));
            callback.invoke(map);
        }
    }

    /**
     * Built anew on each call, so the header values and API path are read at that moment.
     */
    public class Response implements Serializable {
        ReqHead head = new ReqHead();
        String apiPath = ApiClient.getInstance().getApiPath();
    }
}
