/*
 * Screen that sets, changes or resets the login password, in the mode held by actionMethod.
 * onCreate reads the logged-in user from UserManager. initViews then shows or hides the
 * identity-card rows, titles the toolbar by userType and mode, and wires the send-code button. A
 * successful SMS request starts a 60-second VerifyCodeTimer that locks that button. The complete
 * button runs validateInput, builds a ReqSetLoginPwd and hands it to submitPassword, whose success
 * either logs out to the login screen or closes the screen.
 */
package com.oblabex.partner.business.user.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.StringValidator;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.data.api.SmsHttpApi;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.business.user.data.model.UserConstHelper;
import com.oblabex.partner.model.user.ReqSetLoginPwd;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import rx.functions.Action1;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_idcard_type)
    TextView tvIdcardType;
    @BindView(R.id.ll_idcard_type)
    LinearLayout llIdcardType;
    @BindView(R.id.ll_sel_idcard_type)
    LinearLayout llSelIdcardType;
    @BindView(R.id.tsf_idcard_type)
    TextSpinnerForm tsfIdcardType;
    @BindView(R.id.tif_idcard)
    TextInputForm tifIdcard;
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
    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;
    /**
     * Defaults to 1 unless the intent supplies a value. Any value other than 1 or 2 ends with
     * finish() after success, and values outside 1 to 3 leave the toolbar unset.
     */
    int actionMethod = 1;// 1 设置新密码，2 修改登录密码，3 忘记密码
    /**
     * Only 0 turns on the identity-card rows and checks, so the default 7 keeps them hidden and
     * skipped.
     */
    int userType = 7;
    /**
     * Number the SMS code is sent to and that goes into the request; the intent may set it, but a
     * logged-in user's phone replaces it in onCreate.
     */
    String phone;

    private ListPickerDialog idcardTypePicker;
    private VerifyCodeTimer verifyCodeTimer;

    @Override
    @OnClick({R.id.btn_complete, R.id.tsf_idcard_type})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_complete:
                if (validateInput()) {
                    ReqSetLoginPwd req = new ReqSetLoginPwd();
                    // cardType is set only when a type has been picked from the list; otherwise
                    // the request keeps its own default.
                    if (!TextUtils.isEmpty(tsfIdcardType.getItemKey()))
                        req.cardType = tsfIdcardType.getItemKey();
                    req.identityId = tifIdcard.getValue();
                    // The password goes through UserCache.buildKey, so the request does not carry
                    // the typed text directly.
                    req.pwd = UserCache.buildKey(tifPwd.getValue());
                    req.verifyCode = tifVerifyCode.getValue();
                    req.phone = phone;

                    submitPassword(req);

                }
                break;
            case R.id.tsf_idcard_type:
                ListPickerDialog idcardTypePicker = getIdcardTypePicker();
                idcardTypePicker.show();
                break;
        }
    }

    /**
     * Builds the "credential" picker on first use and reuses it on later taps.
     */
    private ListPickerDialog getIdcardTypePicker() {
        if (idcardTypePicker == null) {
            idcardTypePicker = new ListPickerDialog<>(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    CommonDictionary type = (CommonDictionary) item;
                    // The picked entry's code becomes the form's item key, which onClick sends as
                    // cardType. Its value becomes the text that validateInput checks for "身份证".
                    tsfIdcardType.setItem(type.code, type.value);
                }
            });
        }
        return idcardTypePicker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Router.inject runs before the UserManager block below. That block overwrites userType
        // and phone for a logged-in user, so only actionMethod comes solely from the intent.
        Router.inject(this);
        ButterKnife.bind(this);

        if (UserManager.getInstance().user != null) {

            // Fills the read-only card-type row, which initViews keeps visible only in mode 1.
            tvIdcardType.setText(UserManager.getInstance().user.identityType);
            userType = UserManager.getInstance().userType;
            phone = UserManager.getInstance().user.phone;
        }

        initViews();
    }

    /**
     * Result of the two steps for userType 0: mode 1 shows the fixed card-type row, and modes 2
     * and 3 show the picker row instead. For any other userType, both rows and the ID field stay
     * hidden in every mode.
     */
    private void initViews() {
        // userType 为 0 时显示证件信息
        if (userType == 0) {
            llIdcardType.setVisibility(View.VISIBLE);
            llSelIdcardType.setVisibility(View.VISIBLE);
            tifIdcard.setVisibility(View.VISIBLE);
        } else {
            tifIdcard.setVisibility(View.GONE);
            llIdcardType.setVisibility(View.GONE);
            llSelIdcardType.setVisibility(View.GONE);
        }
        switch (actionMethod) {
            case 1:
                setupToolbarWithBack("设置新密码", toolbar, false);
                llSelIdcardType.setVisibility(View.GONE);
                break;
            case 2:
                setupToolbar("修改登录密码", toolbar);
                llIdcardType.setVisibility(View.GONE);
                break;
            case 3:
                setupToolbar("忘记密码", toolbar);
                llIdcardType.setVisibility(View.GONE);
                // Only mode 3 writes the screen's userType back to UserManager.
                UserManager.getInstance().userType = userType;
                break;

        }

        // throttleFirst drops taps within one second of an accepted tap. The button itself is only
        // disabled once the timer starts ticking after a successful send.
        RxView.clicks(btnGainVerifyCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendVerifyCode(phone);
                    }
        });
    }

    /**
     * Counts down on the main thread and drives the send-code button's enabled state and label.
     * onDestroy cancels it.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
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
            // Integer division truncates the remaining time, so 59,400 ms shows as 59.
            btnGainVerifyCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }

    private void sendVerifyCode(String etMobile) {
        SmsHttpApi.getInstance().sendVerifyCode(etMobile, UserConstHelper.SEND_MSG_TYPE_SET_PWD, new DialogCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                // Cancels any running countdown first, so a second success restarts from 60 s
                // instead of two timers writing to the button.
                if (verifyCodeTimer != null) {
                    verifyCodeTimer.cancel();
                }
                verifyCodeTimer = new VerifyCodeTimer(60 * 1000, 1000);
                verifyCodeTimer.start();
            }
        });
    }

    private void submitPassword(ReqSetLoginPwd info) {
        if (info == null)
            return;

        // The request runs on the IO scheduler, and its result is observed on the main thread so
        // the toast and navigation touch the UI safely.
        ApiClient.getService(UserApi.class)
                .setLoginPwd(info)
                .map(new RespBodyMapper<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> t) {
                        ToastUtils.showToast(getString(R.string.tip_success_set_password));
                        UserManager.getInstance().resetEditPwdNum();
                        // Modes 1 and 2 leave through logoutToLogin. Mode 3 and any other value
                        // only close this screen.
                        if (actionMethod == 1 || actionMethod == 2) {
                            UserManager.getInstance().logoutToLogin(SetPasswordActivity.this);
                        } else {
                            finish();
                        }
                    }
                });

    }

    /**
     * Checks run in a fixed order and stop at the first failure. Each failure focuses or resets
     * the field, shows a toast and returns false, so the request is sent only when every check
     * passes.
     */
    private boolean validateInput() {
        String pwd = tifPwd.getValue();
        String pwdAgain = tifPwdAgain.getValue();
        String verifyCode = tifVerifyCode.getValue();
        if (userType == 0) {
            // In mode 1 the card type comes from the user's profile and the picker is hidden, so a
            // picked type is required only in the other modes.
            if (actionMethod != 1) {
                if (TextUtils.isEmpty(tsfIdcardType.getValue())) {
                    tsfIdcardType.reset();

                    ToastUtils.showToast(getString(R.string.et_hint_idcard_type));
                    return false;
                }
            }

            if (TextUtils.isEmpty(tifIdcard.getValue())) {
                tifIdcard.requestEditFocus();

                ToastUtils.showToast(getString(R.string.et_hint_idcard));
                return false;
            }
            // The ID format is checked in mode 1, where the fixed-type row is visible, or when the
            // picked type's text contains "身份证". For example, in mode 2 with another type picked,
            // any non-empty number passes.
            if (llIdcardType.getVisibility() == View.VISIBLE || tsfIdcardType.getValue().contains("身份证")) {
                if (!StringValidator.isIdCardNumber(tifIdcard.getValue())) {
                    tifIdcard.requestEditFocus();
                    ToastUtils.showToast(getString(R.string.et_error_idcard));
                    return false;

                }
            }

        }

        if (TextUtils.isEmpty(pwd)) {
            tifPwd.requestEditFocus();

            ToastUtils.showToast(getString(R.string.et_empty_pwd));
            return false;

        }
        if (!StringValidator.isValidPassword(pwd)) {
            tifPwd.requestEditFocus();

            ToastUtils.showToast(getString(R.string.et_error_pwd));
            return false;
        }
        if (TextUtils.isEmpty(pwdAgain)) {
            tifPwdAgain.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_empty_pwd_again));
            return false;
        }
        // TextUtils.equals compares the two entries by content.
        if (!TextUtils.equals(pwd, pwdAgain)) {
            tifPwdAgain.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_pwd_again));
            return false;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            tifVerifyCode.requestEditFocus();

            ToastUtils.showToast(getString(R.string.et_verify_code_empty));
            return false;

        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the button after the screen is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip item exists only in mode 1. Returning true lets the toolbar show it.
        if (actionMethod == 1) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_toolbar_right, menu);
            MenuItem help = menu.findItem(R.id.action_operate);
            help.setTitle("跳过");
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Skip opens the home screen and closes this one without setting a password.
        if (item.getItemId() == R.id.action_operate) {
            HomeActivity_Router.intent(this)
                    .navigate();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
