/*
 * Drives the landlord deposit tab of the balance screen end to end against the test server's
 * store. Each test may first edit the bonds row of user 10009, then opens the tab with depositTab,
 * taps through the screens and checks both the shown text and the tables the server changed.
 * Screens started by a tap are picked up with next. The refund tests share refundConfirm and then
 * chooseReason, in that order, and chooseReason hands the reasons screen's result back by hand.
 */
package com.oblabex.partner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;

import org.junit.Test;

/** Wallet: the landlord deposit (pay, pre-authorise), its records, its refund, buying a package. */
public class DepositTest extends WalletFlows {

    /** The deposit tab of the balance screen (landlord accounts, userType 0). */
    AccountBalanceActivity depositTab() {
        // Landlord accounts get three tabs. The deposit is the third, so the wait for a tab count
        // of 3 must come before selecting index 2, or getTabAt(2) would be null.
        fromMineTab(V3_PHONE, R.id.item_balance);
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        TabLayout tabs = balance.findViewById(R.id.pager_tab);
        waitUntil("the deposit tab", () -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        // Lets the tab switch settle before the fragment's view is looked up. The wait below
        // counts the tab as loaded only once its bottom button bar is visible, which the tests
        // need before they tap btn_pay or btn_return.
        idleFor(10);
        waitUntil("the deposit", () -> ensure(balance).getView() != null && visible(ensure(balance).getView(), R.id.cl_bottom_btn));
        return balance;
    }

    /**
     * Returns the first EnsureMoneyFragment attached to the balance screen. A missing fragment
     * fails the test with an AssertionError rather than returning null.
     */
    static EnsureMoneyFragment ensure(AccountBalanceActivity balance) {
        for (Fragment f : balance.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnsureMoneyFragment) return (EnsureMoneyFragment) f;
        }
        throw new AssertionError("no deposit tab");
    }

