/*
 * Hosts a React Native screen opened through the "/react" route. The router copies the component
 * name into the activity, which hands it to an MGReactDelegate and then forwards lifecycle, key,
 * back, new-intent, activity-result and permission events to that delegate. Each forwarding method
 * checks the delegate for null. Events that arrive while it is null fall back to the platform
 * behaviour or are dropped. For back, key-up and new-intent the delegate reports whether it
 * handled the event, and the activity's default runs only when it did not.
 */
package com.oblabex.partner.rct;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;

/**
 * React容器Activity
 */

@Route("/react")
public class MGReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity{

    /**
     * Filled in by Router.inject from the launching bundle; stays null when the bundle carries no
     * component extra.
     */
    String component;

    MGReactDelegate reactDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the delegate is built, since it sets the component field that the next
        // line passes on.
        Router.inject(this);

        reactDelegate = new MGReactDelegate(this, this.component);
        reactDelegate.onCreate(savedInstanceState);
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
        if (reactDelegate != null) reactDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The delegate gets the first chance, and the platform handler still runs when the
        // delegate reports it did not consume the key.
        return reactDelegate == null ? super.onKeyUp(keyCode, event) : reactDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (reactDelegate == null) {
            super.onBackPressed();
            return;
        }
        if (!reactDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript leaves back unhandled, so it goes straight to the
        // platform handler instead of re-entering the delegate through onBackPressed.
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        if (reactDelegate == null) {
            super.onNewIntent(intent);
            return;
        }
        if (!reactDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void requestPermissions(final String[] permissions, final int requestCode, PermissionListener listener) {
        // With no delegate the request is ignored and the listener is never called.
        if (reactDelegate != null) reactDelegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (reactDelegate != null) reactDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
