/*
 * Sends reminder SMS through the SMS screen. The screen is reached either from a bill's "催租"
 * button, by resolving its intent, or through the router for a whole community. Sending needs the
 * terms box ticked; the fake server then writes smsSent rows and keeps a per-user smsCount. The
 * count line recomputes from the text and the test-message option, and a quota of zero makes the
 * server refuse with a dialog.
 */
package com.oblabex.partner.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.MsgForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.business.sms.view.SMSActivity;

import org.junit.Test;

import java.util.List;

/** Bills and finance: rent-reminder SMS, for one bill (from its detail) or to a community's renters. */
public class SmsTest extends BillTestBase {

    /**
     * The terms box has to be ticked before sending; without it the screen only shows a toast.
     */
    private static void acceptAndSend(SMSActivity sms) {
        click(sms, R.id.cb_select_accept);
        click(sms, R.id.btn_send);
    }

    @Test
    public void aBillsReminderGoesToItsRenter() {
        BillDetailActivity detail = openBill("租金", "2025.01.01");
        clickText(detail.findViewById(R.id.action_buttons), "催租");
        // The button's intent is resolved by the package manager instead of being started, so the
        // test asserts that it reaches SMSActivity and then opens it with an explicit class.
        Intent action = nextIntent();
        ResolveInfo target = app().getPackageManager().resolveActivity(action, 0);
        assertEquals(SMSActivity.class.getName(), target.activityInfo.name);
        SMSActivity sms = open(action.setClassName(app(), target.activityInfo.name));
        MsgForm content = sms.findViewById(R.id.sms_content);
        // The reminder text is filled from a reply and must include the 7500.00 the bill owes.
        waitUntil("the reminder text", () -> content.getValue() != null && content.getValue().contains("7500.00"));
        assertEquals("安居公寓", ((TextSpinnerForm) sms.findViewById(R.id.tsf_sms_sign)).getValue());
        acceptAndSend(sms);
        waitUntil("the message to be sent", () -> server.store().table("smsSent").size() == 1);
        JsonObject sent = server.store().table("smsSent").rows().get(0);
        assertEquals("13900000002", sent.get("phone").getAsString());
        // The stored type is compared as the number the reminder send records.
        assertEquals(4, sent.get("type").getAsInt());
        // Only a bound is checked: the user's remaining count must end up below 100.
        assertTrue(server.store().table("users").first("userId", "10001").get("smsCount").getAsInt() < 100);
    }

    private SMSActivity openBulk() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///sms").navigate(home);
        SMSActivity sms = next(SMSActivity.class);
        // The community form is filled by a reply, so the test waits for the community's name
        // before setting the text.
        waitUntil("the communities", () -> "阳光花园".equals(((TextSpinnerForm) sms.findViewById(R.id.tsf_community)).getValue()));
        ((MsgForm) sms.findViewById(R.id.sms_content)).setValue("【安居公寓】尊敬的租客：本周六停水，请提前储水。");
        return sms;
    }

    @Test
    public void aCommunitysRentersGetTheMessage() {
        SMSActivity sms = openBulk();
        acceptAndSend(sms);
        waitUntil("the message to be sent", () -> server.store().table("smsSent").size() == 1);
        List<JsonObject> sent = server.store().table("smsSent").rows();
        assertEquals("李雷", sent.get(0).get("name").getAsString());
        assertTrue(sent.get(0).get("msg").getAsString().contains("停水"));
    }

    @Test
    public void theMessageCountFollowsTheText() {
        SMSActivity sms = openBulk();
        // The text grows from 6 characters in steps of 4 until it reaches at least 69: 6, 10, …
        // 66, 70. It ends at 70, which the screen counts as 2 messages for 1 renter.
        StringBuilder text = new StringBuilder("【安居公寓】");
        while (text.length() < 69) text.append("停水通知");
        ((MsgForm) sms.findViewById(R.id.sms_content)).setValue(text.toString());
        assertEquals("共1人，2条短信", ((TextView) sms.findViewById(R.id.tv_total_msg)).getText().toString());
    }

    @Test
    public void switchingTheTypeDropsTheOwnTestMessageOnce() {
        SMSActivity sms = openBulk();
        // With the test option ticked, switching the segment leaves the count at 1 message, so the
        // switch drops the test message instead of adding it again.
        click(sms, R.id.cb_select_test);
        click(((ViewGroup) sms.findViewById(R.id.segmentControl)).getChildAt(0));
        assertEquals("共1人，1条短信", ((TextView) sms.findViewById(R.id.tv_total_msg)).getText().toString());
    }

    @Test
    public void theTermsMustBeAccepted() {
        SMSActivity sms = openBulk();
        // Without the terms box ticked, sending stops on the form with a toast.
        click(sms, R.id.btn_send);
        assertEquals("请阅读并同意《短信群发条款》", lastToast());
        assertFalse(server.calls().toString().contains("sms/v1/send"));
    }

    @Test
    public void withoutQuotaTheServerRefuses() {
        // The quota is set to zero in the store before the screen opens, so the send request
        // itself is what fails.
        server.store().table("users").first("userId", "10001").addProperty("smsCount", 0);
        SMSActivity sms = openBulk();
        acceptAndSend(sms);
        // The refusal comes as a dialog, not a toast, so the texts in the dialog's window are
        // searched.
        waitUntil("the refusal", () -> lastDialog() != null && texts(window(lastDialog())).toString().contains("短信余额不足"));
        assertEquals(0, server.store().table("smsSent").size());
    }
}
