/*
 * Walks the settings screen and the screens it leads to, checking results in the server's store,
 * in TipsPreferences, or in toasts and dialogs. Each test signs in again and routes to settings.
 * The pay-password tests first mark the user record with the role, or the certification and
 * contract flags, that makes the safety centre show the entry. openPayPassword checks that the
 * entry is visible and titled before opening it.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.TipsPreferences;
import com.oblabex.partner.business.sms.view.SMSSignActivity;
import com.oblabex.partner.business.user.view.AddFeedbackActivity;
import com.oblabex.partner.business.user.view.ConfigsActivity;
import com.oblabex.partner.business.user.view.ManagePayPasswordActivity;
import com.oblabex.partner.business.user.view.MessageSettingActivity;
import com.oblabex.partner.business.user.view.SafetyCenterActivity;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.business.user.view.VoiceSettingActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;

import org.junit.Test;

/** The settings screen and what it leads to: about, configs, SMS signature, pay password, notifications, feedback. */
public class SettingsTest extends AccountAppTest {

    private SettingsActivity settings() {
        return route(signIn(), "/user/settings", SettingsActivity.class);
    }

    @Test
    public void aboutPageAndModuleConfigs() {
        SettingsActivity settings = settings();
        click(settings, R.id.tvAbout);
        WebPageActivity about = next(WebPageActivity.class);
        // The shadow WebView records the URL it was asked to load instead of rendering, so the
        // about page is checked by its bundled asset path.
        assertEquals("file:///android_asset/build/user/about.html", shadowOf((WebView) about.findViewById(R.id.wv)).getLastLoadedUrl());

        click(settings, R.id.tvConfigs);
        ConfigsActivity configs = next(ConfigsActivity.class);
        // The device settings row is hidden for this account.
        assertEquals(View.GONE, configs.findViewById(R.id.tvDeviceSettings).getVisibility());
        click(configs, R.id.tvSDMSettings);
        // Compares against the class the router maps the path to, so the check holds whatever
        // class that route names.
        assertEquals(Router.getInstance().findRouteMeta("/sdm/settings").getTargetClass().getName(),
                nextIntent().getComponent().getClassName());
    }

    @Test
    public void setTheSmsSignature() {
        SMSSignActivity sign = route(signIn(), "/message/sign", SMSSignActivity.class);
        type(sign, R.id.et_sign, "安居");
        click(sign, R.id.btn_save);
        // Two characters are below the length the toast asks for, so nothing is saved.
        assertEquals("请输入3~8个字符的短信签名", lastToast());
        type(sign, R.id.et_sign, "安居公寓");
        click(sign, R.id.btn_save);
        // Saving asks for confirmation first; the screen finishes and the signature reaches the
        // server only after it.
        confirmDialog();
        waitUntil("the signature saved", sign::isFinishing);
        assertEquals("保存成功", lastToast());
        assertEquals("安居公寓", user(PHONE).get("smsSign").getAsString());
    }

    /**
     * The title tells the two states apart: one text when no pay password exists yet, another when
     * one is already set.
     */
    private ManagePayPasswordActivity openPayPassword(Activity from, String title) {
        click(from, R.id.tvSafetyCenter);
        SafetyCenterActivity safety = next(SafetyCenterActivity.class);
        assertEquals(View.VISIBLE, safety.findViewById(R.id.tif_pay_pwd).getVisibility());
        assertTrue(texts(safety.findViewById(R.id.tif_pay_pwd)).contains(title));
        click(safety, R.id.tif_pay_pwd);
        return next(ManagePayPasswordActivity.class);
    }

    @Test
    public void changeThePayPasswordInTheSafetyCentre() {
        user(PHONE).addProperty("specialRoleType", 1);  // the role that manages the pay password here
        ManagePayPasswordActivity form = openPayPassword(settings(), "修改交易密码");  // one is set already
        typeForm(form, R.id.tif_pwd, PASSWORD);
        typeForm(form, R.id.tif_phone, PHONE);
        click(form, R.id.btn_gain_verify_code);
        typeForm(form, R.id.tif_verify_code, codeSentTo(PHONE));
        // The new-password fields appear only after the login password, phone and SMS code are
        // filled in.
        assertEquals(View.VISIBLE, form.findViewById(R.id.layout_pay_pwd).getVisibility());
        typeForm(form, R.id.tif_pay_pwd, "246802");
        typeForm(form, R.id.tif_pay_pwd_again, "246802");
        click(form, R.id.btn_complete);
        // The server update and the toast both arrive asynchronously, so each is waited on
        // separately.
        waitUntil("the new pay password", () -> "246802".equals(user(PHONE).get("payPassword").getAsString()));
        waitUntil("the app's answer", () -> "密码设置成功！".equals(lastToast()));
    }

