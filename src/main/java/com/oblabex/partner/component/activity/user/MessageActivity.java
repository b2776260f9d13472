package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.android.hybrid.jsbridge.view.BridgeManagerView;
import com.oblabex.partner.R;
import com.oblabex.partner.common.util.DateUtils;

/**
 * 消息中心页面
 */

public class MessageActivity extends com.oblabex.partner.base.component.BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeManagerView mBridgeManagerView;

    //首次onResume前为true，之后为false；仅在非首次onResume时刷新页面
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webviewmanager);
        ButterKnife.bind(this);
        setToolbarTitle("消息中心", toolbar);

        // The page is loaded first, and the JS handlers are registered on the same web view right
        // after.
        loadPage("file:///android_asset/build/user/message.html");
        getWebView().setDefaultHandler(getDefaultHandler());

        // The page sends the message category as text. It is turned into an int extra named
        // "bizType". MessageListActivity reads that extra with a default of 0, which shows the
        // title 消息中心.
        getWebView().registerHandler("bizType", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                intent.putExtra("bizType", DateUtils.parseInt((Object) data));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows onCreate, which has just loaded the page, so only later resumes
        // reload it. For example, returning from MessageListActivity refreshes the page.
        if (!firstResume) {
            getWebView().reloadPage();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getWebView() {
        // Looked up on every call rather than cached, because the manager view decides which web
        // view is current.
        return mBridgeManagerView.getCurrentWebView();
    }
}
