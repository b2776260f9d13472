/*
 * Shows a dialog for editing a room amount and passes the entered text to a listener on confirm.
 * newInstance stores the starting amount as a string argument, and onCreateDialog parses that
 * string into amount. buildDialog inflates the layout, sets the window to 90% of the screen width,
 * binds etAmountValue and prefills it. Confirm accepts input only when it parses as a decimal; it
 * then dismisses and calls OnConfirmListener with the field's text, while cancel only dismisses.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.app.Activity;
import com.garmetor.partner.util.ScreenUtil;
import android.app.Dialog;
import android.app.DialogFragment;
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
import com.oblabex.partner.base.session.ToastUtils;

import java.math.BigDecimal;

public class RemoveRoomAmountDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.et_coupon_value)
    EditText etAmountValue;
    private OnConfirmListener listener;
    /**
     * This field is static, so every instance shares it; it is set in onCreateDialog, read in
     * buildDialog for the screen width, and cleared in onDestroyView.
     */
    static Activity activity;
    private BigDecimal amount;

    public static RemoveRoomAmountDialogFragment newInstance(String amount) {
        RemoveRoomAmountDialogFragment fragment = new RemoveRoomAmountDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("amount", amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void showIn(Activity context) {
        // The empty tag is shared by every add; commitAllowingStateLoss lets the add go through
        // even after the activity has saved its state.
        context.getFragmentManager().beginTransaction().add(this, "").commitAllowingStateLoss();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity=getActivity();
        Bundle bundle = getArguments();
        // The argument must hold a decimal string: null throws NullPointerException and text such
        // as "abc" throws NumberFormatException, and both happen before the dialog is built.
        amount = new BigDecimal(bundle.getString("amount"));
        return buildDialog(bundle.getString("amount"));
    }

    public Dialog buildDialog(String val) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_room_amount, null);
        ButterKnife.bind(contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(contentView);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The cast truncates: a screen 1081 px wide gives 972.9, which becomes 972.
        layoutParams.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(layoutParams);
        // This binding finds et_coupon_value and both buttons inside the content view set just
        // above, so it has to run after setContentView.
        ButterKnife.bind(this, dialog);

        if (!TextUtils.isEmpty(val)) {
            etAmountValue.setText(val);
        }
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Only these two ids reach this method through @OnClick; any other id falls through to
        // default.
        switch (view.getId()) {
            case R.id.btn_confirm:
                confirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void confirm() {
        if (validateInput()) {
            // The listener receives the untrimmed text; " 12.5 " passes validation after trimming
            // but is handed on as " 12.5 ".
            dismiss();
            if (listener != null) {
                listener.onConfirm(etAmountValue.getText().toString());
            }
        }
    }

    private boolean validateInput() {
        boolean isOk = true;
        // Only an unparseable or blank value is rejected, so "0" and "-3" both pass.
        BigDecimal strRefundValue = parseAmount();
        if (strRefundValue == null) {
            etAmountValue.requestFocus();
            // On failure the field takes focus and a toast asks for an amount, and the dialog
            // stays open.
            ToastUtils.showToast("请输入金额");
            isOk = false;
        }
        return isOk;
    }

    private BigDecimal parseAmount() {
        String strAmount = etAmountValue.getText().toString().trim();
        // Returns null for blank input and for text that is not a decimal number.
        try {
            return TextUtils.isEmpty(strAmount) ? null : new BigDecimal(strAmount);
        } catch (NumberFormatException e) {
            return null;
        }
    }


    public interface OnConfirmListener {
        void onConfirm(String amount);
    }
}
