/*
 * Lets the user change the contact phone. It shows a tip built from the current number passed in
 * the "contract_phone" extra, sends an SMS code to the new number typed on the screen, and submits
 * that number with the code. The code button validates the phone before requesting, and a
 * successful request starts a 60-second countdown that disables the button. The complete button
 * validates phone and code, then posts a ReqEditPhone. Success stores a masked number in the user
 * session, returns it under "phone" with RESULT_OK and finishes.
 */
package com.oblabex.partner.business.user.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.StringValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.business.user.data.model.UserConstHelper;
import com.oblabex.partner.model.user.ReqEditPhone;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * 修改联系方式的界面
 */
public class SetPhoneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tif_phone)
    TextInputForm tifPhoneNew;
    @BindView(R.id.tif_verify_code)
    TextInputForm tifVerifyCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    /**
     * Filled from the intent in onCreate before setupViews formats it into the tip text.
     */
    private String contractPhone = "";

    /**
     * At most one countdown runs, because each successful request cancels the previous timer
     * before replacing it.
     */
    private SendCodeTimer sendCodeTimer;

    /**
     * 掩码手机号码
     */
    private String maskPhone(String phone) {
        // Keeps the first three and last four digits of an eleven-digit run and stars the middle
        // four, e.g. 12345678901 becomes 123****8901. replaceAll masks every such run, and a
        // string with none comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    private void setupViews() {
        setupToolbar("修改联系方式", toolbar);

        // The format result is parsed as HTML, so markup in the string resource is rendered in the
        // tip.
        tvTip.setText(Html.fromHtml(String.format(getString(R.string.tip_set_phone), contractPhone)));

        // throttleFirst lets the first tap through and drops taps for one second. The request goes
        // out only when validatePhone accepts the number in the new-phone field.
        RxView.clicks(btnGainVerifyCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (validatePhone()) {
                            sendVerifyCode(tifPhoneNew.getValue());
                        }
                    }
                });
    }

    /**
     * The parameter is final because the success callback reads it to mask and return the
     * submitted number.
     */
    private void submitPhoneChange(final ReqEditPhone reqEditPhone) {
        if (reqEditPhone == null) {
            return;
        }

        ApiClient.getService(UserApi.class)
                .updateContactPhone(reqEditPhone)
                .map(new RespBodyMapper<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {

                        // A fresh User carrying only the masked contact phone is handed to
                        // UserManager.updateUser.
                        User updateUser = new User();
                        updateUser.contactPhone = maskPhone(reqEditPhone.contactPhone);

                        UserManager.getInstance().updateUser(updateUser);

                        Intent intent = new Intent();
                        // The caller receives the masked form, the same value stored in the
                        // session.
                        intent.putExtra("phone", maskPhone(reqEditPhone.contactPhone));
                        SetPhoneActivity.this.setResult(Activity.RESULT_OK, intent);

                        finish();
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {

        // Uses the callback-style SMS client with the edit-phone message type, unlike the Rx
        // client used for the submit.
        SmsHttpApi.getInstance().sendVerifyCode(phone, UserConstHelper.SEND_MSG_TYPE_EDIT_PHONE, new DialogCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (sendCodeTimer != null) {
                    sendCodeTimer.cancel();
                }
                sendCodeTimer = new SendCodeTimer(60000L, 1000L);
                sendCodeTimer.start();
            }
        });
    }

    /**
     * The phone is validated first, so a bad number is reported before an empty code. Returns true
     * only if both checks pass.
     */
    private boolean validateVerifyCode() {
        boolean validate = validatePhone();

        if (!validate) {
            return false;
        }

        if (TextUtils.isEmpty(tifVerifyCode.getValue())) {
            tifVerifyCode.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_verify_code_empty));
            return false;
        }

        return true;
    }

    /**
     * An empty input and a number rejected by StringValidator.isPhoneNumber each focus the field
     * and toast a distinct message.
     */
    private boolean validatePhone() {
        String phoneNumber = tifPhoneNew.getValue();
        if (TextUtils.isEmpty(phoneNumber)) {
            tifPhoneNew.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_phone_empty));
            return false;
        }

        if (!StringValidator.isPhoneNumber(phoneNumber)) {
            tifPhoneNew.requestFocus();
            ToastUtils.showToast(getString(R.string.et_error_phone_reg));
            return false;
        }

        return true;
    }

    @OnClick({R.id.btn_complete})
    @Override
    public void onClick(View v) {

        // Only the complete button is bound here; a validation failure returns before any request
        // is built.
        switch (v.getId()) {
            case R.id.btn_complete:
                if (!validateVerifyCode()) {
                    return;
                }

                final ReqEditPhone reqEditPhone = new ReqEditPhone();
                reqEditPhone.contactPhone = tifPhoneNew.getValue();
                reqEditPhone.verifyCode = tifVerifyCode.getValue();

                submitPhoneChange(reqEditPhone);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);

        ButterKnife.bind(this);

        // Read before setupViews, which puts this value into the tip.
        contractPhone = getIntent().getStringExtra("contract_phone");
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer stops ticks from updating the button once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
    }

    private class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGainVerifyCode.setEnabled(false);
            // Integer division of the remaining milliseconds, e.g. 30900 ms shows 30.
            btnGainVerifyCode.setText(Html.fromHtml(String.format(getString(R.string.retry_send_msg_time_remaining), (millisUntilFinished / 1000))));
        }
    }
}
