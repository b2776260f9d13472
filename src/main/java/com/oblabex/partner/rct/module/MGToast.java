/*
 * Lets JavaScript show a toast by passing the given text straight to ToastUtils.showToast, with no
 * checks or changes here.
 */
package com.oblabex.partner.rct.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.oblabex.partner.base.session.ToastUtils;

/**
 * Toast提示RN模块
 */

public class MGToast extends ReactContextBaseJavaModule {

    public MGToast(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MGToast";
    }

    @ReactMethod
    public void show(String text){
        ToastUtils.showToast(text);
    }
}
