/*
 * Screen for setting or changing the payment password in two stages. The user enters the login
 * password and a phone number, which enables the code button. A throttled click sends both to the
 * presenter, and its onResetSuccess callback starts a 60-second countdown on that button. Typing a
 * verification code reveals the pay-password pair and locks the first two inputs. The complete
 * button turns on once both pay-password fields hold text, and it submits a ReqSetPayPwd only when
 * the two entries match; the presenter replies through onCodeInvalid, onResetSuccess or
 * onSetSuccess.
 */
package com.oblabex.partner.business.user.view;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.oblabex.partner.R;
import com.oblabex.partner.account.contract.PayPwdPresenter;
import com.oblabex.partner.account.contract.PayPwdView;
import com.oblabex.partner.account.presenter.PayPwdPresenterImpl;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.UserOrg;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserCache;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.model.user.ReqSetPayPwd;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class ManagePayPasswordActivity extends BaseActivity implements PayPwdView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tif_branch_name)
    TextInputForm tifBranchName;
    @BindView(R.id.tif_pwd)
    TextInputForm tifPwd;
    @BindView(R.id.tif_phone)
    TextInputForm tifPhone;
    @BindView(R.id.tif_verify_code)
    TextInputForm tifVerifyCode;
    @BindView(R.id.btn_gain_verify_code)
    Button btnGainVerifyCode;
    @BindView(R.id.tif_pay_pwd)
    TextInputForm tifPayPwd;
    @BindView(R.id.tif_pay_pwd_again)
    TextInputForm tifPayPwdAgain;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;
    /**
     * Assigned in init(), which onCreate calls after initView; the click handlers read it only
     * when a click arrives, and by then it is set.
     */
    private PayPwdPresenter presenter;
    /**
     * 2: 修改交易密码  其他: 设置交易密码
     */
    private int passwordMethod = 3;
    /**
     * Null until the first onResetSuccess; each success builds and starts a new timer, and
     * onDestroy cancels the latest one.
     */
    private VerifyCodeTimer verifyCodeTimer;
    @BindView(R.id.layout_pay_pwd)
    LinearLayout layoutPayPwd;

    private void initView() {
        // Value 2 picks the change title; 3 and every other value use the set title, and 3 is also
        // the default that onCreate passes to getIntExtra.
        switch (passwordMethod) {
            case 2:
                setupToolbar("修改交易密码", toolbar);
                break;
            case 3:
                setupToolbar("设置交易密码", toolbar);
                break;
            default:
                setupToolbar("设置交易密码", toolbar);
                break;
        }
        // With no logged-in user, the branch name, phone hint and prompt keep their layout values.
        User user = UserManager.getInstance().user;
        if (user != null) {
            bindBranchName(user);
            // userType 0 and all other types get different hint and prompt wording. Both prompts
            // show only the last four characters of the stored phone, e.g. a stored 98765 shows
            // 8765.
            if (user.userType == 0) {
                tifPhone.setHintValue("请输入房东联系手机号");
                if (!TextUtils.isEmpty(user.phone)) {
                    tvPrompt.setText(Html.fromHtml("提示：<br>该手机号为主账号联系方式的手机号码，尾号：" + user.phone.substring(user.phone.length() - 4)));
                }
            } else {
                tifPhone.setHintValue("请输入提现负责人完整手机号码");
                if (!TextUtils.isEmpty(user.phone)) {
                    tvPrompt.setText(Html.fromHtml("提示：<br>该手机号为主账号设置提现负责人时所设置的手机号码，尾号：" + user.phone.substring(user.phone.length() - 4)));
                }
            }
        }

        // throttleFirst passes the first click in each one-second window and drops the rest, so a
        // double tap sends one request. The login password goes through UserCache.buildKey before
        // it is sent, while the phone is sent as typed.
        RxView.clicks(btnGainVerifyCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String password = UserCache.buildKey(tifPwd.getValue());
                String mobile = tifPhone.getValue();
                presenter.resetPayPwd(password, mobile);
            }
        });

        //确认
        RxView.clicks(btnComplete).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                // Nothing is sent unless both pay-password fields are non-empty and equal.
                if (checkPayPwdMatch()) {
                    ReqSetPayPwd requestModel = new ReqSetPayPwd();
                    requestModel.payPwd = tifPayPwd.getValue();
                    requestModel.verifyCode = tifVerifyCode.getValue();
                    User user = UserManager.getInstance().user;
                    // The login password is attached only for userType 0; other users send just
                    // the pay password and the code.
                    if (user != null && user.userType == 0) {
                        requestModel.loginPwd = UserCache.buildKey(tifPwd.getValue());
                    }
                    presenter.setPayPwd(requestModel);
                }
            }
        });

        // Both inputs get the same watcher type, so the code button reacts to edits in either
        // field and stays disabled until both hold text.
        tifPwd.addTextWatcher(new VerifyCodeWatcher());
        tifPhone.addTextWatcher(new VerifyCodeWatcher());
        /* 设置支付密码 */
        tifVerifyCode.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any code text reveals the pay-password section and disables the login password
                // and phone inputs. Deleting the code back to empty hides the section and enables
                // them again.
                if (s.length() > 0) {
                    layoutPayPwd.setVisibility(View.VISIBLE);
                    tifPwd.setEnabled(false);
                    tifPhone.setEnabled(false);
                } else {
                    layoutPayPwd.setVisibility(View.GONE);
                    tifPwd.setEnabled(true);
                    tifPhone.setEnabled(true);
                }
            }
        });

        // The complete button is enabled only while both pay-password fields hold text; whether
        // they match is checked later, on click.
        tifPayPwd.addTextWatcher(new PayPwdWatcher());
        tifPayPwdAgain.addTextWatcher(new PayPwdWatcher());
    }

    /**
     * The method value travels under the extra key that onCreate reads. Callers pass 2 to change
     * the password and any other value to set it.
     */
    public static Intent newIntent(Context context, int passwordMethod) {
        Intent intent = new Intent(context, ManagePayPasswordActivity.class);
        intent.putExtra("set_password_method", passwordMethod);
        return intent;
    }

    /**
     * Returns true only when both fields have text and are equal. A mismatch, e.g. 123456 against
     * 123465, shows a toast and returns false; an empty field returns false with no message.
     */
    private boolean checkPayPwdMatch() {
        String payPwd = tifPayPwd.getValue();
        String payPwdAgain = tifPayPwdAgain.getValue();
        if (!TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(payPwdAgain)) {
            if (!TextUtils.equals(payPwd, payPwdAgain)) {
                ToastUtils.showToast("两次密码输入不一致，请重新输入");
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * userType 0 hides the branch field. For other types, a single organization fills it directly.
     * With several, the name comes from the first organization whose orgId equals the user's
     * orgId. With no match, or an empty list, the field keeps its current value.
     */
    public void bindBranchName(User user) {
        if (user.userType == 0) {
            tifBranchName.setVisibility(View.GONE);
        } else {
            tifBranchName.setVisibility(View.VISIBLE);
            if (user == null) {
                return;
            }
            if (user.orgList == null) {
                return;
            }
            if (user.orgList.size() == 1) {
                tifBranchName.setValue(user.orgList.get(0).orgName);
            } else if (user.orgList.size() > 1) {
                for (UserOrg org : user.orgList) {
                    if (org.orgId.equals(user.orgId)) {
                        tifBranchName.setValue(org.orgName);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(PayPwdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void init() {
        presenter = new PayPwdPresenterImpl(this);
    }

    @Override
    public void onResetSuccess() {
        // 60000 ms with 1000 ms ticks gives roughly sixty one-second steps on the code button.
        verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
        verifyCodeTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_password_pay);
        // Views must be bound before initView, which reads and configures them.
        ButterKnife.bind(this);
        // Read before initView because initView picks the toolbar title from it; a missing extra
        // gives 3.
        passwordMethod = getIntent().getIntExtra("set_password_method", 3);
        initView();
        init();
    }

    /**
     * 修改验证码获取按钮的文案
     */
    private class VerifyCodeTimer extends CountDownTimer {
        /**
         * @param millisInFuture    毫秒数
         * @param countDownInterval 表示间隔 毫秒
         */
        public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the label that was read from resources at bind
            // time.
            btnGainVerifyCode.setEnabled(true);
            btnGainVerifyCode.setText(strGainVerifyCode);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGainVerifyCode.setEnabled(false);
            // The seconds come from integer division, e.g. 42700 ms left shows 42. The button is
            // disabled on every tick, so text edits that re-enable it are overridden within a
            // second.
            btnGainVerifyCode.setText(Html.fromHtml(String.format(getString(R.string.retry_send_msg_time_remaining), millisUntilFinished / 1000)));
        }
    }

    class VerifyCodeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks both fields, whichever of them fired the change.
            if (tifPwd.getValue().length() > 0 && tifPhone.getValue().length() > 0) {
                btnGainVerifyCode.setEnabled(true);
            } else {
                btnGainVerifyCode.setEnabled(false);
            }
        }
    }

    class PayPwdWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Checks both pay-password fields, whichever of them fired the change.
            if (tifPayPwd.getValue().length() > 0 && tifPayPwdAgain.getValue().length() > 0) {
                btnComplete.setEnabled(true);
            } else {
                btnComplete.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // Cancelling the timer stops its callbacks from touching the code button after the screen
        // is gone. The null check covers a screen closed before any code was requested.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    @Override
    public void onCodeInvalid() {
        // The only button finishes the screen, so the user must reopen it to try again.
        AlertDialogs.showTipWithListener(this, getString(R.string.dialog_title_tip),
                "登录密码或手机号码输入错误次数过多，请稍后重试", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onSetSuccess() {
        ToastUtils.showToast("密码设置成功！");
        // Closes every activity that UserManager tracks, not just this one.
        UserManager.getInstance().finishAllActivities();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
