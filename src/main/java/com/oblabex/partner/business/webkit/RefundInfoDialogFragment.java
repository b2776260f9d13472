/*
 * Shows a dialog for choosing between the none and gather refund-info options, where gather also
 * needs a payment method picked from a list, and reports the result to a listener. onCreateDialog
 * stores the host activity in a static field, then getDialog inflates the layout and binds views
 * and clicks with ButterKnife. Clicks on both rows, the gather radio button and the two buttons
 * all reach onClick. Confirm maps the checked button to 1 or 2, or 0 when neither is checked.
 */
package com.oblabex.partner.business.webkit;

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

import com.oblabex.partner.R;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.widget.CompoundRadioGroup;
import com.garmetor.partner.util.ScreenUtil;

public class RefundInfoDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Static, so shared by every instance; set in onCreateDialog, cleared in onDestroyView, and
     * used for the picker and the screen width.
     */
    static Activity activity;
    private ListPickerDialog pickerDialog;
    @BindView(R.id.rb_refund_info_none)
    RadioButton rbRefundInfoNone;
    @BindView(R.id.rb_refund_info_gather)
    RadioButton rbRefundInfoGather;
    @BindView(R.id.tv_refund_info_gather_details)
    TextView tvRefundInfoGatherDetails;
    @BindView(R.id.radio_group)
    CompoundRadioGroup radioGroup;
    private OnRefundInfoSubmitListener submitListener;
    /**
     * Stays set even after switching back to the none option, and is passed to the listener
     * whichever option is confirmed.
     */
    private ItemVo selectedItem;

    /**
     * Built once and reused, and it needs activity already set by onCreateDialog.
     */
    private ListPickerDialog getGatherPicker() {
        if (pickerDialog == null) {
            pickerDialog = new ListPickerDialog<>(activity, "收款方式选择", OptionLists.getPaymentMethods(), new ListPickerDialog.OnItemPickedListener() {
                @Override
                public void onItemPicked(int index, Object obj) {
                    ItemVo item = (ItemVo) obj;
                    selectedItem = item;
                    tvRefundInfoGatherDetails.setText("收款方式：" + selectedItem.itemName);
                }
            });
        }
        return pickerDialog;
    }

    public final static RefundInfoDialogFragment newInstance() {
        RefundInfoDialogFragment fragment = new RefundInfoDialogFragment();
        return fragment;
    }

    public void setOnSubmitListener(OnRefundInfoSubmitListener onSubmitListener) {
        this.submitListener = onSubmitListener;
    }

    /**
     * Adds this fragment under an empty tag; commitAllowingStateLoss avoids the exception thrown
     * after the activity has saved its state, but this add is lost on restore.
     */
    public void showFragment(Activity activity) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "");
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }

    /**
     * Builds a new dialog on every call, 90% of the screen width; a 1080 px wide screen gives 972
     * px.
     */
    @Override
    public Dialog getDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_refund_info, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(lp);
        // Binding to the dialog means the views and click targets are found in its content view.
        ButterKnife.bind(this, dialog);
        return dialog;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.layout_refund_info_none, R.id.layout_refund_info_gather, R.id.rb_refund_info_gather})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Stays 0 when neither radio button is checked.
                int value = 0;
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_refund_info_gather:
                        value = 2;
                        // Gather needs a picked method; without one a toast appears and the dialog
                        // stays open.
                        if (selectedItem == null) {
                            ToastUtils.showToast("请选择收款方式");
                            return;
                        }
                        break;
                    case R.id.rb_refund_info_none:
                        value = 1;
                        break;
                    default:
                        break;
                }
                if (submitListener != null) {
                    submitListener.onSubmit(value, selectedItem);
                }
                dismiss();
                break;
            case R.id.layout_refund_info_none:
                // A row click checks its radio button through performClick.
                rbRefundInfoNone.performClick();
                break;
            case R.id.layout_refund_info_gather:
                rbRefundInfoGather.performClick();
                getGatherPicker().show();
                break;
            case R.id.rb_refund_info_gather:
                getGatherPicker().show();
                break;
        }
    }

    /**
     * The static field must be set before getDialog, which reads it for the width.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = getActivity();
        return getDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static reference lets the activity go once the view is destroyed.
        activity = null;
    }

    public interface OnRefundInfoSubmitListener {
        /**
         * pos is 0, 1 or 2 as set in onClick; obj is the picked item, or null if none was picked.
         */
        void onSubmit(int pos, ItemVo obj);
    }
}
