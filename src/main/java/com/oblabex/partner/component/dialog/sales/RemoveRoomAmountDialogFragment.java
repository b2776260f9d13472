/*
 * Shows a dialog in which the user enters a room amount, and hands the entered text to a listener
 * on confirm. newInstance stores the starting amount as a string argument. onCreateDialog reads it
 * back, builds a dialog from the room-amount layout sized to 90% of screen width, and pre-fills
 * the input. Confirm checks that the input parses as a decimal, closes the dialog and then calls
 * the listener; cancel only closes it.
 */
package com.oblabex.partner.component.dialog.sales;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.common.utils.ScreenUtils;

import java.math.BigDecimal;

public class RemoveRoomAmountDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.et_coupon_value)
    EditText etAmountValue;

    /**
     * Static, so it is shared by every instance and holds the activity of whichever instance last
     * built its dialog, until onDestroyView clears it.
     */
    static Activity activity;
    private OnConfirmListener listener;
    private BigDecimal amount;

    public static final RemoveRoomAmountDialogFragment newInstance(String amount)
    {
        RemoveRoomAmountDialogFragment roomAmountDialog = new RemoveRoomAmountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        roomAmountDialog.setArguments(bundle);
        return roomAmountDialog;
    }

    public void showIn(Activity context) {
        FragmentManager fm = context.getFragmentManager();
        FragmentTransaction trasection = fm.beginTransaction();
        trasection.add(this, "");
        trasection.commitAllowingStateLoss();
        trasection.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        Bundle bundle = getArguments();
        String amountArg = bundle.getString("amount");
        // an empty amount is allowed and leaves the input blank
        amount = TextUtils.isEmpty(amountArg) ? null : new BigDecimal(amountArg);
        return createAmountDialog(bundle.getString("amount"));
    }

    /**
     * 创建金额对话框
     */
    public Dialog createAmountDialog(String amount) {
        //通过LayoutInflater来加载一个xml的布局文件作为一个View对象
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_room_amount, null);

        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        //设置你刚刚定义的view给dialog
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The cast truncates to whole pixels, e.g. a 1080-pixel-wide screen gives a 972-pixel-wide
        // dialog.
        int width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
        params.width = width;
        dialog.getWindow().setAttributes(params);

        // Must follow setContentView so the bound views are inside the dialog, and must come
        // before setText below, since etAmountValue stays null until this bind runs.
        ButterKnife.bind(this, dialog);
        if (!TextUtils.isEmpty(amount)){
            etAmountValue.setText(amount);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }

    @Override
    @OnClick({2131689733, 2131689828})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Ids other than confirm and cancel match no case and are ignored.
        switch (v.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void confirm() {
        if (!validateAmount()) {
            return;
        }
        // Dismisses before notifying; etAmountValue still refers to the EditText, so its text can
        // still be read afterwards.
        dismiss();
        if (listener != null) {
            // The listener gets the raw, untrimmed text, so " 12.5 " passes validation after
            // trimming but arrives with its spaces.
            listener.onConfirm(etAmountValue.getText().toString());
        }
    }

    /**
     * Only empty or non-decimal input is rejected here. Zero and negative amounts pass.
     */
    private boolean validateAmount() {
        BigDecimal inputValue = parseAmountInput();
        if (inputValue == null) {
            etAmountValue.requestFocus();
            ToastUtils.show("请输入金额");
            return false;
        }
        return true;
    }

    private BigDecimal parseAmountInput() {
        String inputStr = etAmountValue.getText().toString().trim();
        if (TextUtils.isEmpty(inputStr))
            return null;

        // Whitespace-only input counts as empty, and so does text that is not a decimal number.
        try {
            return new BigDecimal(inputStr);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Kept only in this field, not in the arguments; with no listener set, confirm just validates
     * and closes.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm(String amount);
    }
}
