/*
 * Shows a dialog for choosing how a refund is handled: a "none" option, or a collection option
 * that needs a payment method picked from a ListPickerDialog. Clicks on the option rows are passed
 * to their radio buttons, and choosing the collection option opens the picker. The picker's choice
 * is stored in selectedItem and shown in the details text. Confirm turns the checked button into
 * payType 1 or 2, passes it with the selected item to the PaymentSelectedListener and dismisses.
 * The activity sits in a static field shared by all instances, set in onCreateDialog and cleared
 * in onDestroyView.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.ScreenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.util.FilterDataProvider;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.widget.CompoundRadioGroup;

public class RefundInfoDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.radio_group)
    CompoundRadioGroup radioGroup;
    @BindView(R.id.rb_refund_info_none)
    RadioButton rbRefundInfoNone;
    @BindView(R.id.rb_refund_info_gather)
    RadioButton rbRefundInfoGather;
    @BindView(R.id.tv_refund_info_gather_details)
    TextView tvRefundInfoGatherDetails;

    /**
     * Last payment method picked; it stays set if the user then switches to the none option, and
     * is passed to the listener either way.
     */
    private ItemVo selectedItem;

    /**
     * Static, so each new dialog overwrites it; the picker is built with whatever it holds at
     * first use.
     */
    static Activity activity;

    /**
     * Created lazily once per fragment and reused, so its item list and listener are fixed on
     * first open.
     */
    private ListPickerDialog paymentPicker;
    private PaymentSelectedListener paymentListener;

    public static final RefundInfoDialogFragment newInstance() {
        RefundInfoDialogFragment dialogFragment = new RefundInfoDialogFragment();
        return dialogFragment;
    }

    public void show(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        // Records the activity first because getDialog reads it for the width.
        return getDialog();
    }

    @Override
    public Dialog getDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_refund_info, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Dialog width is 90% of the screen width.
        params.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(params);

        // Binds the radio group, buttons and details text that onClick relies on.
        ButterKnife.bind(this, dialog);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared reference only if it still points at this fragment's activity, so an
        // activity stored by another instance is not dropped.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel, R.id.layout_refund_info_none, R.id.layout_refund_info_gather, R.id.rb_refund_info_gather})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Stays 0 when no button is checked, so confirming with nothing chosen sends
                // payType 0 and the current selectedItem.
                int payType = 0;
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_refund_info_none:
                        payType = 1;
                        break;
                    case R.id.rb_refund_info_gather:
                        payType = 2;
                        // Collection option with no method picked: shows a toast and returns,
                        // leaving the dialog open.
                        if (selectedItem == null) {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u6536\u6b3e\u65b9\u5f0f");
                            return;
                        }
                        break;
                }
                if (paymentListener != null) {
                    paymentListener.onPaymentSelected(payType, selectedItem);
                }
                dismiss();
                break;
            case R.id.layout_refund_info_none:
                // Row clicks are passed to the radio button, so tapping anywhere on the row
                // selects the option.
                rbRefundInfoNone.performClick();
                break;

            case R.id.layout_refund_info_gather:
                rbRefundInfoGather.performClick();
                getPaymentPicker().show();
                break;

            case R.id.rb_refund_info_gather:
                getPaymentPicker().show();
                break;

            case R.id.btn_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }

    private ListPickerDialog getPaymentPicker() {
        if (paymentPicker == null) {
            // Lists FilterDataProvider.getPaymentMethods using the stored activity as context;
            // each pick replaces selectedItem and updates the details label with its itemName.
            paymentPicker = new ListPickerDialog<>(activity, "\u6536\u6b3e\u65b9\u5f0f\u9009\u62e9", FilterDataProvider.getPaymentMethods(), new ListPickerDialog.ItemPickListener() {
                @Override
                public void onItemPicked(int position, Object item) {
                    selectedItem = (ItemVo) item;
                    tvRefundInfoGatherDetails.setText("\u6536\u6b3e\u65b9\u5f0f\uff1a" + selectedItem.itemName);
                }
            });
        }
        return paymentPicker;
    }

    public void setPaymentListener(PaymentSelectedListener listener) {
        this.paymentListener = listener;
    }

    public interface PaymentSelectedListener {
        void onPaymentSelected(int payType, ItemVo vo);
    }
}
