/*
 * Shows the checkout reason page and returns its choice to the caller. The removeRemark extra is
 * pushed to the page. When the page calls reasonResult, its payload is put under the reasonResult
 * extra, the result is set to RESULT_OK and the screen closes.
 */
package com.oblabex.partner.component.activity.sale;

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

/**
 * Description：退房申请原因
 * <p>
 */
public class LeaseCheckoutReasonActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv)
    BridgeWebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setupToolbar("退房原因", toolbar);
        loadH52("file:///android_asset/build/sales/cause.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        getBridgeWebView().callHandler("removeRemark", getIntent().getStringExtra("removeRemark"), null);
        // wv is the same view that getBridgeWebView returns, so this handler sits on the page
        // loaded above.
        wv.registerHandler("reasonResult", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                // Only this path sets a result. Leaving by the back key gives the caller the
                // default cancelled result.
                Intent result = new Intent();
                result.putExtra("reasonResult", callbackFunctionName);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return wv;
    }
}
