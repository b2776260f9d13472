package com.oblabex.partner.component.activity.sale;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity2;

/**
 * Description：欠款明细
 * <p>
 */
public class LeaseDebtCheckoutActivity extends BaseActivity2 {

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

    /**
     * Read-only page showing a debt breakdown.
     */
    private void initView() {
        initToolBar("欠款明细", toolbar);
        loadUrl("file:///android_asset/build/sales/debt.html");
        getWebView().setDefaultHandler(getDefaultHandler());
        // The "debt" extra is forwarded unparsed and may be null.
        getWebView().callHandler("debt", getIntent().getStringExtra("debt"), null);
    }

    @Override
    public BridgeWebView getWebView() {
        return wv;
    }
}
