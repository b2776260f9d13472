/*
 * Shows a bundled HTML prompt page in a bridge web view and hands it the room from the roomInfo
 * extra as JSON. It closes with RESULT_OK when the page calls the intent handler or when back is
 * pressed.
 */
package com.oblabex.partner.component.activity.room;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.model.room.RoomInfoVo;

public class PublishSuccessActivity extends BaseWebActivity {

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

        // When the extra is absent this is null, and Gson then serializes it as the JSON literal
        // null.
        roomInfo = (RoomInfoVo) getIntent().getSerializableExtra("roomInfo");

        setupToolbar("提示", toolbar);

        final String url = "file:///android_asset/build/roomview/publish.html";
        loadH52(url);

        // No response callback is given, so any reply from the page is not received.
        getBridgeWebView().callHandler("roomInfo", getGson().toJson(roomInfo), null);

        // The page's data and callback id are ignored; any call to this handler closes the screen.
        webView.registerHandler("intent", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackId, ResponseCallback function) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    /**
     * Back also reports RESULT_OK, so the caller gets the same result as when the page closes the
     * screen.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
