package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.base.router.constants.RouteConstants;

public class ScoreRecordActivity extends BaseActivity2 {

    @BindView(R.id.webView)
    BridgeWebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);
        initToolbar("蘑菇分记录", toolbar);
        String url = "file:///android_asset/build/user/mogorecd.html";
          loadUrl(url);
        // getWebView() returns the bound webView, so this only works after ButterKnife.bind has
        // run.
        getWebView().setDefaultHandler(getDefaultHandler());


        // Every "intent" call opens the change-password route with method 2, whatever key or data
        // the page sends.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handler(String data, String key, CallBackFunction callBack) {
                Intent intent = new Intent(RouteConstants.ROUTE_CHANGE_PASS);
                intent.putExtra("set_password_method", 2);
                startActivity(intent);
            }
        });


    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }
}
