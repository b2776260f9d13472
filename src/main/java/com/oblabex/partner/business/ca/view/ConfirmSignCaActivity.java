/*
 * Confirms a CA signature with an SMS code. onCreate binds views, sets the toolbar and calls init,
 * which wires the buttons and creates the presenter that requests the sign info. The presenter
 * then calls back into showSignInfo, onSignMessageSent and showSignConfirmed. Requesting a code
 * sends it to the phone number from the sign info and starts a 60-second countdown on the button.
 * Confirm is enabled only at six entered characters. On confirmation, a dialog leads to the home
 * screen in a fresh task.
 */
package com.oblabex.partner.business.ca.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.router.builder.IntentBuilder;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.landlordca.contract.LandlordSignPresenter;
import com.oblabex.partner.landlordca.contract.LandlordSignView;
import com.oblabex.partner.landlordca.presenter.LandlordSignPresenterImpl;
import com.oblabex.partner.model.ca.RespSignInfo;
import com.oblabex.partner.utils.ConfirmDialogHelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ConfirmSignCaActivity extends BaseActivity implements LandlordSignView {

    @BindView(R.id.toolbar)
    Toolbar    toolbar;
    @BindView(R.id.tv_name)
    TextView   tv_Name;
    @BindView(R.id.iv_signImg)
    ImageView  iv_SignImg;
    @BindView(R.id.tv_statement)
    TextView   tv_Statement;
    @BindView(R.id.tv_phone)
    TextView   tv_Phone;
    @BindView(R.id.btn_gainCode)
    Button     btn_GainCode;
    @BindView(R.id.btn_confirm)
    Button     btn_Confirm;
    @BindView(R.id.et_code)
    EditText   et_Code;

    @BindString(R.string.title_activity_confirmsignca)
    String                   title;
    @BindString(R.string.gain_verify_code)
    String                   strGainVerifyCode;

    /**
     * Null until showSignInfo runs, so a code request before then passes null to the presenter.
     */
    private String                  phoneNumber;

    private LandlordSignPresenter    presenter;

    private CodeCountDownTimer       codeCountDownTimer;

    @Override
    public void setPresenter(LandlordSignPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSignMessageSent() {
        // The countdown lasts 60 s with a tick every second, and each tick shows the remaining
        // seconds.
        codeCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
        codeCountDownTimer.start();
    }

    @Override
    public void showSignConfirmed() {
        ConfirmDialogHelper.showConfirmDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab index 1 is opened. The flags clear the existing task, so home becomes the
                // only activity.
                IntentBuilder builder = HomeActivity_Router.intent(ConfirmSignCaActivity.this).setIndex(1);
                builder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ((HomeActivity_Router.IntentBuilder) builder).navigate();
            }
        });
        // Runs right after the dialog is shown, without waiting for its click.
        UserManager.getInstance().markSignedMogoContract();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showSignInfo(RespSignInfo signInfo) {
        phoneNumber = signInfo.phoneNum;
        tv_Phone.setText(phoneNumber);
        // Type "1" shows the seal image loaded from photoUrl; any other value shows the name as
        // text.
        if (TextUtils.equals(signInfo.landlordType, "1")){  //签章
            tv_Name.setVisibility(View.GONE);
            iv_SignImg.setVisibility(View.VISIBLE);
            Glide.with(ConfirmSignCaActivity.this)
                    .load(signInfo.photoUrl)
                    .into(iv_SignImg);

        }else {   //签名
            tv_Name.setVisibility(View.VISIBLE);
            tv_Name.setText(signInfo.name);
            iv_SignImg.setVisibility(View.GONE);
        }
        // The name is wrapped in literal double quotes before being substituted into the statement
        // format string.
        String name = "\"" + signInfo.name + "\"";
        tv_Statement.setText(String.format(getString(R.string.casign_statement), name));
    }

    @Override
    public void init() {
        bindEvents();
        presenter = new LandlordSignPresenterImpl(this);
        presenter.requestSignInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingEnabled2(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_sign_ca);
        // Binding must come before setupToolbar and init, because toolbar, title and every view
        // used by them are injected here.
        ButterKnife.bind(this);

        setupToolbar(title,toolbar);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its ticks stop updating the button after the activity is gone.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    private void bindEvents() {
        // throttleFirst passes only the first click in each one-second window, e.g. two taps 300
        // ms apart send one request.
        RxView.clicks(btn_GainCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                presenter.sendSignMessage(phoneNumber);
            }
        });

        RxView.clicks(btn_Confirm)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The code is trimmed before it is sent.
                        presenter.confirmSign(et_Code.getText().toString().trim());
                    }
                });

        et_Code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is measured before trimming, so "12345 " enables Confirm but sends
                // "12345".
                if (editable.length() == 6){
                    btn_Confirm.setEnabled(true);
                    btn_Confirm.setBackgroundResource(R.drawable.selector_bg_button_common_rect);
                }else {
                    btn_Confirm.setEnabled(false);
                    btn_Confirm.setBackgroundColor(getResources().getColor(R.color.button_common_disabled_color));
                }

            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 倒计时 验证码
     */
    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_GainCode.setEnabled(true);
            btn_GainCode.setText(strGainVerifyCode);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_GainCode.setEnabled(false);
            // Integer division truncates, e.g. 59,400 ms shows 59. Each tick also keeps the button
            // disabled until onFinish restores it.
            btn_GainCode.setText(Html.fromHtml(String.format(getString(R.string.gain_send_msg_time_remaining),millisUntilFinished / 1000)));
        }
    }
}
