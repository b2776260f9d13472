/*
 * Collects the bank, the city where the account is held and, when isNeedBranch is set, a branch
 * for a card number given by the caller, then binds the card through a pay password check and an
 * SMS code. Bank and branch picks come back from other screens as EventBus events, while provinces
 * are loaded by the presenter and chosen in a popup. Pressing next opens the password dialog, and
 * the BankCardInfoView callbacks drive the next steps: showVerifyCodeDialog opens the code dialog,
 * whose completed code submits a BankCardInfo built from the form state and the stored password.
 * onCreate binds views and injects extras before init reads them.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.User;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bankcard.contract.BankCardInfoPresenter;
import com.oblabex.partner.bankcard.contract.BankCardInfoView;
import com.oblabex.partner.bankcard.presenter.BindCardPresenterImpl;
import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardName;
import com.oblabex.partner.business.bankcard.data.model.BranchBean;
import com.oblabex.partner.business.bankcard.data.model.CityBean;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;
import com.oblabex.partner.business.bankcard.view.popup.AddressPickerPopupWindow;
import com.oblabex.partner.business.user.view.TransactionPasswordHelper;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定银行卡页
 */
@Route("/bankcard/select")
public class BankCardSelectBankActivity extends BaseActivity implements BankCardInfoView, View.OnClickListener {
    /**
     * 0 selects the first-bind title, tips and success text; any other value selects the rebind
     * ones.
     */
    int bizType;
    /**
     * When true the branch row can be shown, a branch is required for the form to be valid, and
     * the branch is sent on submit.
     */
    boolean isNeedBranch;
    /**
     * Starts from the intent extra and is replaced by refreshBankName when a bank is picked on the
     * bank list screen.
     */
    BankCardName bankCardName;
    String bankCardNumber;
    /**
     * Passed to submitBankCard; its holderType also decides whether idNumber and holderName go
     * into the request.
     */
    BankCardHolderInfo holderInfo;
    String idNumber;
    String holderName;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tsf_bank_name)
    TextSpinnerForm tsfBankName;
    @BindView(R.id.tsf_bank_location)
    TextSpinnerForm tsfBankLocation;
    @BindView(R.id.tsf_bank_branch_name)
    TextSpinnerForm tsfBankBranchName;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Created in init and destroyed in onDestroy.
     */
    private BankCardInfoPresenter presenter;

    /**
     * Stays null until showProvinces delivers a non-null list; until then tapping the location row
     * does nothing.
     */
    private ArrayList<ProvinceBean> provinces;
    private ProvinceBean selectedProvince;
    private CityBean selectedCity;
    private BranchBean selectedBranch;
    private String password;

    /**
     * Set true by showVerifyCodeError and false by onSmsSent, so typing clears the dialog message
     * only while a code error is showing.
     */
    private boolean isVerifyCodeSent;

    private VerifyCodeTimer verifyCodeTimer;

    private PasswordInputDialog passwordDialog;
    private MsgNumDialog verifyCodeDialog;

    @BindString(R.string.gain_verify_code)
    String strGainVerifyCode;
    @BindString(R.string.send_msg_time_remaining_bank_card)
    String strSendMsgTimeRemaining;

    /**
     * Needs a bank name, both province and city, and a branch only when isNeedBranch is set; for
     * example with isNeedBranch false, a bank plus a city is enough to enable next.
     */
    private boolean isFormValid() {
        if (TextUtils.isEmpty(tsfBankName.getValue())) {
            return false;
        }
        if (selectedProvince == null || selectedCity == null) {
            return false;
        }
        if (isNeedBranch && selectedBranch == null) {
            return false;
        }
        return true;
    }

    /**
     * The popup is built anew on each call and preselects the current province and city. OK is
     * ignored until both a province and a city are chosen, so the popup stays open in that case.
     */
    private void showProvincePicker() {
        if (provinces == null) {
            return;
        }

        final AddressPickerPopupWindow p = new AddressPickerPopupWindow(this);
        p.setOnCancelListener(null);
        p.setOnOkListener(() -> {
            if (p.getSelectedProvince() == null || p.getSelectedCity() == null) {
                return;
            }
            setLocation(p.getSelectedProvince(), p.getSelectedCity());
            p.dismiss();
        });

        p.setData(provinces, selectedProvince, selectedCity);
        p.showAtLocation(layoutRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Used both when the code dialog opens and as its send listener. Both posts wait 300 ms: one
     * shows the phone number the code was sent to, the other performs a click on the code grid.
     */
    private void requestVerifyCode() {
        new Handler().postDelayed(() -> {
            User user = UserManager.getInstance().user;
            if (verifyCodeDialog != null && user != null && !TextUtils.isEmpty(user.contactPhone)) {
                verifyCodeDialog.setMessage("已发送至" + user.contactPhone);
            }
        }, 300);
        presenter.sendBindSms();

        new Handler().postDelayed(() -> verifyCodeDialog.getGridView().performClick(), 300);
    }

    /**
     * The branch is cleared when no city was set before or the city code changes, because branches
     * are looked up by bank and city code; choosing the same city code again keeps the branch.
     */
    private void setLocation(ProvinceBean p, CityBean c) {
        if (selectedCity == null || !Objects.equals(selectedCity.getCityCode(), c.getCityCode())) {
            selectedBranch = null;
            tsfBankBranchName.setValue("");
        }
        selectedProvince = p;
        selectedCity = c;
        tsfBankLocation.setValue(p.name + " " + c.getCityName());
        refreshFormState();
    }

    /**
     * The dialog is reused across taps and its listeners are set again each time. The entered
     * password is kept because it is sent again with the verify code in showVerifyCodeDialog.
     */
    private void onBind() {
        // Created once and reused on later taps.
        if (passwordDialog == null) {
            passwordDialog = PasswordInputDialog.newInstance();
        }
        passwordDialog.setDismissWhenFinished(true);

        passwordDialog.setForgetPasswordListener(() -> {
            TransactionPasswordHelper.managePayPassword(this, 2, 0);
        });
        // Typing again clears any error message left on the dialog by showPasswordError.
        passwordDialog.setPasswordChangedListener(() -> passwordDialog.setMessage(""));
        passwordDialog.setPasswordInputListener(s -> {
            // Kept for the later submitBankCard call together with the SMS code.
            password = s;
            presenter.verifyPayPassword(password);
        });
        passwordDialog.showIn(this);
    }


    @Override
    public void showProvinces(ArrayList<ProvinceBean> result) {
        if (result == null) {
            return;
        }
        this.provinces = result;
    }

    /**
     * Closes the password dialog first so the confirm dialog is not stacked under it.
     */
    @Override
    public void showResetPasswordDialog(String message) {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", message,
                false, "重置密码",
                (v) -> TransactionPasswordHelper.managePayPasswordDirect(this, 2, 0),
                "取消", null);
    }

    /**
     * Reuses one dialog; its listeners are set again on each call, so they always see the current
     * form state.
     */
    @Override
    public void showVerifyCodeDialog() {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if (verifyCodeDialog == null) {
            verifyCodeDialog = new MsgNumDialog();
        }
        verifyCodeDialog.setAutoDismiss(true);
        verifyCodeDialog.setOnSendListener(this::requestVerifyCode);
        verifyCodeDialog.setOnChangedListener(() -> {
            if (isVerifyCodeSent) {
                verifyCodeDialog.setMessage("");
            }
        });
        // Each part of the request is filled only when its selection is non-null, and the branch
        // only when isNeedBranch is set.
        verifyCodeDialog.setOnCompleteListener(code -> {
            BankCardInfo params = new BankCardInfo();
            if(null != bankCardName){
                params.bankCode = bankCardName.bankId;
                params.bankName = bankCardName.bankName;
            }
            if(isNeedBranch && null != selectedBranch){
                params.branchId = selectedBranch.branchBankId;
                params.branchName = selectedBranch.branchBankName;
            }
            if(null != selectedProvince){
                params.provinceCode = selectedProvince.code;
                params.provinceName = selectedProvince.name;
            }
            if(null != selectedCity){
                params.cityCode = selectedCity.getCityCode();
                params.cityName = selectedCity.getCityName();
            }
            // Only when holderType equals 9 are the id number and holder name from the extras
            // added.
            if(Objects.equals(holderInfo.holderType, Integer.valueOf(9))){
                params.idNumber = idNumber;
                params.name = holderName;
            }


            params.cardNumber = bankCardNumber;

            presenter.submitBankCard(params, holderInfo, password, code);
        });
        verifyCodeDialog.show(this);

        // A code is requested as soon as the dialog opens; the send button can request another
        // after the countdown.
        requestVerifyCode();
    }

    /**
     * Called after every selection change. The branch row is shown only when branches are needed
     * and both a bank and a city are chosen, since the branch screen needs the bank code and the
     * city code.
     */
    public void refreshFormState() {
        tvNext.setEnabled(isFormValid());
        if (isNeedBranch && bankCardName != null && selectedCity != null) {
            tsfBankBranchName.setVisibility(View.VISIBLE);
        } else {
            tsfBankBranchName.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(BankCardInfoPresenter showBankCardForPay) {
        this.presenter = showBankCardForPay;
    }

    @Override
    public void showPasswordError(String message) {
        // Clears the wrong entry, shows the message, then after 300 ms clicks the password view so
        // the user can type again.
        if (passwordDialog != null) {
            passwordDialog.getPasswordView().clearPassword();
            passwordDialog.setMessage(message);
            new Handler().postDelayed(() -> passwordDialog.getPasswordView().performClick(), 300);
        }
    }

    @Override
    public void init() {
        // 0 picks the bind texts, any other value the rebind texts.
        if (bizType == 0) {
            setupToolbar(getString(R.string.bc_bind_title), toolbar);
            tvTips.setText(R.string.bc_bind_tips);
        } else {
            setupToolbar(getString(R.string.bc_rebind_title), toolbar);
            tvTips.setText(R.string.bc_rebind_tips);
        }


        // A bank passed in the extras is shown at once and the form state updated.
        if (bankCardName != null) {
            tsfBankName.setValue(bankCardName.bankName);
            refreshFormState();
        }
        tsfBankBranchName.setMaxLines(2);
        // Starts the province load whose result arrives in showProvinces.
        presenter = new BindCardPresenterImpl(this);
        presenter.loadProvinces();
    }

    @Override
    public void showSubmitResult() {
        if (verifyCodeDialog != null) {
            verifyCodeDialog.dismiss();
        }
        // On confirm, posts RefreshEvent, closes every activity except BankCardManageActivity,
        // then finishes this one.
        AlertDialogs.showConfirmDialog(this, "提示", getString(bizType == 0 ? R.string.bc_bind_succeed : R.string.bc_rebind_succeed),
                false, "知道了", (v) -> {
                    EventBus.getDefault().post(new RefreshEvent());
                    UserManager.getInstance().finishAllActivitiesExcept(BankCardManageActivity.class.getSimpleName());
                    finish();
                });
    }

    @Override
    @OnClick({R.id.tsf_bank_name, R.id.tsf_bank_location, R.id.tsf_bank_branch_name, R.id.tvNext})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tsf_bank_name:
                startActivity(new Intent(this, BankCardSelectBankDetailActivity.class));
                break;

            case R.id.tsf_bank_location:
                showProvincePicker();
                break;

            case R.id.tsf_bank_branch_name:
                // Both checks read the shown text; bankCardName and selectedCity are set together
                // with that text by refreshBankName, init and setLocation, so they are used right
                // after.
                if (TextUtils.isEmpty(tsfBankName.getValue())) {
                    ToastUtils.showToast("请先选择开户行");
                    return;
                }

                if (TextUtils.isEmpty(tsfBankLocation.getValue())) {
                    ToastUtils.showToast("请先选择开户行所在省/市");
                    return;
                }

                BankCardBranchActivity_Router
                        .intent(this).withBankCode(bankCardName.bankId).withCityCode(selectedCity.getCityCode())
                        .navigate();
                break;

            case R.id.tvNext:
                //农行卡
                if((bankCardNumber.length() == 15) && tsfBankName.getValue().contains("农业银行") ){
                    ToastUtils.showToast("农行卡请填写17位银行卡号进行绑定");
                    return;
                }
                onBind();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound and extras injected before init, which reads bizType, bankCardName
        // and the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_select_bank);
        ButterKnife.bind(this);
        Router.inject(this);

        // Registration lets bank and branch picks posted from other screens reach refreshBankName
        // and refreshBranchBankName.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        EventBus.getDefault().unregister(this);
        // Cancelling stops later ticks from touching the dialog after the screen is gone.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
    }

    @Override
    public void showVerifyCodeError(String message) {
        // Marks that an error is showing, so the next keystroke clears it through the change
        // listener.
        isVerifyCodeSent = true;
        if (verifyCodeDialog != null) {
            verifyCodeDialog.getGridView().clear();
            verifyCodeDialog.showError(message);
            new Handler().postDelayed(() -> verifyCodeDialog.getGridView().performClick(), 300);
        }
    }

    /**
     * Receives the bank posted by BankCardSelectBankDetailActivity. A different bank name clears
     * the branch when branches are needed, since a branch belongs to one bank; the same name keeps
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBankName(BankCardName bankCardName) {
        if (bankCardName != null) {
            if (this.bankCardName != null && !TextUtils.equals(this.bankCardName.bankName, bankCardName.bankName)) {
                if (isNeedBranch) {
                    selectedBranch = null;
                    tsfBankBranchName.setValue("");
                }
            }
            this.bankCardName = bankCardName;
            tsfBankName.setValue(bankCardName.bankName);
            refreshFormState();
        }
    }

    /**
     * Receives the branch picked on the branch screen and stores it for the submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshBranchBankName(BranchBean branchBean) {
        if (branchBean != null) {
            selectedBranch = branchBean;
            tsfBankBranchName.setValue(branchBean.branchBankName);
            refreshFormState();
        }
    }

    /**
     * Restarts the countdown of 60 * 1000 = 60000 ms ticking every 1000 ms; the old timer is
     * cancelled first so two never update the send button.
     */
    @Override
    public void onSmsSent() {
        isVerifyCodeSent = false;
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
        }
        verifyCodeTimer = new VerifyCodeTimer(60 * 1000, 1000);
        verifyCodeTimer.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each call to onSmsSent starts a new timer. The dialog is null-checked on every tick.
     */
    private class VerifyCodeTimer extends CountDownTimer {

        VerifyCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Re-enables the send button and restores its label so a new code can be asked for.
         */
        @Override
        public void onFinish() {
            if (verifyCodeDialog != null) {
                verifyCodeDialog.getSendView().setEnabled(true);
                verifyCodeDialog.getSendView().setText(strGainVerifyCode);
            }
        }

        /**
         * Seconds left come from integer division, e.g. 59400 ms shows 59; the send button stays
         * disabled during the count.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            if (verifyCodeDialog != null) {
                verifyCodeDialog.getSendView().setEnabled(false);
                verifyCodeDialog.getSendView().setText(Html.fromHtml(String.format(strSendMsgTimeRemaining, millisUntilFinished / 1000)));
            }
        }
    }
}
