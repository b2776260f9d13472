/*
 * Runs the login screen: the user enters a phone number and either a password or an SMS code,
 * ticks the privacy box, and the form is then validated, packed into a ReqLogin and sent to the
 * login API. The returned User decides the next screen: real-name authorization, contract signing,
 * or home. onCreate binds views, injects the preset phone, registers with EventBus and wires
 * listeners before anything reads them. loginMode is the state shared by switchLoginMode,
 * validateLoginForm and the login click, and verifyCodeTimer drives the countdown on the resend
 * button.
 */
package com.oblabex.partner.business.user.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.StringValidator;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.model.ReqLogin;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserFixedInfo;
import com.oblabex.partner.base.model.event.MessageEvent;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.AppPreferences;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.business.ca.view.SignCaActivity;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.business.user.data.model.UserConstHelper;
import com.oblabex.partner.data.home.remote.AccountApiClient;
import com.oblabex.partner.model.event.CATipsEvent;
import com.oblabex.partner.model.user.RespFindUser;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@Route("/login")
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled from the "phone" intent extra; initViews copies it into the phone field only when it
     * is non-empty.
     */
    String presetPhone;
    @BindView(R.id.til_phone) TextInputLayout tilPhone;
    @BindView(R.id.et_phone) AppCompatEditText etPhone;
    @BindView(R.id.til_verify_code) TextInputLayout tilVerifyCode;
    @BindView(R.id.et_verify_code) AppCompatEditText etVerifyCode;
    @BindView(R.id.rl_verify_code) RelativeLayout rlVerifyCode;
    @BindView(R.id.et_pwd) AppCompatEditText etPwd;
    @BindView(R.id.til_pwd) TextInputLayout tilPwd;
    @BindView(R.id.rl_pwd) RelativeLayout rlPwd;
    @BindView(R.id.btn_gain_verify_code) Button btnGainVerifyCode;
    @BindView(R.id.tv_link_forget_pwd) TextView tvLinkForgetPwd;
    @BindView(R.id.tv_link_login_method) TextView tvLinkLoginMethod;
    @BindView(R.id.tv_link_register) TextView tvLinkRegister;

    @BindView(R.id.privacyCheck) ImageView privacyCheck;
    @BindView(R.id.txt_privacy) TextView textPrivacy;
    @BindView(R.id.txt_service) TextView textService;

    @BindString(R.string.link_login_by_verify_code) String strLoginByVerifyCode;
    @BindString(R.string.link_login_by_pwd) String strLoginByPwd;
    @BindString(R.string.gain_verify_code) String strGainVerifyCode;
    @BindString(R.string.send_msg_time_remaining) String strSendMsgTimeRemaining;

    // 登录方式 1->密码登录 2->短信验证码登录
    private int loginMode = 2;
    /**
     * Toggled by the privacyCheck image; validateLoginForm refuses login while it is false. Starts
     * unticked on every creation.
     */
    private boolean privacyChecked = false;
    /**
     * Null until the first successful code send; each later send cancels the old timer before
     * replacing it.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        // Stores the push registration ID as the user ID in AppInfo before the layout is set.
        AppInfo.getInstance().setUserId(JPushInterface.getRegistrationID(getApplicationContext()));
        setContentView(R.layout.activity_login);
        // ButterKnife.bind and Router.inject must run before initViews, which reads the bound
        // views and presetPhone.
        ButterKnife.bind(this);
        Router.inject(this);
        // Registering a sticky subscriber with EventBus delivers any CATipsEvent already posted,
        // so showCATips may run here; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initViews();
        setupListeners();
        onInitialize();
        // The notice dialog keeps appearing until the user confirms it once, because confirming
        // calls markNoticeProtocolRead.
        if (AppPreferences.needsNoticeProtocol()) {
            showImportantNoteDialog();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancel the countdown so it stops updating the button after the activity is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        if (!TextUtils.isEmpty(presetPhone)) {
            etPhone.setText(presetPhone);
        }
        // The screen always opens in password mode (1), overriding loginMode's initial value of 2.
        switchLoginMode(1);
    }

    private void setupListeners() {
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks length only: more than 11 characters shows an error, e.g. 12 digits.
                // Anything shorter clears it, which also clears errors that validatePhone set
                // earlier.
                if (s.length() > 11) {
                    tilPhone.setError(getString(R.string.et_error_phone_too_long));
                } else {
                    tilPhone.setError(null);
                }
            }
        });

        etPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error that validateLoginForm set.
                tilPwd.setError(null);
            }
        });

        etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tilVerifyCode.setError(null);
            }
        });

        // throttleFirst passes the first tap and drops further taps for the next second, so a
        // burst of taps sends one request.
        RxView.clicks(btnGainVerifyCode)
          .throttleFirst(1, TimeUnit.SECONDS)
          .subscribe(new Action1<Void>() {
              @Override public void call(Void aVoid) {
                  if (validatePhone()) {
                      sendVerifyCode(etPhone.getText().toString().trim());
                  }
              }
          });
    }

    private void fetchUserFixedInfo() {
        // Stores the fetched info in UserManager; this callback overrides only onSuccess.
        SmsHttpApi.getInstance().getUserFixedInfo(new DialogCallback<UserFixedInfo>() {
            @Override public void onSuccess(UserFixedInfo userFixedInfo) {
                UserManager.getInstance().setFixedInfo(userFixedInfo);
            }
        });
    }

    private void goToSetPassword(String phone) {
        // Looks the phone up first. A non-null userType means the number is registered, and it is
        // passed on to the set-password screen; otherwise a not-registered toast appears and
        // nothing opens.
        AccountApiClient.getInstance().findUserByMobile(phone, new DialogCallback<RespFindUser>(this) {
            @Override public void onSuccess(RespFindUser respFindUser) {
                if (respFindUser.userType != null) {
                    SetPasswordActivity_Router.intent(LoginActivity.this)
                                              .setActionMethod(3)
                                              .setPhone(phone)
                                              .setUserType(respFindUser.userType)
                                              .navigate();
                } else {
                    ToastUtils.showToast("当前手机号未注册！");
                }
            }
        });
    }

    private void doLogin(ReqLogin reqLogin) {

        // A null request sends nothing.
        if (reqLogin != null) {
            // The response passes through ContentMapper and IoMainTransformer before
            // DialogRequestObserver hands over the User.
            ApiClient.getService(UserApi.class).appLogin(reqLogin)
                                               .map(new ContentMapper<>())
                                               .compose(new IoMainTransformer<>())
                                               .subscribe(new DialogRequestObserver<User>(this) {
                                                   @Override public void onSuccess(User user) {
                                                       if (user == null) {
                                                           ToastUtils.showToast("登录账号信息有误！如有疑问请联系客服人员。");
                                                       } else {
                                                           // The user is stored before the checks, so the
                                                           // uncertified and unsigned paths also leave a user
                                                           // set in UserManager.
                                                           UserManager.getInstance().setUser(user);

                                                           // Checks run in order: real-name certification
                                                           // first, then contract signing, and only a user
                                                           // passing both reaches home. Only the home branch
                                                           // calls finish, so the other two leave this screen
                                                           // beneath the new one.
                                                           if (!user.certification) {
                                                               startActivity(new Intent(LoginActivity.this, RealNameAuthorizeActivity.class));
                                                           } else if (!user.hasSignMogoContract) {
                                                               startActivity(new Intent(LoginActivity.this, SignCaActivity.class));
                                                           } else {
                                                               fetchUserFixedInfo();
                                                               // Announces the login on EventBus before home opens
                                                               // and this screen finishes.
                                                               EventBus.getDefault().post(new MessageEvent("LoginActivity", true, false));
                                                               HomeActivity_Router.intent(LoginActivity.this).navigate();
                                                               finish();
                                                           }
                                                       }
                                                   }
                                               });
        }

    }

    private void sendVerifyCode(String phone) {
        SmsHttpApi.getInstance().sendVerifyCode(phone, UserConstHelper.SEND_MSG_TYPE_LOGIN, new DialogCallback<Object>() {
            @Override public void onSuccess(Object o) {
                // Only a successful send starts the countdown. Any older timer is canceled first
                // so two never update the button at once.
                if (verifyCodeTimer != null) {
                    verifyCodeTimer.cancel();
                }
                // 60 000 ms in total with a tick every 1 000 ms, so the button counts down about
                // 60 seconds.
                verifyCodeTimer = new VerifyCodeTimer(60 * 1000, 1000);
                verifyCodeTimer.start();
            }
        });
    }

    // 切换登录方式
    private void switchLoginMode(int mode) {
        // Mode 1 shows the password row and the forgot-password link; any other value shows the
        // code row. The link text then offers the other mode, and onClick reads it back to choose
        // the next switch.
        loginMode = mode;
        if (mode == 1) {
            rlVerifyCode.setVisibility(View.GONE);
            rlPwd.setVisibility(View.VISIBLE);
            tvLinkForgetPwd.setVisibility(View.VISIBLE);
            tvLinkLoginMethod.setText(strLoginByVerifyCode);
        } else {
            rlVerifyCode.setVisibility(View.VISIBLE);
            rlPwd.setVisibility(View.GONE);
            tvLinkForgetPwd.setVisibility(View.GONE);
            tvLinkLoginMethod.setText(strLoginByPwd);
        }
    }

    private boolean validateLoginForm() {
        // Checks the phone first, then the field for the current mode, then the privacy box, so
        // the first problem found is the one reported.
        if (!validatePhone()) {
            return false;
        }

        switch (loginMode) {
            case 1:
                String password = etPwd.getText().toString();

                if (TextUtils.isEmpty(password)) {
                    etPwd.requestFocus();
                    tilPwd.setError(getString(R.string.et_empty_pwd));
                    return false;
                }
                // A non-empty password that StringValidator rejects gets a different message than
                // an empty one.
                if (!StringValidator.isValidPassword(password)) {
                    etPwd.requestFocus();
                    tilPwd.setError(getString(R.string.et_login_error_pwd));
                    return false;
                }

                break;
            case 2:
                if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    etVerifyCode.requestFocus();
                    tilVerifyCode.setError(getString(R.string.et_verify_code_empty));
                    return false;
                }

                break;
            // Any mode other than 1 or 2 fails without a message.
            default:
                return false;
        }
        // Checked last, so field errors still show while the box is unticked.
        if (!privacyChecked) {
            ToastUtils.showToast("请阅读并勾选同意示例应用隐私协议及服务条款");
            return false;
        }
        return true;
    }

    /**
     * Shared by login, the code button and the forgot-password link; on failure it focuses the
     * field and sets the error on tilPhone.
     */
    private boolean validatePhone() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            etPhone.requestFocus();
            tilPhone.setError(getString(R.string.et_error_phone_empty));
            return false;
        }
        if (!StringValidator.isPhoneNumber(phone)) {
            etPhone.requestFocus();
            tilPhone.setError(getString(R.string.et_login_error_phone_reg));
            return false;
        }

        return true;
    }

    public void showImportantNoteDialog() {
        // setCancelable(false) means back and outside taps cannot close the dialog; only its two
        // buttons do.
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View mView = getLayoutInflater().inflate(R.layout.dialog_important_note, null);
        //协议点击监听
        TextView tvServiceProtocol = mView.findViewById(R.id.tvServiceProtocol);
        tvServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The protocol links navigate without dismissing the dialog.
                Router.getInstance().build(MetadataCache.getRedirect().saasServiceProtocol).navigate(LoginActivity.this);
            }
        });

        TextView tvPrivacyPolicy = mView.findViewById(R.id.tvPrivacyPolicy);
        tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().build(MetadataCache.getRedirect().saasPrivacyPolicy).navigate(LoginActivity.this);
            }
        });
        //按钮
        Button btnSure = mView.findViewById(R.id.btn_sure);
        Button btnCancel = mView.findViewById(R.id.btn_cancel);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the notice read so onCreate skips the dialog next time.
                AppPreferences.markNoticeProtocolRead();
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining also closes the login screen.
                dialog.dismiss();
                finish();
            }
        });

        dialog.setContentView(mView);
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({ R.id.btn_login,
               R.id.tv_link_forget_pwd,
               R.id.tv_link_login_method,
            R.id.tv_link_register,
            R.id.privacyCheck,
            R.id.txt_privacy,
            R.id.txt_service
    })
    @Override public void onClick(View v) {
        // Handles every view listed in @OnClick above; the ViewBinding routes each of them to this
        // method.
        switch (v.getId()) {
            case R.id.btn_login:
                if (validateLoginForm()) {
                    ReqLogin reqLogin = new ReqLogin();
                    // loginType mirrors the current mode, so the request's password field carries
                    // either the buildKey result or the SMS code.
                    reqLogin.loginType = loginMode;
                    reqLogin.phone = etPhone.getText().toString().trim();

                    if (reqLogin.loginType == 1) {
                        // Mode 1 sends UserCache.buildKey of the trimmed password, not the raw
                        // text.
                        reqLogin.password = UserCache.buildKey(etPwd.getText().toString().trim());
                    } else {
                        // Mode 2 reuses the password field for the SMS code.
                        reqLogin.password = etVerifyCode.getText().toString().trim();
                    }

                    doLogin(reqLogin);
                }
                break;
            case R.id.tv_link_forget_pwd:
                if (validatePhone()) {
                    // validatePhone has just confirmed the text is non-empty.
                    goToSetPassword(Objects.requireNonNull(etPhone.getText()).toString().trim());
                }
                break;
            case R.id.tv_link_login_method:
                // 切换登录方式
                switchLoginMode(TextUtils.equals(tvLinkLoginMethod.getText().toString(), strLoginByPwd) ? 1 : 2);
                break;
            case R.id.tv_link_register:
                Router.getInstance().build(MetadataCache.getRedirect().partnerRegisterRedirect).navigate(this);
                break;
            case R.id.txt_privacy:
                Router.getInstance().build(MetadataCache.getRedirect().saasPrivacyPolicy).navigate(this);
                break;
            case R.id.txt_service:
                Router.getInstance().build(MetadataCache.getRedirect().saasServiceProtocol).navigate(this);
                break;
            case R.id.privacyCheck:
                // Flip the flag and swap the checkbox image to match it.
                privacyChecked = !privacyChecked;
                privacyCheck.setImageResource(privacyChecked ? R.drawable.checkbox_select : R.drawable.checkbox_normal);
                break;
        }
    }

    /**
     * Sticky, so a CATipsEvent posted before this screen registered is still shown. The dialog
     * text and button are fixed.
     */
    @Deprecated @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showCATips(CATipsEvent event) {
        AlertDialogs.showTipDefaultTitle(this, null, "因您的房东未完成电子签约，故限制您使用伙伴系统", "确定");
    }

    /** 验证码倒计时 */
    private class VerifyCodeTimer extends CountDownTimer {
        /**
         * An inner class, so its callbacks can reach btnGainVerifyCode and the bound strings.
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables the button and restores its label when the countdown ends.
         */
        @Override public void onFinish() {
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }

        /**
         * Keeps the button disabled and fills the seconds left into strSendMsgTimeRemaining,
         * parsed as HTML. For example, 45 300 ms left gives 45 by integer division.
         */
        @Override public void onTick(long millisUntilFinished) {
            btnGainVerifyCode.setEnabled(false);
            btnGainVerifyCode.setText(Html.fromHtml(String.format(strSendMsgTimeRemaining, millisUntilFinished / 1000)));
        }
    }
}
