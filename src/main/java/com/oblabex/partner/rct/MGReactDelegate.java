package com.oblabex.partner.rct;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.oblabex.partner.base.AppInfo;

import java.util.Arrays;
import java.util.List;

/**
 * React容器代理：宿主Activity把生命周期、返回键、权限和结果转给它。
 * The application is no ReactApplication, so the host that owns the ReactInstanceManager is kept
 * here and shared by every React screen; it loads React Native's own modules and MGReactPackage.
 */
public class MGReactDelegate extends ReactActivityDelegate {

    private static ReactNativeHost reactNativeHost;

    private final Activity activity;

    public MGReactDelegate(Activity activity, String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        if (reactNativeHost == null) {
            reactNativeHost = new ReactNativeHost(activity.getApplication()) {
                @Override
                protected boolean getUseDeveloperSupport() {
                    return AppInfo.getInstance().isDebug();
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    return Arrays.<ReactPackage>asList(new MainReactPackage(), new MGReactPackage());
                }
            };
        }
        return reactNativeHost;
    }

    // The lifecycle calls below are protected in ReactActivityDelegate; the host activities call
    // them from their own packages.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
