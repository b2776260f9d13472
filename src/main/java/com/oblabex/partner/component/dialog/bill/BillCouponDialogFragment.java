/*
 * Shows a dialog where the user enters a discount amount and a reason for one bill, then sends
 * them to the server. newInstance stores the bill id, the bill amount and any earlier discount and
 * reason in the arguments. onCreateDialog reads them back, builds a dialog 90% of the screen width
 * wide and prefills the two fields. Confirm parses the amount and checks it against the bill
 * amount before submitting, while cancel only dismisses. A successful reply shows the server's
 * message, dismisses the dialog and then calls the listener if one was set.
 */
package com.oblabex.partner.component.dialog.bill;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.data.api.ApiService;
import com.oblabex.partner.model.bill.ReqBillCoupon;

import java.math.BigDecimal;

public class BillCouponDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so it holds the activity of whichever instance last ran onCreateDialog, until that
     * instance's view is destroyed. It supplies the screen width and the subscriber's activity.
     */
    static Activity hostActivity;
    private SuccessListener listener;

    @BindView(R.id.et_coupon_value)
    EditText etCouponValue;
    @BindView(R.id.et_coupon_reason)
    EditText etCouponReason;
    private String billId;
    /**
     * The upper bound for the discount, parsed from the argument string in onCreateDialog; null
     * until that runs.
     */
    private BigDecimal billAmount;

    /**
     * All four values travel as strings in the arguments Bundle. billAmount must be a decimal
     * string that BigDecimal accepts, because onCreateDialog parses it with no check. couponValue
     * and couponReason may be null or empty, which leaves their fields unfilled.
     */
    public static final BillCouponDialogFragment newInstance(String billId, String billAmount, String couponValue, String couponReason) {
        BillCouponDialogFragment fragment = new BillCouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("billAmount", billAmount);
        bundle.putString("couponValue", couponValue);
        bundle.putString("couponReason", couponReason);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Adds the fragment with an empty tag through the activity's FragmentManager.
     * commitAllowingStateLoss lets the commit go through even after the activity has saved its
     * state, but then this add is not kept in that saved state.
     */
    public void show(Activity activity) {

        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();

        transaction.add(this, "");
        transaction.commitAllowingStateLoss();

        transaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set first because createDialog reads this static field for the screen width, and
        // submitCoupon builds its subscriber on it.
        hostActivity = getActivity();

        Bundle bundle = getArguments();
        billId = bundle.getString("billId");
        // new BigDecimal throws NumberFormatException for text such as "abc", and
        // NullPointerException if the argument is missing.
        billAmount = new BigDecimal(bundle.getString("billAmount"));
        String couponValue = bundle.getString("couponValue");
        String couponReason = bundle.getString("couponReason");
        Dialog dialog = createDialog(couponValue, couponReason);
        return dialog;
    }

    public Dialog createDialog(String couponValue, String couponReason) {
        View myView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bill_coupon, null);
        ButterKnife.bind(myView);

        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(myView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The cast truncates, so a 1080-pixel screen gives 972 and a 1081-pixel screen also gives
        // 972 (972.9 cut down).
        lp.width = (int) (ScreenUtils.getScreenWidth(hostActivity) * 0.9);
        dialogWindow.setAttributes(lp);

        // The ButterKnife binding sets etCouponValue and etCouponReason here. It must run before
        // the prefill below, which would otherwise reach null fields.
        ButterKnife.bind(this, dialog);

        // A null or empty value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(couponValue)) {
            etCouponValue.setText(couponValue);
        }
        if (!TextUtils.isEmpty(couponReason)) {
            etCouponReason.setText(couponReason);
        }
        return dialog;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Clears the shared field only while it still holds this instance's activity, so an
        // activity set by a newer instance in the meantime stays in place.
        if (hostActivity == getActivity()) {
            hostActivity = null;
        }
    }


    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        // Both buttons reach this method through the listeners set by the ButterKnife binding. Any
        // other id falls through and does nothing.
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
        if (validateCoupon()) {
            submitCoupon();
        }
    }

    /**
     * Blank or whitespace-only input returns null. Text that is not a number, such as ".", also
     * returns null. Each call re-reads and re-parses the current text.
     */
    private BigDecimal getCouponValue() {
        String couponValueStr = etCouponValue.getText().toString().trim();
        BigDecimal couponValue;
        try {
            couponValue = TextUtils.isEmpty(couponValueStr) ? null : new BigDecimal(couponValueStr);
        } catch (NumberFormatException e) {
            couponValue = null;
        }
        return couponValue;
    }

    private String getCouponReason() {
        return etCouponReason.getText().toString().trim();
    }

    private boolean validateCoupon() {
        boolean result;
        // This is the first parse of the text. The comparison below parses it again, and
        // submitCoupon parses it a third time.
        if (getCouponValue() == null) {
            etCouponValue.requestFocus();
            ToastUtils.show("请输入优惠金额");
            return false;
        }

        // The discount has to stay below the bill amount
        int codeCouponValue = billAmount.compareTo(getCouponValue());
        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale. With a bill of 100.00, a
        // discount of 100 gives 0 and 150 gives -1, and both are rejected. A discount of 99.99
        // gives 1 and passes. Only the upper limit is checked here; the sign of the value is not.
        switch (codeCouponValue){
        case -1:
        case 0:
            etCouponValue.requestFocus();
            ToastUtils.show(getString(R.string.bill_edit_discount_limit_error));
            result = false;
            break;
        default:
            result = true;
        }

        return result;
    }

    private void submitCoupon() {
        // The reason is sent trimmed and may be empty, because validateCoupon checks only the
        // amount.
        ReqBillCoupon couponBean = new ReqBillCoupon();
        couponBean.billId = billId;
        couponBean.discountAmount = getCouponValue();
        couponBean.reason = getCouponReason();
        // The response passes through ApiResultFilter and ResponseTransformer before it reaches
        // the subscriber built on hostActivity. Only the success path is handled here.
        ApiClient.create(ApiService.class).updateBillCoupon(couponBean)
                .map(new ApiResultFilter())
                .compose(new ResponseTransformer())
                .subscribe(new ActivitySubscriber<RespBody<Object>>(hostActivity) {
                    @Override
                    public void onSuccess(RespBody<Object> respBody) {
                        // Shows the server's message first, then requests the dismiss, and only
                        // after that notifies the listener.
                        ToastUtils.show(respBody.result.resultMsg);
                        BillCouponDialogFragment.this.dismiss();
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                });
    }

    /**
     * The listener is kept only in this field and not in the arguments, so it is not restored if
     * the system recreates the fragment.
     */
    public void setListener(SuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Called once per successful submit, after the dismiss has been requested.
     */
    public interface SuccessListener {
        void onSuccess();
    }
}
