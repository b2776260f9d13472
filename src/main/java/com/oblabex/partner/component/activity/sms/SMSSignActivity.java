/*
 * Lets the user enter an SMS signature, checks its length and asks for confirmation before handing
 * it to a SignPresenter. When the presenter reports success, the activity returns the submitted
 * signature to its caller as the "sms_sign" result extra and finishes. The presenter field is
 * filled only through setPresenter; initView builds a SignPresenterImpl with this view but does
 * not keep the result.
 */
package com.oblabex.partner.component.activity.sms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.business.contract.SignContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.widget.form.EmojiInputFilter;
import com.oblabex.partner.module.presenter.SignPresenterImpl;
import com.oblabex.partner.utils.DialogUtils;

public class SMSSignActivity extends BaseActivity implements SignContract.SignView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.btn_save)
    Button btnSave;
    SignContract.SignPresenter presenter;
    /**
     * Captured when the user confirms, so onSaveSuccess returns exactly the value that was
     * submitted even if the text field changes afterwards.
     */
    private String submittedSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_sign);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        setToolbarTitle("设置短信签名", toolbar);
        // Caps input at 8 characters and strips emoji; with the minimum checked in submit, an
        // accepted signature is 3 to 8 characters long.
        etSign.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new EmojiInputFilter()});
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                submit();
            }
        });
        // The new object is not stored here; submit depends on setPresenter having assigned the
        // presenter before the save button is tapped.
        new SignPresenterImpl(this);
    }

    @Override
    public void setPresenter(SignContract.SignPresenter presenter) {
        this.presenter = presenter;
    }


    private void submit() {
        final String sign = etSign.getText().toString();
        // Empty input gets one toast and input under 3 characters gets another; for example "ab"
        // (length 2) is rejected and "abc" goes on to the confirm dialog, whose second button has
        // no listener.
        if (TextUtils.isEmpty(sign))
            ToastUtils.showToast("请输入短信签名");
        else if (sign.length() < 3)
            ToastUtils.showToast("请输入3~8个字符的短信签名");
        else
            DialogUtils.showConfirmDialog(SMSSignActivity.this, getString(R.string.dialog_title_tip), getString(R.string.sms_submit_tip_msg),
                    false, getString(R.string.button_text_sure), new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            submittedSign = sign;
                            presenter.submitSign(sign);
                        }
                    }, getString(R.string.dialog_text_think), null);

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSaveSuccess() {
        ToastUtils.showToast("保存成功");
        // The caller reads the signature from the "sms_sign" extra on a RESULT_OK result.
        setResult(RESULT_OK, new Intent().putExtra("sms_sign", submittedSign));
        finish();
    }


}
