/*
 * Builds a JSON string for React Native JavaScript that holds the native request header and the
 * API base path, and returns it through a callback under the key "RequestHeader". getReqestHeader
 * creates a fresh ReqHead and picks the base path from AppConfig's environment. It then serializes
 * the header with a lazily built Gson and splices both into one JSON object by string
 * concatenation.
 */
package com.garmetor.partner.mgreactnative.module;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.oblabex.partner.base.AppConfig;
import com.oblabex.partner.base.model.net.ReqHead;

import java.lang.reflect.Modifier;

public class RequestHeaderModule extends ReactContextBaseJavaModule {
    final ReactApplicationContext reactContext;
    private WritableMap map;
    private String apiPath = "";
    private Gson gson;

    public RequestHeaderModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RequestHeaderModule";
    }

    public Gson getGson() {
        // Gson is created on first use and reused; static fields of ReqHead are left out of its
        // JSON.
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .excludeFieldsWithModifiers(Modifier.STATIC)
                    ;
            gson = gsonBuilder.create();
        }
        return gson;
    }

    @ReactMethod
    public void getReqestHeader(Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            ReqHead head = new ReqHead();
            // Only an environment equal to "alpha" selects the demo host; every other value,
            // including null, selects the production host.
            if (TextUtils.equals(AppConfig.getInstance().getEnvironment(), "alpha")) {
                // The format wraps the URL in literal double quotes, so it is already a valid JSON
                // string value when spliced into newHead.
                apiPath = String.format("\"https://apidemo.partner-api.example/papp/%s/\"", head.appVersion);
            } else {
                apiPath = String.format("\"https://api.partner-api.example/papp/%s/\"", head.appVersion);
            }
            map = Arguments.createMap();
            String reqHead = getGson().toJson(head);
            String newHead = "{\"head\":" + reqHead +",\"apiPath\":" + apiPath + "}";
            Log.e("RN请求头: " , reqHead);
            Log.e("RN请求头完整的: " , newHead);
            map.putString("RequestHeader", newHead);
            callback.invoke(map);
        } else {
            callback.invoke("can't find current Activity");
        }
    }
}
