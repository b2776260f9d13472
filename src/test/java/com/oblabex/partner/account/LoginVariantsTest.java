/*
 * Covers the account flows around login: signing in with an SMS code, code reuse, phone checks,
 * setting or resetting the password, logging out, and how an expired session is handled on both
 * network stacks. The shared helpers read SMS codes and user rows from the test server's store, so
 * each check looks both at the screen and at what the server holds. openLogin dismisses the notice
 * dialog when it shows, and identify fills in the identity part of the password form.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.sms.view.SMSSignActivity;
import com.oblabex.partner.business.user.view.LoginActivity;
import com.oblabex.partner.business.user.view.SafetyCenterActivity;
import com.oblabex.partner.business.user.view.SetPasswordActivity;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.business.user.view.UserBrandActivity;

import org.junit.Test;

/** Signing in with an SMS code, setting the login password, logging out, and the way back to login when the session is gone. */
public class LoginVariantsTest extends AccountAppTest {

    /**
     * The notice may or may not show, so it is closed only when it is there.
     */
    private LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class);
        Dialog notice = lastDialog();
        if (notice != null && notice.isShowing()) click(notice.findViewById(R.id.btn_sure));
        return login;
    }

    /** The landlord's own account proves who it is with the ID on file. */
    private void identify(SetPasswordActivity form) {
        // Opens the ID type picker and takes its first entry before typing the ID on file.
        click(form, R.id.tsf_idcard_type);
        clickItem(lastDialog().findViewById(R.id.recyclerView), 0);
        typeForm(form, R.id.tif_idcard, "110101198001010011");
    }

    @Test
    public void loginWithAnSmsCode() {
        LoginActivity login = openLogin();
        // Switching to the code method shows the code row and hides the password row.
        click(login, R.id.tv_link_login_method);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_verify_code).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rl_pwd).getVisibility());
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.btn_gain_verify_code);
        String code = codeSentTo(PHONE);
        // After a send the button stays disabled while its countdown runs.
        waitUntil("the countdown", () -> !login.findViewById(R.id.btn_gain_verify_code).isEnabled());
        type(login, R.id.et_verify_code, code);
        // Login also needs the privacy box ticked.
        click(login, R.id.privacyCheck);
        click(login, R.id.btn_login);
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(UserManager.getInstance().isLoggedIn());

        // a code is used once
        LoginActivity again = openLogin();
        // A second login with the same phone and code, after the first already used it.
        click(again, R.id.tv_link_login_method);
        type(again, R.id.et_phone, PHONE);
        type(again, R.id.et_verify_code, code);
        click(again, R.id.privacyCheck);
        click(again, R.id.btn_login);
        waitUntil("the server's refusal", () -> "验证码错误或已失效".equals(lastToast()));
        // Nothing may be started after the refusal.
        assertNull(shadowOf(app()).peekNextStartedActivity());
    }

    @Test
    public void noCodeIsSentToAMalformedPhone() {
        LoginActivity login = openLogin();
        click(login, R.id.tv_link_login_method);
        // Seven digits, too short for a phone number, so the check fails on the device.
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.btn_gain_verify_code);
        TextInputLayout phone = login.findViewById(R.id.til_phone);
        assertEquals(login.getString(R.string.et_login_error_phone_reg), String.valueOf(phone.getError()));
        // The send request must never reach the server.
        assertFalse(server.calls().contains("POST /papp-repo/mesg/v1/sendMsg"));
    }

    @Test
    public void changeTheLoginPasswordInTheSafetyCentre() {
        Activity home = signIn();
        // Settings is opened by its route rather than through the Mine tab.
        SettingsActivity settings = route(home, "/user/settings", SettingsActivity.class);
        click(settings, R.id.tvSafetyCenter);
        SafetyCenterActivity safety = next(SafetyCenterActivity.class);
        click(safety, R.id.tif_login_pwd);
        SetPasswordActivity form = next(SetPasswordActivity.class);
        identify(form);
        typeForm(form, R.id.tif_pwd, "b7654321");
        typeForm(form, R.id.tif_pwd_again, "b7654321");
        click(form, R.id.btn_gain_verify_code);
        typeForm(form, R.id.tif_verify_code, codeSentTo(PHONE));
        // Finishing also checks the code typed against the one the server sent.
        click(form, R.id.btn_complete);
        // a new password means signing in again, with it
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The server now holds a password for the user, and signing in with the new password must
        // lead home.
        assertTrue(user(PHONE).has("passwordKey"));
        signIn(PHONE, "b7654321");
        assertEquals(HomeActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordNeedsTheRightCode() {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_link_forget_pwd);
        SetPasswordActivity form = next(SetPasswordActivity.class);
        identify(form);
        typeForm(form, R.id.tif_pwd, "b7654321");
        // The two passwords differ, so the form stops on its own with a toast and makes no server
        // call.
        typeForm(form, R.id.tif_pwd_again, "b7654322");
        typeForm(form, R.id.tif_verify_code, "000000");
        click(form, R.id.btn_complete);
        assertEquals(form.getString(R.string.et_error_pwd_again), lastToast());
        assertFalse(server.calls().contains("POST /papp-repo/user/setLoginPwd"));

        // With the passwords matched, only the wrong code is left to fail.
        typeForm(form, R.id.tif_pwd_again, "b7654321");
        click(form, R.id.btn_gain_verify_code);
        String code = codeSentTo(PHONE);
        // The code typed is chosen to differ from the real one: if the server sent 000000 the test
        // types 000001.
        typeForm(form, R.id.tif_verify_code, code.equals("000000") ? "000001" : "000000");
        click(form, R.id.btn_complete);
        waitUntil("the server's refusal", () -> "验证码错误或已失效".equals(lastToast()));
        assertFalse(form.isFinishing());
        // The refusal must leave the form open and store no password.
        assertFalse(user(PHONE).has("passwordKey"));
    }

    @Test
    public void logOutFromTheSettings() {
        Activity home = signIn();
        SettingsActivity settings = route(home, "/user/settings", SettingsActivity.class);
        click(settings, R.id.btnLogout);
        // Logging out asks for confirmation first.
        confirmDialog();
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // The session is closed on the server after the app has already gone to login, so the test
        // waits for the table to empty.
        waitUntil("the server to close the session", () -> server.store().table("sessions").size() == 0);
    }

    @Test
    public void anExpiredSessionLeadsBackToLoginOnBothStacks() {
        requestsInStep();  // home's own loading is over before the session ends (it would be sent back to login too)
        Activity home = signIn();
        // the legacy Retrofit stack: the SMS signature
        SMSSignActivity sign = route(home, "/message/sign", SMSSignActivity.class);
        // Emptying the sessions table makes the server treat the app's current session as gone.
        server.store().table("sessions").rows().clear();
        type(sign, R.id.et_sign, "安居公寓");
        click(sign, R.id.btn_save);
        // Saving the signature asks for confirmation, and the request is sent only after it.
        confirmDialog();
        LoginActivity login = next(LoginActivity.class);
        // The login screen opened this way is filled with the phone of the user who was signed
        // out.
        assertEquals(PHONE, ((TextView) login.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(UserManager.getInstance().isLoggedIn());

        // the flat stack (MGSimpleHttp): the brand name
        home = signIn();
        UserBrandActivity brand = route(home, "/edit/brand", UserBrandActivity.class);
        // The same is checked on the second stack after signing in again.
        server.store().table("sessions").rows().clear();
        type(brand, R.id.et_brand, "安居公寓二店");
        click(brand, R.id.btn_sure);
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Neither request got through: the brand keeps its earlier value and no signature was
        // stored.
        assertEquals("安居公寓", user(PHONE).get("brandName").getAsString());
        assertNull(user(PHONE).get("smsSign"));
    }
}
