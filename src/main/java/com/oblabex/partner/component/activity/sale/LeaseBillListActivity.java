package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;
import com.oblabex.partner.bill.view.BillDetailActivity;

/**
 * Web page listing a lease's bills; tapping one opens the bill detail screen.
 */
public class LeaseBillListActivity extends BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    private String leaseId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);
        initToolBar("账单明细", toolbar);
        // The page is loaded before the default handler is set and the id is sent.
        loadUrl("file:///android_asset/build/sales/outbill.html");
        getWebView().setDefaultHandler(getDefaultHandler());
        leaseId = getIntent().getStringExtra("lease_id");
        // The "lease_id" extra is sent to the page under the name "signedOrderId".
        getWebView().callHandler("signedOrderId", leaseId, null);
        getWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, CallBackFunction function) {
                // The second callback argument is passed unchanged as the bill identifier.
                startActivityForResult(BillDetailActivity.createIntent(LeaseBillListActivity.this, callbackFunctionName), 0x2);
            }
        });
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

}