    @Test
    public void theSeedLandlordWithTheRoleSetsAPayPassword() {
        // A second seeded account, given the flags that let it reach the pay-password entry.
        String phone = "13800000002";  // certified and signed, as the certification job leaves it
        user(phone).addProperty("certification", true);
        user(phone).addProperty("hasSignMogoContract", true);
        signIn(phone, PASSWORD);
        // After this account's sign-in, the next intent is opened by hand before routing to
        // settings.
        ManagePayPasswordActivity form = openPayPassword(route(open(nextIntent()), "/user/settings", SettingsActivity.class), "设置交易密码");
        typeForm(form, R.id.tif_pwd, PASSWORD);
        typeForm(form, R.id.tif_phone, phone);
        click(form, R.id.btn_gain_verify_code);
        typeForm(form, R.id.tif_verify_code, codeSentTo(phone));
        typeForm(form, R.id.tif_pay_pwd, "135246");
        typeForm(form, R.id.tif_pay_pwd_again, "135246");
        click(form, R.id.btn_complete);
        // Waits for both the stored password and the flag, since the flag is read with
        // getAsBoolean and must exist.
        waitUntil("the pay password", () -> user(phone).has("payPassword") && user(phone).get("isSetPayPass").getAsBoolean());
        assertEquals("135246", user(phone).get("payPassword").getAsString());
    }

    @Test
    public void tooManyWrongLoginPasswordsLockThePayPasswordReset() {
        JsonObject landlord = user(PHONE);
        landlord.addProperty("specialRoleType", 1);
        landlord.addProperty("payPwdChecksFailed", 4);  // four wrong tries earlier
        ManagePayPasswordActivity form = openPayPassword(settings(), "修改交易密码");  // one is set already
        // A wrong login password on top of the earlier failures brings up the lock dialog instead
        // of sending a code.
        typeForm(form, R.id.tif_pwd, "b7654321");
        typeForm(form, R.id.tif_phone, PHONE);
        click(form, R.id.btn_gain_verify_code);
        waitUntil("the lock dialog", () -> lastDialog() != null && lastDialog().isShowing()
                && texts(lastDialog().getWindow().getDecorView()).toString().contains("错误次数过多"));
        // No SMS code is stored for the phone, so the flow stopped before a code was sent.
        assertEquals(null, server.store().table("smsCodes").first("phone", PHONE));
        click(lastDialog().findViewById(R.id.btn_confirm));
        // Confirming the lock dialog closes the form.
        assertTrue(form.isFinishing());
    }

    @Test
    public void messageNotificationsAndVoiceAlerts() {
        user(PHONE).addProperty("dnd", true);
        SettingsActivity settings = settings();
        click(settings, R.id.tvMessageSettings);
        MessageSettingActivity messages = next(MessageSettingActivity.class);
        Checkable dnd = messages.findViewById(R.id.switchDnd);
        // The switch starts unchecked until the server's settings arrive, so it is waited on
        // before being toggled.
        waitUntil("the settings", dnd::isChecked);
        click(messages, R.id.switchDnd);
        waitUntil("do-not-disturb off", () -> !user(PHONE).get("dnd").getAsBoolean());

        click(messages, R.id.tsf_voice);
        VoiceSettingActivity voice = next(VoiceSettingActivity.class);
        assertTrue(((Checkable) voice.findViewById(R.id.switch_order)).isChecked());
        click(voice, R.id.switch_order);
        // Switching the order alert off leaves the money alert on; each is kept as its own
        // preference.
        assertFalse(TipsPreferences.isOrderTipEnabled(app()));
        assertTrue(TipsPreferences.isMoneyTipEnabled(app()));
    }

    @Test
    public void sendFeedback() {
        SettingsActivity settings = settings();
        click(settings, R.id.tvfeedback);
        AddFeedbackActivity feedback = next(AddFeedbackActivity.class);
        type(feedback, R.id.et_content, "房态页太慢");
        click(feedback, R.id.btn_sure);
        // The short first text is rejected with the not-empty dialog, and nothing reaches the
        // server.
        assertTrue(texts(lastDialog().getWindow().getDecorView()).toString().contains(feedback.getString(R.string.dialog_content_feedback_not_empty)));
        // Dismissed so that lastDialog later returns the thanks dialog and not this one.
        lastDialog().dismiss();
        type(feedback, R.id.et_content, "房态页打开太慢希望能加快加载速度");
        click(feedback, R.id.btn_sure);
        waitUntil("the server", () -> server.store().table("suggestions").size() == 1);
        JsonObject row = server.store().table("suggestions").rows().get(0);
        assertEquals("房态页打开太慢希望能加快加载速度", row.get("content").getAsString());
        // The row carries the signed-in user's id.
        assertEquals("10001", row.get("userId").getAsString());
        waitUntil("the thanks", () -> texts(lastDialog().getWindow().getDecorView()).toString()
                .contains(feedback.getString(R.string.dialog_content_feedback_success)));
    }

    @Test
    public void eachFeedbackTypeKeepsItsOwnDraft() {
        SettingsActivity settings = settings();
        click(settings, R.id.tvfeedback);
        AddFeedbackActivity feedback = next(AddFeedbackActivity.class);
        type(feedback, R.id.et_content, "房态页打开太慢希望能加快加载速度");
        click(feedback, R.id.tsf_type);
        // The feedback types are rows of a RecyclerView inside a dialog; index 4 picks the fifth.
        clickItem(lastDialog().findViewById(R.id.recyclerView), 4);  // 线索申诉, the fifth type
        // Switching type shows an empty field, so the text typed under the first type is not
        // carried over.
        assertEquals("", ((android.widget.TextView) feedback.findViewById(R.id.et_content)).getText().toString());
    }
}
