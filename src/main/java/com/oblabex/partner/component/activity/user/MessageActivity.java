/*
 * Shows the message center as a local HTML page inside a bridge web view and opens a message list
 * when the page asks for one. onCreate loads the page, installs a default bridge handler and
 * registers the bizType handler. onResume reloads the page on every resume after the first,
 * tracked by firstResume. Every bridge call goes through getBridgeWebView, which asks the manager
 * view for its current web view each time.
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
import com.garmetor.partner.jsbridge.view.BridgeManagerView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.business.user.view.MessageListActivity;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.garmetor.partner.util.DateUtils;

/**
 * 消息中心页面
 */

public class MessageActivity extends BaseWebActivity {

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
        setupToolbar("消息中心", toolbar);

        loadH52("file:///android_asset/build/user/message.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());

        // The page sends the message category as a string; DateUtils.parseInt converts it to an
        // int, which the started list screen receives under the extra key bizType.
        getBridgeWebView().registerHandler("bizType", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                intent.putExtra("bizType", DateUtils.parseInt((Object) data));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume directly follows onCreate, which has just loaded the page, so only
        // later resumes, such as coming back from the list screen, reload it to show updated
        // content.
        if (!firstResume) {
            getBridgeWebView().reloadPage();
        }
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return mBridgeManagerView.getCurrentWebView();
    }
}
