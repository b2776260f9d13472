package com.oblabex.partner.component.activity.room;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.model.room.RoomInfoVo;

/**
 * Shows a bundled web page about a published room. It always returns RESULT_OK to the caller.
 */
public class PublishSuccessActivity extends BaseActivity2 {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    RoomInfoVo roomInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);

        roomInfo = (RoomInfoVo) getIntent().getSerializableExtra("roomInfo");

        setToolbarTitle("提示", toolbar);

        final String url = "file:///android_asset/build/roomview/publish.html";
        loadUrl(url);

        // Gson writes a missing roomInfo as the text "null". No reply from the page is expected.
        getWebView().callHandler("roomInfo", getGson().toJson(roomInfo), null);

        // The page's "intent" call ignores its data and closes the screen with RESULT_OK.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handler(String data, String callbackId, CallBackFunction function) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    /**
     * Back gives the same result as the page's call, so the caller can't tell the two apart.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
