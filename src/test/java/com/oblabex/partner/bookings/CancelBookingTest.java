/*
 * Walks a booking's deposit refund end to end. Each test seeds a booking with booking(), then
 * cancel() opens its detail by route, presses 退定, types an amount into the cancel form and submits
 * it. The refund is then confirmed as the payment calls for: a pay password for an online deposit,
 * an SMS code for a net-business one, and nothing more for cash taken by hand. The assertions read
 * fields straight off the returned booking object once the flow is over, and they expect the
 * server's changes to show there.
 */
package com.oblabex.partner.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.garmetor.partner.gridpasswordview.PasswordInputDialog;
import com.garmetor.partner.msgvalidateview.MsgNumDialog;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.book.view.BookDetailActivity;
import com.oblabex.partner.book.view.CancelBookOrderActivity;
import com.oblabex.partner.book.view.CancelBookOrderResultActivity;

import org.junit.Test;

/** Bookings: a booking whose deposit came in is cancelled and the deposit refunded. */
public class CancelBookingTest extends BookingsTestBase {

    /** From the booking's detail, its 退定 button, to the filled cancel form with the amount typed. */
    private CancelBookOrderActivity cancel(JsonObject b, String amount) {
        // route() signs in first, so each call starts from a fresh home screen and a signed-in
        // session.
        BookDetailActivity detail = route("/bookorder/detail?id=" + b.get("id").getAsString(), BookDetailActivity.class);
        // The detail fills its action buttons only once its data has loaded, and clickText throws
        // if 退定 is not there yet, so the test waits for the button first.
        waitUntil("the detail", () -> find(detail.findViewById(R.id.action_buttons), "退定") != null);
        clickText(detail.findViewById(R.id.action_buttons), "退定");
        CancelBookOrderActivity form = next(CancelBookOrderActivity.class);
        // A non-empty room address shows the form has loaded its booking, and only then is the
        // amount typed in.
        waitUntil("the cancel form", () -> ((TextView) form.findViewById(R.id.tv_roomAddress)).getText().length() > 0);
        ((TextInputForm) form.findViewById(R.id.form_cancelAmount)).getEditText().setText(amount);
        // The form is returned after submitting so that callers can read its return-way field and
        // look for the dialogs it opens.
        click(form, R.id.btn_submit);
        return form;
    }

    /**
     * getFragmentManager is the platform fragment API, which is deprecated, and the confirmation
     * dialogs are found among its fragments.
     */
    @SuppressWarnings("deprecation")
    private static <T> T dialog(Activity screen, Class<T> type) {
        // Returns the first fragment of the given type, or null when the screen shows none.
        for (android.app.Fragment f : screen.getFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void payPassword(Activity screen, String password) {
        // The password view is created after the dialog is added, so the test waits for both,
        // because calling setPassword earlier would fail on a null view.
        waitUntil("the pay password dialog", () -> dialog(screen, PasswordInputDialog.class) != null
                && dialog(screen, PasswordInputDialog.class).getPasswordView() != null);
        dialog(screen, PasswordInputDialog.class).getPasswordView().setPassword(password);
        // Nothing is clicked after the password is entered, so the flow moves on from the full
        // password alone; idleFor gives the main thread time to run that work.
        idleFor(10);
    }

    @Test
    public void anOnlineDepositIsRefundedWithThePayPassword() {
        // Status 3 with offlinePaid 0 and netBusiness false is an online deposit waiting to be
        // signed, which leads to the pay-password path.
        JsonObject b = booking(1, "周平", 3, 0, false);
        CancelBookOrderActivity form = cancel(b, "300");
        // For an online deposit the form's return way is expected to be preset to refund to the
        // original card.
        assertEquals("原卡原退", ((TextSpinnerForm) form.findViewById(R.id.form_returnWay)).getValue());
        payPassword(form, "135790");
        CancelBookOrderResultActivity result = next(CancelBookOrderResultActivity.class);
        // The typed "300" comes back with two decimals, as 300.00, in the result message and in
        // the stored refundAmount.
        assertEquals("预定已取消，原卡原退退还定金300.00元", ((TextView) result.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(5, b.get("status").getAsInt());
        assertEquals("300.00", b.get("refundAmount").getAsString());
        // After the refund the room no longer points at the booking, so it is free to be booked
        // again.
        assertNull(server.store().table("rooms").get(1).get("bookOrderId"));
    }

    @Test
    public void aWrongPayPasswordIsRefused() {
        JsonObject b = booking(1, "周平", 3, 0, false);
        CancelBookOrderActivity form = cancel(b, "300");
        payPassword(form, "111111");
        waitUntil("the refusal", () -> "交易密码错误".equals(lastToast()));
        // A refused password leaves the booking at status 3, which means it was not cancelled.
        assertEquals(3, b.get("status").getAsInt());
    }

    @Test
    public void aNetBusinessDepositIsRefundedWithTheRentersSmsCode() {
        // With netBusiness true, the SMS code dialog replaces the pay password.
        JsonObject b = booking(1, "周平", 3, 0, true);
        CancelBookOrderActivity form = cancel(b, "500");
        waitUntil("the SMS code dialog", () -> dialog(form, MsgNumDialog.class) != null && dialog(form, MsgNumDialog.class).getGridView() != null);
        // The code is read from the fake server's smsCodes row for the booker's mobile, which is
        // the number booking() stores.
        String code = server.store().table("smsCodes").first("phone", "13900000021").get("code").getAsString();
        ((EditText) dialog(form, MsgNumDialog.class).getGridView().getChildAt(0)).setText(code);
        idleFor(10);
        next(CancelBookOrderResultActivity.class);
        assertEquals(5, b.get("status").getAsInt());
        assertEquals("原卡原退", b.get("refundDesc").getAsString());
    }

    @Test
    public void aDepositTakenByHandIsRefundedByHand() {
        // offlinePaid 1 makes booking() add the cash fund channel, and the refund description is
        // expected to name that channel.
        JsonObject b = booking(1, "周平", 3, 1, false);
        cancel(b, "500");
        next(CancelBookOrderResultActivity.class);
        assertEquals("线下退款(现金)", b.get("refundDesc").getAsString());
        // A deposit taken by hand must be refunded without any preRefund call.
        assertFalse(server.calls().toString().contains("preRefund"));
    }

    @Test
    public void moreThanTheDepositIsRefusedOnTheForm() {
        JsonObject b = booking(1, "周平", 3, 0, false);
        // 600 is more than the 500.00 deposit, so the form rejects it before asking the server for
        // finance details.
        cancel(b, "600");
        assertEquals("预定金额不能超出已交定金", lastToast());
        assertFalse(server.calls().toString().contains("getFinanceOrgInfo"));
    }
}
