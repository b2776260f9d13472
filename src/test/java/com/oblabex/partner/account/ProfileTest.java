/*
 * Opens the profile from the signed-in home and checks what it shows, then edits the brand name
 * and the contact phone. Each edit screen is started for a result. After submitting, returnTo
 * waits for the child to finish and passes its result back. The test then checks both the server's
 * user record and the profile's text.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.oblabex.partner.R;
import com.oblabex.partner.business.user.view.SafetyCenterActivity;
import com.oblabex.partner.business.user.view.SetPhoneActivity;
import com.oblabex.partner.business.user.view.SettingsActivity;
import com.oblabex.partner.business.user.view.UserBrandActivity;
import com.oblabex.partner.business.user.view.UserInformationActivity;

import org.junit.Test;

/** My profile, reached from the Mine tab: what it shows, the contact phone and the brand name. */
public class ProfileTest extends AccountAppTest {

    private UserInformationActivity openProfile() {
        Activity home = signIn();
        click(home, R.id.ll_userInfo);
        UserInformationActivity info = next(UserInformationActivity.class);
        // The profile fills its fields after a load, so the name is waited on before any field is
        // read or any row is tapped.
        waitUntil("the profile", () -> "王建国".equals(text(info, R.id.tv_name)));
        return info;
    }

    private static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the result of a finished screen back to the screen that started it for one. */
    private static void returnTo(Activity parent, Intent started, Activity child) {
        // The result code and intent are final only once the child has finished. Waiting first
        // keeps an unset result from being passed back.
        waitUntil("the screen to finish", child::isFinishing);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Lets the parent's result handling run, so the refreshed fields can be asserted right
        // away.
        idleFor(0);
    }

    @Test
    public void theProfileShowsTheAccount() {
        UserInformationActivity info = openProfile();
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("身份证号码", text(info, R.id.tv_idcard_title));
        assertEquals("110101198001010011", text(info, R.id.tv_idcard));
        assertEquals("安居公寓", text(info, R.id.tv_brand));
        assertEquals("王建国", text(info, R.id.tv_contract_party));
    }

    @Test
    public void editTheBrandName() {
        UserInformationActivity info = openProfile();
        click(info, R.id.ll_brand);
        Intent started = nextIntent();
        UserBrandActivity brand = open(started);
        assertEquals("安居公寓", text(brand, R.id.et_brand));
        // Two characters are below the length the toast asks for, so nothing is sent and the
        // screen stays open.
        type(brand, R.id.et_brand, "安居");
        click(brand, R.id.btn_sure);
        assertEquals("请输入3~16个字符的短信签名", lastToast());
        type(brand, R.id.et_brand, "安居公寓旗舰店");
        click(brand, R.id.btn_sure);
        returnTo(info, started, brand);
        assertEquals("安居公寓旗舰店", user(PHONE).get("brandName").getAsString());
        assertEquals("安居公寓旗舰店", text(info, R.id.tv_brand));
    }

    @Test
    public void changeTheContactPhone() {
        UserInformationActivity info = openProfile();
        click(info, R.id.ll_phone);
        Intent started = nextIntent();
        SetPhoneActivity form = nextByActionOf(started, SetPhoneActivity.class);
        assertTrue(text(form, R.id.tv_tip).contains("13800000001"));
        typeForm(form, R.id.tif_phone, "13900000009");
        click(form, R.id.btn_gain_verify_code);
        typeForm(form, R.id.tif_verify_code, codeSentTo("13900000009"));
        click(form, R.id.btn_complete);
        returnTo(info, started, form);
        assertEquals("13900000009", user(PHONE).get("contactPhone").getAsString());
        // The profile masks the stored number, keeping the first three and last four digits and
        // starring the middle four.
        assertEquals("139****0009", text(info, R.id.tv_phone));
    }

    @Test
    public void aNewContactPhoneKeepsThePayPasswordInTheSafetyCentre() {
        // Set on the server's user record before sign-in, so the session and the safety centre
        // read it.
        user(PHONE).addProperty("specialRoleType", 1);  // the role that manages the pay password
        UserInformationActivity info = openProfile();
        click(info, R.id.ll_phone);
        Intent started = nextIntent();
        SetPhoneActivity form = nextByActionOf(started, SetPhoneActivity.class);
        typeForm(form, R.id.tif_phone, "13900000009");
        click(form, R.id.btn_gain_verify_code);
        typeForm(form, R.id.tif_verify_code, codeSentTo("13900000009"));
        click(form, R.id.btn_complete);
        returnTo(info, started, form);
        click(route(info, "/user/settings", SettingsActivity.class), R.id.tvSafetyCenter);
        SafetyCenterActivity safety = next(SafetyCenterActivity.class);
        // The pay-password row is still shown after the phone change.
        assertEquals(View.VISIBLE, safety.findViewById(R.id.tif_pay_pwd).getVisibility());
    }
}
