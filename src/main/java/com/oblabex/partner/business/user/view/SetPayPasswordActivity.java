/*
 * Lets the user set or change a transaction password by entering an ID type and number, the login
 * password, the new pay password twice and an SMS code. The intent extra "set_password_method"
 * (default 1) is read in onCreate. It decides the toolbar title, whether a skip menu item appears,
 * and whether success opens the home screen. The code button requests an SMS for the logged-in
 * user's phone and starts a 60-second countdown that disables the button. The complete button runs
 * validateForm, builds a ReqSetPayPwd from the fields, submits it and finishes with RESULT_OK on
 * success.
 */
package com.oblabex.partner.business.user.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.garmetor.partner.util.StringValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.metadata.model.CommonDictionary;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.RespBodyMapper;
import com.oblabex.partner.base.session.UserCache;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.business.home.view.HomeActivity_Router;
import com.oblabex.partner.business.user.data.api.UserApi;
import com.oblabex.partner.model.common.ReqSendMsg;
import com.oblabex.partner.model.common.RespSendMsg;
import com.oblabex.partner.model.user.ReqSetPayPwd;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * 设置交易密码
 */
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

    /**
     * Created in onCreate and disposed in onDestroy if it is not already disposed.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Mode read from the intent in onCreate. 1 uses the back-style toolbar call, shows the skip
     * item and opens the home screen after success. 2 only changes the title, and any other value
     * uses the setup title through setupToolbar.
     */
    private int setPasswordMethod = 1;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;

    /**
     * Built on first use by getCredentialPicker and reused afterwards, so the list is created once
     * per activity.
     */
    private ListPickerDialog pickerDialog;
    /**
     * Null until the first successful SMS request; onDestroy cancels it when present so ticks stop
     * updating the button.
     */
    private SendCodeTimer sendCodeTimer;

    /**
     * Lazily creates the ID type picker keyed by "credential". A pick writes the item's code and
     * value into the ID type spinner, and onClick later reads the spinner's item key as cardType.
     */
    private ListPickerDialog getCredentialPicker() {
        if (pickerDialog == null) {
            pickerDialog = new ListPickerDialog<CommonDictionary>(this, "credential", new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int position, Object object) {
                    // The listener receives an untyped Object, so it is cast back to the
                    // CommonDictionary element type.
                    CommonDictionary credential = (CommonDictionary) object;
                    tsfIdcardType.setItem(credential.code, credential.value);
                }
            });

        }
        return pickerDialog;
    }

    /**
     * Must run after ButterKnife.bind and after setPasswordMethod is read, because it uses the
     * toolbar and button fields and switches on the mode.
     */
    private void setupViews() {
        switch (setPasswordMethod) {
            case 1:
                setupToolbarWithBack("设置交易密码", toolbar, false);
                break;
            case 2:
                setupToolbar("修改交易密码", toolbar);
                break;
            default:
                setupToolbar("设置交易密码", toolbar);
                break;
        }

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap sends one request. The SMS goes to the phone of the user held by UserManager,
        // not to a number typed on this screen.
        RxView.clicks(btnGainVerifyCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendVerifyCode(UserManager.getInstance().user.phone);
                    }
                });
    }


    /**
     * Sends a code request with type 3 for the given number. The mapped response is observed on
     * the main thread so onSuccess can start the timer that changes the button.
     */
    private void sendVerifyCode(String phoneNumber) {
        ReqSendMsg reqSendMsg = new ReqSendMsg();
        reqSendMsg.phone = phoneNumber;
        reqSendMsg.type = 3;

        ApiClient.getService(UserApi.class)
                .sendMsg(reqSendMsg)
                .map(new ContentMapper<RespSendMsg>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogRequestObserver<RespSendMsg>(this) {

                    @Override
                    public void onSuccess(RespSendMsg respSendMsg) {
                        // 60000 ms in total with a 1000 ms interval gives about one tick per
                        // second for a minute, and each tick disables the button and shows the
                        // seconds left.
                        sendCodeTimer = new SendCodeTimer(60000L, 1000L);
                        sendCodeTimer.start();
                    }
                });
    }

    /**
     * A null request is ignored. On success the session is marked as having a pay password and a
     * toast is shown. In mode 1 the home screen is opened before the result is set and the
     * activity finishes.
     */
    private void submitPayPassword(ReqSetPayPwd reqSetPayPwd) {
        if (reqSetPayPwd == null) {
            return;
        }

        ApiClient.getService(UserApi.class)
                .setPayPwd(reqSetPayPwd)
                .map(new RespBodyMapper<Object>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogRequestObserver<RespBody<Object>>(this) {
                    @Override
                    public void onSuccess(RespBody<Object> objectRespBody) {
                        UserManager.getInstance().markPayPasswordSet();
                        ToastUtils.showToast(getString(R.string.tip_success_set_pay_password));

                        if (setPasswordMethod == 1) {
                            HomeActivity_Router.intent(SetPayPasswordActivity.this).navigate();
                        }
                        // RESULT_OK is set in every mode, so a caller that started this screen for
                        // a result can react.
                        SetPayPasswordActivity.this.setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which focuses (or, for the ID
     * type, resets) the field at fault and toasts its message. Returns true only when every check
     * passes.
     */
    private boolean validateForm() {
        String loginPwd = tifPwd.getValue();
        String payPwd = tifPayPwd.getValue();
        String payPwdAgain = tifPayPwdAgain.getValue();
        String verifyCode = tifVerifyCode.getValue();

        if (TextUtils.isEmpty(tsfIdcardType.getValue())) {
            tsfIdcardType.reset();
            ToastUtils.showToast(getString(R.string.et_hint_idcard_type));
            return false;
        }

        if (TextUtils.isEmpty(tifIdcard.getValue())) {
            tifIdcard.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_hint_idcard));
            return false;
        }

        // The ID number format is checked only when the chosen type's displayed value contains
        // "身份证"; other types need only a non-empty number.
        if (tsfIdcardType.getValue().contains("身份证")) {
            if (!StringValidator.isIdCardNumber(tifIdcard.getValue())) {
                tifIdcard.requestEditFocus();
                ToastUtils.showToast(getString(R.string.et_error_idcard));
                return false;
            }
        }

        if (TextUtils.isEmpty(loginPwd)) {
            tifPwd.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_empty_login_pwd));
            return false;
        }

        if (!StringValidator.isValidPassword(loginPwd)) {
            tifPwd.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_pay_login_error_pwd));
            return false;
        }


        if (TextUtils.isEmpty(payPwd)) {
            tifPayPwd.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_empty_pay_pwd));
            return false;
        }

        // The pay password and its repeat each pass the same isValidPassword rule before they are
        // compared, so the mismatch toast only appears for two individually valid entries.
        if (!StringValidator.isValidPassword(payPwd)) {
            tifPayPwd.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_pay_pwd));
            return false;
        }

        if (TextUtils.isEmpty(payPwdAgain)) {
            tifPayPwdAgain.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_empty_pay_pwd));
            return false;
        }

        if (!StringValidator.isValidPassword(payPwdAgain)) {
            tifPayPwdAgain.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_pay_pwd));
            return false;
        }

        if (!TextUtils.equals(payPwd, payPwdAgain)) {
            tifPayPwdAgain.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_error_pay_pwd_again));
            return false;
        }

        // Only the presence of the code is checked here; its correctness is left to the server
        // call.
        if (TextUtils.isEmpty(verifyCode)) {
            tifVerifyCode.requestEditFocus();
            ToastUtils.showToast(getString(R.string.et_verify_code_empty));
            return false;
        }

        return true;
    }

    /**
     * Bound through the view binding to the ID type spinner and the complete button; the code
     * button is handled by the Rx stream in setupViews instead.
     */
    @OnClick({R.id.tsf_idcard_type, R.id.btn_complete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tsf_idcard_type: {
                getCredentialPicker().show();
                break;
            }

            case R.id.btn_complete:
                if (!validateForm()) {
                    break;
                }

                ReqSetPayPwd reqSetPayPwd = new ReqSetPayPwd();
                reqSetPayPwd.cardType = tsfIdcardType.getItemKey();
                reqSetPayPwd.identityId = tifIdcard.getValue();
                // The login password goes through UserCache.buildKey before it is sent, while the
                // pay password is sent as typed.
                reqSetPayPwd.loginPwd = UserCache.buildKey(tifPwd.getValue());
                reqSetPayPwd.payPwd = tifPayPwd.getValue();
                reqSetPayPwd.verifyCode = tifVerifyCode.getValue();
                submitPayPassword(reqSetPayPwd);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password_pay);

        compositeDisposable = new CompositeDisposable();
        ButterKnife.bind(this);
        // Default 1 applies when the extra is absent. It is read before setupViews because it
        // decides the title.
        setPasswordMethod = getIntent().getIntExtra("set_password_method", 1);
        setupViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The skip item exists only in mode 1, so onOptionsItemSelected can only see
        // action_operate in that mode.
        if (setPasswordMethod == 1) {
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            menu.findItem(R.id.action_operate).setTitle("跳过");
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Cancelling the timer stops later ticks and the finish callback from touching the button
     * after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (sendCodeTimer != null) {
            sendCodeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Skip opens the home screen and finishes without setting a result; the call still passes to
     * super for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {

            HomeActivity_Router.intent(this).navigate();

            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inner, non-static class, so its callbacks can reach the activity's button and string fields.
     */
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
            // Integer division truncates, e.g. 59400 ms left shows 59. The formatted string is
            // parsed as HTML before it is shown.
            btnGainVerifyCode.setText(Html.fromHtml(String.format(getString(R.string.retry_send_msg_time_remaining), (millisUntilFinished / 1000))));
        }
    }
}
