/*
 * Collects a person's name and ID number, enables the complete button only when both are filled,
 * and submits them through the presenter. Two text watchers copy each input into realName and
 * idCard and re-evaluate the button state. The throttled click handler checks both values again
 * before calling submitRealName. onCreate runs initViews before init, so the presenter exists
 * before any click can be handled. A non-null result marks the user certified and opens either the
 * CA signing screen or home before finishing, and every onResume shows an image dialog.
 */
package com.oblabex.partner.business.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.jakewharton.rxbinding2.view.RxView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.ca.view.SignCaActivity;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.data.model.resp.RespRealNameAuthor;
import com.oblabex.partner.account.contract.RealNamePresenter;
import com.oblabex.partner.account.contract.RealNameView;
import com.oblabex.partner.account.presenter.RealNamePresenterImpl;

import java.util.concurrent.TimeUnit;

/**
 * 实名认证信息录入页面
 */
public class RealNameAuthorizeActivity extends BaseActivity implements RealNameView {

    private Toolbar toolbar;
    private TextInputForm realNameInput;
    private TextInputForm idCardInput;
    private Button completeButton;
    private RealNamePresenter presenter;

    /**
     * Mirrors of the two inputs, null before the first edit and "" once cleared; TextUtils.isEmpty
     * treats both the same, so the checks below need no null test.
     */
    private String realName;
    private String idCard;

    /**
     * The click subscription is never stored or disposed, which is why the unused-result lint
     * warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private void initViews() {
        setupToolbar("实名认证", toolbar = (Toolbar) findViewById(R.id.toolbar));
        realNameInput = (TextInputForm) findViewById(R.id.tif_real_name);
        idCardInput = (TextInputForm) findViewById(R.id.tif_idcard);
        // Only ASCII digits and letters can be typed into the ID field; any other character is
        // rejected by the key listener.
        idCardInput.getEditText().setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        completeButton = (Button) findViewById(R.id.btn_complete);

        realNameInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // onTextChanged updates the cached value before afterTextChanged runs, so each
                // watcher's button check sees its own field's current text.
                if (!TextUtils.isEmpty(s)) {
                    realName = s.toString();
                } else {

                    realName = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher tests its own text plus the other field's cached value, so editing
                // either input keeps the button right; for example, name "A" with idCard still
                // null leaves the button disabled.
                if (s.length() > 0 && !TextUtils.isEmpty(idCard)) {
                    completeButton.setEnabled(true);
                } else {
                    completeButton.setEnabled(false);
                }
            }
        });

        idCardInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {

                    idCard = s.toString();
                } else {
                    idCard = "";

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && !TextUtils.isEmpty(realName)) {
                    completeButton.setEnabled(true);
                } else {

                    completeButton.setEnabled(false);
                }
            }
        });

        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap submits only once.
        RxView.clicks(completeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(s -> {

            // These checks repeat the button gating as a guard, with a toast telling the user
            // which field is missing.
            if (TextUtils.isEmpty(realName)) {
                ToastUtils.showToast("请输入您的姓名");
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showToast("请输入您的身份证号");
                return;
            }
            // The presenter is assigned in init, which onCreate calls after initViews, so it is
            // set before the first click can arrive.
            presenter.submitRealName(realName, "credential-1", idCard);
        });

    }

    // 实名认证提交结果
    @Override
    public void showRealNameResult(RespRealNameAuthor respRealNameAuthor) {

        // A null response is ignored and the screen stays open for another attempt.
        if (respRealNameAuthor != null) {

            UserManager.getInstance().markCertified();
            // When signedCA is false the user goes on to sign; when it is true the contract is
            // marked signed and home opens directly.
            if (!respRealNameAuthor.signedCA) {
                startActivity(new Intent(this, SignCaActivity.class));

            } else {
                UserManager.getInstance().markSignedMogoContract();
                HomeActivity_Router.intent(this).navigate();
            }
            // Finishing after either navigation removes this screen, so back does not return to
            // the form.
            finish();

        }

    }

    @Override
    public void setPresenter(RealNamePresenter presenter) {


        this.presenter = presenter;

    }

    @Override
    public void init() {

        // Assigns the presenter directly; setPresenter writes the same field, so whichever
        // assignment runs last is the one used.
        presenter = new RealNamePresenterImpl(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_authorize);
        initViews();
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including when the user returns from another screen, so the dialog
        // can appear more than once.
        AlertDialogs.showImageDialog(this, "https://assets.partner-app.example/appimg/c620e2ecead6efa27216770d43b371b6.jpeg",null);


    }
}
