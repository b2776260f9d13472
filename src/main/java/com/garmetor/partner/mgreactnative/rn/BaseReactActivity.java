/*
 * Hosts a React Native component in an AppCompat activity by passing lifecycle, key, back, intent
 * and permission events to an MGReactDelegate created in onCreate. Each forwarding method calls
 * the delegate only when it exists. The back, key-up and new-intent paths fall back to the
 * activity's own handling when the delegate is absent or returns false. The delegate also supplies
 * the ReactInstanceManager that getReactInstanceManager exposes.
 */
package com.garmetor.partner.mgreactnative.rn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.rct.MGReactDelegate;

/**
 * React页面基类：显示 getMainComponentName() 注册的JS组件（Activity already has a
 * getComponentName()). The delegate is made in onCreate, so a subclass can fill the component name
 * before calling super.onCreate.
 */
public abstract class BaseReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity, ReactInstanceManagerProvider {

    MGReactDelegate reactDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate from getMainComponentName(), so the name must already be
        // available here. Until this line runs, reactDelegate is null, which the null checks below
        // allow for.
        reactDelegate = new MGReactDelegate(this, getMainComponentName());
        reactDelegate.onCreate(savedInstanceState);
    }

    /**
     * 以组件名作为注册的 jsModuleName
     */
    public abstract String getMainComponentName();

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return reactDelegate.getReactInstanceManager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactDelegate != null) reactDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactDelegate != null) reactDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (reactDelegate != null) reactDelegate.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (reactDelegate != null) reactDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate sees the key first; because || short-circuits, super.onKeyUp runs only when
        // the delegate is absent or returns false.
        return reactDelegate == null ? super.onKeyUp(keyCode, event) : reactDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (reactDelegate == null || !reactDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves the back press unhandled. It goes straight to
        // super.onBackPressed, skipping onBackPressed above, so the press is not offered to the
        // delegate a second time.
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        // Reports the intent to the GrowingIO agent before the delegate or super sees it.
        VdsAgent.onNewIntent(this, intent);
        if (reactDelegate == null || !reactDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // With no delegate, nothing is requested and the listener is not called.
        if (reactDelegate != null) reactDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (reactDelegate != null) reactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
