/*
 * Screen where the user enters and saves an SMS signature of 3 to 8 characters. After the views
 * are bound, init sets up the toolbar, the input filters and the save button, then builds a
 * BrandNamePresenterImpl. Tapping save checks the text, asks for confirmation in a dialog, and on
 * confirm passes the text to presenter.addBrandName. onBrandNameAdded then returns that text to
 * the caller as the "sms_sign" result extra and closes the screen. The presenter field is filled
 * only through setPresenter, so that call must happen before a confirm tap.
 */
package com.oblabex.partner.business.sms.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.account.contract.BrandNamePresenter;
import com.oblabex.partner.account.contract.BrandNameView;
import com.oblabex.partner.account.presenter.BrandNamePresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.InputNameFilter;

@Route("/message/sign")
public class SMSSignActivity extends BaseActivity implements BrandNameView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.btn_save)
    Button btnSave;
    BrandNamePresenter presenter;
    private String submittedSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_sign);
        // Binding must come before init, because init uses toolbar, etSign and btnSave.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void confirmSubmit() {
        final String text = etSign.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入短信签名");
            return;
        }
        // The length filter already caps input at 8, so only the lower bound is checked here: "ab"
        // (2 characters) is rejected and "abc" (3) passes.
        if (text.length() < 3) {
            ToastUtils.showToast("请输入3~8个字符的短信签名");
            return;
        }
        // Only the sure button submits; the think-again button gets a null listener, so choosing
        // it sends nothing and leaves submittedSign unchanged.
        AlertDialogs.showConfirmOrCancelDialog(this, getString(R.string.dialog_title_tip), getString(R.string.sms_submit_tip_msg)
                , false, getString(R.string.button_text_sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saved before the request so onBrandNameAdded returns exactly the
                        // confirmed text, even if the field is edited while the request is
                        // pending.
                        submittedSign = text;
                        presenter.addBrandName(text);
                    }
                }, getString(R.string.dialog_text_think), null);
    }

    @Override
    public void setPresenter(BrandNamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        setupToolbar("设置短信签名", toolbar);
        // LengthFilter(8) caps the length, and InputNameFilter filters the typed characters as
        // well.
        etSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new InputNameFilter()});
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmSubmit();
            }
        });
        // The new presenter is not kept here; the field is set only when setPresenter is called.
        new BrandNamePresenterImpl(this);
    }

    @Override
    public void onBrandNameAdded() {
        ToastUtils.showToast("保存成功");
        // Returns the submitted text, not whatever the field holds now.
        setResult(Activity.RESULT_OK, new Intent().putExtra("sms_sign", submittedSign));
        finish();
    }
}
