/*
 * Exposes one method to React Native JavaScript under the name "FinishNativeModule", which closes
 * the Activity currently in front of the React context.
 */
package com.garmetor.partner.mgreactnative.module;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

public class ActivityFinishNativeModule extends ReactContextBaseJavaModule {
    final ReactApplicationContext reactContext;
    private WritableMap map;

    public ActivityFinishNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "FinishNativeModule";
    }

    @ReactMethod
    public void finish() {
        // getCurrentActivity can return null when no Activity is attached to the React context;
        // the check then makes finish a no-op, and JS gets no reply either way.
        Activity activity = getCurrentActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
