/*
 * Deletes a lease order and, when a deposit was paid, refunds up to that amount through a chosen
 * refund way and channel. Router.inject fills signOrderId, bookOrderId and earnest from the
 * extras. init then shows a loading state and has the presenter load the order, and onOrderLoaded
 * fills the channel forms and the deposit. The confirm button checks the amount and asks the
 * presenter for the finance info. The presenter reports back through the OrderView callbacks,
 * which confirm by SMS code, by transaction password or not at all, and each ends in
 * deleteBookOrder. Success sets RESULT_OK and finishes, and errors go to onOrderError.
 */
package com.oblabex.partner.lease.info.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.view2.OrderPresenter;
import com.oblabex.partner.lease.info.view2.OrderView;
import com.oblabex.partner.lease.info.data.model.ReqDeletBookOrder;
import com.oblabex.partner.lease.info.data.model.RespDeletBookOrder;
import com.oblabex.partner.lease.info.navigation.LeaseNavigator;
import com.oblabex.partner.lease.info.presenter.RefundPresenter;

import java.util.List;

/**
 * The three id and amount fields are package-private so that LeaseDeleteActivity_Router.bind can
 * assign them.
 */
@Route("/lease/delet")
public class LeaseDeleteActivity extends BaseActivity implements OrderView, View.OnClickListener {
    Toolbar toolbar;
    OrderPresenter presenter;
    /**
     * Kept as text but parsed with Integer.parseInt in init, so it must hold a decimal integer. A
     * null or non-numeric value throws NumberFormatException.
     */
    String signOrderId;
    String roomId;
    String bookOrderId;
    //判断是否可以退订金
    String earnest;
    TextInputForm earnestForm;
    EditText remarkEdit;
    Button sureButton;
    private MsgNumDialog smsCodeDialog;
    private SmsCountDownTimer smsCountDownTimer;

    /**
     * 退款方式
     */
    private TextSpinnerForm returnWayForm;
    /**
     * 退款渠道
     */
    private TextSpinnerForm returnChannelForm;
    private MGStatusLayout statusLayout;

    /**
     * 点击退款方式,退款渠道,selectChannel选择渠道
     * type == 1 退款方式
     * type == 2 退款渠道
     */
    private void showPicker(final String title, final int type, List<ChannelItem> channelItems) {
        ListPickerDialog.OnItemPickedListener<ChannelItem> onItemPickedListener = (index, value) -> {
            if (type == 1) {
                returnWayForm.setValue(value.channelDesc);
                presenter.selectParentChannel(value);
                returnChannelForm.setIsEnabledSpinner(presenter.getDefaultChannel().childs.size() > 1);
            } else if (type == 2) {
                presenter.selectChannel(value);
            }

            try {
                returnChannelForm.setValue(presenter.getSelectedChannel().channelDesc);
            } catch (Exception e) {

            }
        };

        new ListPickerDialog<ChannelItem>(getContext(),
                title,
                channelItems,
                onItemPickedListener).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_delete);
        // Must come before init, which reads signOrderId and earnest.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // The dialogs are closed and the countdown is stopped before the activity goes away, so no
        // tick writes to a dismissed dialog.
        if (null != smsCodeDialog) {
            smsCodeDialog.dismiss();
        }
        if (null != passwordDialog) {
            passwordDialog.dismiss();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar("删除租约", toolbar);
        earnestForm = (TextInputForm) findViewById(R.id.tif_earnest);
        remarkEdit = (EditText) findViewById(R.id.et_remark);
        sureButton = (Button) findViewById(R.id.btn_sure);
        statusLayout = (MGStatusLayout) findViewById(R.id.statusLayout);
        sureButton.setOnClickListener(this);

        returnWayForm = (TextSpinnerForm) findViewById(R.id.form_returnWay);
        returnWayForm.setOnClickListener(this);

        returnChannelForm = (TextSpinnerForm) findViewById(R.id.form_returnChannel);
        returnChannelForm.setOnClickListener(this);
        // The loading state stays on until onOrderLoaded shows the content.
        statusLayout.showLoading();
        //1判断是否可以退订金

        presenter = new RefundPresenter(this);
        //如果退定金可以显示退定金，如果退定金不显示退定金
        if (!TextUtils.isEmpty(earnest) && ConvertUtil.toFloat(earnest) > 0) {
            earnestForm.setVisibility(View.VISIBLE);
            earnestForm.setValue(earnest);
        } else {
            earnestForm.setVisibility(View.GONE);
        }
        //2退款渠道
        presenter = new RefundPresenter(this);
        presenter.start();
        // start runs before the detail request; the loading state set above stays until
        // onOrderLoaded.
        presenter.loadBookOrderDetail(Integer.parseInt(signOrderId));
    }

