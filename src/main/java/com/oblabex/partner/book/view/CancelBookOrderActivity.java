/*
 * Lets a user cancel a booking order and refund part or all of its deposit. onCreate injects
 * bookOrderId, binds views and calls init, which asks the presenter for the order.
 * showCancelSuccess then fills the page and records roomId, deposit and the booker's mobile.
 * Submitting validates the amount and hands over to the presenter. The view callbacks then send
 * the cancellation directly, after a trade password, or after an SMS code with a 60-second resend
 * countdown. The refund way and channel choices are held by the presenter, and this screen only
 * shows and forwards them.
 */
package com.oblabex.partner.book.view;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.garmetor.partner.statusview.MGStatusLayout;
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
import com.oblabex.partner.book.R;
import com.oblabex.partner.book.contract.CancelBookPresenter;
import com.oblabex.partner.book.contract.CancelBookView;
import com.oblabex.partner.book.data.model.req.ReqCancelBookOrder;
import com.oblabex.partner.book.data.model.resp.RespCancelBookOrder;
import com.oblabex.partner.book.dispatch.BookDispatcher;
import com.oblabex.partner.book.presenter.RefundPresenterImpl;

import java.math.BigDecimal;
import java.util.List;

@Route("/bookOrder/cancel")
public class CancelBookOrderActivity extends BaseActivity implements CancelBookView, View.OnClickListener {
    CancelBookPresenter presenter;

    private TextView roomAddressView;
    private TextView userDescView;
    private ImageView phoneView;

    private TextInputForm refundAmountForm;
    private TextSpinnerForm returnWayForm;
    private TextSpinnerForm returnChannelForm;

    private EditText remarkEdit;
    private Button submitButton;
    private MGStatusLayout statusLayout;

    private Toolbar toolbar;
    /**
     * Package-private so CancelBookOrderActivity_Router can fill it from the intent. It stays 0
     * when no id extra is passed.
     */
    int bookOrderId;

    /**
     * Null until showCancelSuccess receives a deposit. While it is null, submitRefund skips the
     * upper-limit check.
     */
    BigDecimal deposit;

    /**
     * Set from the loaded order and passed to presenter.setCancelReason on submit.
     */
    String roomId;

    private MsgNumDialog smsDialog;
    /**
     * Only one countdown runs at a time, because showError cancels the previous timer before
     * starting a new one.
     */
    private CountDownTimer timer;
    PasswordInputDialog passwordDialog;
    /**
     * Set only when both name and mobile came back non-empty. The phone icon does nothing while it
     * is null.
     */
    private String bookerMobile;

