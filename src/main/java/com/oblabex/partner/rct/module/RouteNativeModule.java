/*
 * Lets JavaScript open a native screen by router path and get that screen's result back. intent
 * stores the callback and navigates with a fixed request code. onActivityResult then answers with
 * the JSON of the "result" extra, or with "{}" when the result is OK but carries no extra, and
 * clears the callback. Failures reported through onLost or onInterrupt, or thrown while building
 * the route, answer the callback with an error string instead. Only one pending callback is kept,
 * so a second call before the first completes replaces it.
 */
package com.oblabex.partner.rct.module;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.core.NavigationCallback;
import com.garmetor.router.core.Router;

import java.io.Serializable;

/**
 * Description:React跳转native, 统一使用路由
 */
public class RouteNativeModule extends ReactContextBaseJavaModule implements ActivityEventListener, NavigationCallback {

    private static final int REQUEST_RESULT_CODE = 1;
    private final ReactApplicationContext reactContext;
    private Callback mCallback;

    public RouteNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        // Registering here sends activity results in this React context to onActivityResult, which
        // keeps only those with the module's request code.
        reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "RouteNativeModule";
    }

    /**
     * native 路由
     */
    @ReactMethod
    public void intent(String path, Callback callback) {
        try {
            // Stored before navigate so that onLost or onInterrupt, if called during navigation,
            // can find it.
            mCallback = callback;
            Router.getInstance().build(path)
                    .requestCode(REQUEST_RESULT_CODE).navigate(reactContext.getCurrentActivity(), this);
        } catch (Exception e) {
            e.printStackTrace();
            mCallback = null;
            callback.invoke("Invalid URL:" + path);
        }
    }

    @Override
    public void onActivityResult(Activity activty, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESULT_CODE && mCallback != null) {
            if (resultCode == Activity.RESULT_OK) { // 有返回数据
                Serializable serializable = data != null ? data.getSerializableExtra("result") : null;
                if (serializable != null) {
                    String jsonString = new Gson().toJson(serializable);
                    mCallback.invoke(jsonString);
                } else {
                    mCallback.invoke("{}");
                }
                mCallback = null;

            } else {
                // A cancelled or failed result drops the callback without invoking it, so
                // JavaScript gets no reply.
                mCallback = null;
            }
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
    }

    @Override
    public void onFound() {
    }

    @Override
    public void onLost() {
        // Copied and cleared before invoking, so the stored callback is used at most once.
        Callback callback = mCallback;
        mCallback = null;
        callback.invoke("lost!");
    }

    @Override
    public void onArrival() {
    }

    @Override
    public void onInterrupt() {
        Callback callback = mCallback;
        mCallback = null;
        callback.invoke("interrupt!");
    }
}
