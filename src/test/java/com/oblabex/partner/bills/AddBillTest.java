/*
 * Adds bills to a lease through routed screens, then checks the server's bills table and the
 * result screen. openAdd always passes the same signed order id and lease start date. fillOneOff
 * fixes the order the one-off form needs: wait for the lease's periods, pick the item, set amount
 * and date, then pick the period. The validation tests assert the toast and that no add call
 * reached the server.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.bill.view.AddBillResultActivity;
import com.oblabex.partner.bill.view.AddCycleBillActivity;

import org.junit.Test;

import java.util.List;

/** Bills and finance: a one-off bill, a recurring bill, and sending the new bill to the renter. */
public class AddBillTest extends BillTestBase {

    private <T extends Activity> T openAdd(String path, Class<T> screen) {
        Activity home = signIn();
        // The order id and start date go in the query, so the screen loads this lease's periods.
        Router.getInstance().build("mogopartner:///" + path + "?signOrderId=901&sign_start_date=2025-01-01").navigate(home);
        return next(screen);
    }

    /** Picks the bill item from the list the server sends. */
    private static void pickItem(Activity screen, String item) {
        click(screen, R.id.tsf_type);
        // The item list comes from the server, so the wanted text must be rendered in the dialog
        // before it can be tapped.
        waitUntil("the bill items", () -> lastDialog() != null && lastDialog().isShowing() && find(window(lastDialog()), item) != null);
        clickText(window(lastDialog()), item);
    }

    /** Picks a period of the lease on the two wheels (first wheel: "无", then the stages). */
    private static void pickPeriod(Activity screen, int stage) {
        click(screen, R.id.tsf_payment);
        Dialog wheels = lastDialog();
        ((NumberPicker) wheels.findViewById(R.id.picker_one)).setValue(stage);
        // The choice takes effect only on confirm; setting the wheel alone leaves the field
        // unchanged.
        click(wheels.findViewById(R.id.btn_confirm));
    }

    private AddBillActivity fillOneOff(String item, String amount, int stage) {
        AddBillActivity add = openAdd("add/bill", AddBillActivity.class);
        // The periods come from this call. The idle that follows lets its response reach the form,
        // or the period wheel would have no stages to pick.
        waitUntil("the lease's periods", () -> server.calls().toString().contains("calculateBillPeriodWithSubItem"));
        idle();
        pickItem(add, item);
        ((TextInputForm) add.findViewById(R.id.tif_money)).setValue(amount);
        ((TextSpinnerForm) add.findViewById(R.id.tsf_date)).setValue("2025.02.10");
        pickPeriod(add, stage);
        return add;
    }

    @Test
    public void aOneOffBillIsAddedToTheLeaseAndCanBeSentToTheRenter() {
        AddBillActivity add = fillOneOff("水费", "120", 1);
        assertEquals("第1期(2025.01.01-2025.03.31)", ((TextSpinnerForm) add.findViewById(R.id.tsf_payment)).getValue());
        click(add, R.id.btn_sure);
        AddBillResultActivity result = next(AddBillResultActivity.class);
        JsonObject bill = server.store().table("bills").get(4);
        assertEquals("20001", bill.get("billDtlType").getAsString());
        // The amount typed as 120 is stored with two decimals.
        assertEquals("120.00", bill.get("amount").getAsString());
        // The date entered in dotted form is stored with dashes.
        assertEquals("2025-02-10", bill.get("deadline").getAsString());
        assertEquals("第1期", bill.get("stageName").getAsString());
        assertEquals("901", bill.get("signedOrderId").getAsString());
        assertEquals("水费", ((TextView) result.findViewById(R.id.tv_bill_info)).getText().toString());
        // The result screen shows the amount without decimals.
        assertEquals("￥120", ((TextView) result.findViewById(R.id.tv_bill_price)).getText().toString());

        // the channels to send it to the renter come from the server (the share SDK itself has no key in this build)
        waitUntil("the share channels", () -> find(result.findViewById(R.id.channel_view_send), "微信") != null);
        assertTrue(texts(result.findViewById(R.id.channel_view_send)).contains("支付宝"));
    }

