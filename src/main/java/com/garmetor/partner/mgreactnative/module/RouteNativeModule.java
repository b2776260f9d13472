/*
 * Lets React Native JavaScript open a screen by route URL and get a reply when that screen returns
 * or routing fails. intent stores the JS callback in mCallback and starts navigation with the
 * Router, passing this module as the RouteCallback. The constructor registers the module as an
 * activity event listener so that it receives the result. Each path that replies clears mCallback
 * before invoking it. A new intent call made before the previous one answers replaces the stored
 * callback.
 */
package com.garmetor.partner.mgreactnative.module;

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
import com.garmetor.router.core.RouteCallback;
import com.garmetor.router.core.Router;

import java.io.Serializable;

/**
 * Results come back through onActivityResult and routing failures through the RouteCallback
 * methods, and both go to the last stored callback.
 */
public class RouteNativeModule extends ReactContextBaseJavaModule implements ActivityEventListener, RouteCallback {
    private final ReactApplicationContext reactContext;
    /**
     * The request code passed to the router and checked in onActivityResult; results carrying any
     * other code are ignored.
     */
    private final static int REQUEST_RESULT_CODE = 1;
    private Callback mCallback;

    public RouteNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        this.reactContext.addActivityEventListener(this);
    }

    @Override
    public String getName() {
        return "RouteNativeModule";
    }

    @ReactMethod
    public void intent(String url, Callback callback) {
        try {
            // Stored before navigating so that the RouteCallback methods, or a later activity
            // result, find it.
            mCallback = callback;
            Router.getInstance().build(url).setRequestCode(REQUEST_RESULT_CODE).navigateWith(reactContext.getCurrentActivity(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Here the callback is answered directly, so the stored reference is dropped to keep
            // later events from answering it a second time.
            mCallback = null;
            callback.invoke("Invalid URL:" + url);
        }
    }

    @Override
    public void onFound() {

    }

    @Override
    public void onLost() {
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

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_RESULT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The result extra is read only for RESULT_OK; a missing Intent or extra answers
                // "{}" below.
                Serializable result = data != null ? data.getSerializableExtra("result") : null;
                Callback callback = mCallback;
                mCallback = null;
                if (callback == null) {
                    return;
                }
                //序列化数据
                if (result != null) {
                    // A new default Gson turns the Serializable into JSON, so on success JS always
                    // receives a string.
                    String json = new Gson().toJson(result);
                    callback.invoke(json);
                } else {
                    callback.invoke("{}");
                }
            } else {
                // Any other result code clears the callback without invoking it, so JS gets no
                // reply in that case.
                mCallback = null;
            }
        }
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
    }
}
