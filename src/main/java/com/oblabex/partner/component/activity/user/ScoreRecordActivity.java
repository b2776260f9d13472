/*
 * Displays a local asset page in a ButterKnife-bound bridge web view with a toolbar, and installs
 * a DefaultBridgeHandler. Every "intent" message from the page, whatever its key or data, opens
 * the change-password route with set_password_method 2. SetPasswordActivity reads that value as
 * its change-login-password mode.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.constant.ActivityActions.RouteConstants;

public class ScoreRecordActivity extends BaseWebActivity {

    @BindView(R.id.webView)
    BridgeWebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The bridge_webview layout must contain both R.id.webView and R.id.toolbar, or the
        // required lookups in the binding fail.
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);
        setupToolbar("蘑菇分记录", toolbar);
        String url = "file:///android_asset/build/user/mogorecd.html";
          loadH52(url);
        // getBridgeWebView() returns the bound webView, so this only works after ButterKnife.bind has
        // run.
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());


        // The handler ignores data and key and never answers through callBack.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String data, String key, ResponseCallback callBack) {
                Intent intent = new Intent(RouteConstants.ROUTE_CHANGE_PASS);
                intent.putExtra("set_password_method", 2);
                startActivity(intent);
            }
        });


    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }
}
