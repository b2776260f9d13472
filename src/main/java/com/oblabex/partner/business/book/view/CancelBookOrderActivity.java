/*
 * Cancels a booking and settles the deposit refund. onCreate reads the order id, starts the
 * presenter and loads the order, and showOrderInfo fills in the room, the booker and phone, and
 * the deposit. On submit the refund amount is validated, and then either sent directly or, for
 * user type 0, sent only after the presenter's password check and a password dialog. The server's
 * success answer opens the result screen and closes this one.
 */
package com.oblabex.partner.business.book.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.KeyboardUtils;
import com.garmetor.partner.gridpasswordview.PasswordDialog;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.DialogUtil;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.user.SessionManager;
import com.oblabex.partner.base.user.ToastUtils;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.business.book.contract.CancelBookOrderContract;
import com.oblabex.partner.business.book.presenter.CancelBookOrderPresenterImpl;
import com.oblabex.partner.business.book.data.model.req.ReqCancelBookOrder;
import com.oblabex.partner.business.book.data.model.resp.RespCancelBookOrder;
import com.oblabex.partner.business.user.view.UserActivityLauncher;
import com.oblabex.partner.utils.DialogUtils;

import java.math.BigDecimal;

/**
 * 退誊金结算
 */
@Route(value = "/bookOrder/cancel")
public class CancelBookOrderActivity extends BaseActivity implements PasswordDialog.CompleteListener, CancelBookOrderContract.CancelBookOrderView {

    /**
     * Booking order id filled by CancelBookOrderActivity_Router from the "id" extra. It stays 0 if
     * the extra is missing.
     */
    int orderId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.statusLayout)
    MGStatusLayout statusLayout;
    @BindString(R.string.title_activity_cancel_book)
    String title;

    @BindView(R.id.tv_roomAddress)
    TextView tvRoomAddress;
    @BindView(R.id.tv_userDesc)
    TextView tvUserDesc;
    @BindView(R.id.form_cancelAmount)
    TextInputForm formcancelAmount;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    CancelBookOrderContract.CancelBookOrderPresenter presenter;

    /**
     * Kept only when both the name and the phone arrive, and used by the call icon.
     */
    String cellPhone;
    /**
     * Deposit already received. It is the upper bound checked in submit, and while it is null no
     * upper bound applies.
     */
    BigDecimal bookedPrice;
    PasswordDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_book_order);
        ButterKnife.bind(this);
        Router.inject(this);
        initView();
    }

    public void initView() {
        initToolBar(title, toolbar);
        // The constructed presenter is not kept here. The presenter field is read on the next
        // line, so it must already have been assigned through setPresenter.
        new CancelBookOrderPresenterImpl(this);
        presenter.start();
        presenter.loadOrderInfo(orderId);
        statusLayout.showLoading();
    }

    @Override
    public void setPresenter(CancelBookOrderContract.CancelBookOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    public void showOrderInfo(RespCancelBookOrder respInfo) {
        statusLayout.showContent();
        // Each field is filled only when the server value is present, so missing values leave the
        // layout's default text in place.
        if (!TextUtils.isEmpty(respInfo.roomName)) {
            tvRoomAddress.setText(respInfo.roomName);
        }
        if (!TextUtils.isEmpty(respInfo.bookedName) && !TextUtils.isEmpty(respInfo.cellPhone)) {
            tvUserDesc.setText(respInfo.bookedName + "  " + respInfo.cellPhone);
            cellPhone = respInfo.cellPhone;
        }
        if (respInfo.bookedPrice != null) {
            bookedPrice = respInfo.bookedPrice;
            formcancelAmount.setHintValue("已收定金" + bookedPrice + "元");
        }
    }

    @OnClick({R.id.iv_cellPhone, R.id.btn_submit})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_cellPhone:
                // The call dialog appears only after showOrderInfo has stored a phone number.
                if (null != cellPhone) {
                    DialogUtil.showCallDialog(getContext(), "拨打电话", cellPhone);
                }
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Validation order: empty input, then an unparsable number, then a negative amount, then an
     * amount above the deposit. For example, with a deposit of 500, an entry of 600 is refused
     * while 500 or 0 passes, because compareTo returns 1 only when strictly greater.
     */
    private void submit() {
        String cancelAmount = formcancelAmount.getValue();
        //校验退定金额格式
        if (TextUtils.isEmpty(cancelAmount)) {
            ToastUtils.show("请输入退定金额");
        } else {
            BigDecimal cancelPrice;
            try {
                cancelPrice = new BigDecimal(cancelAmount);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确金额");
                return;
            }

            if (cancelPrice.compareTo(BigDecimal.ZERO) == -1) {
                ToastUtils.show("请输入正确金额");
            } else if (bookedPrice != null && cancelPrice.compareTo(bookedPrice) == 1) {
                ToastUtils.show("预定金额不能超出已交定金");
            } else {
                //判断是否显示密码框
                if (SessionManager.getInstance().userInfo.userType == 0) {
                    presenter.checkPassword();
                } else {
                    ReqCancelBookOrder req = new ReqCancelBookOrder();
                    req.bookOrderId = orderId;
                    req.bookedPrice = new BigDecimal(formcancelAmount.getValue());
                    req.remark = etRemark.getText().toString().trim();
                    presenter.cancelBookOrder(req);
                }
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        // The retry action reloads the order info and shows the loading view again.
        statusLayout.showError(new ExceptionView.ExceptionViewConfig()
                .setMessage(ErrorMessageUtils.getErrorMessage(e))
                .setListener(new ExceptionView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        statusLayout.showLoading();
                        presenter.loadOrderInfo(orderId);
                    }
                }));
    }

    @Override
    public void cancelSuccess(String orderId) {
        // Passes both ids to the result screen: this.orderId is the booking order id and the
        // orderId parameter is the id returned by the cancel call.
        CancelBookOrderResultActivity_Router.intent(this).bookOrderId(this.orderId).orderId(orderId).start();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onPasswordChecked(boolean isSetPwd) {
        // When a password exists, the password dialog collects it and onComplete submits.
        // Otherwise a prompt offers to open the password setup screen.
        if(isSetPwd){
            passwordDialog = PasswordDialog.newInstance().setCompleteListener((PasswordDialog.CompleteListener) this);
            passwordDialog.setForgetListener(new PasswordDialog.ForgetListener() {
                @Override
                public void onForget() {
                    //忘记密码或未设置密码去设置
                    UserActivityLauncher.start(CancelBookOrderActivity.this, 2, 0);
                }
            });
            passwordDialog.showIn((Activity) this);
        }else{
            //未设置密码
            DialogUtils.showDialog(this, getString(R.string.dialog_title_tip), "您还未设置交易密码，设置完毕后方能提现。", true, "去设置", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    UserActivityLauncher.start(CancelBookOrderActivity.this, 3, 0);
                }
            }, "取消", null);
        }
    }

    @Override
    public void onComplete(String password) {
        KeyboardUtils.hideKeyboard(this);
        // Builds the same request as the direct branch in submit, adding the entered password.
        ReqCancelBookOrder req = new ReqCancelBookOrder();
        req.bookOrderId = orderId;
        req.bookedPrice = new BigDecimal(formcancelAmount.getValue());
        req.remark = etRemark.getText().toString().trim();
        req.password = password;
        presenter.cancelBookOrder(req);
    }
}
