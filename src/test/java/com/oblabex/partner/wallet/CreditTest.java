/*
 * Drives the Zhima credit screens and the rent-loan screens against the replacement server,
 * checking what the screens show and what the server's store recorded. Screens reached through
 * implicit intents are opened by openAction, which resolves the action against the manifest and
 * sets the component that open() needs. The rent-loan apply screen is reached by navigating the
 * app's router to its route. Steps held in fragments are found with shown(), which returns a
 * fragment only once it has a view, and list rows are found with itemWith().
 */
package com.oblabex.partner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.router.core.Router;
import com.google.android.material.textfield.TextInputLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.business.finance.view.MgBaoApplyActivity;
import com.oblabex.partner.business.finance.view.MgBusinessDescActivity;
import com.oblabex.partner.business.finance.view.MogoBaoDetailActivity;
import com.oblabex.partner.business.finance.view.MogoBaoListActivity;
import com.oblabex.partner.business.zmxy.ZhimaAuthState;
import com.oblabex.partner.business.zmxy.ZhimaCreditActivity;
import com.oblabex.partner.business.zmxy.ZmxyScoreFragment;
import com.oblabex.partner.business.zmxy.ZmxyStepOneFragment;
import com.oblabex.partner.business.zmxy.ZmxyStepTwoFragment;

import org.junit.Before;
import org.junit.Test;

/** Wallet: the rent loan (apply, track) and Zhima credit (authorise, view the score). */
public class CreditTest extends WalletFlows {

    @Before
    public void freshCreditState() {
        // the app keeps the Zhima state in statics for its whole run; each test is a fresh start
        ZhimaAuthState.setAuthorized(false);
    }

    /** Opens the screen an implicit intent names, as the system resolves it from the manifest. */
    static <T extends Activity> T openAction(Intent intent) {
        // Looks up the manifest entry that answers the action. A null result means no screen
        // declares it.
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("nothing answers " + intent.getAction());
        // open() reads the class name from the intent's component, so an implicit intent must be
        // made explicit first.
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        return open(intent);
    }

