/*
 * Lets the user enter the minimum first payment when a bill is split into two payments, while a
 * presenter does the arithmetic and validation. onCreateView reads the bill id, order id, total
 * and minimum pay from the arguments, turning empty amounts into 0. It then binds the views,
 * builds a BillSplitPresenter with this view, starts it and calls init. init attaches a watcher
 * that parses each edit into a BigDecimal for onMinPayChanged, and the presenter answers through
 * showResult, showAmountHints or showPaidAmount. Confirm sends the trimmed text to submitAmount.
 * onSuccess toasts, finishes the activity, posts refresh events and notifies an optional listener.
 */
package com.oblabex.partner.bill.view.popup;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillAmountPresenter;
import com.oblabex.partner.bill.contract2.BillAmountView;
import com.oblabex.partner.bill.presenter.BillSplitPresenter;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;

/**
 * 备注：拆分窗口界面，显示在拆分弹窗
 */
public class BillSplitFragment extends BaseFragment implements BillAmountView {
    EditText amountInput;
    TextView totalText;
    TextView pay1Text;
    TextView pay2Text;
    TextView errorTipText;
    Button confirmButton;
    private String billId;
    private String signedOrderId;
    /**
     * Both amounts are parsed in onCreateView. Empty or null becomes 0, and non-numeric text
     * throws NumberFormatException there.
     */
    private BigDecimal billAmount;
    private BigDecimal minPayAmount;
    FragmentActivity activity;
    public BillAmountPresenter presenter;
    private SuccessListener successListener;

    /**
     * Collapses the selection to a single cursor after the last character, so further typing
     * appends.
     */
    private void moveCursorToEnd(EditText editText) {
        Editable ea = editText.getText();
        if (ea instanceof Spannable) {
            Spannable spanText = (Spannable) ea;
            Selection.setSelection(spanText, ea.length());
        }
    }

    /**
     * Passes the raw trimmed text rather than a parsed value, so validating the text is left to
     * the presenter.
     */
    private void onSubmitClick() {
        presenter.submitAmount(amountInput.getText().toString().trim());
    }

    public static final BillSplitFragment newInstance(String billId, String signedOrderId, String billAmount, String minPayAmount) {
        BillSplitFragment fragment = new BillSplitFragment();
        Bundle bundle = new Bundle();
        bundle.putString("billId", billId);
        bundle.putString("signedOrderId", signedOrderId);
        bundle.putString("billAmount", billAmount);
        bundle.putString("minPayAmount", minPayAmount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setPresenter(BillAmountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAmountHints(String pay1, String pay2, String total) {
        pay1Text.setHint(pay1);
        confirmButton.setEnabled(false);
        pay2Text.setHint(pay2);
        totalText.setText(total);
    }

    @Override
    public void showPaidAmount(String minValue, String pay1, String pay2, String total) {
        // setText fires the watcher below, so the presenter also gets onMinPayChanged for this value.
        // The cursor is moved afterwards so typing continues at the end.
        amountInput.setText(minValue);
        moveCursorToEnd(amountInput);
        pay1Text.setText(pay1);
        pay2Text.setText(pay2);
        totalText.setText(total);
    }

    @Override
    public void showMessage(String message) {
        amountInput.requestFocus();
        moveCursorToEnd(amountInput);
        ToastUtils.showToast(message);
    }


    @Override
    public void init() {
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                } else {
                    // Empty input sends a null amount, leaving the presenter to decide how a
                    // cleared field is shown.
                    if (TextUtils.isEmpty(s.toString())) {
                        BigDecimal amount = null;
                        presenter.onMinPayChanged(amount);
                    } else {
                        // Text that is not a number, such as "." or "-", is shown as a wrong
                        // amount and blocks submitting.
                        try {
                            BigDecimal amount = new BigDecimal(s.toString());
                            presenter.onMinPayChanged(amount);
                        } catch (Exception e) {
                            // The fallback shows ¥0 as the first payment and the whole bill as the
                            // second. For example, a bill of 1234.5 gives "¥1234.50".
                            showResult(false, "输入金额有误", "¥0", "¥" + billAmount.setScale(2).toString());
                        }
                    }
                }
            }
        });
        confirmButton.setOnClickListener(v -> onSubmitClick());
        // Called after the watcher is attached, so if the presenter answers with showPaidAmount,
        // that setText also reaches onMinPayChanged.
        presenter.fillPaidAmount();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onSuccess can finish the host activity.
        activity = getActivity();
        Bundle bundle = getArguments();
        billId = bundle.getString("billId");
        signedOrderId = bundle.getString("signedOrderId");
        String amount = bundle.getString("billAmount");
        // For example, "" or null becomes 0, and "88.8" stays 88.8.
        billAmount = new BigDecimal(TextUtils.isEmpty(amount) ? "0" : amount);
        String minPayAmountStr = bundle.getString("minPayAmount");
        minPayAmount = new BigDecimal(TextUtils.isEmpty(minPayAmountStr) ? "0" : minPayAmountStr);
        View view = inflater.inflate(R.layout.fragment_bill_split, container, false);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
        errorTipText = (TextView) view.findViewById(R.id.tv_error_tip);
        pay2Text = (TextView) view.findViewById(R.id.tv_pay2);
        pay1Text = (TextView) view.findViewById(R.id.tv_pay1);
        totalText = (TextView) view.findViewById(R.id.tv_money_total);
        amountInput = (EditText) view.findViewById(R.id.et_min_pay_value);
        // The new presenter is not stored here. presenter.start() on the next line only works if
        // this constructor hands itself to setPresenter.
        new BillSplitPresenter(this, billId, signedOrderId, billAmount.toString(), minPayAmount.toString());
        presenter.start();
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSuccess(String message) {
        ToastUtils.showToast(message);
        activity.finish();
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new RefreshTabEvent(-1));
        if (successListener != null) {
            successListener.onSuccess();
        }
    }

    @Override
    public void showResult(boolean canSubmit, String amountError, String pay1Amount, String pay2Amount) {
        confirmButton.setEnabled(canSubmit);
        errorTipText.setVisibility(canSubmit ? View.GONE : View.VISIBLE);
        errorTipText.setText(amountError);
        pay1Text.setText(pay1Amount);
        pay2Text.setText(pay2Amount);
    }

    public interface SuccessListener {
        void onSuccess();
    }
}
