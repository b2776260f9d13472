/*
 * Hosts a bundled deposit-detail web page in a bridge WebView. The deposit string from the intent
 * is pushed to the page's deposit handler. When the page calls depositsResult, the activity hands
 * that payload back to its caller with RESULT_OK and closes.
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

public class LeaseDepositCheckoutActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv)
    BridgeWebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_h5);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews()
    {
        setupToolbar("押金明细", toolbar);

        loadH52("file:///android_asset/build/sales/deposit.html");
        // Messages from the page that have no registered handler go to this default handler.
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());

        getBridgeWebView().callHandler("deposit", getIntent().getStringExtra("deposit"), null);
        getBridgeWebView().registerHandler("depositsResult", new BridgeHandler() {
            @Override
            public void handle(String data, String jsCallJavaObj, ResponseCallback callBackFunction) {
                Intent intent = new Intent();
                // The payload is the handler's second argument; the first one, data, is not used.
                intent.putExtra("depositsResult", jsCallJavaObj);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The getBridgeWebView calls above resolve to this view, bound from R.id.wv.
     */
    @Override
    public BridgeWebView getBridgeWebView() {
        return wv;
    }
}
