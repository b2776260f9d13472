/*
 * Runs the login screen, where a phone number is paired with either a verification code or a
 * password; loginType picks which, and the transfer link switches between them. onCreate binds the
 * views first, then calls initViews, initListeners and afterViewsInit in that order, so the
 * animators and watchers exist before any tap. A login tap validates the input, builds a ReqLogin
 * and calls login. Its reply saves the user, sets tracking fields and queries contract status to
 * choose the next screen, and routeAndFinish then follows any link stored by createIntent and
 * closes. A successful code request starts a 60-second VerifyCodeTimer, which onDestroy cancels.
 */
package com.oblabex.partner.component.activity.user;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLinkAPIFactory;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jakewharton.rxbinding.view.RxView;
import com.oblabex.partner.R;
import com.oblabex.partner.api.user.UserApi;
import com.oblabex.partner.base.PushManager;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.route.config.RouteConstants;
import com.oblabex.partner.base.util.PasswordEncryptor;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.ReqLogin;
import com.oblabex.partner.base.model.RespSignMogoContractStatus;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.support.ActivitySubscriber;
import com.oblabex.partner.base.net.support.RequestTransformer;
import com.oblabex.partner.base.net.support.ResponseTransformer;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.util.ContractHelper;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.event.CATipsEvent;
import com.oblabex.partner.model.user.ReqFindUser;
import com.oblabex.partner.model.user.RespFindUser;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Description：登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.til_phone)
    TextInputLayout tilPhone;
    @BindView(R.id.et_verify_code)
    TextInputEditText etVerifyCode;
    @BindView(R.id.til_verify_code)
    TextInputLayout tilVerifyCode;
    @BindView(R.id.rl_verify_code)
    RelativeLayout rlVerifyCode;
    @BindView(R.id.et_pwd)
    TextInputEditText etPwd;
    @BindView(R.id.til_pwd)
    TextInputLayout tilPwd;
    @BindView(R.id.cb_pwd)
    CheckBox cbPwd;
    @BindView(R.id.rl_pwd)
    RelativeLayout rlPwd;
    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;
    @BindView(R.id.tv_link_forget_pwd)
    TextView tvLinkForgetPwd;
    @BindView(R.id.rl_transfer_login_method)
    RelativeLayout rlTransferLoginMethod;
    @BindView(R.id.iv_login_method)
    ImageView ivLoginMethod;
    @BindView(R.id.tv_link_login_method)
    TextView tvLinkLoginMethod;
    @BindView(R.id.tv_apply_for_account)
    TextView tvApplyForAccount;

    @BindString(R.string.link_login_by_verify_code)
    String strLoginByVerifyCode;
    @BindString(R.string.link_login_by_pwd)
    String strLoginByPwd;
    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;
    @BindString(R.string.send_msg_time_remaining)
    String strSendMsgTimeRemaining;

    // 1: 密码登录, 2: 验证码登录
    private int loginType = 2;
    /**
     * Both are built once in initAnimators. expandAnimator runs when switching to password login
     * and collapseAnimator when switching back; each turns ivLoginMethod through 180 degrees, in
     * opposite directions.
     */
    ObjectAnimator collapseAnimator;
    ObjectAnimator expandAnimator;

    /**
     * 登录页面启动器
     *
     * @param context 上下文
     * @param uri     需要在登录成功后通过magicwindow进行重定向的uri
     */
    public static Intent createIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A null uri adds no extra, so routeAndFinish finds no "params" value and only finishes.
        // The string form is parsed back with Uri.parse after login.
        if (uri != null) {
            intent.putExtra("params", uri.toString());
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setCreateFlag(true);
        super.onCreate(savedInstanceState);
        // Stores the JPush registration id on the shared PushManager before the layout is set.
        PushManager.getInstance().setRegistrationId(JPushInterface.getRegistrationID(getApplicationContext()));
        setContentView(R.layout.activity_login);
        // Views must be bound before initViews and initListeners, which use the bound fields
        // directly; calling those first would hit null views.
        ButterKnife.bind(this);
        EventBus.getDefault().a(this);
        initViews();
        initListeners();
        afterViewsInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the service phone from the shared config on every resume, so the label follows
        // config changes. For example, a servicePhone of "123" shows "【 申请入驻请拨打： 123 】".
        tvApplyForAccount.setText(String.format("【 申请入驻请拨打： %s 】", UserManager.getInstance().config.servicePhone));
    }

    /**
     * The caller passes this under "phone"; when it is non-empty it prefills etPhone.
     */
    private String presetPhone;

    /**
     * Null until the first successful code request; each success assigns a new timer here, and
     * onDestroy cancels the one currently held.
     */
    private VerifyCodeTimer verifyCodeTimer;

    private void initViews() {
        presetPhone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(presetPhone)) {
            etPhone.setText(presetPhone);
        }
        // The default state matches loginType 2: the code row is shown, the password row and
        // forgot-password link are hidden, and the link offers password login. onClick reads this
        // link text to decide which way to switch, so the text and loginType must stay in step.
        rlVerifyCode.setVisibility(View.VISIBLE);
        rlPwd.setVisibility(View.GONE);
        tvLinkForgetPwd.setVisibility(View.GONE);
        tvLinkLoginMethod.setText(strLoginByPwd);
        initAnimators();
    }

    private void initListeners() {
        //切换密码可见性
        cbPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it. Focus then
                // returns to the field and the cursor goes to the trimmed length, so "abc  "
                // (length 5) puts the cursor at 3, before the trailing spaces.
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                String pwdStr = etPwd.getText().toString().trim();
                etPwd.requestFocus();
                etPwd.setSelection(pwdStr.length());
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only flags length beyond 11 characters; the phone format is checked later by
                // validatePhone. Typing a 12th digit shows the too-long error, and deleting it
                // clears the error.
                if (s.length() > 11) {
                    tilPhone.setError(getString(R.string.et_error_phone_too_long));
                } else {
                    tilPhone.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set by validateLoginInput, so the message disappears
                // as soon as the user starts correcting it.
                tilPwd.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the password field: typing clears the empty-code error.
                tilVerifyCode.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        RxView.a(btnGainVerifyCode).a(1L, TimeUnit.SECONDS).a(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A tap on the code button sends a request only when validatePhone passes, and the
                // phone is sent trimmed.
                if (validatePhone()) {
                    sendVerifyCode(etPhone.getText().toString().trim());
                }
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_link_forget_pwd, R.id.rl_transfer_login_method, R.id.cb_pwd, R.id.tv_apply_for_account})
    @Override
    @Instrumented
    public void onClick(View v) {
        // A shared handler for the views listed in @OnClick, reached through the binding's click
        // listeners. cb_pwd is listed but has no case, so it falls to default; its masking is
        // handled by the checked-change listener.
        VdsAgent.onClick(this, v);
        ReqLogin req = null;
        switch (v.getId()) {
            case R.id.tv_apply_for_account:
                DialogUtils.showCallDialog(this, "拨打电话", UserManager.getInstance().config.servicePhone);
                break;
            case R.id.btn_login:
                if (validateLoginInput()) {
                    req = new ReqLogin();
                    req.loginType = loginType;
                    req.phone = etPhone.getText().toString().trim();
                    // Type 1 sends the password through PasswordEncryptor.encrypt. Type 2 sends
                    // the typed code unchanged in the same password field.
                    if (req.loginType == 1) {
                        req.password = PasswordEncryptor.encrypt(etPwd.getText().toString().trim());
                    } else {
                        req.password = etVerifyCode.getText().toString().trim();
                    }
                    login(req);
                }
                break;
            case R.id.tv_link_forget_pwd:
                // A valid phone is required, because the account lookup is keyed on it.
                if (validatePhone()) {
                    checkAccountForPasswordReset();
                }
                break;
            case R.id.rl_transfer_login_method:
                // The link text marks the current mode. strLoginByPwd means code login is active,
                // so the tap moves to password login (type 1); any other text moves back to code
                // login (type 2).
                if (TextUtils.equals(tvLinkLoginMethod.getText().toString(), strLoginByPwd)) {
                    loginType = 1;
                    rlPwd.setVisibility(View.VISIBLE);
                    rlVerifyCode.setVisibility(View.GONE);
                    tvLinkForgetPwd.setVisibility(View.VISIBLE);
                    tvLinkLoginMethod.setText(strLoginByVerifyCode);
                    expandAnimator.start();
                } else {
                    loginType = 2;
                    rlVerifyCode.setVisibility(View.VISIBLE);
                    rlPwd.setVisibility(View.GONE);
                    tvLinkForgetPwd.setVisibility(View.GONE);
                    tvLinkLoginMethod.setText(strLoginByPwd);
                    collapseAnimator.start();
                }
                break;
            default:
                break;
        }
    }

    private void initAnimators() {
        //修改登录方式图标的收缩动画
        collapseAnimator = ObjectAnimator.ofFloat(ivLoginMethod, "rotationX", 180.0f, 0.0f);
        // On each frame the animated rotationX value is also applied as rotationY, so the icon
        // turns on both axes. The value runs from 180 to 0 here and from 0 to 180 in
        // expandAnimator.
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.parseFloat(animation.getAnimatedValue().toString());
                ivLoginMethod.setRotationY(value);
            }
        });
        //修改登录方式图标的展开动画
        expandAnimator = ObjectAnimator.ofFloat(ivLoginMethod, "rotationX", 0.0f, 180.0f);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = Float.parseFloat(animation.getAnimatedValue().toString());
                ivLoginMethod.setRotationY(value);
            }
        });
    }

    /**
     * 验证手机号
     */
    private boolean validatePhone() {
        // Returns true only for a non-empty phone that NameValidator.isValidPhone accepts. On
        // failure it focuses the field and sets the matching error on tilPhone. It checks the
        // untrimmed text.
        boolean result = false;
        String phoneStr = etPhone.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            etPhone.requestFocus();
            tilPhone.setError(getString(R.string.et_error_phone_empty));
        } else if (!NameValidator.isValidPhone(phoneStr)) {
            etPhone.requestFocus();
            tilPhone.setError(getString(R.string.et_login_error_phone_reg));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证登录时输入的登录信息
     */
    private boolean validateLoginInput() {
        boolean result = false;
        if (!validatePhone()) {
            return result;
        }
        // The phone is checked first, and an unknown loginType leaves the result false. Password
        // login checks for emptiness and then NameValidator.isValidPassword; code login checks
        // only for emptiness.
        switch (loginType) {
            case 1:
                String pwdStr = etPwd.getText().toString();
                if (TextUtils.isEmpty(pwdStr)) {
                    etPwd.requestFocus();
                    tilPwd.setError(getString(R.string.et_empty_pwd));
                } else if (!NameValidator.isValidPassword(pwdStr)) {
                    etPwd.requestFocus();
                    tilPwd.setError(getString(R.string.et_login_error_pwd));
                } else {
                    result = true;
                }
                break;
            case 2:
                String verifyCodeStr = etVerifyCode.getText().toString();
                if (TextUtils.isEmpty(verifyCodeStr)) {
                    etVerifyCode.requestFocus();
                    tilVerifyCode.setError(getString(R.string.et_verify_code_empty));
                } else {
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {
        ReqSendMsg req = new ReqSendMsg();
        req.phone = phone;
        req.type = 1;
        ApiClient.create(UserApi.class).sendMsg(req).d(new RequestTransformer()).a(new ResponseTransformer()).b(new ActivitySubscriber(this) {
            @Override
            public void onResult(Object o) {
                handleSendMsg((RespSendMsg) o);
            }

            public void handleSendMsg(RespSendMsg rsp) {
                // The countdown starts only after a successful reply: 60 * 1000 = 60000 ms in
                // total, ticking every 1000 ms.
                verifyCodeTimer = new VerifyCodeTimer(60 * 1000, 1000);
                verifyCodeTimer.start();
            }
        });
    }

    /**
     * Keeps the code button disabled while counting down and shows the seconds left. For example,
     * a millisUntilFinished of 45300 gives 45, which is formatted into strSendMsgTimeRemaining and
     * rendered through Html.fromHtml. onFinish re-enables the button and restores its label.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGainVerifyCode.setEnabled(false);
            btnGainVerifyCode.setText(Html.fromHtml(String.format(strSendMsgTimeRemaining, millisUntilFinished / 1000)));
        }

        @Override
        public void onFinish() {
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }
    }

    /**
     * 登录
     */
    private void login(ReqLogin req) {
        // onClick calls this only with a built request; a null request does nothing.
        if (req != null) {
            ApiClient.create(UserApi.class).login(req).d(new RequestTransformer()).a(new ResponseTransformer()).b(new ActivitySubscriber(this) {
                @Override
                public void onResult(Object o) {
                    handleLogin((User) o);
                }

                public void handleLogin(User user) {
                    // After saving, the user is read back from UserManager. A null there stops the
                    // flow with a toast and no navigation or tracking.
                    UserManager.getInstance().saveUser(user);
                    final User loggedInUser = UserManager.getInstance().user;
                    if (loggedInUser == null) {
                        ToastUtils.show("登录账号信息有误！如有疑问请联系客服人员。");
                    } else {
                        //设置GrowingIO的自定义字段
                        setTrackingUser(user);
                        // The next screen depends on the user read back and the contract reply.
                        // Every navigation branch ends in routeAndFinish, so the deep link is
                        // followed only after a screen has been chosen.
                        ContractHelper.querySignStatus(new ActivitySubscriber(LoginActivity.this) {
                            @Override
                            public void onResult(Object o) {
                                handleContractStatus((RespSignMogoContractStatus) o);
                            }

                            public void handleContractStatus(RespSignMogoContractStatus rsp) {
                                // userType 0 with a signed contract goes home. userType 0 without
                                // one goes to the CA sign screen, carrying forceFlag, onlineDate
                                // and endDate.
                                if (loggedInUser.userType == 0) {
                                    if (rsp.hasSignMogoContract) {
                                        startActivity(new Intent(RouteConstants.ACTION_HOME));
                                        routeAndFinish();
                                    } else {
                                        Intent intent = new Intent(RouteConstants.ACTION_CA_SIGN);
                                        intent.putExtra("ca_sign", rsp.forceFlag);
                                        intent.putExtra("online_date", rsp.onlineDate);
                                        intent.putExtra("end_date", rsp.endDate);
                                        startActivity(intent);
                                        routeAndFinish();
                                    }
                                } else if (rsp.forceLogout) {
                                    EventBus.getDefault().c(new CATipsEvent());
                                    UserManager.getInstance().logout();
                                } else {
                                    Intent intent = new Intent(RouteConstants.ACTION_HOME);
                                    startActivity(intent);
                                    routeAndFinish();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 修改密码时发出的请求
     */
    private void checkAccountForPasswordReset() {
        // The phone sent in req is passed on when the reply arrives, not read from the field again.
        final ReqFindUser req = new ReqFindUser();
        req.phone = etPhone.getText().toString().trim();
        ApiClient.create(UserApi.class).findUser(req).d(new RequestTransformer()).a(new ResponseTransformer()).b(new ActivitySubscriber(this) {
            @Override
            public void onResult(Object o) {
                handleFindUser((RespFindUser) o);
            }

            // A userType of -1 means the phone is unregistered and shows a toast. Any other value
            // opens the set-password screen with method code 3, the requested phone and that user
            // type.
            public void handleFindUser(RespFindUser user) {
                if (user.userType == -1) {
                    ToastUtils.show("当前手机号未注册！");
                } else {
                    Intent intent = new Intent(RouteConstants.ACTION_SET_PASSWORD);
                    intent.putExtra("set_password_method", 3);
                    intent.putExtra("phone", req.phone);
                    intent.putExtra("user_type", user.userType);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Base failure handling runs first, then the error message is shown as a toast.
                super.onFailure(e);
                ToastUtils.show(e.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void setTrackingUser(User user) {
        GrowingIO growingIO = GrowingIO.getInstance();
        // CS1 joins id and name with a dash, so userId 42 and name "A" give "42-A". CS3 is the
        // same fixed label for every user.
        growingIO.setCS1("userInfo", user.userId + "-" + user.name);
        growingIO.setCS2("landlordInfo", user.userId);
        growingIO.setCS3("userType", "房东账号");
    }

    /**
     * 登录成功跳转到指定uri
     */
    private void routeAndFinish() {
        // Reads the uri stored by createIntent. When one is present, the MLinkAPIFactory router
        // opens it before this screen finishes, so the requested target opens after login.
        String url = getIntent().getStringExtra("params");
        if (!TextUtils.isEmpty(url)) {
            MLinkAPIFactory.createAPI(this).router(this, Uri.parse(url));
        }
        finish();
    }

    /**
     * Subscribed on the main thread with sticky delivery, so a CATipsEvent posted before this
     * screen subscribes still shows the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void showCATips(CATipsEvent event) {
        DialogUtils.showMessageDialog(this, null, "因您的房东未完成电子签约，故限制您使用伙伴系统", "确定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null if no code was ever requested. Cancelling it stops onTick and onFinish
        // from touching the button of a destroyed screen.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        EventBus.getDefault().b(this);
    }
}