    /**
     * Returns the first fragment of the type whose view exists, or null while there is none.
     * waitUntil polls this until the fragment is on screen.
     */
    static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    static View itemWith(View root, String text) {
        // Searches depth first. Inside a RecyclerView each row is tested as a whole, matching when
        // the joined texts it shows contain the string.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                // The visibility checked here is the list's own; texts() already skips hidden
                // views within the row.
                if (root.getVisibility() == View.VISIBLE && texts(list.getChildAt(i)).toString().contains(text)) return list.getChildAt(i);
            }
        }
        // Any group, including a list with no matching row, is searched further through its
        // children.
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = itemWith(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the rent loan's apply screen through its route, as a link from the platform hands it to the app's router. */
    static MgBaoApplyActivity applyScreen(Activity home) {
        // Navigating from the home screen makes the app start the apply screen. next() then opens
        // it and fails on any other screen.
        Router.getInstance().build("mogopartner:///mogobao").navigate(home);
        return next(MgBaoApplyActivity.class);
    }

    @Test
    public void zhimaAuthorisationGoesToZhimasPageWithTheLandlordsIdentity() {
        signIn();
        ZhimaCreditActivity zhima = openAction(new Intent("com.oblabex.partner.intent.action.zhimacredit"));
        waitUntil("the first step", () -> shown(zhima, ZmxyStepOneFragment.class) != null);
        click(zhima, R.id.btn_authorize);
        waitUntil("the second step", () -> shown(zhima, ZmxyStepTwoFragment.class) != null);
        View step = shown(zhima, ZmxyStepTwoFragment.class).getView();
        // The ID number comes prefilled, and the test expects the seed account's value.
        assertEquals("110101198001010011", ((android.widget.TextView) step.findViewById(R.id.et_idcard)).getText().toString());
        click(step.findViewById(R.id.btn_authorize));
        Intent page = nextIntent();
        assertEquals("com.oblabex.partner.intent.action.web.zmxyAuthorize", page.getAction());
        // Authorisation leaves the app for a web page whose URL points at Zhima's open API host.
        assertTrue(page.getStringExtra("url").startsWith("https://zmopenapi.zmxy.com.cn/"));
        // The store records exactly one Zhima request for the single authorisation.
        assertEquals(1, server.store().table("zhimaRequests").size());
    }

    @Test
    public void zhimaAuthorisationNeedsTheName() {
        signIn();
        ZhimaCreditActivity zhima = openAction(new Intent("com.oblabex.partner.intent.action.zhimacredit"));
        waitUntil("the first step", () -> shown(zhima, ZmxyStepOneFragment.class) != null);
        click(zhima, R.id.btn_authorize);
        waitUntil("the second step", () -> shown(zhima, ZmxyStepTwoFragment.class) != null);
        View step = shown(zhima, ZmxyStepTwoFragment.class).getView();
        ((android.widget.TextView) step.findViewById(R.id.et_name)).setText("");
        click(step.findViewById(R.id.btn_authorize));
        assertEquals("请输入姓名", String.valueOf(((TextInputLayout) step.findViewById(R.id.til_name)).getError()));
        assertEquals(0, server.store().table("zhimaRequests").size());
    }

    @Test
    public void theZhimaScoreIsShownAndItsDisplayCanBeTurnedOff() {
        signIn(V3_PHONE, PASSWORD);
        // signIn(phone, password) returns the login screen, so the screen the login leads to is
        // opened here.
        open(nextIntent());
        ZhimaCreditActivity zhima = openAction(new Intent("com.oblabex.partner.intent.action.zhimacredit"));
        waitUntil("the score", () -> shown(zhima, ZmxyScoreFragment.class) != null);
        View score = shown(zhima, ZmxyScoreFragment.class).getView();
        androidx.appcompat.widget.SwitchCompat display = score.findViewById(R.id.switch_display);
        // The switch starts on. One click turns it off, and the server then stores displayStatus 0
        // for user 10009.
        assertTrue(display.isChecked());
        click(display);
        waitUntil("the change", () -> "更改成功".equals(lastToast()));
        assertEquals(0, server.store().table("zhimaScores").first("userId", "10009").get("displayStatus").getAsInt());
    }

    @Test
    public void aRefusedDisplayChangePutsTheSwitchBack() {
        signIn(V3_PHONE, PASSWORD);
        open(nextIntent());
        ZhimaCreditActivity zhima = openAction(new Intent("com.oblabex.partner.intent.action.zhimacredit"));
        waitUntil("the score", () -> shown(zhima, ZmxyScoreFragment.class) != null);
        androidx.appcompat.widget.SwitchCompat display = shown(zhima, ZmxyScoreFragment.class).getView().findViewById(R.id.switch_display);
        // the authorisation ends on Zhima's side while the screen is open
        server.store().table("zhimaScores").remove(server.store().table("zhimaScores").first("userId", "10009"));
        // With the score row gone, the server refuses the change, and the switch must go back to
        // on.
        click(display);
        waitUntil("the refusal", () -> "尚未授权芝麻信用".equals(lastToast()));
        assertTrue(display.isChecked());
    }

    @Test
    public void applyingForTheRentLoanNeedsZhimaAuthorisationFirst() {
        signIn(V3_PHONE, PASSWORD);
        MgBaoApplyActivity apply = applyScreen(open(nextIntent()));
        waitUntil("the apply state", () -> shows(apply, "立即申请"));
        click(apply, R.id.btn_apply);
        // The Zhima state was reset to not authorised in freshCreditState, so tapping apply shows
        // this dialog instead of going on.
        assertTrue(showing(lastDialog(), "申请蘑菇宝前需要进行芝麻信用授权，赶紧去授权吧！"));
        click(lastDialog().findViewById(R.id.btn_confirm));
        // The dialog's confirm starts the Zhima screen by its action, so it is resolved like any
        // implicit intent.
        ZhimaCreditActivity zhima = openAction(nextIntent());
        waitUntil("the score", () -> shown(zhima, ZmxyScoreFragment.class) != null);
        // After the score has been shown the screen is closed. The second tap on apply then goes
        // on to the business description.
        zhima.finish();

        click(apply, R.id.btn_apply);
        MgBusinessDescActivity desc = next(MgBusinessDescActivity.class);
        click(desc, R.id.btn_apply_confirm);
        // The description screen finishes once the application is sent. The store then holds
        // applyStatus 2 for user 10009.
        waitUntil("the application", () -> desc.isFinishing());
        assertEquals(2, server.store().table("loanAccounts").first("userId", "10009").get("applyStatus").getAsInt());
    }

    @Test
    public void rentLoansAreListedAndOpenTheirDetail() {
        // Before sign-in, the seed account's loan account gets applyStatus 3 and its user row gets
        // the entry fcode 7110000. This test's list path runs with both.
        server.store().table("loanAccounts").first("userId", "10001").addProperty("applyStatus", 3);
        server.store().table("users").first("userId", "10001").getAsJsonArray("functionList").add(BankCardTest.fcode("7110000"));
        MgBaoApplyActivity apply = applyScreen(signIn());
        // 30000.00 is the credit left that the apply screen shows for the seed account.
        waitUntil("the credit left", () -> shows(apply, "30000.00"));
        click(apply, R.id.btn_list);
        MogoBaoListActivity list = openAction(nextIntent());
        waitUntil("the loans", () -> texts(list.getWindow().getDecorView()).toString().contains("刘洋"));
        assertTrue(texts(list.getWindow().getDecorView()).toString().contains("张伟"));
        // Opens the row showing 张伟, whose detail screen must then show 20000.00.
        View first = itemWith(list.getWindow().getDecorView(), "张伟");
        click(first);
        MogoBaoDetailActivity detail = openAction(nextIntent());
        waitUntil("the loan", () -> shows(detail, "20000.00"));
    }
}