    private void bindViews() {
        roomAddressView = findViewById(R.id.tv_roomAddress);
        userDescView = findViewById(R.id.tv_userDesc);
        phoneView = findViewById(R.id.iv_cellPhone);
        phoneView.setOnClickListener(this);
        refundAmountForm = findViewById(R.id.form_cancelAmount);
        remarkEdit = findViewById(R.id.et_remark);
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        statusLayout = (MGStatusLayout) findViewById(R.id.statusLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        returnWayForm = findViewById(R.id.form_returnWay);
        returnWayForm.setOnClickListener(this);
        returnChannelForm = findViewById(R.id.form_returnChannel);
        returnChannelForm.setOnClickListener(this);
    }

    /**
     * Type 1 picks a refund way from the presenter's channel list; type 2 picks a channel from the
     * current way's children. Both end by showing the presenter's default channel in the channel
     * field.
     */
    private void showChannelPicker(String title, final int type, List<ChannelItem> list) {
        new ListPickerDialog<>(getContext(), title, list, new ListPickerDialog.OnItemPickedListener<ChannelItem>() {
            @Override
            public void onItemPicked(int index, ChannelItem channelItem) {
                if (type == 1) {
                    //方式
                    returnWayForm.setValue(channelItem.channelDesc);
                    presenter.selectChannel(channelItem);

                    // The channel field is pickable only when the newly chosen way has more than
                    // one child channel.
                    returnChannelForm.setIsEnabledSpinner(presenter.getCurrentChannel().childs.size() > 1);
                } else if (type == 2) {
                    //渠道
                    presenter.setSelectedChannel(channelItem);
                }
                // Any exception here, such as a null default channel, is swallowed, and the
                // channel field keeps its previous text.
                try {
                    returnChannelForm.setValue(presenter.getDefaultChannel().channelDesc);
                } catch (Exception e) {
                }
            }
        }).show();
    }

    /**
     * Checks run in order: empty, not a decimal, negative, then above the deposit. The text must
     * parse as a decimal. Example: with a deposit of 500, an amount of 600 is rejected while 0 and
     * 500 pass.
     */
    private void submitRefund() {
        String refundAmount = refundAmountForm.getValue();
        if (TextUtils.isEmpty(refundAmount)) {
            ToastUtils.showToast("请输入退定金额");
            return;
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(refundAmount);
        } catch (NumberFormatException e) {
            ToastUtils.showToast("请输入正确金额");
            return;
        }
        if(amount.compareTo(BigDecimal.ZERO) < 0) {
            ToastUtils.showToast("请输入正确金额");
            return;
        }
        if (deposit != null && amount.compareTo(deposit) > 0) {
            ToastUtils.showToast("预定金额不能超出已交定金");
            return;
        }
        // Only roomId goes to the presenter at this point. The amount and remark are read from the
        // form again whenever a cancel request is built.
        presenter.setCancelReason(roomId);
    }

    @Override
    public void onCancelFailed(String msg) {
        // When the SMS dialog is on screen, the error appears inside it so the user can retry the
        // code; otherwise it is shown as a toast.
        if (smsDialog == null || smsDialog.getDialog() == null || !smsDialog.getDialog().isShowing()) {
            ToastUtils.showToast(msg);
        } else {
            smsDialog.showError(msg);
        }
    }

    @Override
    public void setCancelEnabled(boolean passwordInput) {
        ChannelItem channelItem = presenter.getCurrentChannel();
        // Only channel code 1 with the flag set takes presenter.cancelOrder, the same call the SMS
        // dialog's resend makes. Every other case sends the cancel request at once, with neither a
        // password nor an SMS code.
        if (passwordInput && channelItem.channelCode == 1) {
            presenter.cancelOrder(bookOrderId, refundAmountForm.getValue());
        } else {
            ReqCancelBookOrder req = new ReqCancelBookOrder();
            req.bookOrderId = bookOrderId;
            req.refundAmount = refundAmountForm.getValue();
            req.refundRemark = remarkEdit.getText().toString().trim();
            presenter.cancelBookOrder(req);
        }

    }

    @Override
    public void setLoading(boolean ture) {
        // true shows the trade-password dialog. false shows a confirm dialog whose positive button
        // dispatches action 3.
        if (ture) {
            PasswordInputDialog pswDialog = PasswordInputDialog.newInstance();
            // On entry, the keyboard is hidden and a request carrying the password and
            // netBusinessFlag false is sent. The dialog is dismissed through the passwordDialog
            // field, which is assigned below before the dialog is shown.
            pswDialog.setPasswordInputListener(password -> {
                KeyboardUtil.hideKeyboardFromActivity(CancelBookOrderActivity.this);
                ReqCancelBookOrder req = new ReqCancelBookOrder();
                req.bookOrderId = bookOrderId;
                req.refundAmount = refundAmountForm.getValue();
                req.refundRemark = remarkEdit.getText().toString().trim();
                req.password = password;
                req.netBusinessFlag = false;

                presenter.cancelBookOrder(req);
                passwordDialog.dismiss();
            });
            // The forgotten-password link dispatches action 2, with this activity as the context.
            pswDialog.setForgetPasswordListener(() -> {
                BookDispatcher.getInstance().dispatchAction(this, 2, 0);
            });
            // Kept in a field so the entry listener can dismiss it and onDestroy can close it.
            passwordDialog = pswDialog;
            pswDialog.showIn(this);
        } else {
            //没有密码
            AlertDialogs.showConfirmOrCancelDialog(CancelBookOrderActivity.this, getString(R.string.dialog_title_tip), "您还未设置交易密码，设置完毕后方能提现。", true,
                    "去设置", v -> {
                BookDispatcher.getInstance().dispatchAction(this, 3, 0);
            }, "取消", null);
        }
    }

    @Override
    public void showToast(String s) {
        // Opens the result screen with the order id and the given message, then finishes, so back
        // does not return to this form.
        CancelBookOrderResultActivity_Router.intent(this)
                .withId(bookOrderId)
                .withMsg(s)
                .navigate();
        finish();
    }

    @Override
    public void showCancelSuccess(RespCancelBookOrder respCancelBookOrder) {
        // The concatenation turns roomId into the string that submitRefund later passes to
        // setCancelReason.
        roomId = respCancelBookOrder.roomId + "";
        statusLayout.showContent();
        returnWayForm.setValue(presenter.getCurrentChannel().channelDesc);
        // The way field is pickable only when there is more than one way. The channel field is
        // pickable only when the current way has more than one child.
        returnWayForm.setIsEnabledSpinner(presenter.getChannelList().size() > 1);//是否可点击
        returnChannelForm.setIsEnabledSpinner(presenter.getCurrentChannel().childs.size() > 1);
        ChannelItem payChannel = presenter.getDefaultChannel();
        // A null default channel leaves the channel field blank instead of failing.
        returnChannelForm.setValue(payChannel == null ? "" : payChannel.channelDesc);
        if (!TextUtils.isEmpty(respCancelBookOrder.roomAddress)) {
            roomAddressView.setText(respCancelBookOrder.roomAddress);
        }
        if (!TextUtils.isEmpty(respCancelBookOrder.bookerName) && !TextUtils.isEmpty(respCancelBookOrder.bookerMobile)) {
            userDescView.setText(respCancelBookOrder.bookerName + "  " + respCancelBookOrder.bookerMobile);
            bookerMobile = respCancelBookOrder.bookerMobile;
        }

        if (respCancelBookOrder.deposit != null) {
            deposit = respCancelBookOrder.deposit;
            // The hint shows the deposit, which is the upper bound submitRefund enforces.
            refundAmountForm.setHintValue("已收定金" + deposit + "元");
        }
    }

    @Override
    public void init() {
        setupToolbar(getResources().getString(R.string.title_activity_cancel_book), toolbar);
        presenter = new RefundPresenterImpl(this);
        presenter.start();
        // Asks for the order by bookOrderId, so Router.inject must run before init, as it does in
        // onCreate. The loading view stays until showCancelSuccess calls showContent.
        presenter.setPageStatus(bookOrderId);
        statusLayout.showLoading();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_cellPhone) {
            // The call dialog opens only after showCancelSuccess has stored a mobile number.
            if (bookerMobile != null) {
                AlertDialogs.showCallDialog(
                        CancelBookOrderActivity.this,
                        "拨打电话",
                        bookerMobile
                );
            }
        } else if (id == R.id.btn_submit) {
            submitRefund();
        } else if (id == R.id.form_returnWay) {
            // The channel list may be null before the order has loaded, and the picker is skipped
            // then.
            if (presenter.getChannelList() != null) {
                showChannelPicker("退款方式选择", 1, presenter.getChannelList());
            }
        } else if (id == R.id.form_returnChannel) {
            showChannelPicker("退款渠道选择", 2, presenter.getCurrentChannel().childs);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_activity_cancel_order);
        Router.inject(this);
        bindViews();
        init();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no tick touches the SMS dialog once the activity is torn
        // down. The dialogs and the presenter are released before super.onDestroy.
        if (timer != null) {
            timer.cancel();
        }
        if (smsDialog != null) {
            smsDialog.dismiss();
        }
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
        // One SMS dialog is created lazily and reused across calls, so a resend keeps the same
        // instance.
        if (null == smsDialog) {
            smsDialog = new MsgNumDialog();
        }

        smsDialog.setAutoDismiss(true);
        smsDialog.setOnChangedListener(new MsgNumDialog.OnChangedListener() {
            @Override
            public void onChanged() {

            }
        });

        smsDialog.setOnSendListener(new MsgNumDialog.OnSendListener() {
            @Override
            public void onSend() {
                // Resend asks the presenter again with the same order id and the current amount.
                presenter.cancelOrder(bookOrderId, refundAmountForm.getValue());
            }
        });

        smsDialog.setOnCompleteListener(new MsgNumDialog.OnCompleteListener() {
            @Override
            public void onComplete(String s) {
                ReqCancelBookOrder req = new ReqCancelBookOrder();
                req.bookOrderId = bookOrderId;
                req.refundAmount = refundAmountForm.getValue();
                req.refundRemark = remarkEdit.getText().toString().trim();
                req.smsCode = s;
                // netBusinessFlag is true on this SMS path and false on the password path.
                req.netBusinessFlag = true;

                presenter.cancelBookOrder(req);
                smsDialog.dismiss();
            }
        });

        // The dialog is shown only if it is not already on screen, so a resend just refreshes the
        // message and restarts the countdown.
        if (smsDialog.getDialog() == null || !smsDialog.getDialog().isShowing()) {
            smsDialog.show(CancelBookOrderActivity.this);
        }
        smsDialog.setMessage("已发送至" + msg);
        if (timer != null) {
            timer.cancel();
        }
        // 60 000 ms in 1 000 ms steps. The send button stays disabled and shows the whole seconds
        // left, for example 42 for 42 500 ms remaining, and is re-enabled on finish.
        timer = new CancelCountDownTimer(60 * 1000, 1000);
        timer.start();
    }

    private class CancelCountDownTimer extends CountDownTimer {

        CancelCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (smsDialog != null) {
                smsDialog.getSendView().setEnabled(true);
                // Restores the send button's label once the countdown ends.
                smsDialog.getSendView().setText(String.format(getResources().getString(R.string.gain_verify_code)));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (smsDialog != null) {
                smsDialog.getSendView().setEnabled(false);
                smsDialog.getSendView().setText(Html.fromHtml(String.format(getResources().getString(R.string.send_msg_time_remaining_bank_card),
                        millisUntilFinished / 1000)));
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(CancelBookPresenter presenter) {

    }
}