    /**
     * Null-safe: a view id that is absent from root counts as not visible rather than throwing.
     */
    static boolean visible(View root, int id) {
        return root.findViewById(id) != null && root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the live bonds row for user 10009, the V3 landlord. Tests change its fields before
     * opening the tab so that the server answers with the changed values.
     */
    JsonObject bond() {
        return server.store().table("bonds").first("userId", "10009");
    }

    /**
     * The 600 by 1600 exact measure and layout make the RecyclerView bind its rows without a real
     * window. A position that is not laid out has no view holder, and the click then throws.
     */
    static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void buyingAPackagePaysTheDifferenceInThePayCentre() {
        AccountBalanceActivity balance = depositTab();
        View tab = ensure(balance).getView();
        // The seeded deposit of 1000.00 is shown. The package screen then totals 2000.00, and the
        // pay order's amount must match that total, along with the package type it was made for.
        assertTrue(texts(tab).contains("1000.00"));
        click(tab.findViewById(R.id.btn_pay));
        SelectCombosActivity combos = next(SelectCombosActivity.class);
        waitUntil("the packages", () -> shows(combos, "总计2000.00元，立即支付"));
        click(combos, R.id.btn_pay);
        CommonPaymentActivity pay = next(CommonPaymentActivity.class);
        waitUntil("the order to pay", () -> shows(pay, "保证金-高级套餐"));
        JsonObject order = server.store().table("payOrders").rows().get(0);
        assertEquals("2000.00", order.get("amount").getAsString());
        assertEquals("P3000", order.get("packageType").getAsString());
    }

    @Test
    public void aQualifiedLandlordIsToldNoDepositIsNeeded() {
        // Both amounts are zeroed, so the tab treats this landlord as having paid nothing.
        bond().addProperty("deductedAmount", "0.00");
        bond().addProperty("amount", "0.00");
        AccountBalanceActivity balance = depositTab();
        View tab = ensure(balance).getView();
        click(tab.findViewById(R.id.btn_pay));
        // The first tap comes before the agreement box is ticked, so it is refused with a toast
        // and nothing is started.
        assertEquals("请仔细阅读并同意《橡果保证金用户协议》", lastToast());
        // The flag is set only after the tab has loaded, so the notice depends on the server's row
        // at the time of the second tap. The final assertion checks that no activity was started.
        bond().addProperty("white", true);
        click(tab.findViewById(R.id.cb_agree_deal));
        click(tab.findViewById(R.id.btn_pay));
        waitUntil("the notice", () -> showing(lastDialog(), "您已拥有支付宝租房专区和橡果租房房源推广资格，无需缴纳保证金"));
        assertFalse(shadowOf(app()).getNextStartedActivity() != null);
    }

    @Test
    public void preAuthorisingWithAlipayMakesTheOrder() {
        bond().addProperty("amount", "0.00");
        bond().addProperty("deductedAmount", "0.00");
        // preauthAllowed is what makes the Alipay pre-authorisation button visible, which the next
        // assertion checks before tapping it.
        bond().addProperty("preauthAllowed", true);
        AccountBalanceActivity balance = depositTab();
        View tab = ensure(balance).getView();
        assertTrue(visible(tab, R.id.btn_pay_alipay));
        click(tab.findViewById(R.id.btn_pay_alipay));
        waitUntil("the pre-authorisation order", () -> server.store().table("payOrders").size() == 1);
        // Exactly one pay order is made, and its kind marks it as a pre-authorisation rather than
        // a normal payment.
        assertEquals("preauth", server.store().table("payOrders").rows().get(0).get("kind").getAsString());
        // Alipay's SDK takes the order string; its stand-in answers unpaid
        waitUntil("Alipay's answer", () -> "支付失败".equals(lastToast()));
    }

    @Test
    public void aPreAuthorisationIsCancelled() {
        bond().addProperty("amount", "0.00");
        bond().addProperty("deductedAmount", "0.00");
        // The bond row is marked as already pre-authorised, so the tab offers the cancel button.
        bond().addProperty("preauth", true);
        AccountBalanceActivity balance = depositTab();
        View tab = ensure(balance).getView();
        click(tab.findViewById(R.id.btn_return_alipay));
        waitUntil("the cancellation", () -> "取消预授权成功".equals(lastToast()));
        assertFalse(bond().get("preauth").getAsBoolean());
        // After the cancel, the tab reloads. This waits for its loading dialogs to close, so that
        // a pending request cannot outlive the test.
        loaded(balance);
    }

    @Test
    public void theDepositRecordsAreListed() {
        AccountBalanceActivity balance = depositTab();
        // The records list is opened from the options menu, not from a button on the tab.
        shadowOf(balance).clickMenuItem(R.id.action_operate);
        EnsureMoneyListActivity records = next(EnsureMoneyListActivity.class);
        waitUntil("the records", () -> shows(records, "违规扣除") && shows(records, "缴纳保证金"));
        // The seeded records include a deduction, shown with a minus sign as -200.00.
        assertTrue(shows(records, "-200.00"));
    }

    @Test
    public void theDepositIsRefundedToTheBalanceAfterTheSmsCode() {
        // Opens the confirm screen with the first refund option that is listed.
        ReturnEnsureMoneyConfirmActivity confirm = refundConfirm();
        chooseReason(confirm, "资金周转");
        click(confirm, R.id.btn_return);
        waitUntil("the code", () -> !server.store().table("walletCodes").rows().isEmpty());
        // Types the code the server actually stored for the purpose bondRefund, so the refund is
        // accepted.
        typeSmsCode(confirm, sentCode("10009", "bondRefund"));
        waitUntil("the refund", () -> "已成功退至您的可用余额".equals(lastToast()));
        // The whole 1000.00 deposit goes to the available balance: 0.00 is left in the bond, and
        // the seeded balance of 300.00 becomes 1300.00.
        assertEquals("0.00", bond().get("amount").getAsString());
        assertEquals("1300.00", wallet("10009").get("balance").getAsString());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void aWrongRefundCodeIsShownAndCanBeTypedAgain() {
        ReturnEnsureMoneyConfirmActivity confirm = refundConfirm();
        click(confirm, R.id.btn_return);
        // Asking for the code before a reason is chosen shows a dialog instead of sending one.
        assertTrue(showing(lastDialog(), "请先选择退保原因"));
        chooseReason(confirm, "不再出租房源");
        click(confirm, R.id.btn_return);
        waitUntil("the code", () -> !server.store().table("walletCodes").rows().isEmpty());
        String code = sentCode("10009", "bondRefund");
        // Picks a six-digit code that can never equal the one sent: 111111 if the sent code is
        // 000000, otherwise 000000.
        typeSmsCode(confirm, code.equals("000000") ? "111111" : "000000");
        // The error is shown inside the SMS dialog's own window, so its decor view is searched
        // rather than the activity's view.
        waitUntil("the refusal in the dialog", () -> texts(platformFragment(confirm, com.garmetor.partner.msgvalidateview.MsgNumDialog.class)
                .getDialog().getWindow().getDecorView()).contains("验证码错误，请重新输入"));
        // The wrong code leaves the deposit untouched. The same dialog then accepts the right
        // code.
        assertEquals("1000.00", bond().get("amount").getAsString());
        typeSmsCode(confirm, code);
        waitUntil("the refund", () -> "已成功退至您的可用余额".equals(lastToast()));
        assertEquals("0.00", bond().get("amount").getAsString());
    }

    ReturnEnsureMoneyConfirmActivity refundConfirm() {
        AccountBalanceActivity balance = depositTab();
        click(ensure(balance).getView().findViewById(R.id.btn_return));
        ReturnEnsureMoneyListActivity list = next(ReturnEnsureMoneyListActivity.class);
        RecyclerView packages = list.findViewById(R.id.recycler_view);
        // The confirm button is tapped only once the refund options have loaded.
        waitUntil("the refund options", () -> packages.getAdapter().getItemCount() > 0);
        click(list, R.id.btn_confirm);
        ReturnEnsureMoneyConfirmActivity confirm = next(ReturnEnsureMoneyConfirmActivity.class);
        // The list screen closes itself once it has started the confirm screen.
        assertTrue(list.isFinishing());
        return confirm;
    }

    /** Picks a reason on the reasons screen and brings its result back, as the system would. */
    static void chooseReason(ReturnEnsureMoneyConfirmActivity confirm, String reason) {
        // Tapping the reason row starts the reasons screen. Its intent is kept, because
        // receiveResult must be given that same intent to route the result back to confirm.
        click(confirm.findViewById(R.id.item_picker_reason).findViewById(R.id.tv_value_item));
        Intent started = nextIntent();
        // The started intent is only recorded, so the reasons screen is created here from it.
        RefundReasonListActivity reasons = open(started);
        RecyclerView list = reasons.findViewById(R.id.recycler_view);
        waitUntil("the reasons", () -> list.getAdapter().getItemCount() > 0);
        // Lays the list out so that getChildCount covers the rows on screen. Only those children
        // are searched for the reason.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.tv_reason);
            if (reason.equals(item.getText().toString())) click(item);
        }
        // Saving sets the result and finishes the reasons screen. Its result code and intent are
        // then delivered to confirm, and the idle lets confirm show the chosen reason.
        click(reasons, R.id.btn_save);
        assertTrue(reasons.isFinishing());
        shadowOf(confirm).receiveResult(started, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        idleFor(10);
    }
}
