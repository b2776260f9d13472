/*
 * Lets JavaScript close the activity currently in front; when no activity is current, finish does
 * nothing.
 */
package com.oblabex.partner.rct.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class FinishNativeModule extends ReactContextBaseJavaModule {

    public FinishNativeModule(ReactApplicationContext reactContext){
        super(reactContext);
    }
    @Override
    public String getName() {
        return "FinishNativeModule";
    }

    @ReactMethod
    public void finish(){
        // Looked up on each call, so it closes whichever activity is current at that moment.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
