/*
 * Drives the bill detail screen through the shared base: each test opens a seed bill from the
 * list, then checks the fields shown or voids the bill through the menu's pay-password dialog. A
 * void goes through the password dialog, then a confirmation dialog, then the server. The tests
 * read the fake store's bills table to see whether the bill gained a "deleted" flag. A password
 * that is too short is rejected inside the dialog, so no deleteBill call is recorded.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;
import com.oblabex.partner.bill.view.BillDetailActivity;

import org.junit.Test;

/** Bills and finance: a bill's detail, and voiding a bill behind the pay password. */
public class BillDetailTest extends BillTestBase {

    @Test
    public void tappingABillShowsItsDetail() {
        // The deposit bill due 2025.01.01 is the one the later tests read back as bill(1).
        BillDetailActivity detail = openBill("押金", "2025.01.01");
        assertEquals("押金", ((TextView) detail.findViewById(R.id.tv_bill_name)).getText().toString());
        assertEquals("(2025.01.01-2025.03.31)", ((TextView) detail.findViewById(R.id.tv_bill_name_sub)).getText().toString());
        assertEquals("￥2500.00", ((TextView) detail.findViewById(R.id.tv_bill_price)).getText().toString());
        // The status text is compared exactly, so any change to the screen's status wording fails
        // this test.
        assertEquals("已逾期", ((TextView) detail.findViewById(R.id.tv_bill_status)).getText().toString());
        assertNotNull(find(detail.findViewById(R.id.ll_container_items_bill_info), "李雷 13900000002"));
        // an unpaid bill offers collecting, reminding and the operations under "更多"
        assertNotNull(find(detail.findViewById(R.id.action_buttons), "收款"));
        assertNotNull(find(detail.findViewById(R.id.action_buttons), "更多"));
    }

    /** Opens the void step from the menu and types the pay password. */
    private void voidWith(BillDetailActivity detail, String password) {
        shadowOf(detail).clickMenuItem(R.id.action_operate);
        // The dialog appears after the menu click has been handled, so the test polls until a
        // dialog holding the password grid exists instead of reading lastDialog() at once.
        waitUntil("the pay password dialog", () -> lastDialog() != null && lastDialog().findViewById(R.id.pswView) != null);
        Dialog dialog = lastDialog();
        ((GridPasswordView) dialog.findViewById(R.id.pswView)).setPassword(password);
        click(dialog.findViewById(R.id.btn_confirm));
        // Confirming replaces the password dialog with a second dialog. Waiting until lastDialog()
        // is a different object keeps the "确定" click from landing on the password dialog.
        waitUntil("the confirmation", () -> lastDialog() != dialog);
        clickText(window(lastDialog()), "确定");
    }

    @Test
    public void voidingABillNeedsThePayPassword() {
        BillDetailActivity detail = openBill("押金", "2025.01.01");
        voidWith(detail, "135790");
        // The stored row gains "deleted" only after the server handles the call, so the test waits
        // for it before checking the screen and the flag's value.
        waitUntil("the bill to be voided", () -> bill(1).has("deleted"));
        waitUntil("the detail to show it", () -> "已作废".equals(((TextView) detail.findViewById(R.id.tv_bill_status)).getText().toString()));
        assertTrue(bill(1).get("deleted").getAsBoolean());
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        BillDetailActivity detail = openBill("押金", "2025.01.01");
        voidWith(detail, "111111");
        // A wrong password still reaches the server, and the refusal comes back as a toast; the
        // bill row never gains a "deleted" field.
        waitUntil("the server's refusal", () -> "交易密码错误".equals(lastToast()));
        assertFalse(bill(1).has("deleted"));
    }

    @Test
    public void aShortPayPasswordIsCaughtBeforeAnyCall() {
        BillDetailActivity detail = openBill("押金", "2025.01.01");
        shadowOf(detail).clickMenuItem(R.id.action_operate);
        waitUntil("the pay password dialog", () -> lastDialog() != null && lastDialog().findViewById(R.id.pswView) != null);
        ((GridPasswordView) lastDialog().findViewById(R.id.pswView)).setPassword("1357");
        click(lastDialog().findViewById(R.id.btn_confirm));
        assertEquals("请输入完整的交易密码", lastToast());
        // server.calls() is matched as text, so any recorded call whose text contains deleteBill
        // fails this assertion.
        assertFalse(server.calls().toString().contains("deleteBill"));
    }
}
