/*
 * Shows a local HTML page from the app's assets in a bridge web view under a toolbar, and turns
 * "intent" messages from that page into screen launches. The message key picks either the
 * change-password route or the change-pay-password route, and each is started with
 * set_password_method 2. Any other key launches nothing. Only the toolbar is bound by ButterKnife,
 * so the web view is looked up by id and handed to the base class through getBridgeWebView.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;

public class SafetyActivity extends BaseWebActivity {

    BridgeWebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_toolbar_webview);
        ButterKnife.bind(this);
        webView = (BridgeWebView) findViewById(R.id.webView);
        setupToolbar("安全中心", toolbar);
        String url = "file:///android_asset/build/user/safe.html";
        loadH52(url);

        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String data, String key, ResponseCallback callBack) {
                Intent intent = null;
                // TextUtils.equals accepts a null key, which matches neither branch.
                if (TextUtils.equals(key, "changePass")) {
                    intent = new Intent(RouteConstants.ROUTE_CHANGE_PASS);
                    intent.putExtra("set_password_method", 2);

                } else if (TextUtils.equals(key, "changePayPass")) {
                    intent = new Intent(RouteConstants.ROUTE_CHANGE_PAY_PASS);
                    intent.putExtra("set_password_method", 2);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }
}
