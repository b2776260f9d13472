/*
 * Shows a lease's bill list in an asset web page and opens a native bill detail for the bill the
 * page picks. The lease_id extra is pushed to the page under the signedOrderId handler name. The
 * page's intentAccountDetail call passes a bill id, which starts the detail screen for a result
 * with request code 2.
 */
package com.oblabex.partner.component.activity.sale;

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
import com.oblabex.partner.bill.view.BillDetailActivity_Router;

public class LeaseBillListActivity extends BaseWebActivity {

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
        setupToolbar("账单明细", toolbar);
        // The page is loaded first, and then the default handler, the pushed id and the named
        // handler are set on the same view that getBridgeWebView returns.
        loadH52("file:///android_asset/build/sales/outbill.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        leaseId = getIntent().getStringExtra("lease_id");
        getBridgeWebView().callHandler("signedOrderId", leaseId, null);
        getBridgeWebView().registerHandler("intentAccountDetail", new BridgeHandler() {
            @Override
            public void handle(String data, String callbackFunctionName, ResponseCallback function) {
                BillDetailActivity_Router.intent(LeaseBillListActivity.this).setBillId(callbackFunctionName).startForResult(0x2);
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

}
