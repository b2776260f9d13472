/*
 * Checks the Mine tab, reached through mine(), which taps the tab label and returns the view of
 * pager page 3. Each test first seeds server tables or the signed-in user's row and then opens
 * home, so the tab loads from them and the waits cover the async answers. The tests cover the
 * shown account data and where its rows lead, phone masking for a changed number, and hiding the
 * balance and card rows for a paid-off account.
 */
package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.HomeActivity;
import com.oblabex.partner.business.webkit.WebPageActivity;

import org.junit.Test;

/** Home: the Mine tab – the account, its balance and bank card, credit score, extra rows. */
public class MineTest extends HomeTest {

    private View mine(HomeActivity home) {
        clickText(home.findViewById(R.id.bottom_navigation), "我的");
        return pages(home).getItem(3).getView();
    }

    @Test
    public void mineTabShowsTheAccountAndLeadsOn() {
        // This removes the user's existing cards, so the stored one is shown as bank name plus
        // last four digits in parentheses.
        server.store().table("bankCards").rows().removeIf(card -> card.get("userId").getAsString().equals("10001"));
        store("bankCards", "{\"userId\": \"10001\", \"bankName\": \"招商银行\", \"lastFourNumber\": \"1234\"}");
        store("mineItems", "{\"name\": \"发票管理\", \"value\": \"2张待开\", \"redirect\": \"mogopartner:///shortcut/more\"}");
        // The score is set on the user row and shown with the 分 suffix.
        user().addProperty("mogoScore", "680");
        HomeActivity home = home();
        View mine = mine(home);
        waitUntil("the bank card", () -> shows(mine, "招商银行(1234)"));
        assertTrue(shows(mine, "王建国"));
        assertTrue(shows(mine, "138****0001"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_identified).getVisibility());
        waitUntil("the credit score", () -> shows(mine, "680分"));
        waitUntil("the extra row", () -> shows(mine, "2张待开"));

        click(mine.findViewById(R.id.item_balance));
        // The balance row must open whatever class the router registers for /account/balance,
        // compared by class name.
        assertEquals(Router.getInstance().findRouteMeta("/account/balance").getTargetClass().getName(), nextIntent().getComponent().getClassName());
        click(mine.findViewById(R.id.item_accountProtect));
        Intent insurance = nextIntent();
        assertEquals(WebPageActivity.class.getName(), insurance.getComponent().getClassName());
        // The insurance row opens the web page activity, and its extras carry the page path.
        assertTrue(String.valueOf(insurance.getExtras()).contains("build/user/insurance.html"));
    }

    @Test
    public void thePhoneIsMaskedInTheMiddleWhateverItsDigits() {
        user().addProperty("phone", "13813815678");                   // digits 4-7 also open the number
        signIn("13813815678", PASSWORD);
        // home() signs in with the default phone, so this test opens the home intent itself and
        // repeats home()'s bar wait.
        HomeActivity home = (HomeActivity) open(nextIntent());
        waitUntil("the bottom bar", () -> ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getItemsCount() == 5);
        View mine = mine(home);
        // The first three and last four digits are kept: 13813815678 → 138****5678.
        waitUntil("the phone", () -> shows(mine, "138****5678"));
    }

    @Test
    public void anAccountPaidOffHasNoBalanceOrCards() {
        user().addProperty("payOffStatus", 1);
        HomeActivity home = home();
        View mine = mine(home);
        waitUntil("the pay-off status", () -> server.calls().contains("GET /papp-sale/orderPayOff/getPayOffStatus"));
        // The rows hide only after the pay-off answer arrives, so the test polls for the first row
        // and then checks the second.
        waitUntil("the rows to go", () -> mine.findViewById(R.id.item_balance).getVisibility() == View.GONE);
        assertEquals(View.GONE, mine.findViewById(R.id.item_bankCard).getVisibility());
    }
}
