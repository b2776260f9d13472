/*
 * Validates a split amount for a bill and sends the split request. The constructor parses the
 * total and paid amounts into BigDecimal, so both strings must be valid numbers. onMinPayChanged
 * gives live feedback while the user types, start and fillPaidAmount fill in the initial hints,
 * and submitAmount repeats the limit checks before splitBill calls the API.
 */
package com.oblabex.partner.bill.presenter;

import android.text.TextUtils;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.contract2.BillAmountPresenter;
import com.oblabex.partner.bill.contract2.BillAmountView;
import com.oblabex.partner.bill.api.BillApi;

import java.math.BigDecimal;

/**
 * 账单拆分
 *
 */
public class BillSplitPresenter implements BillAmountPresenter {
    private String billId;
    private String billNo;
    private BillAmountView view;
    private BigDecimal totalAmount;
    private BigDecimal paidAmount;

    public BillSplitPresenter(BillAmountView view, String billId, String billNo, String totalAmount,
            String paidAmount) {
        this.view = view;
        this.billId = billId;
        this.billNo = billNo;
        this.totalAmount = new BigDecimal(totalAmount);
        this.paidAmount = new BigDecimal(paidAmount);
        view.setPresenter(this);
    }

    @Override public void onMinPayChanged(BigDecimal amount) {
        // A null amount just resets the preview. The later checks test the scale first so that
        // setScale(2) never has to round, reject anything under 200 as submitAmount does, and
        // reject amounts at or above the total. For example, 150 fails the floor, and 500 against
        // a total of 1000 reaches the last branch.
        if (amount == null) {
            view.showResult(false, "", "¥0", "¥" + totalAmount.setScale(2).toString());
        } else if (amount.scale() > 2 || amount.floatValue() < 200) {
            view.showResult(false, "输入金额有误", "¥0", "¥" + totalAmount.setScale(2).toString());
        } else if (amount.floatValue() >= totalAmount.floatValue()) {
            view.showResult(false, "拆分金额需小于账单金额", "¥0", "¥" + totalAmount.setScale(2).toString());
        } else {
            // The remainder is what stays on the original bill: a total of 1000 and a split of 500
            // show ¥500.00 on both sides.
            BigDecimal reduceAmount = totalAmount.subtract(amount);
            view.showResult(true, "", "¥" + amount.setScale(2).toString(),
                    "¥" + reduceAmount.setScale(2).toString());
        }
    }

    @Override public void start() {
        // Only when nothing has been paid. fillPaidAmount handles the paid case, so exactly one of
        // the two reaches the view.
        if (paidAmount.floatValue() == 0)
            view.showAmountHints("¥0", "¥" + totalAmount.setScale(2).toString(), "原账单金额:  ¥" + totalAmount.setScale(2).toString());
    }

    @Override public void destroy() {

    }

    @Override public void fillPaidAmount() {
        if (paidAmount.floatValue() != 0)
            view.showPaidAmount(paidAmount.toString(), "¥" + paidAmount.setScale(2).toString(),
                    "¥" + totalAmount.subtract(paidAmount),
                    "原账单金额:  ¥" + totalAmount.setScale(2).toString());
    }

    @Override public void submitAmount(String amount) {
        // Empty input does nothing and shows no message.
        if (TextUtils.isEmpty(amount)) return;
        BigDecimal vaule = new BigDecimal(amount);
        // An amount equal to the total is rejected as well, for example 1000 against a total of
        // 1000. This path compares exact BigDecimal values rather than floats.
        if (totalAmount.compareTo(vaule) <= 0) {
            view.showMessage(view.getContext().getString(R.string.bill_edit_lastpay_limit_error));
            return;
        }
        if (new BigDecimal(200).compareTo(vaule) > 0) {
            view.showMessage(view.getContext().getString(R.string.bill_edit_minpay_limit_error));
            return;
        }
        // The parsed value's toString is sent, so input such as 500.0 keeps its scale.
        splitBill(vaule.toString());
    }

    public void splitBill(String despAmount) {
        // This request is not kept in any disposable, so destroy has nothing to cancel for it.
        BillApi.getInstance().splitBill(billId, billNo, despAmount, new DialogCallback<Object>(view.getContext(), true, true) {
            @Override public void onSuccess(Object data) {
                view.onSuccess("账单拆分成功");
            }

            @Override public void onError(ApiException e) {
                super.onError(e);
                view.showMessage(e.getMessage());
            }
        });
    }
}
