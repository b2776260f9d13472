/*
 * A password form with modes read from the "set_password_method" extra, which defaults to 1. The
 * mode sets the toolbar title, which ID-card rows show, whether a skip menu item appears and where
 * the screen goes after success. Phone and user type come from the signed-in user, or from the
 * "phone" and "user_type" extras (type defaults to 7) when there is none. The code button requests
 * a verification code and, once the server accepts, starts a 60-second countdown on that button.
 * The complete button validates the fields in order, encrypts the password and submits it, and
 * success clears login info, then re-logs in or finishes.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dbs.entity.CommDictionary;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.reactive.ActivitySubscriber;
import com.oblabex.partner.base.net.reactive.ApiResultFilter;
import com.oblabex.partner.base.net.reactive.RequestTransformer;
import com.oblabex.partner.base.router.constants.RouteConstants;
import com.oblabex.partner.base.util.PasswordEncryptor;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.user.ReqSetLoginPwd;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the chosen credential type as a key and a label, set from the picker dialog; the key
     * becomes the request's cardType.
     */
    @BindView(R.id.tsf_idcard_type)
    TextSpinnerForm tsfIdcardType;
    @BindView(R.id.tif_idcard)
    TextInputForm tifIdcard;
    /**
     * Visible only for user type 0 outside modes 2 and 3. validateInput reads this visibility to
     * decide whether the ID number must pass the format check.
     */
    @BindView(R.id.ll_idcard_type)
    LinearLayout llIdcardType;
    /**
     * Visible only for user type 0 outside mode 1, and mode 1 never requires a type.
     */
    @BindView(R.id.ll_sel_idcard_type)
    LinearLayout llSelIdcardType;
    @BindView(R.id.tv_idcard_type)
    TextView tvIdcardType;
    @BindView(R.id.tif_pwd)
    TextInputForm tifPwd;
    @BindView(R.id.tif_pwd_again)
    TextInputForm tifPwdAgain;
    @BindView(R.id.tif_verify_code)
    TextInputForm tifVerifyCode;
    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * Used both to request the code and in the submit. Without a signed-in user it holds whatever
     * the "phone" extra held, which may be null.
     */
    private String phone;
    /**
     * Type 0 is the only value that shows and validates the ID-card fields.
     */
    private int userType;

    private ListPickerDialog credentialDialog;

    /**
     * At most one timer runs: a new one cancels the old, and onDestroy cancels the last so that
     * ticks stop touching the button.
     */
    private ResendTimer resendTimer;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    private int setPasswordMethod = 1;//1,初始化密码,2修改登录密码,3忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        // SafetyActivity and ScoreRecordActivity both pass 2.
        setPasswordMethod = getIntent().getIntExtra("set_password_method", 1);

        if (UserManager.getInstance().currentUser == null) {
            userType = getIntent().getIntExtra("user_type", 7);
            phone = getIntent().getStringExtra("phone");
        } else {
            // Only the signed-in path fills the ID type label shown in llIdcardType.
            tvIdcardType.setText(UserManager.getInstance().currentUser.identityType);
            userType = UserManager.getInstance().userType;
            phone = UserManager.getInstance().currentUser.phone;
        }
        setupViews();
    }

    private void setupViews() {
        // userType sets the base visibility, and the mode switch below then hides one of the rows.
        // For example, type 0 in mode 2 shows the type selector and the ID input but not
        // llIdcardType.
        if (userType == 0) {
            llIdcardType.setVisibility(View.VISIBLE);
            llSelIdcardType.setVisibility(View.VISIBLE);
            tifIdcard.setVisibility(View.VISIBLE);
        } else {
            tifIdcard.setVisibility(View.GONE);
            llIdcardType.setVisibility(View.GONE);
            llSelIdcardType.setVisibility(View.GONE);
        }
        switch (setPasswordMethod) {
            case 1:
                initToolbar("设置新密码", toolbar, false);
                llSelIdcardType.setVisibility(View.GONE);
                break;
            case 2:
                initToolbar("修改登录密码", toolbar);
                llIdcardType.setVisibility(View.GONE);
                break;
            case 3:
                initToolbar("忘记密码", toolbar);
                llIdcardType.setVisibility(View.GONE);
                // In mode 3 the resolved type, which may come from the extra, is written into
                // UserManager.
                UserManager.getInstance().userType = userType;
                break;
            // An unknown mode skips initToolbar and keeps only the visibility set by userType.
            default:
                break;
        }
        com.jakewharton.rxbinding.view.b.a(btnGainVerifyCode).a(1L, TimeUnit.SECONDS)
                .a(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // phone is read from the field when the click is handled, not when
                        // setupViews runs.
                        sendVerifyCode(phone);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only mode 1 inflates the skip item; returning true is what lets Android show the menu.
        if (setPasswordMethod == 1) {
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            menu.findItem(R.id.action_operate).setTitle("跳过");
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // Skipping opens the main route and closes this screen without setting a password; the
            // item still goes to super afterwards.
            startActivity(new Intent(RouteConstants.ROUTE_MAIN));
            finish();
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.tsf_idcard_type, R.id.btn_complete})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tsf_idcard_type:
                getCredentialDialog().show();
                break;
            case R.id.btn_complete:
                // identityId is sent even when the ID field is hidden, and cardType only when a
                // type was picked. The repeat password is checked but never sent, and only the
                // first password is encrypted.
                if (validateInput()) {
                    ReqSetLoginPwd reqSetLoginPwd = new ReqSetLoginPwd();
                    if (!TextUtils.isEmpty(tsfIdcardType.getItemKey()))
                        reqSetLoginPwd.cardType = tsfIdcardType.getItemKey();
                    reqSetLoginPwd.identityId = tifIdcard.getValue();
                    reqSetLoginPwd.pwd = PasswordEncryptor.encrypt(tifPwd.getValue());
                    reqSetLoginPwd.verifyCode = tifVerifyCode.getValue();
                    reqSetLoginPwd.phone = phone;

                    submitPassword(reqSetLoginPwd);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks stop at the first failure, which marks that field and shows a toast. The order is: ID
     * fields (type 0 only), password present, password format, repeat present, repeat equal, code
     * present. For example, "abc" in both password fields, if isValidPassword rejects it, fails at
     * the format check and the repeat is never compared.
     */
    private boolean validateInput() {


        String password = tifPwd.getValue();
        String passwordAgain = tifPwdAgain.getValue();
        String verifyCode = tifVerifyCode.getValue();


        if (userType == 0) {
            // Mode 1 hides the type selector, so the type is required only in the other modes.
            if(setPasswordMethod != 1) {
                if (TextUtils.isEmpty(tsfIdcardType.getValue())) {
                    tsfIdcardType.highlightError();
                    ToastUtils.show(getString(R.string.et_hint_idcard_type));
                    return false;
                }
            }
            if (TextUtils.isEmpty(tifIdcard.getValue())) {
                tifIdcard.showError();
                ToastUtils.show(getString(R.string.et_hint_idcard));
                return false;
            }
            // The visibility test runs first, so in mode 1, where no type was required, contains
            // is never called on the type value. In modes 2 and 3 only a type whose label contains
            // that literal gets the format check.
            if (llIdcardType.getVisibility() == View.VISIBLE || tsfIdcardType.getValue().contains("身份证")) {
                if (!NameValidator.isValidIdCard(tifIdcard.getValue())) {
                    tifIdcard.showError();
                    ToastUtils.show(getString(R.string.et_error_idcard));
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(password)) {
            tifPwd.showError();
            ToastUtils.show(getString(R.string.et_empty_pwd));
            return false;
        }
        if (!NameValidator.isValidPassword(password)) {
            tifPwd.showError();
            ToastUtils.show(getString(R.string.et_error_pwd));
            return false;
        }

        if (TextUtils.isEmpty(passwordAgain)) {
            tifPwdAgain.showError();
            ToastUtils.show(getString(R.string.et_empty_pwd_again));
            return false;
        }
        if (!TextUtils.equals(password, passwordAgain)) {
            tifPwdAgain.showError();
            ToastUtils.show(getString(R.string.et_error_pwd_again));
            return false;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            tifVerifyCode.showError();
            ToastUtils.show(getString(R.string.et_verify_code_empty));
            return false;
        }

        return true;
    }

    /**
     * Built on first use and reused, so later openings show the same dialog with the same
     * listener.
     */
    private ListPickerDialog getCredentialDialog() {
        if (credentialDialog == null) {
            credentialDialog = new ListPickerDialog<>(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    CommDictionary credential = (CommDictionary) item;
                    // The entry's code and value become the selector's key and value, read back
                    // later through getItemKey and getValue.
                    tsfIdcardType.setSelectedItem(credential.code, credential.value);
                }
            });
        }
        return credentialDialog;
    }

    //发送验证码
    private void sendVerifyCode(String phone) {
        ReqSendMsg reqSendMsg = new ReqSendMsg();
        reqSendMsg.phone = phone;
        reqSendMsg.type = 2;
        ApiClient.create(UserApi.class)
                .sendMsg(reqSendMsg)
                .d(new RequestTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber(this) {
                    @Override
                    public void onSuccess(Object respSendMsg) {
                        // The countdown starts only after a successful send; the response body is
                        // not read.
                        startCountdown((RespSendMsg) respSendMsg);
                    }

                    public void startCountdown(RespSendMsg respSendMsg) {
                        //开始倒计时
                        if (resendTimer != null) {
                            resendTimer.cancel();
                        }
                        // Runs 60 000 ms in 1 000 ms steps, and each tick shows whole seconds
                        // left; for example, 45 300 ms displays 45.
                        resendTimer = new ResendTimer(60 * 1000, 1000);
                        resendTimer.start();
                    }
                });
    }

    //提交密码
    private void submitPassword(ReqSetLoginPwd reqSetLoginPwd) {
        // The one caller always passes a new request, so this branch is always taken from onClick.
        if (reqSetLoginPwd != null) {
            ApiClient.create(UserApi.class)
                    .setLoginPwd(reqSetLoginPwd)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ActivitySubscriber<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> object) {
                            ToastUtils.show(getString(R.string.tip_success_set_password));

                            // Login info is cleared before branching, so this happens in every
                            // mode.
                            UserManager.getInstance().clearLoginInfo();

                            // Modes 1 and 2 hand off to reLogin; mode 3 and any other value only
                            // finish.
                            if (setPasswordMethod == 1 || setPasswordMethod == 2) {
                                UserManager.getInstance().reLogin(SetPasswordActivity.this);
                            }else {
                                finish();
                            }

                        }
                    });
        }
    }



    /**
     * An inner class, so that ticks can reach btnGainVerifyCode and strGainVerifyCode of the
     * owning activity.
     */
    private class ResendTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button stays disabled from the first tick until onFinish.
            btnGainVerifyCode.setEnabled(false);
            btnGainVerifyCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            btnGainVerifyCode.setEnabled(true);
            // Restores the label bound from R.string.gain_verify_code.
            btnGainVerifyCode.setText(strGainVerifyCode);
        }
    }
}
