/*
 * Exercises the buttons on a lease's detail screen end to end and checks the server's store
 * afterwards. Each test opens a lease detail through LeaseFlows and presses a button by its label.
 * It follows the forms that open and then reads leases, bills, bookOrders or leaseRefunds. Some
 * tests edit store rows first to set up a case, such as a paid bill, a booking with a deposit
 * taken by hand, or no refund channels.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;
import com.oblabex.partner.lease.base.view.OrderResultActivity;
import com.oblabex.partner.lease.info.view.LeaseDeleteActivity;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.renew.view.RenewOrder_BaseInfoActivity;
import com.oblabex.partner.lease.renew.view.RenewOrder_BillPlanActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BillPlanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** What a lease's detail offers: renew, change, modify, delete (with its booking's deposit refund), check out. */
public class LeaseDetailActionsTest extends LeaseFlows {

    private static void press(LeaseDetailActivity detail, String action) {
        // Finds the TextView with exactly this label inside the action bar, so a label elsewhere
        // on the screen cannot be tapped by mistake.
        click(find(detail.findViewById(R.id.action_buttons), TextView.class, action));
    }

    @Test
    public void renewingAddsTheNextLeaseWithItsBills() {
        LeaseDetailActivity detail = openDetail(3);
        JsonObject old = lease();
        press(detail, "续租");
        RenewOrder_BaseInfoActivity form = next(RenewOrder_BaseInfoActivity.class);
        // The renewal must start the day after the old end date; a lease ending on the last day of
        // a month renews from the first day of the next.
        String start = LocalDate.parse(old.get("endDate").getAsString()).plusDays(1).toString();
        waitUntil("the renewal form", () -> rowTexts(form, "开始日期").contains(start));
        click(form, R.id.btn_next);
        RenewOrder_BillPlanActivity plan = next(RenewOrder_BillPlanActivity.class);
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).contains("租金总额 30000.00 元"));
        click(plan, R.id.btn_finish);
        waitUntil("the renewal", () -> server.store().table("leases").size() == 2);
        // Row 1 is the lease added by the renewal; renewOf links it to the old one.
        JsonObject renewal = server.store().table("leases").rows().get(1);
        assertEquals(old.get("id").getAsString(), renewal.get("renewOf").getAsString());
        assertEquals(12, server.store().table("bills").where("signedOrderId", renewal.get("id").getAsString()).size());
    }

    @Test
    public void aFeeAddedToARenewalStaysWhenTheContractTypeChanges() {
        LeaseDetailActivity detail = openDetail(3);
        String start = LocalDate.parse(lease().get("endDate").getAsString()).plusDays(1).toString();
        press(detail, "续租");
        RenewOrder_BaseInfoActivity form = next(RenewOrder_BaseInfoActivity.class);
        waitUntil("the renewal form", () -> rowTexts(form, "开始日期").contains(start));
        click(find(row(form, R.id.rv_content, "其他费用"), Button.class, null));
        // The first button in the fee row opens a dialog, and confirming it adds the fee before
        // the contract type is touched.
        click(lastDialog().findViewById(R.id.btn_confirm));
        // the fee's amount is not typed yet when the user picks the paper contract
        CheckBox paper = find(row(form, R.id.rv_content, "纸质合同"), CheckBox.class, "纸质合同");
        assertTrue(paper.isEnabled());
        click(paper);
        // The fee row must still list the fee after the paper contract is picked.
        assertTrue(rowTexts(form, "其他费用").contains("门卡押金"));
    }

    @Test
    public void modifyingTheLeaseRebuildsItsBills() {
        LeaseDetailActivity detail = openDetail(3);
        press(detail, "修改租约");
        // A notice dialog comes up before the form, and its acknowledge button must be pressed to
        // go on.
        dialogClick(detail.getString(R.string.dialog_text_know));
        SignOrder_BaseInfoActivity form = next(SignOrder_BaseInfoActivity.class);
        waitUntil("the lease's terms", () -> rowTexts(form, "租客姓名").contains("张三"));
        typeRow(form, "租金(元/月)", "3000");
        click(form, R.id.btn_next);
        SignOrder_BillPlanActivity plan = next(SignOrder_BillPlanActivity.class);
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).contains("租金总额 38500.00 元"));
        click(plan, R.id.btn_finish);
        waitUntil("the change", () -> lease().get("rentAmount").getAsString().equals("3000"));
        // Modifying edits the existing lease in place, so the table still holds one row.
        assertEquals(1, server.store().table("leases").size());
        // Bill 1 is expected to carry the new monthly rent.
        assertEquals("3000.00", bills().get(1).get("amount").getAsString());
    }

    @Test
    public void changingALeaseReplacesItsTermsAndBills() {
        LeaseDetailActivity detail = openDetail(3);
        press(detail, "变更租约");
        dialogClick(detail.getString(R.string.dialog_text_know));
        RenewOrder_BaseInfoActivity form = next(RenewOrder_BaseInfoActivity.class);
        waitUntil("the lease's terms", () -> rowTexts(form, "开始日期").contains(lease().get("startDate").getAsString()));
        typeRow(form, "租金(元/月)", "3000");
        click(form, R.id.btn_next);
        RenewOrder_BillPlanActivity plan = next(RenewOrder_BillPlanActivity.class);
        // Only the label is awaited here, since the total's amount is not part of what this test
        // checks.
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).toString().contains("租金总额"));
        click(plan, R.id.btn_finish);
        // startsWith accepts the new rent whether it is stored as "3000" or "3000.00".
        waitUntil("the change", () -> lease().get("rentAmount").getAsString().startsWith("3000"));
        assertEquals(1, server.store().table("leases").size());
        assertTrue(bills().get(1).get("amount").getAsString().startsWith("3000"));
    }

    @Test
    public void aLeaseWithAPaymentCannotBeChanged() {
        LeaseDetailActivity detail = openDetail(3);
        // the renter paid the first rent (as the bills screens record it)
        bills().get(1).addProperty("payStatus", 2);
        press(detail, "变更租约");
        dialogClick(detail.getString(R.string.dialog_text_know));
        waitUntil("the refusal", () -> texts(lastDialog().getWindow().getDecorView()).toString().contains("租约账单已有收款，无法修改"));
        // A null next activity means the refusal stopped the change form from opening.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void deletingALeaseRemovesItAndItsBills() {
        LeaseDetailActivity detail = openDetail(2);
        String id = lease().get("id").getAsString();
        press(detail, "删除租约");
        // Deleting this lease needs only a confirm dialog, unlike the booking cases below, which
        // open a delete screen.
        dialogClick("删除");
        waitUntil("the deletion", () -> server.store().table("leases").size() == 0);
        // None of the bills tied to the deleted lease's id may remain.
        assertEquals(0, server.store().table("bills").where("signedOrderId", id).size());
        waitUntil("the message", () -> ShadowToast.showedToast("租约已删除"));
    }

    @Test
    public void deletingALeaseSignedOnABookingRefundsItsDeposit() {
        // a renter's deposit of 500, taken by hand, waits on room 1 for the lease (bookings' row)
        JsonObject booking = new JsonObject();
        booking.addProperty("landlordId", "10001");
        booking.addProperty("roomId", 1);
        booking.addProperty("status", 3);
        booking.addProperty("deposit", "500.00");
        booking.addProperty("offLinePaidFlag", 1);
        // Inserting gives the booking its id, which the next line reads to link room 1 to it.
        server.store().table("bookOrders").insert(booking);
        server.store().table("rooms").get(1).addProperty("bookOrderId", booking.get("id").getAsString());
        LeaseDetailActivity detail = openDetail(3);
        press(detail, "删除租约");
        LeaseDeleteActivity delete = next(LeaseDeleteActivity.class);
        // Both the channel row being visible and its cash option being listed are awaited, so the
        // save does not run before the form is filled.
        waitUntil("the refund form", () -> delete.findViewById(R.id.form_returnChannel).getVisibility() == android.view.View.VISIBLE
                && texts(delete.getWindow().getDecorView()).contains("现金"));
        click(delete, R.id.btn_sure);
        waitUntil("the deletion", () -> server.store().table("leases").size() == 0);
        JsonObject refund = server.store().table("leaseRefunds").rows().get(0);
        assertEquals("500.00", refund.get("refundAmount").getAsString());
        assertEquals("2", refund.get("refundPayChannel").getAsString());
        // booking is the very object that was inserted, so this reads the status the server set on
        // the stored row.
        assertEquals(5, booking.get("status").getAsInt());
    }

    @Test
    public void theRefundFormOpensWhenNoRefundChannelIsSetUp() {
        // the platform offers no offline refund channel; the deposit of 500 was taken by hand
        server.store().table("bookPayChannels").rows().clear();
        JsonObject booking = new JsonObject();
        booking.addProperty("landlordId", "10001");
        booking.addProperty("roomId", 1);
        booking.addProperty("status", 3);
        booking.addProperty("deposit", "500.00");
        booking.addProperty("offLinePaidFlag", 1);
        server.store().table("bookOrders").insert(booking);
        server.store().table("rooms").get(1).addProperty("bookOrderId", booking.get("id").getAsString());
        LeaseDetailActivity detail = openDetail(3);
        press(detail, "删除租约");
        LeaseDeleteActivity delete = next(LeaseDeleteActivity.class);
        waitUntil("the refund form", () -> texts(delete.getWindow().getDecorView()).contains("线下退款"));
        click(delete, R.id.btn_sure);
        waitUntil("the server's answer", () -> ShadowToast.showedToast("请选择退款渠道"));
        // The lease is still there, so the refusal stopped the deletion.
        assertEquals(1, server.store().table("leases").size());
    }

    @Test
    public void checkingOutOpensTheCheckoutPage() {
        LeaseDetailActivity detail = openDetail(3);
        press(detail, "退房");
        Intent page = nextIntent();
        assertEquals(MGWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // The URL is passed as the failure message, and both the checkout path and this lease's id
        // must appear in it.
        assertTrue(url, url.contains("/minisite/partnerStaticProject/checkout") && url.contains("signedOrderId=" + lease().get("id").getAsString()));
    }
}
