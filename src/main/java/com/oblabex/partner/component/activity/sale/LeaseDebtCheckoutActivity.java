/*
 * Displays the debt detail page from app assets and pushes the debt extra from the launching
 * intent to it. No named page handlers are registered, so page calls reach only the default
 * handler.
 */
package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;

/**
 * Description：欠款明细
 * <p>
 */
public class LeaseDebtCheckoutActivity extends BaseWebActivity {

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
        setupToolbar("欠款明细", toolbar);
        loadH52("file:///android_asset/build/sales/debt.html");
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());
        // The debt extra string goes to the page unchanged, or as null when it is absent.
        getBridgeWebView().callHandler("debt", getIntent().getStringExtra("debt"), null);
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return wv;
    }
}
