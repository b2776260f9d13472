/*
 * Shows the bank card agreement page in a web view before card entry, with Next following the
 * accept checkbox. Router.inject fills bizType, needBranch and holderInfo from the launching
 * intent. onNext forwards bizType and holderInfo to the card input screen and finishes, so back
 * does not return here.
 */
package com.oblabex.partner.business.bankcard.view;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.hybrid.mgwebkit.MGWebView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;

@Route("/bankcard/readme")
public class BankCardReadmeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cb_accept)
    CheckBox cbAccept;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.webView)
    MGWebView webView;
    int bizType;
    boolean needBranch;
    BankCardHolderInfo holderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_readme);
        ButterKnife.bind(this);
        Router.inject(this);
        // bizType 0 gets the bind title; any other value, such as 1, gets the rebind title.
        // Router.inject runs first, or bizType would still be its default 0.
        if (bizType == 0) {
            setupToolbar(getString(R.string.bc_bind_title), toolbar);
        } else {
            setupToolbar(getString(R.string.bc_rebind_title), toolbar);
        }

        webView.loadUrl(ServerConfig.h5Host + "/minisite/appStaticHtml/recognizanceProtocol.html");

        cbAccept.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Next is enabled or disabled on every checkbox change; its state before the first
                // change comes from the layout.
                tvNext.setEnabled(isChecked);
            }
        });
    }

    @OnClick(R.id.tvNext)
    void onNext() {
        BankCardInputCardActivity_Router.intent(this).withBizType(bizType).withHolderInfo(holderInfo).navigate();
        finish();
    }
}
