/*
 * Shows the CA contract page in a ProgressWebView, with an agreement box that gates the Next
 * button. init attaches the listeners and creates the presenter, which requests the contract and
 * later calls showContract with its URL. Next opens the code confirmation screen and finishes this
 * one.
 */
package com.oblabex.partner.business.ca.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.webkit.ProgressWebView;
import com.oblabex.partner.landlordca.contract.CaContractPresenter;
import com.oblabex.partner.landlordca.contract.CaContractView;
import com.oblabex.partner.landlordca.presenter.CaContractPresenterImpl;

public class SignCaActivity extends BaseActivity implements CaContractView,View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.toolbar)
    Toolbar     toolbar;
    @BindView(R.id.webView)
    ProgressWebView   webView;
    @BindView(R.id.cb_select)
    CheckBox    cb_Select;
    @BindView(R.id.btn_next)
    Button      btn_Next;

    @BindString(R.string.title_activity_signca)
    String          title;

    private CaContractPresenter     presenter;

    @Override
    public void setPresenter(CaContractPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContract(String url) {
        webView.fetchUrl(url);
    }

    @Override
    public void init() {
        // The listener reacts only to changes, so the Next button's initial enabled state comes
        // from the layout.
        cb_Select.setOnCheckedChangeListener(this);
        btn_Next.setOnClickListener(this);

        presenter = new CaContractPresenterImpl(this);
        presenter.requestContract();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked enables Next with the common button background; unchecked disables it and paints
        // the disabled color.
        if (b){
            btn_Next.setEnabled(true);
            btn_Next.setBackgroundResource(R.drawable.selector_bg_button_common_rect);
        }else {
            btn_Next.setEnabled(false);
            btn_Next.setBackgroundResource(R.color.button_common_disabled_color);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_next){
            startActivity(new Intent(this, ConfirmSignCaActivity.class));
            // Finishing removes this screen from the back stack, so back from the confirmation
            // screen does not return to the contract.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_ca);
        ButterKnife.bind(this);

        setupToolbar(title,toolbar);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError() {

    }
}
