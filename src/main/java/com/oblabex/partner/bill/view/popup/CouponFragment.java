/*
 * Collects a discount amount and a reason for one bill and submits them. onCreateView reads the
 * bill values stored by newInstance, prefills the inputs and attaches two watchers. The amount
 * watcher shows what is left to pay and enables confirm only for an amount above zero, below the
 * bill amount and with at most two decimals. The description watcher keeps a character counter. On
 * confirm, validateInput checks the amount again, and submitCoupon sends discountBill; on success
 * it finishes the host activity, posts refresh events and notifies successListener if one is set.
 */
package com.oblabex.partner.bill.view.popup;

import android.graphics.Color;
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garmetor.widget.mgitem.util.TextColorUtils;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.widget.form.SimpleTextWatcher;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.api.BillApi;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的账单->优惠让利需填充的内容
 */
public class CouponFragment extends BaseFragment {

    Button confirmButton;
    TextView countView;
    EditText descInput;
    TextView payView;
    TextView totalView;
    TextView errorTip;
    EditText amountInput;

    FragmentActivity activity;
    private String billId, signedOrderId;
    /**
     * billAmount is parsed from the "billAmount" argument, so that argument must be numeric text.
     * couponValue falls back to 0 when its argument is empty.
     */
    private BigDecimal billAmount, couponValue;
    private CouponSuccessListener successListener;

    private void onConfirmClick() {
        if (validateInput()) {
            submitCoupon();
        }
    }

    /**
     * 验证让利输入
     */
    private boolean validateInput() {

        if (getInputAmount() == null) {
            amountInput.requestFocus();
            ToastUtils.showToast("请输入优惠金额");
            return false;
        } else if (billAmount.compareTo(getInputAmount()) <= 0 || TextUtils.isEmpty(getInputAmount().toString()) || getInputAmount().floatValue() == 0) {
            amountInput.requestFocus();
            ToastUtils.showToast(getString(R.string.bill_edit_discount_limit_error));
            return false;
        }
        return true;
    }

    /**
     * 获取描述
     */
    private String getDescription() {
        return descInput.getText().toString().trim();
    }

