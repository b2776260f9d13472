/*
 * Shows a dialog that splits a bill into an amount paid now and a remainder paid later, then
 * submits the split. newInstance packs the bill id and the amounts as strings into the arguments.
 * onCreateDialog parses them into BigDecimal fields and builds the dialog through getDialog, which
 * binds the views and calls initViews. A text watcher recomputes the two amount labels as the user
 * types, and confirm runs validateInput before requestSplit sends the bill id with the entered
 * amount. The activity is kept in a static field that every instance shares, and it is the
 * request's subscriber context.
 */
package com.oblabex.partner.component.dialog.bill;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.service.ApiService;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.helper.ActivitySubscriber;
import com.oblabex.partner.base.net.helper.ApiResultFilter;
import com.oblabex.partner.base.net.helper.ResponseTransformer;
import com.oblabex.partner.common.utils.ScreenUtils;
import com.oblabex.partner.model.bill.ReqBillSplit;

import java.math.BigDecimal;

/**
 * 账单拆分对话框
 */

public class BillSplitDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.et_min_pay_value)
    EditText etMinPayValue;
    @BindView(R.id.ll_split_info)
    LinearLayout llSplitInfo;
    @BindView(R.id.tv_pay_before)
    TextView tvPayBefore;
    @BindView(R.id.tv_pay_after)
    TextView tvPayAfter;


    /**
     * Static, so every instance shares it. onCreateDialog sets it, getDialog reads it to measure
     * the screen, and requestSplit hands it to the subscriber.
     */
    static Activity activity;

    private String billId;
    private BigDecimal billAmount;
    private Boolean isSplit;
    private BigDecimal minPayAmount;
    private BigDecimal laterPayAmount;

    private SplitSuccessListener splitListener;

    /**
     * Amounts travel as strings so onCreateDialog can rebuild them exactly as BigDecimal. Each
     * must be decimal text such as "1000.5", because the BigDecimal constructor throws on null or
     * non-numeric text.
     */
    public static final BillSplitDialogFragment newInstance(String billId, String billAmount, boolean isSplit, String minPayAmount, String laterPayAmount) {
        BillSplitDialogFragment fragment = new BillSplitDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("billAmount", billAmount);
        bundle.putBoolean("isSplit", isSplit);
        bundle.putString("minPayAmount", minPayAmount);
        bundle.putString("laterPayAmount", laterPayAmount);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Adds the fragment with an empty tag and commits with commitAllowingStateLoss, so the commit
     * does not throw if the activity has already saved its state.
     */
    public void show(Activity activity) {
        android.app.FragmentTransaction fragmentTransaction = activity
                .getFragmentManager().beginTransaction();
        fragmentTransaction.add(this, "");
        fragmentTransaction.commitAllowingStateLoss();
        fragmentTransaction.show(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The static activity must be assigned before getDialog runs, because getDialog uses it
        // for the screen width.
        activity = getActivity();
        Bundle args = getArguments();
        billId = args.getString("billId");
        billAmount = new BigDecimal(args.getString("billAmount"));
        isSplit = args.getBoolean("isSplit");
        minPayAmount = new BigDecimal(args.getString("minPayAmount"));
        laterPayAmount = new BigDecimal(args.getString("laterPayAmount"));
        // Returns the dialog freshly built by the overridden getDialog instead of a default one.
        return getDialog();
    }


    @Override
    public Dialog getDialog() {
        // Inflates with a null parent, so the dialog's width comes from the window attributes set
        // below.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_bill_split, null);
        ButterKnife.bind(view);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);
        dialog.setContentView(view);
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        // The dialog takes 90% of the screen width; on a 1080-pixel-wide screen, 972.0 is cast to
        // 972.
        dialogParams.width = (int) (ScreenUtils.getScreenWidth(activity) * 0.9);
        dialog.getWindow().setAttributes(dialogParams);

        // Binding against the dialog fills the @BindView fields and wires both buttons to onClick.
        // initViews must come after this because it writes to those fields.
        ButterKnife.bind(this, dialog);
        initViews();

        return dialog;
    }

    private void initViews() {
        // With no existing split, the whole bill is due now and 0.00 later. With a split, the edit
        // box and both labels start from the stored minimum and later amounts.
        if (!isSplit) {
            tvPayBefore.setText(Html.fromHtml(String.format(
                    getString(R.string.dialog_text_bill_split_pay_before),
                    billAmount.setScale(2))));
            tvPayAfter.setText(Html.fromHtml(String.format(
                    getString(R.string.dialog_text_bill_split_pay_after), "0.00")));
        } else {
            etMinPayValue.setText(minPayAmount.setScale(2)
                    .toString());
            tvPayBefore.setText(Html.fromHtml(String.format(
                    getString(R.string.dialog_text_bill_split_pay_before),
                    minPayAmount.setScale(2))));
            tvPayAfter.setText(Html.fromHtml(String.format(
                    getString(R.string.dialog_text_bill_split_pay_after),
                    laterPayAmount.setScale(2))));
        }

        etMinPayValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The labels change only for a positive amount strictly below the bill. With a
                // bill of 1000, input 600 shows 600.00 now and 400.00 later, while 0, 1000 or 1200
                // leave the labels as they were. Any exception, such as parsing half-typed text
                // like ".", is swallowed and changes nothing.
                if (s != null) {
                    try {
                        BigDecimal minPayValue = new BigDecimal(
                                s.toString());
                        if (minPayValue != null
                                && new BigDecimal(0).compareTo(minPayValue) < 0
                                && billAmount
                                .compareTo(getMinPayValue()) > 0) {
                            // The later amount is whatever remains of the bill after the amount
                            // paid now.
                            BigDecimal lastPayValue =
                                    billAmount.subtract(minPayValue);
                            tvPayBefore.setText(Html.fromHtml(String.format(
                                    getString(R.string.dialog_text_bill_split_pay_before),
                                    minPayValue.setScale(2))));
                            tvPayAfter.setText(Html.fromHtml(String.format(
                                    getString(R.string.dialog_text_bill_split_pay_after),
                                    lastPayValue.setScale(2))));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared static only while it still points at this fragment's activity, so an
        // activity stored by another instance is kept.
        if (activity == getActivity()) {
            activity = null;
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both bound buttons share this handler, so it dispatches on view id; cancel closes
        // without sending a request.
        switch (v.getId()) {
            case R.id.btn_confirm:
                onConfirm();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    private void onConfirm() {
        if (validateInput()) {
            requestSplit();
        }
    }

    // 参数校验
    private boolean validateInput() {
        // Checks run in order, and the first failure focuses the field and shows one toast. The
        // null check must come first, because BigDecimal.compareTo throws on null. With a bill of
        // 1000: empty text fails the first check, 1000 or more fails the second, 400 fails the 500
        // minimum, and 600 passes.
        boolean isValid = false;
        if (getMinPayValue() == null) {
            etMinPayValue.requestFocus();
            ToastUtils.show("请输入最小金额");
        } else if (billAmount.compareTo(getMinPayValue()) <= 0) {
            etMinPayValue.requestFocus();
            ToastUtils.show(getString(R.string.bill_edit_lastpay_limit_error));
        } else if (new BigDecimal(500).compareTo(getMinPayValue()) > 0) {
            etMinPayValue.requestFocus();
            ToastUtils.show(getString(R.string.bill_edit_minpay_limit_error));
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Returns null for blank text or text that does not parse as a BigDecimal.
     */
    private BigDecimal getMinPayValue() {
        String minPayStr = etMinPayValue.getText().toString().trim();
        try {
            return TextUtils.isEmpty(minPayStr) ? null : new BigDecimal(minPayStr);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    //要求接口
    private void requestSplit() {
        // The amount is parsed again from the field; validateInput has just confirmed it is
        // non-null, at least 500 and below the bill.
        ReqBillSplit req = new ReqBillSplit();
        req.billId = billId;
        req.minPayAmount = getMinPayValue();
        ApiClient.create(ApiService.class)
                .splitBill(req)
                .d(new ApiResultFilter())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespBody<Object>>(activity) {
                    @Override
                    public void b(RespBody<Object> resp) {
                        ToastUtils.show(resp.result.resultMsg);
                        BillSplitDialogFragment.this.dismiss();
                        if (splitListener != null) {
                            splitListener.onSplitSuccess();
                        }
                    }
                });
    }


    /**
     * Optional; when none is set, a completed request only shows the message and closes the
     * dialog.
     */
    public void setSplitListener(SplitSuccessListener splitListener) {
        this.splitListener = splitListener;
    }

    public interface SplitSuccessListener {
        void onSplitSuccess();
    }

}
