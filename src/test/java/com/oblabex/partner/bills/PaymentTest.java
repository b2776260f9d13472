/*
 * Records offline cash payments on the rent bill through the base's pay() and checks what the fake
 * server stored: paid and unpaid amounts, pay status and a billFlows row. A full payment's receipt
 * is opened from the detail's payment list. It is then voided through the pay-password and
 * confirmation dialogs, which resets the bill's status and the amount owed. The result screen's
 * save button writes the server's QR image to external storage. An amount over what the bill owes
 * is refused on the form, so no offlinePay call happens.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.config.StoragePaths;
import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;
import com.oblabex.partner.bill.view.AddGatheringMoneyResultActivity;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.bill.view.GatheringInfoActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/** Bills and finance: an offline payment against a bill, its receipt, and voiding it. */
public class PaymentTest extends BillTestBase {

    @Test
    public void collectingPartOfABillRecordsThePayment() throws Exception {
        BillDetailActivity detail = pay("3000");
        AddGatheringMoneyResultActivity done = next(AddGatheringMoneyResultActivity.class);
        JsonObject bill = bill(2);
        // 3000 paid of 7500 leaves 7500 − 3000 = 4500 unpaid, and payStatus 1 goes with that part
        // payment, matching the "部分收款" status waited for below.
        assertEquals("3000.00", bill.get("paidAmount").getAsString());
        assertEquals("4500.00", bill.get("unpayAmount").getAsString());
        assertEquals(1, bill.get("payStatus").getAsInt());
        JsonObject flow = server.store().table("billFlows").first("billId", 2);
        // The first flow for bill 2 is the one this payment wrote, and its channel is compared as
        // stored text.
        assertEquals("104", flow.get("fundChannel").getAsString());
        // the detail reloads with the payment listed
        waitUntil("the detail to reload", () -> "部分收款".equals(((TextView) detail.findViewById(R.id.tv_bill_status)).getText().toString()));
        assertTrue(texts(detail.findViewById(R.id.ll_container_items_bill_gathering)).contains("现金"));

        // the landlord's collection QR code, from the server, is saved for sending to the renter
        File dir = new File(StoragePaths.externalDir);
        // The save button gets its listener only after the QR image has arrived, so waiting for a
        // listener stands in for waiting on the download.
        waitUntil("the QR code", () -> done.findViewById(R.id.btn_save).hasOnClickListeners());
        click(done, R.id.btn_save);
        // Exactly one file is expected, so any other file left in that directory fails the wait.
        waitUntil("the saved QR code", () -> dir.listFiles() != null && dir.listFiles().length == 1);
        byte[] png = Files.readAllBytes(dir.listFiles()[0].toPath());
        // A PNG file starts with one signature byte followed by the letters "PNG", so byte 1 is
        // 'P'.
        assertEquals('P', png[1]);
    }

    @Test
    public void moreThanTheBillOwesIsRefusedOnTheForm() {
        // 8000 is more than the 7500 the bill owes, so the form refuses it before calling the
        // server.
        pay("8000");
        assertEquals("收款金额不可超过账单待收金额", lastToast());
        assertFalse(server.calls().toString().contains("offlinePay"));
    }

    /** After a payment, opens its receipt from the bill's payment list. */
    private GatheringInfoActivity receipt() {
        // Paying the whole 7500 settles the bill, so the receipt opened below is for a full
        // payment.
        BillDetailActivity detail = pay("7500");
        next(AddGatheringMoneyResultActivity.class);
        waitUntil("the payment in the detail", () -> find(detail.findViewById(R.id.ll_container_items_bill_gathering), "现金") != null);
        clickText(detail.findViewById(R.id.ll_container_items_bill_gathering), "现金");
        GatheringInfoActivity info = next(GatheringInfoActivity.class);
        waitUntil("the receipt", () -> ((TextView) info.findViewById(R.id.tv_info_msg)).getText().length() > 0);
        return info;
    }

    private void voidWith(GatheringInfoActivity info, String password) {
        shadowOf(info).clickMenuItem(R.id.action_operate);
        waitUntil("the pay password dialog", () -> lastDialog() != null && lastDialog().findViewById(R.id.pswView) != null);
        Dialog dialog = lastDialog();
        ((GridPasswordView) dialog.findViewById(R.id.pswView)).setPassword(password);
        click(dialog.findViewById(R.id.btn_confirm));
        // This is the same two-dialog flow as voiding a bill: the confirmation dialog replaces the
        // password dialog.
        waitUntil("the confirmation", () -> lastDialog() != dialog);
        clickText(window(lastDialog()), "确定");
    }

    @Test
    public void aReceiptCanBeVoidedWithThePayPassword() {
        GatheringInfoActivity info = receipt();
        assertTrue(texts(info.findViewById(R.id.ll_container_info_items)).contains("￥7500.00"));
        // payStatus 2 goes with the full payment; a successful void brings it back to 0 with all
        // 7500 owed again.
        assertEquals(2, bill(2).get("payStatus").getAsInt());
        voidWith(info, "135790");
        waitUntil("the payment to be voided", () -> bill(2).get("payStatus").getAsInt() == 0);
        assertEquals("7500.00", bill(2).get("unpayAmount").getAsString());
        waitUntil("the receipt to show it", () -> texts(info.findViewById(R.id.ll_container_info_items)).contains("已作废"));
    }

    @Test
    public void voidingAReceiptWithAWrongPasswordIsRefused() {
        GatheringInfoActivity info = receipt();
        voidWith(info, "000000");
        waitUntil("the server's refusal", () -> "交易密码错误".equals(lastToast()));
        // A refused void leaves the status at 2.
        assertEquals(2, bill(2).get("payStatus").getAsInt());
    }
}