    @Override
    public void showSmsCodeDialog(String phone) {
        if (smsCodeDialog == null) {
            smsCodeDialog = new MsgNumDialog();
        }
        smsCodeDialog.setAutoDismiss(true);
        smsCodeDialog.setOnSendListener(() -> presenter.preRefund(bookOrderId, earnestForm.getValue()));
        smsCodeDialog.setOnChangedListener(() -> {
        });
        smsCodeDialog.setOnCompleteListener(new MsgNumDialog.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                ReqDeletBookOrder reqDeletBookOrder = new ReqDeletBookOrder();
                reqDeletBookOrder.signedOrderId = signOrderId;
                reqDeletBookOrder.refundRemark = remarkEdit.getText().toString().trim();
                reqDeletBookOrder.smsCode = code;
                reqDeletBookOrder.netBusinessFlag = true;
                reqDeletBookOrder.refundAmount = earnestForm.getValue();
                presenter.deleteBookOrder(reqDeletBookOrder);
                smsCodeDialog.dismiss();
            }
        });
        smsCodeDialog.setMessage("已发送至" + phone);
        if (smsCodeDialog.getDialog() == null || !smsCodeDialog.getDialog().isShowing()) {
            smsCodeDialog.show(LeaseDeleteActivity.this);
        }
        // 60000 ms with a tick every 1000 ms. Each call to this method replaces the running timer.
        if (smsCountDownTimer != null) {
            smsCountDownTimer.cancel();
        }
        smsCountDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        smsCountDownTimer.start();
    }

    /**
     * Keeps the dialog's send button disabled during the countdown and re-enables it when the
     * countdown ends.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Does nothing if no SMS dialog was ever created.
            if (smsCodeDialog == null)
                return;
            smsCodeDialog.getSendView().setEnabled(true);
            smsCodeDialog.getSendView().setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (smsCodeDialog == null) {
                return;
            }
            smsCodeDialog.getSendView().setEnabled(false);
            // Remaining seconds come from integer division, so 45500 ms left shows 45. The text
            // comes from a format string resource and is rendered as HTML.
            smsCodeDialog.getSendView().setText(Html.fromHtml(String.format(getResources().getString(R.string.send_msg_time_remaining_bank_card), millisUntilFinished / 1000)));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            // The deposit paid (from the extras, or the order's deposit once loaded) caps the refund.
            String earnestValueStr = earnest;
            //如果退定金可以显示退定金，如果退定金不显示退定金
            if (TextUtils.isEmpty(earnestValueStr) || ConvertUtil.toFloat(earnestValueStr) <= 0) {

            } else {
                if (TextUtils.isEmpty(earnestForm.getValue())) {
                    ToastUtils.showToast("请输入退定金额");
                    return;
                }
                if (ConvertUtil.toFloat(earnestForm.getValue()) > ConvertUtil.toFloat(earnestValueStr)) {
                    ToastUtils.showToast("退款金额不能超出已交定金金额");
                    return;
                }
            }
            // roomId is only set in onOrderLoaded, so it is null until that callback has run.
            presenter.loadFinanceOrgInfo(roomId);
        } else if (v.getId() == R.id.form_returnWay) {
            // The way picker lists every top-level channel; the channel picker lists only the
            // default channel's children.
            showPicker("退款方式选择", 1, presenter.getChannels());
        } else if (v.getId() == R.id.form_returnChannel) {
            showPicker("退款渠道选择", 2, presenter.getDefaultChannel().childs);

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onOperateAuthorityLoaded(boolean pullToRefresh) {
        ChannelItem itemDefault = presenter.getDefaultChannel();
        if (!pullToRefresh || itemDefault.channelCode != 1) {
            ReqDeletBookOrder reqDeletBookOrder = new ReqDeletBookOrder();
            reqDeletBookOrder.signedOrderId = signOrderId;
            reqDeletBookOrder.refundAmount = earnestForm.getValue();
            reqDeletBookOrder.refundRemark = remarkEdit.getText().toString().trim();
            presenter.deleteBookOrder(reqDeletBookOrder);
        } else {
            presenter.preRefund(bookOrderId, earnestForm.getValue());
        }
    }

    @Override
    public void onOrderError(String errorMsg) {
        if (smsCodeDialog != null && smsCodeDialog.getDialog() != null && smsCodeDialog.getDialog().isShowing()) {
            smsCodeDialog.showError(errorMsg);
        } else {
            ToastUtils.showToast(errorMsg);
        }
    }

    @Override
    public void onOrderDeleted() {
        // The caller receives RESULT_OK with no data.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPresenter(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderLoaded(RespDeletBookOrder resp) {
        // The numeric room id is stored as text, for example 12 becomes "12"; the confirm button
        // needs it for loadFinanceOrgInfo.
        roomId = resp.roomId + "";
        statusLayout.showContent();
        ChannelItem itemDefault = presenter.getDefaultChannel();
        returnWayForm.setValue(itemDefault.channelDesc);
        returnWayForm.setIsEnabledSpinner(presenter.getChannels().size() > 1);
        ChannelItem selected = presenter.getSelectedChannel();
        // With no selected channel the field is left blank instead of failing.
        returnChannelForm.setValue(selected == null ? "" : selected.channelDesc);
        List<ChannelItem> childs = presenter.getDefaultChannel().childs;
        returnChannelForm.setIsEnabledSpinner(childs.size() > 1);
        // A positive deposit replaces earnest, so the confirm button later checks against the
        // loaded deposit; a deposit of 300 becomes "300.0". Otherwise the amount field is hidden,
        // while earnest keeps its value from the extras.
        if (resp.deposit.floatValue() > 0) {
            earnest = resp.deposit.floatValue() + "";
            earnestForm.setVisibility(View.VISIBLE);
            earnestForm.setValue(resp.deposit.floatValue() + "");
        } else {
            earnestForm.setVisibility(View.GONE);
        }
    }

    //设置交易密码会话框
    PasswordInputDialog passwordDialog;

    @Override
    public void onTransactionPasswordChecked(boolean pullToRefreshEnable) {
        if (pullToRefreshEnable) {
            PasswordInputDialog dialog = PasswordInputDialog.newInstance();
            dialog.setPasswordInputListener(password -> {
                KeyboardUtil.hideKeyboardFromActivity(LeaseDeleteActivity.this);
                ReqDeletBookOrder reqDeletBookOrder = new ReqDeletBookOrder();
                reqDeletBookOrder.signedOrderId = signOrderId;
                reqDeletBookOrder.refundAmount = earnestForm.getValue();
                reqDeletBookOrder.refundRemark = remarkEdit.getText().toString().trim();
                reqDeletBookOrder.password = password;
                reqDeletBookOrder.netBusinessFlag = false;
                presenter.deleteBookOrder(reqDeletBookOrder);
                passwordDialog.dismiss();
            });
            dialog.setForgetPasswordListener(() -> LeaseNavigator.getInstance().openRoomDetail(LeaseDeleteActivity.this, 2));
            passwordDialog = dialog;
            passwordDialog.showIn(this);
        } else {
            AlertDialogs.showConfirmOrCancelDialog(this, getString(R.string.dialog_title_tip),
                    "您还未设置交易密码，设置完毕后方能提现。",
                    true,
                    "去设置",
                    v -> LeaseNavigator.getInstance().openRoomDetail(LeaseDeleteActivity.this, 3),
                    "取消",
                    null);
        }

    }
}