    /**
     * 获取金额输入
     */
    private BigDecimal getInputAmount() {
        String value = amountInput.getText().toString().trim();
        // Empty text counts as 0. Text that is not a number makes the BigDecimal constructor throw
        // NumberFormatException.
        if (TextUtils.isEmpty(value)) return new BigDecimal("0");
        return new BigDecimal(value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bill_coupon, container, false);
        confirmButton = (Button) contentView.findViewById(R.id.btn_confirm);
        countView = (TextView) contentView.findViewById(R.id.tv_number);
        descInput = (EditText) contentView.findViewById(R.id.et_description);
        payView = (TextView) contentView.findViewById(R.id.tv_pay1);
        totalView = (TextView) contentView.findViewById(R.id.tv_money_total);
        errorTip = (TextView) contentView.findViewById(R.id.tv_error_tip);
        amountInput = (EditText) contentView.findViewById(R.id.et_min_pay_value);
        activity = getActivity();
        Bundle args = getArguments();
        billId = args.getString("billId");
        signedOrderId = args.getString("signedOrderId");
        // A missing or non-numeric billAmount makes this constructor throw, so the view is never
        // built.
        billAmount = new BigDecimal(args.getString("billAmount"));
        String couponValueText = args.getString("couponValue");
        couponValueText = TextUtils.isEmpty(couponValueText) ? "0" : couponValueText;
        couponValue = new BigDecimal(couponValueText);
        String couponReason = args.getString("couponReason");

        // With no earlier discount, the amount starts empty, confirm is disabled and the pay view
        // shows the full bill. setScale(2) with no rounding mode needs at most two decimals, or it
        // throws ArithmeticException.
        if (couponValue.floatValue() == 0) {
            amountInput.setText("");
            confirmButton.setEnabled(false);
            payView.setText("¥" + billAmount.setScale(2).toString());
            payView.setHint("¥" + billAmount.setScale(2).toString());
        }
        totalView.setText("原账单金额:  ¥" + billAmount.setScale(2).toString());

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not implement
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // not implement
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks run in order. First, more than two decimals or zero is an error. Next, an
                // amount not below the bill is an error. Otherwise the difference is shown. For
                // example, with a bill of 100: "30.5" shows ¥69.50, "30.555" and "0" show the
                // input error, and "150" shows the limit error.
                if (null == editable) return;
                String value = editable.toString();
                if (TextUtils.isEmpty(value)) {
                    // 空不可以点击
                    confirmButton.setEnabled(false);
                    payView.setText("¥" + billAmount.setScale(2).toString());
                } else {
                    try {
                        BigDecimal amount = new BigDecimal(value);
                        // 小数超过两位或金额为0时提示错误
                        if (amount.scale() > 2 || TextUtils.isEmpty(getInputAmount().toString()) || getInputAmount().floatValue() == 0) {
                            errorTip.setVisibility(View.VISIBLE);
                            errorTip.setText("输入金额有误");
                            confirmButton.setEnabled(false);
                            payView.setText(String.format("¥%s", billAmount.setScale(2).toString()));
                        } else if (billAmount.compareTo(getInputAmount()) <= 0) {
                            errorTip.setVisibility(View.VISIBLE);
                            errorTip.setText("仅可小于账单金额");
                            confirmButton.setEnabled(false);
                            payView.setText(String.format("¥%s", billAmount.setScale(2).toString()));
                        } else {
                            errorTip.setVisibility(View.GONE);
                            // Both amounts have at most two decimals, so the difference does too,
                            // and setScale(2) only pads it.
                            BigDecimal real = billAmount.subtract(amount);
                            payView.setText(String.format("¥%s", real.setScale(2).toString()));
                            confirmButton.setEnabled(true);
                        }
                    } catch (Exception e) {
                        errorTip.setVisibility(View.VISIBLE);
                        errorTip.setText("输入金额有误");
                        confirmButton.setEnabled(false);
                        payView.setText(String.format("¥%s", billAmount.setScale(2).toString()));
                    }
                }
            }
        });
        descInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (null == editable) return;
                String value = editable.toString();
                if (value.length() == 0) {
                    countView.setText(String.format("%d/100", 0));
                    // The coloured range runs from 0 to the length minus the four characters of
                    // "/100", so it covers just the count. For example, "12/100" colours 0 to 2.
                    // The count is grey when empty and a fixed blue otherwise.
                    TextColorUtils.setTextColorRange(countView, 0, countView.length() - 4, ContextCompat.getColor(countView.getContext(), R.color.gray));
                } else {
                    String content = descInput.getText().toString();
                    countView.setText(String.format("%d/100", content.length()));
                    TextColorUtils.setTextColorRange(countView, 0, countView.length() - 4, Color.parseColor("#303F9F"));
                }
            }
        });
        // Prefills the earlier discount after the watchers are attached, so the amount watcher
        // computes the pay view for it. selectEnd then moves the cursor to the end.
        if (couponValue.floatValue() != 0) {
            amountInput.setText(String.valueOf(couponValue));
            selectEnd(amountInput);
        }
        // Set after the description watcher is attached, so the counter reflects the prefilled
        // reason.
        descInput.setText(couponReason);
        confirmButton.setOnClickListener(v -> onConfirmClick());

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 创建当前fragment实例
     *
     * @param billId      账单ID
     * @param billAmount  账单金额
     * @param couponValue 已优惠金额（也就是让利金额）
     */
    public static final CouponFragment newInstance(String billId, String signedOrderId, String billAmount, String couponValue, String couponReason) {
        // All values travel as strings. billAmount must parse as a BigDecimal, while an empty
        // couponValue is read back as 0.
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString("billId", billId);
        args.putString("signedOrderId", signedOrderId);
        args.putString("billAmount", billAmount);
        args.putString("couponValue", couponValue);
        args.putString("couponReason", couponReason);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 光标强制移动到结尾
     */
    private void selectEnd(EditText editText) {
        Editable ea = editText.getText();
        // The cursor is moved only when the Editable is Spannable, which Selection.setSelection
        // needs.
        if (ea instanceof Spannable) {
            Selection.setSelection(ea, ea.length());
        }
    }

    /**
     * 提交让利请求
     */
    private void submitCoupon() {
        // Sent as the BigDecimal's string form together with the trimmed description.
        BigDecimal discountAmount = getInputAmount();
        BillApi.getInstance().discountBill(billId, signedOrderId, discountAmount.toString(), getDescription(),
                new DialogCallback<Object>(getContext()) {

                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showToast("操作成功");
                        // The host activity is finished before the events are posted.
                        // RefreshEvent(true) and RefreshTabEvent(-1) go to EventBus subscribers.
                        activity.finish();
                        EventBus.getDefault().post(new RefreshEvent(true));
                        EventBus.getDefault().post(new RefreshTabEvent(-1));
                        if (successListener != null) {
                            successListener.onSuccess();
                        }

                    }
                }
        );
    }

    public interface CouponSuccessListener {
        void onSuccess();
    }
}
