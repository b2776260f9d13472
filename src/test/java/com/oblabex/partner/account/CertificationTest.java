/*
 * Follows a new landlord from sign-in through real-name certification, the e-contract page, its
 * SMS-code confirmation and on to home, checking at each step what the screen shows and what the
 * test server has stored for that user. A second test gives a wrong ID number and checks that the
 * server refuses it and nothing is stored.
 */
package com.oblabex.partner.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.ca.view.ConfirmSignCaActivity;
import com.oblabex.partner.business.ca.view.SignCaActivity;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.user.view.RealNameAuthorizeActivity;
import com.oblabex.partner.business.webkit.ProgressWebView;

import org.junit.Test;

/** A new landlord's first login: real-name certification, then the platform e-contract, then home. */
public class CertificationTest extends AccountAppTest {
    /**
     * The seeded account that has neither certified nor signed the contract, so signing in leads
     * to the certification form.
     */
    private static final String NEW_LANDLORD = "13800000002";

    /**
     * Signs in, then closes the dialog that shows first over the form so the form's fields can be
     * used.
     */
    private RealNameAuthorizeActivity loginAsNewLandlord() {
        signIn(NEW_LANDLORD, PASSWORD);
        RealNameAuthorizeActivity form = next(RealNameAuthorizeActivity.class);
        click(lastDialog().findViewById(R.id.iv_close));  // the picture of what to have at hand
        return form;
    }

    @Test
    public void certifyThenSignTheContractAndGoHome() {
        RealNameAuthorizeActivity form = loginAsNewLandlord();
        // Completing stays disabled until both name and ID are filled in.
        assertFalse(form.findViewById(R.id.btn_complete).isEnabled());
        typeForm(form, R.id.tif_real_name, "李新");
        typeForm(form, R.id.tif_idcard, "110101199003074514");
        click(form, R.id.btn_complete);

        SignCaActivity contract = next(SignCaActivity.class);
        // The certification and ID number are checked in the server's user record, not only on
        // screen.
        assertTrue(user(NEW_LANDLORD).get("certification").getAsBoolean());
        assertEquals("110101199003074514", user(NEW_LANDLORD).get("identityId").getAsString());
        ProgressWebView page = contract.findViewById(R.id.webView);
        // The contract page loads after the screen opens, so the test waits for a URL before
        // checking that it names this landlord's id.
        waitUntil("the contract page", () -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/papp-sale/ca/v1/landlordContract?landlordId=10002"));
        // Going on needs the agreement box ticked first.
        assertFalse(contract.findViewById(R.id.btn_next).isEnabled());
        ((CheckBox) contract.findViewById(R.id.cb_select)).setChecked(true);
        click(contract, R.id.btn_next);

        ConfirmSignCaActivity confirm = next(ConfirmSignCaActivity.class);
        // The signer's phone comes from the server, so the test waits for it before checking the
        // name.
        waitUntil("the signer", () -> NEW_LANDLORD.equals(((TextView) confirm.findViewById(R.id.tv_phone)).getText().toString()));
        assertEquals("李新", ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        click(confirm, R.id.btn_gainCode);
        // The code typed is the one the server stored when the code button was pressed.
        type(confirm, R.id.et_code, codeSentTo(NEW_LANDLORD));
        click(confirm, R.id.btn_confirm);
        waitUntil("the contract signed", () -> user(NEW_LANDLORD).get("hasSignMogoContract").getAsBoolean());
        waitUntil("the done dialog", () -> lastDialog().findViewById(R.id.btn_confirm) != null && lastDialog().isShowing());
        click(lastDialog().findViewById(R.id.btn_confirm));
        // Home is checked by the intent that would start it rather than by opening it.
        Intent home = nextIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(UserManager.getInstance().hasSignedMogoContract());
    }

    @Test
    public void aWrongIdNumberIsRefused() {
        RealNameAuthorizeActivity form = loginAsNewLandlord();
        typeForm(form, R.id.tif_real_name, "李新");
        // Differs from the accepted number only in its last digit.
        typeForm(form, R.id.tif_idcard, "110101199003074515");
        click(form, R.id.btn_complete);
        waitUntil("the server's refusal", () -> "身份证号码有误，请核对后重新输入".equals(lastToast()));
        // The form must stay open after the refusal, and the server must not mark the user
        // certified.
        assertFalse(form.isFinishing());
        assertFalse(user(NEW_LANDLORD).get("certification").getAsBoolean());
    }
}
