/*
 * Changes the contact phone: it shows the current number from the contract_phone extra in a tip,
 * sends a type-4 SMS code to the newly entered number, then posts that number with the code.
 * validatePhone guards both the code request and the submission, and validateVerifyCode adds the
 * code check on top. Each successful send replaces any running countdown, which disables the
 * button for about sixty seconds and is cancelled in onDestroy. On success the new number is saved
 * through UserManager and returned to the caller in the phone extra with RESULT_OK.
 */
package com.oblabex.partner.component.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.oblabex.partner.R;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.RequestTransformer;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.user.ReqEditPhone;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * description:修改联系方式。
 */
public class SetPhoneActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tif_phone)
    TextInputForm tifPhoneNew;
    @BindView(R.id.tif_verify_code)
    TextInputForm tifVerifyCode;
    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    private String contactPhone;

    private PhoneResendTimer resendTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // If the extra is absent this is null, and it then formats as the text null in the tip.
        contactPhone = intent.getStringExtra("contract_phone");

        initViews();
    }

    private void initViews() {
        setupToolbar("修改联系方式", toolbar);

        // The formatted tip is parsed as HTML, so markup in the string resource is rendered.
        tvTip.setText(Html.fromHtml(String.format(getString(R.string.tip_set_phone), contactPhone)));

        RxView.a(btnGainVerifyCode)
                .a(1, TimeUnit.SECONDS)
                .a(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // No request goes out unless the new number is non-empty and passes
                        // NameValidator.isValidPhone.
                        if (validatePhone()) {
                            sendVerifyCode(tifPhoneNew.getValue());

                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_complete})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_complete:
                // Validates the phone again as well, since it may have changed after the code was
                // requested.
                if (validateVerifyCode()) {
                    ReqEditPhone request = new ReqEditPhone();
                    request.contactPhone = tifPhoneNew.getValue();
                    request.verifyCode = tifVerifyCode.getValue();

                    submitPhone(request);
                }

                break;
        }
    }

    /**
     * Returns true only when the phone passes validatePhone and the code is non-empty; a phone
     * failure leaves the code unchecked and shows only the phone message.
     */
    private boolean validateVerifyCode() {
        boolean v = false;
        if (validatePhone()) {
            String verifyCode = tifVerifyCode.getValue();
            if (TextUtils.isEmpty(verifyCode)) {
                tifVerifyCode.showError();
                ToastUtils.show(getString(R.string.et_verify_code_empty));
            } else {
                v = true;
            }
        }

        return v;
    }


    private boolean validatePhone() {
        boolean v = false;

        String phone = tifPhoneNew.getValue();
        if (TextUtils.isEmpty(phone)) {
            tifPhoneNew.showError();
            ToastUtils.show(getString(R.string.et_error_phone_empty));
        } else if (!NameValidator.isValidPhone(phone)) {
            tifPhoneNew.requestFocus();
            ToastUtils.show(getString(R.string.et_error_phone_reg));
        } else {
            v = true;
        }

        return v;
    }

    private void sendVerifyCode(String phone) {
        ReqSendMsg request = new ReqSendMsg();
        request.phone = phone;
        request.type = 4;
        ApiClient.create(UserApi.class)
                .sendMsg(request)
                .d(new RequestTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber<RespSendMsg>(this) {
                    @Override
                    public void onSuccess(RespSendMsg respSendMsg) {
                        // Cancelling first keeps an older countdown from re-enabling the button
                        // while the new one runs.
                        if (resendTimer != null) {
                            resendTimer.cancel();
                        }
                        resendTimer = new PhoneResendTimer(60000L, 1000L);
                        resendTimer.start();
                    }
                });
    }

    private void submitPhone(final ReqEditPhone request) {
        // A null request does nothing; onClick always calls this with a freshly built one.
        if (request != null)
            ApiClient.create(UserApi.class)
                    .editPhone(request)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ActivitySubscriber<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> data) {
                            // A new User holding only the contact phone is passed to saveUser; how
                            // it merges with the stored user is up to UserManager.
                            User user = new User();
                            user.contactPhone = request.contactPhone;
                            UserManager.getInstance().saveUser(user);

                            Intent intent = new Intent();
                            // The caller reads the new number from the phone extra of the
                            // RESULT_OK intent.
                            intent.putExtra("phone", user.contactPhone);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    });
    }

    /**
     * 验证码有效倒计时
     */
    private class PhoneResendTimer extends CountDownTimer {

        public PhoneResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnGainVerifyCode.setEnabled(false);
            // Remaining milliseconds divided by 1000 and truncated, so 45800 shows 45.
            btnGainVerifyCode.setText(Html.fromHtml(String.format(getString(R.string.retry_send_msg_time_remaining), l / 1000)));
        }

        @Override
        public void onFinish() {
            // Re-enables code requests and restores the label bound at bind time.
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }
    }

}
