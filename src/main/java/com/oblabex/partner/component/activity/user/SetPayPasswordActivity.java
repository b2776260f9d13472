/*
 * Lets the user set or change the payment password after giving ID-card details, the login
 * password and an SMS code sent to the logged-in user's phone. The launching intent's
 * set_password_method extra (default 1) picks the toolbar title, whether a skip menu item appears,
 * and whether success routes to the home action before finishing. onClick either opens the lazily
 * built ID-type picker or, once validateInput passes, builds a ReqSetPayPwd and posts it. The code
 * button sends a type-3 message; on success that starts a 60-second countdown that disables the
 * button and is cancelled in onDestroy.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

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
import com.oblabex.partner.base.router.constant.RouteConstants;
import com.oblabex.partner.base.dbs.entity.CommDictionary;
import com.oblabex.partner.base.util.PasswordEncryptor;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.util.UserManager;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.ApiResultFilter;
import com.oblabex.partner.base.net.handler.RequestTransformer;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.component.dialog.ListPickerDialog;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.user.ReqSetPayPwd;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetPayPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tsf_idcard_type)
    TextSpinnerForm tsfIdcardType;
    @BindView(R.id.tif_idcard)
    TextInputForm tifIdcard;
    @BindView(R.id.tif_pwd)
    TextInputForm tifPwd;
    @BindView(R.id.tif_pay_pwd)
    TextInputForm tifPayPwd;
    @BindView(R.id.tif_pay_pwd_again)
    TextInputForm tifPayPwdAgain;
    @BindView(R.id.tif_verify_code)
    TextInputForm tifVerifyCode;
    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;
    @BindView(R.id.btn_complete)
    Button btnComplete;

    private ListPickerDialog idcardTypePicker;

    private PayPasswordResendTimer resendTimer;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    /**
     * 1 means first-time setup, with a skip option and home navigation after success; 2 takes the
     * change title; any other value uses the setup title but shows no skip item.
     */
    private int setPasswordMethod = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password_pay);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Read before initViews and before the options menu is built, since both branch on it.
        setPasswordMethod = intent.getIntExtra("set_password_method", 1);

        initViews();
    }

    private void initViews() {

        switch (setPasswordMethod) {
            case 1:
                setupToolbar("设置支付密码", toolbar, false);
                break;

            case 2:
                setupToolbar("修改支付密码", toolbar);
                break;
            default:
                setupToolbar("设置支付密码", toolbar);
        }

        // The phone comes from the cached user at click time, not from any input field on this
        // screen.
        RxView.a(btnGainVerifyCode)
                .a(1, TimeUnit.SECONDS)
                .a(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendVerifyCode(UserManager.getInstance().user.phone);
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only first-time setup adds the skip action; in other modes it still returns true with
        // nothing added here.
        if (setPasswordMethod == 1) {
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            MenuItem menuMenu = menu.findItem(R.id.action_operate);
            menuMenu.setTitle("跳过");
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Skip goes straight to the home action and closes this screen; the item is still passed
        // to the superclass afterwards.
        if (item.getItemId() == R.id.action_operate) {
            startActivity(new Intent(RouteConstants.ACTION_HOME));
            finish();
        }
        boolean selected = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(selected));
        return selected;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown so its ticks do not update the button after the activity is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_complete, R.id.tsf_idcard_type})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tsf_idcard_type:
                buildIdcardTypePicker().show();
                break;

            case R.id.btn_complete:
                if (validateInput()) {
                    ReqSetPayPwd request = new ReqSetPayPwd();
                    // The spinner's item key, not its displayed text, is sent as the card type.
                    request.cardType = tsfIdcardType.getItemKey();
                    request.identityId = tifIdcard.getValue();
                    // The login password is encrypted with PasswordEncryptor before it goes into
                    // the request.
                    request.loginPwd = PasswordEncryptor.encrypt(tifPwd.getValue());
                    request.payPwd = tifPayPwd.getValue();
                    request.verifyCode = tifVerifyCode.getValue();

                    submitPayPassword(request);
                }

                break;
        }
    }

    private ListPickerDialog buildIdcardTypePicker() {
        // Built once and reused, so later taps reopen the same dialog; picking an entry stores its
        // dictionary code as the key and its value as the shown text.
        if (idcardTypePicker == null) {
            idcardTypePicker = new ListPickerDialog<>(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    CommDictionary commDictionary = (CommDictionary) item;
                    tsfIdcardType.setItem(commDictionary.code, commDictionary.value);
                }
            });
        }
        return idcardTypePicker;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, marking that field and
     * toasting one message, so only one error shows per tap. For example, an empty pay password
     * with everything before it valid marks tifPayPwd and shows the empty-pay-password message,
     * and the confirmation field is never checked.
     */
    private boolean validateInput() {
        boolean v = false;

        String loginPwd = tifPwd.getValue();
        String payPwd = tifPayPwd.getValue();
        String payPwdAgain = tifPayPwdAgain.getValue();
        String verifyCode = tifVerifyCode.getValue();
        if (TextUtils.isEmpty(tsfIdcardType.getValue())) {
            tsfIdcardType.showError();
            ToastUtils.show(getString(R.string.et_hint_idcard_type));
        } else if (TextUtils.isEmpty(tifIdcard.getValue())) {
            tifIdcard.showError();
            ToastUtils.show(getString(R.string.et_hint_idcard));
        } else if (tsfIdcardType.getValue().contains("身份证") && !NameValidator.isValidIdcard(tifIdcard.getValue())) {
            tifIdcard.showError();
            ToastUtils.show(getString(R.string.et_error_idcard));

        } else if (TextUtils.isEmpty(loginPwd)) {
            tifPwd.showError();
            ToastUtils.show(getString(R.string.et_empty_login_pwd));

        } else if (!NameValidator.isValidPassword(loginPwd)) {
            tifPwd.showError();
            ToastUtils.show(getString(R.string.et_pay_login_error_pwd));

        } else if (TextUtils.isEmpty(payPwd)) {
            tifPayPwd.showError();
            ToastUtils.show(getString(R.string.et_empty_pay_pwd));

        } else if (!NameValidator.isValidPassword(payPwd)) {
            tifPayPwd.showError();
            ToastUtils.show(getString(R.string.et_error_pay_pwd));

        } else if (TextUtils.isEmpty(payPwdAgain)) {
            tifPayPwdAgain.showError();
            ToastUtils.show(getString(R.string.et_empty_pay_pwd));

        } else if (!NameValidator.isValidPassword(payPwdAgain)) {
            tifPayPwdAgain.showError();
            ToastUtils.show(getString(R.string.et_error_pay_pwd));

        } else if (!TextUtils.equals(payPwd, payPwdAgain)) {
            tifPayPwdAgain.showError();
            ToastUtils.show(getString(R.string.et_error_pay_pwd_again));

        } else if (TextUtils.isEmpty(verifyCode)) {
            tifVerifyCode.showError();
            ToastUtils.show(getString(R.string.et_verify_code_empty));

        } else {
            v = true;
        }

        return v;
    }

    private void sendVerifyCode(String phone) {
        ReqSendMsg request = new ReqSendMsg();
        request.phone = phone;
        // Message type 3 is sent for this flow, distinct from the 4 used when changing the contact
        // phone.
        request.type = 3;
        ApiClient.create(UserApi.class)
                .sendMsg(request)
                .d(new RequestTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ActivitySubscriber<RespSendMsg>(this) {
                    @Override
                    public void onSuccess(RespSendMsg respSendMsg) {
                        // 60000 ms in 1000 ms steps gives roughly sixty ticks, each showing the
                        // remaining whole seconds.
                        resendTimer = new PayPasswordResendTimer(60000L, 1000L);
                        resendTimer.start();
                    }
                });
    }

    private void submitPayPassword(ReqSetPayPwd request) {
        // A null request is ignored; onClick always passes a freshly built one.
        if (request != null)
            ApiClient.create(UserApi.class)
                    .setPayPassword(request)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ActivitySubscriber<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> objectRespBody) {
                            // The cached user is refreshed first; then first-time setup continues
                            // to home, while the change flow just closes.
                            UserManager.getInstance().refreshUser();
                            ToastUtils.show(getString(R.string.tip_success_set_pay_password));
                            if (setPasswordMethod == 1) {
                                Intent intent = new Intent(RouteConstants.ACTION_HOME);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
    }


    /**
     * 验证码有效倒计时
     */
    private class PayPasswordResendTimer extends CountDownTimer {

        public PayPasswordResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            btnGainVerifyCode.setEnabled(false);
            // l is the remaining time in milliseconds; dividing by 1000 truncates, so 59500 shows
            // 59, and the formatted string is parsed as HTML.
            btnGainVerifyCode.setText(Html.fromHtml(String.format(getString(R.string.retry_send_msg_time_remaining), l / 1000)));
        }

        @Override
        public void onFinish() {
            // Restores the label bound from resources so a new code can be requested.
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }
    }
}
