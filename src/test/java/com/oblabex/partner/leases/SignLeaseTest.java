/*
 * Drives the lease-signing screens through Robolectric against the test server, then reads the
 * server store's leases and bills tables. The main path routes to a room's details, taps the
 * renter-registration action, fills the base-info form, waits for the bill plan's total and
 * finishes. It then waits out the saving dialog before reading the result screen. The other tests
 * stop the flow at each check: a missing name caught locally, an ID number the verification call
 * refuses, a room let between plan and finish, and a room that already has a lease.
 */
package com.oblabex.partner.leases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.lease.base.view.OrderResultActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BillPlanActivity;

import org.junit.Test;

/** Signing a lease: from a vacant room's details to the form, the bill plan, the result; the form's checks. */
public class SignLeaseTest extends LeaseFlows {

    @Test
    public void signingALeaseStoresItAndItsBills() {
        android.app.Activity home = signIn();
        // Routes by URI from the signed-in home screen; the next call then takes the room screen
        // that this navigation started.
        com.garmetor.router.core.Router.getInstance().build("mogopartner:///room/detail?roomId=1").navigate(home);
        RoomDetailsActivity room = next(RoomDetailsActivity.class);
        // the vacant room offers registering a renter, which goes through the sign-channel choice to the landlord's form
        waitUntil("the room's actions", () -> find(room.findViewById(R.id.action_buttons), android.widget.TextView.class, "租客登记") != null);
        // Clicked only after the wait above: the action buttons fill in once the room has loaded,
        // and before that find returns null.
        click(find(room.findViewById(R.id.action_buttons), android.widget.TextView.class, "租客登记"));
        SignOrder_BaseInfoActivity form = next(SignOrder_BaseInfoActivity.class);
        waitUntil("the sign form", () -> rowTexts(form, "租客姓名").size() > 0);
        typePhone(form, RENTER_PHONE);
        typeRow(form, "租客姓名", "张三");
        typeRow(form, "证件号码", RENTER_ID);
        // A one-year end date; the total on the bill plan below depends on this term.
        check(form, "结束日期", "1年");
        click(form, R.id.btn_next);

        SignOrder_BillPlanActivity plan = next(SignOrder_BillPlanActivity.class);
        // twelve months' rent and one month's deposit
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).contains("租金总额 32500.00 元"));
        click(plan, R.id.btn_finish);
        // the saving dialog stays up two seconds at least
        waitUntil("the result screen", () -> {
            // Each pass advances the main looper by 100 ms until the dialog's minimum time has run
            // out and the result screen has been started.
            idleFor(100);
            // peek does not consume the started intent, so next() below can still take it.
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        OrderResultActivity result = next(OrderResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).contains("承租人：张三"));
        // The lease this flow created; the bills are matched to it through its id in
        // signedOrderId.
        JsonObject lease = server.store().table("leases").rows().get(0);
        assertEquals(RENTER_PHONE, lease.get("renterPhone").getAsString());
        assertEquals("1", lease.get("roomId").getAsString());
        // twelve monthly rents and the deposit
        assertEquals(13, server.store().table("bills").where("signedOrderId", lease.get("id").getAsString()).size());
    }

    @Test
    public void anEmptyRenterNameIsCaughtBeforeAnyCall() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        typePhone(form, RENTER_PHONE);
        typeRow(form, "证件号码", RENTER_ID);
        check(form, "结束日期", "1年");
        click(form, R.id.btn_next);
        assertEquals("请输入租客姓名", lastToast());
        // The name check runs before the verification request, so the call log holds no such POST.
        assertFalse(server.calls().contains("POST /papp-sale/userVerified/v1/verified"));
    }

    @Test
    public void aWrongIdNumberFailsTheRealNameCheck() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        typePhone(form, RENTER_PHONE);
        typeRow(form, "租客姓名", "张三");
        // A well-formed 18-digit number that the server's verification refuses, unlike RENTER_ID.
        typeRow(form, "证件号码", "110105199003071230");
        check(form, "结束日期", "1年");
        click(form, R.id.btn_next);
        waitUntil("the check", () -> "实名认证失败".equals(lastToast()));
        // Null means no bill plan or other screen was started after the refusal.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aRoomLetMeanwhileIsRefusedWithTheServersMessage() {
        SignOrder_BaseInfoActivity form = openSignForm(1);
        typePhone(form, RENTER_PHONE);
        typeRow(form, "租客姓名", "张三");
        typeRow(form, "证件号码", RENTER_ID);
        check(form, "结束日期", "1年");
        click(form, R.id.btn_next);
        SignOrder_BillPlanActivity plan = next(SignOrder_BillPlanActivity.class);
        waitUntil("the bill plan", () -> texts(plan.getWindow().getDecorView()).contains("租金总额 32500.00 元"));
        // meanwhile someone else lets the room
        signedLease(1, 3);
        click(plan, R.id.btn_finish);
        waitUntil("the refusal", () -> lastDialog() != null && texts(lastDialog().getWindow().getDecorView()).toString().contains("已有租约，请调整租期"));
        // Only the seeded lease remains, because the refused finish stored nothing.
        assertEquals(1, server.store().table("leases").size());
    }

    @Test
    public void aLetRoomCannotBeSignedAgain() {
        android.app.Activity home = signIn();
        signedLease(2, 3);
        // Opens the form directly by its route for room 2, skipping room details, so the form
        // itself must detect the existing lease.
        com.garmetor.router.core.Router.getInstance().build("mogopartner:///signorder/b/baseinfo?roomId=2").navigate(home);
        SignOrder_BaseInfoActivity form = next(SignOrder_BaseInfoActivity.class);
        waitUntil("the refusal", () -> texts(form.getWindow().getDecorView()).toString().contains("不能重复登记"));
        click(form, R.id.btn_retry);
        // Even after retry the order-info request never appears in the call log, so the refusal
        // stops the form from loading it.
        assertFalse(server.calls().contains("POST /papp-sale/renterReg/v1/findOrderInfo"));
    }
}
