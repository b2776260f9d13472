package com.oblabex.partner.account;

import android.app.Activity;
import android.content.Intent;

import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

public class ScratchTest extends AppTest {
    private void tryOpen(Class<? extends Activity> c) {
        try {
            Activity a = open(new Intent(app(), c));
            System.out.println("OPENED " + c.getSimpleName() + " " + texts(a.getWindow().getDecorView()));
        } catch (Throwable t) {
            System.out.println("FAILED " + c.getSimpleName() + " " + t);
            Throwable c2 = t;
            while (c2.getCause() != null) c2 = c2.getCause();
            c2.printStackTrace(System.out);
        }
    }

    @Test
    public void screens() {
        try {
            signIn();
            System.out.println("HOME OK");
        } catch (Throwable t) {
            System.out.println("HOME FAILED " + t);
        }
        tryOpen(com.oblabex.partner.business.user.view.SettingsActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.SafetyCenterActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.SetPasswordActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.RealNameAuthorizeActivity.class);
        tryOpen(com.oblabex.partner.business.ca.view.SignCaActivity.class);
        tryOpen(com.oblabex.partner.business.ca.view.ConfirmSignCaActivity.class);
        tryOpen(com.oblabex.partner.business.home.view.SelectOrganizationActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.UserInformationActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.SetHeadPortraitActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.SetPhoneActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.UserBrandActivity.class);
        tryOpen(com.oblabex.partner.business.sms.view.SMSSignActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.ConfigsActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.ManagePayPasswordActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.MessageSettingActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.VoiceSettingActivity.class);
        tryOpen(com.oblabex.partner.business.user.view.AddFeedbackActivity.class);
        tryOpen(com.oblabex.partner.business.webkit.WebPageActivity.class);
        System.out.println("CALLS " + server.calls());
    }
}
