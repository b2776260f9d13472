/*
 * Runs the bill operations on seed bill 2, the rent bill due 2025.01.01: postponing, splitting,
 * discounting and adding a remark. Each operation is reached from the detail, either through "更多"
 * and a dialog entry or through the remark item. It ends on a separate screen whose confirm button
 * calls the server. The tests then read the bills table in the fake store and wait for the detail,
 * still open, to reload with the change.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.bill.view.BillDetailOperationActivity;
import com.oblabex.partner.bill.view.BillPostponedActivity;

import org.junit.Test;

/** Bills and finance: postpone a bill, change its period; split, discount, annotate. */
public class BillOperationTest extends BillTestBase {

    /** The second seed bill (rent of stage 1), then "更多" → the operation. */
    private BillDetailActivity openMore(String operation) {
        // Every operation here targets the rent bill due 2025.01.01, which the tests read back
        // with bill(2).
        BillDetailActivity detail = openBill("租金", "2025.01.01");
        clickText(detail.findViewById(R.id.action_buttons), "更多");
        // clickText climbs to the nearest ancestor that has a click listener, so the operation's
        // label in the dialog does not need to be clickable itself.
        clickText(window(lastDialog()), operation);
        return detail;
    }

    private static void typeIn(BillDetailOperationActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void postponingABillMovesItsDeadlineAndPeriod() {
        BillDetailActivity detail = openMore("账单改期");
        BillPostponedActivity postpone = next(BillPostponedActivity.class);
        TextSpinnerForm period = postpone.findViewById(R.id.tsf_payment);
        // The period form is filled from a server reply, so it is polled; it starts on stage 1 and
        // its three-month span.
        waitUntil("the bill's period", () -> "第1期(2025.01.01-2025.03.31)".equals(period.getValue()));
        ((TextSpinnerForm) postpone.findViewById(R.id.tsf_receive)).setValue("2025.04.01");
        click(postpone, R.id.tsf_payment);
        Dialog wheels = lastDialog();
        ((NumberPicker) wheels.findViewById(R.id.picker_one)).setValue(1);
        click(wheels.findViewById(R.id.btn_confirm));
        // Picking the stage changes the form's text at once, before any server call.
        assertEquals("第2期(2025.04.01-2025.06.30)", period.getValue());
        click(postpone, R.id.btn_sure);
        // The screen finishes only after the server accepts the change, so finishing shows that
        // the call has completed.
        waitUntil("the change", () -> postpone.isFinishing());
        JsonObject bill = bill(2);
        // Screens show dates with dots and the store keeps them with dashes, so 2025.04.01 on the
        // form is stored as 2025-04-01.
        assertEquals("2025-04-01", bill.get("deadline").getAsString());
        assertEquals("第2期", bill.get("stageName").getAsString());
        assertEquals("2025-04-01", bill.get("startDate").getAsString());
        waitUntil("the detail to show it", () -> texts(detail.findViewById(R.id.ll_container_items_bill_info)).contains("2025.04.01"));
    }

    @Test
    public void splittingABillKeepsTheFirstPart() {
        BillDetailActivity detail = openMore("账单拆分");
        BillDetailOperationActivity split = next(BillDetailOperationActivity.class);
        // The first part is 3000 of the 7500 the rent bill owes, so the second part shown is 7500
        // − 3000 = 4500.
        typeIn(split, R.id.et_min_pay_value, "3000");
        // The remainder updates as the text is set, before any confirm.
        assertEquals("¥4500.00", ((TextView) split.findViewById(R.id.tv_pay2)).getText().toString());
        click(split, R.id.btn_confirm);
        waitUntil("the split", () -> split.isFinishing());
        assertEquals("3000.00", bill(2).get("minPayAmount").getAsString());
        waitUntil("the detail to list the parts", () -> texts(detail.findViewById(R.id.ll_container_items_bill_payment)).contains("3000.00"));
    }

    @Test
    public void aSplitBelow200IsCaughtOnTheForm() {
        openMore("账单拆分");
        BillDetailOperationActivity split = next(BillDetailOperationActivity.class);
        // 150 is under the 200 floor named by the test, so the form shows its limit toast and
        // never sends billSplit.
        typeIn(split, R.id.et_min_pay_value, "150");
        click(split, R.id.btn_confirm);
        assertEquals(split.getString(R.string.bill_edit_minpay_limit_error), lastToast());
        assertFalse(server.calls().toString().contains("billSplit"));
    }

    @Test
    public void aDiscountLowersWhatTheBillAsks() {
        BillDetailActivity detail = openMore("账单优惠");
        BillDetailOperationActivity coupon = next(BillDetailOperationActivity.class);
        // The same operation screen handles discounts, with et_min_pay_value holding the discount;
        // 7500 − 500 = 7000 becomes the bill's amount.
        typeIn(coupon, R.id.et_min_pay_value, "500");
        typeIn(coupon, R.id.et_description, "老租客续住优惠");
        click(coupon, R.id.btn_confirm);
        waitUntil("the discount", () -> coupon.isFinishing());
        assertEquals("7000.00", bill(2).get("amount").getAsString());
        assertEquals("老租客续住优惠", bill(2).get("discountMemo").getAsString());
        waitUntil("the detail to show it", () -> "￥7000.00".equals(((TextView) detail.findViewById(R.id.tv_bill_price)).getText().toString()));
        // The price before the discount, 7500, stays visible in a separate view.
        assertEquals("￥7500.00", ((TextView) detail.findViewById(R.id.tv_bill_price_original)).getText().toString());
    }

    @Test
    public void aRemarkIsKeptWithTheBill() {
        BillDetailActivity detail = openBill("租金", "2025.01.01");
        // The remark item opens its screen through its edit text's click, so the click goes to
        // getEditText() and not to the item.
        click(((com.garmetor.widget.mgitem.TextItemView) detail.findViewById(R.id.tiv_remark)).getEditText());
        BillDetailOperationActivity remark = next(BillDetailOperationActivity.class);
        typeIn(remark, R.id.et_description, "租客约定月中付款");
        click(remark, R.id.btn_confirm);
        // The remark field may be present as JSON null before the change, so the wait checks both
        // that it exists and that it is not null.
        waitUntil("the remark", () -> bill(2).has("remark") && !bill(2).get("remark").isJsonNull());
        assertEquals("租客约定月中付款", bill(2).get("remark").getAsString());
        waitUntil("the detail to show it", () -> "租客约定月中付款".equals(((TextView) detail.findViewById(R.id.tv_remark)).getText().toString()));
        // The screen finishes after the reply, so by the time the detail shows the remark the
        // screen is finishing.
        assertTrue(remark.isFinishing());
    }
}