    @Test
    public void rentCannotBeAddedWithoutAPeriod() {
        AddBillActivity add = fillOneOff("临时租金", "800", 0);
        // Stage 0 leaves the period at "无", which rent does not accept.
        assertEquals("无", ((TextSpinnerForm) add.findViewById(R.id.tsf_payment)).getValue());
        click(add, R.id.btn_sure);
        assertEquals("所属账期不能选择无", lastToast());
        assertFalse(server.calls().toString().contains("addCustomerFinancialBill"));
    }

    @Test
    public void anItemPickedAfterOneWithoutPeriodStillNeedsAPeriod() {
        AddBillActivity add = openAdd("add/bill", AddBillActivity.class);
        waitUntil("the lease's periods", () -> server.calls().toString().contains("calculateBillPeriodWithSubItem"));
        idle();
        // 维修费 has no period (usageType 2) and sits at the end of the list
        click(add, R.id.tsf_type);
        waitUntil("the bill items", () -> lastDialog() != null && lastDialog().isShowing());
        RecyclerView items = lastDialog().findViewById(R.id.recyclerView);
        // A RecyclerView binds only rows near the visible ones, so it scrolls toward the end
        // before the item is looked up.
        items.scrollToPosition(7);
        waitUntil("维修费", () -> find(items, "维修费") != null);
        clickText(items, "维修费");
        // Picking an item that has no period sets the period field to "无".
        assertEquals("无", ((TextSpinnerForm) add.findViewById(R.id.tsf_payment)).getValue());
        items.scrollToPosition(0);
        pickItem(add, "水费");
        ((TextInputForm) add.findViewById(R.id.tif_money)).setValue("120");
        ((TextSpinnerForm) add.findViewById(R.id.tsf_date)).setValue("2025.02.10");
        // The period stays "无" after switching to an item that needs one, so the submit is refused
        // with a different toast than in the rent case.
        click(add, R.id.btn_sure);
        assertEquals("请选择所属账期", lastToast());
        assertFalse(server.calls().toString().contains("addCustomerFinancialBill"));
    }

    @Test
    public void anEmptyAmountIsCaughtBeforeAnyCall() {
        AddBillActivity add = fillOneOff("水费", "", 1);
        click(add, R.id.btn_sure);
        // An empty amount gets the same toast as zero and is refused before any request.
        assertEquals("收款金额不可等于0", lastToast());
        assertFalse(server.calls().toString().contains("addCustomerFinancialBill"));
    }

    @Test
    public void aZeroAmountIsCaughtBeforeAnyCall() {
        AddBillActivity add = fillOneOff("水费", "0", 1);
        click(add, R.id.btn_sure);
        assertEquals("收款金额不可等于0", lastToast());
        assertFalse(server.calls().toString().contains("addCustomerFinancialBill"));
    }

    @Test
    public void aRecurringBillIsAddedForEachMonthPicked() {
        AddCycleBillActivity add = openAdd("add/cyclebill", AddCycleBillActivity.class);
        waitUntil("the lease's periods", () -> server.calls().toString().contains("calculateBillPeriodWithSubItem"));
        idle();
        pickItem(add, "水费");
        ((TextInputForm) add.findViewById(R.id.tif_money)).setValue("100");
        click(add, R.id.tsf_payment);
        Dialog levels = lastDialog();
        // Tapping the second stage and then "整期" selects every month of that stage, three in all.
        clickText(levels.findViewById(R.id.links), "第2期(2025.04.01-2025.06.30)");
        clickText(levels.findViewById(R.id.links), "整期");
        click(levels.findViewById(R.id.sure));
        assertEquals("已选择3个账期", ((TextSpinnerForm) add.findViewById(R.id.tsf_payment)).getValue());
        click(add, R.id.btn_sure);
        AddBillResultActivity result = next(AddBillResultActivity.class);
        // Three months at 100 each total 300, shown with two decimals here, unlike the one-off
        // result.
        assertEquals("￥300.00", ((TextView) result.findViewById(R.id.tv_bill_price)).getText().toString());
        // The new bills are found by item type. Index 1 is the middle month of the chosen stage,
        // named after the stage.
        List<JsonObject> added = server.store().table("bills").where("billDtlType", "20001");
        assertEquals(3, added.size());
        assertEquals("2025-05-01", added.get(1).get("startDate").getAsString());
        assertEquals("2025-05-31", added.get(1).get("endDate").getAsString());
        assertEquals("第2期", added.get(1).get("stageName").getAsString());
    }
}
