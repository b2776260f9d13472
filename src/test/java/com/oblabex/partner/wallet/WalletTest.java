/*
 * Checks the wallet screens reached from the Mine tab: the balance tabs, withdrawal by pay
 * password or by SMS code, recharge, and the pay centre, which is also opened directly through
 * router links. Tests prepare the server's wallets, bankCards and payOrders tables first, act
 * through views and the dialog helpers of WalletFlows, then assert both the shown text and the
 * rows the server changed. PHONE is user 10001 with a balance of 1000.00, and V3_PHONE is user
 * 10009 with 300.00. The expected amounts below follow from these seeds.
 */
package com.oblabex.partner.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;

import org.junit.Test;

/** Wallet: balance, withdrawal, recharge, the pay centre. */
public class WalletTest extends WalletFlows {

    AccountBalanceActivity balance(String phone) {
        fromMineTab(phone, R.id.item_balance);
        // Waits only for any tab to exist. The tab count differs by account type, so callers check
        // it themselves.
        AccountBalanceActivity balance = next(AccountBalanceActivity.class);
        TabLayout tabs = balance.findViewById(R.id.pager_tab);
        waitUntil("the balance tabs", () -> tabs.getTabCount() > 0);
        return balance;
    }

    WithDrawalActivity withdrawal(String phone) {
        AccountBalanceActivity balance = balance(phone);
        // The withdrawal button is tapped only after the balance text is filled. The next screen's
        // wait then compares its shown amount with the wallet row, such as 1000.00 for PHONE.
        waitUntil("the balance", () -> !((TextView) balance.findViewById(R.id.tv_balance)).getText().toString().isEmpty());
        click(balance, R.id.btn_withdrawal);
        WithDrawalActivity withdrawal = next(WithDrawalActivity.class);
        waitUntil("the balance to withdraw from", () -> shows(withdrawal, "当前金额：" + wallet(userIdOf(phone)).get("balance").getAsString()));
        return withdrawal;
    }

    static String userIdOf(String phone) {
        // Maps PHONE to 10001 and any other phone to 10009, so it holds only for the two seeded
        // accounts.
        return PHONE.equals(phone) ? "10001" : "10009";
    }

    @Test
    public void balanceShowsAvailableInTransitAndDeposit() {
        AccountBalanceActivity balance = balance(V3_PHONE);
        TabLayout tabs = balance.findViewById(R.id.pager_tab);
        // A V3 landlord gets three tabs, and the second is the in-transit one.
        assertEquals(3, tabs.getTabCount());
        assertEquals("待入账", tabs.getTabAt(1).getText().toString());
        // containsAll needs each whole text to equal one of these strings, unlike shows, which
        // matches a substring. The expected values are available 300.00, frozen 50.00, in transit
        // 120.00 and deposit 1000.00.
        waitUntil("all three amounts", () -> texts(balance.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("300.00", "冻结金额 50.00 元", "120.00", "1000.00")));
    }

    @Test
    public void withdrawalWithThePayPasswordLowersTheBalance() {
        WithDrawalActivity withdrawal = withdrawal(PHONE);
        type(withdrawal, R.id.et_withdrawal_num, "200");
        click(withdrawal, R.id.btn_withdrawal);
        typePayPassword(withdrawal, PAY_PASSWORD);
        waitUntil("the withdrawal to be done", () -> showing(lastDialog(), "提现申请成功，银行处理中..."));
        // Withdrawing 200 from 1000.00 leaves 800.00. The server records the withdrawal as DONE
        // with the amount written to two decimals.
        assertEquals("800.00", wallet("10001").get("balance").getAsString());
        JsonObject done = server.store().table("withdrawals").rows().get(0);
        assertEquals("200.00", done.get("amount").getAsString());
        assertEquals("DONE", done.get("status").getAsString());
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndNothingIsWithdrawn() {
        WithDrawalActivity withdrawal = withdrawal(PHONE);
        type(withdrawal, R.id.et_withdrawal_num, "200");
        click(withdrawal, R.id.btn_withdrawal);
        typePayPassword(withdrawal, "111111");
        // The refusal toast reports four tries left, and the balance stays at 1000.00.
        waitUntil("the refusal", () -> "交易密码错误，您还可以输入4次".equals(lastToast()));
        assertEquals("1000.00", wallet("10001").get("balance").getAsString());
    }

    @Test
    public void anAmountOverTheBalanceCannotBeSent() {
        WithDrawalActivity withdrawal = withdrawal(PHONE);
        // 1000.01 is one cent over the 1000.00 balance, so the screen disables the button and
        // shows the warning as the amount is typed, without any request. Exactly 1000 enables the
        // button again.
        type(withdrawal, R.id.et_withdrawal_num, "1000.01");
        assertFalse(withdrawal.findViewById(R.id.btn_withdrawal).isEnabled());
        assertTrue(visible(withdrawal, R.id.tv_warning));
        type(withdrawal, R.id.et_withdrawal_num, "1000");
        assertTrue(withdrawal.findViewById(R.id.btn_withdrawal).isEnabled());
    }

    @Test
    public void aLargeWithdrawalAsksFirstThenGoesOn() {
        // The balance is raised so that 60000 can be withdrawn.
        wallet("10001").addProperty("balance", "80000.00");
        WithDrawalActivity withdrawal = withdrawal(PHONE);
        type(withdrawal, R.id.et_withdrawal_num, "60000");
        click(withdrawal, R.id.btn_withdrawal);
        typePayPassword(withdrawal, PAY_PASSWORD);
        // The notice comes after the pay password is typed. Until it is confirmed the balance
        // stays at 80000.00; after confirming, 80000 - 60000 leaves 20000.00.
        waitUntil("the large-amount notice", () -> showing(lastDialog(), "大额提现提示"));
        assertEquals("80000.00", wallet("10001").get("balance").getAsString());
        click(lastDialog().findViewById(R.id.btn_confirm));
        waitUntil("the withdrawal to be done", () -> showing(lastDialog(), "提现申请成功，银行处理中..."));
        assertEquals("20000.00", wallet("10001").get("balance").getAsString());
    }

    @Test
    public void aV3AccountConfirmsTheWithdrawalWithTheSmsCode() {
        // The V3 account needs a bank card on file, or the withdrawal is refused, as a later test
        // shows.
        server.store().table("bankCards").insert(bankCardOf("10009"));
        WithDrawalActivity withdrawal = withdrawal(V3_PHONE);
        // the screen learns at start that this account confirms by SMS
        loaded(withdrawal);
        type(withdrawal, R.id.et_withdrawal_num, "100");
        click(withdrawal, R.id.btn_withdrawal);
        String sent = sentCodeWhenSent();
        // The same wrong-code trick as in the deposit refund: the typed code can never equal the
        // one sent.
        typeSmsCode(withdrawal, sent.equals("000000") ? "111111" : "000000");
        waitUntil("the wrong code refused", () -> "验证码错误".equals(lastToast()));
        // The rejected code leaves the seeded 300.00 as it was.
        assertEquals("300.00", wallet("10009").get("balance").getAsString());
        // the code dialog closes on a complete code: the user asks again (the button takes one tap a second)
        sleep(1100);
        click(withdrawal, R.id.btn_withdrawal);
        // The second tap must send a new code. This waits until the stored withdraw code differs
        // from the first, and 300 - 100 then leaves 200.00.
        waitUntil("a new code", () -> !sentCode("10009", "withdraw").equals(sent));
        typeSmsCode(withdrawal, sentCode("10009", "withdraw"));
        waitUntil("the withdrawal to be done", () -> showing(lastDialog(), "提现申请成功，银行处理中..."));
        assertEquals("200.00", wallet("10009").get("balance").getAsString());
    }

    /**
     * Blocks the test thread for real time. An interrupt fails the test with an AssertionError
     * rather than forcing callers to handle a checked exception.
     */
    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for any wallet code row to appear, then returns the withdraw code of user 10009. If
     * the stored row has another purpose, sentCode fails.
     */
    private String sentCodeWhenSent() {
        waitUntil("the code to be sent", () -> !server.store().table("walletCodes").rows().isEmpty());
        return sentCode("10009", "withdraw");
    }

    @Test
    public void withoutABankCardNeitherRechargeNorWithdrawalOpens() {
        // The V3 account has no bank card seeded here, so tapping withdrawal only shows a toast
        // and starts no screen.
        AccountBalanceActivity balance = balance(V3_PHONE);
        click(balance, R.id.btn_withdrawal);
        waitUntil("the refusal", () -> "您未绑定银行卡，请绑定银行卡后充值或提现".equals(lastToast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void rechargeCreatesTheOrderAndHandsItToAlipay() {
        AccountBalanceActivity balance = balance(PHONE);
        click(balance, R.id.btn_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        waitUntil("the balance", () -> shows(recharge, "1000.00"));
        type(recharge, R.id.et_recharge_num, "100");
        click(recharge, R.id.btn_recharge);
        // Exactly one order is created, with the amount written to two decimals. After the unpaid
        // answer, the order stays UNPAID and the balance stays at 1000.00.
        waitUntil("the recharge order", () -> server.store().table("payOrders").size() == 1);
        JsonObject order = server.store().table("payOrders").rows().get(0);
        assertEquals("100.00", order.get("amount").getAsString());
        // Alipay's SDK takes the order string; its stand-in answers unpaid
        waitUntil("the payment's answer", () -> "支付失败".equals(lastToast()));
        assertEquals("UNPAID", order.get("status").getAsString());
        assertEquals("1000.00", wallet("10001").get("balance").getAsString());
    }

    @Test
    public void rechargeRefusesAnAmountUnderOneYuan() {
        AccountBalanceActivity balance = balance(PHONE);
        click(balance, R.id.btn_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        // Waits for the screen's start-up requests, so the toast checked below comes from the tap.
        loaded(recharge);
        type(recharge, R.id.et_recharge_num, "0.5");
        click(recharge, R.id.btn_recharge);
        // 0.5 is under one yuan: the toast is shown at once and no pay order is created.
        assertEquals("充值金额不能小于1元", lastToast());
        assertEquals(0, server.store().table("payOrders").size());
    }

    @Test
    public void aPrefilledRechargeAmountIsCutToTwoDecimals() {
        android.app.Activity home = signIn();
        // The amount arrives as a query parameter. 100.555 shows as 100.55, so the third decimal
        // is cut rather than rounded up.
        com.garmetor.router.core.Router.getInstance().build("mogopartner:///account/balance/recharge?recharge_amount=100.555").navigate(home);
        RechargeActivity recharge = next(RechargeActivity.class);
        assertEquals("100.55", ((TextView) recharge.findViewById(R.id.et_recharge_num)).getText().toString());
    }

    @Test
    public void aV3RechargeIsPaidInThePayCentre() {
        wallet("10009").addProperty("balance", "300.00");
        server.store().table("bankCards").insert(bankCardOf("10009"));
        AccountBalanceActivity balance = balance(V3_PHONE);
        click(balance, R.id.btn_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        // V3 accounts pay in the pay centre: the screen says so instead of offering a channel
        loaded(recharge);
        // The prompt is shown once the screen has loaded, which is why loaded comes first.
        assertTrue(visible(recharge, R.id.tv_prompt));
        type(recharge, R.id.et_recharge_num, "150");
        click(recharge, R.id.btn_recharge);
        CommonPaymentActivity pay = next(CommonPaymentActivity.class);
        // The pay centre shows the channels and the 150 amount. The order's subject marks it as a
        // recharge, and the info call shows that the pay centre was asked for its channels.
        waitUntil("the channels", () -> shows(pay, "支付宝") && shows(pay, "150.00"));
        JsonObject order = server.store().table("payOrders").rows().get(0);
        assertEquals("账户充值", order.get("subject").getAsString());
        assertTrue(server.calls().contains("GET /payapi/v1/paycenter/info"));
        // Alipay is chosen first; paying fetches its order parameters and hands them to the Alipay SDK
        click(pay, R.id.btn_confirm);
        // With no payment made, confirming leads to the failure screen, after the order parameters
        // have been fetched.
        next(com.garmetor.lib.payment.business.view.PaymentFailedActivity.class);
        assertTrue(server.calls().contains("GET /payapi/v1/paycenter/order/params"));
    }

    @Test
    public void anOrderPastItsPayTimeEndsOnTheTimeoutScreen() {
        android.app.Activity home = signIn();
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", "P100");
        order.addProperty("userId", "10001");
        order.addProperty("subject", "账单");
        order.addProperty("amount", "88.00");
        order.addProperty("status", "UNPAID");
        // Created 31 minutes ago. The pay centre finishes itself on opening and shows the timeout
        // screen instead of the channels.
        order.addProperty("created", System.currentTimeMillis() - 31 * 60_000L);
        server.store().table("payOrders").insert(order);
        com.garmetor.router.core.Router.getInstance().build("mogopartner:///common/payment?tradeNo=P100&title=账单支付").navigate(home);
        CommonPaymentActivity pay = next(CommonPaymentActivity.class);
        waitUntil("the timeout", () -> pay.isFinishing());
        next(com.garmetor.lib.payment.business.view.PaymentTimeoutActivity.class);
    }

    @Test
    public void anUnfinishedH5PaymentTakesItsPageBackAsNotPaid() throws Exception {
        android.app.Activity home = signIn();
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", "P100");
        order.addProperty("userId", "10001");
        order.addProperty("subject", "账单");
        order.addProperty("amount", "88.00");
        order.addProperty("status", "UNPAID");
        order.addProperty("created", System.currentTimeMillis());
        server.store().table("payOrders").insert(order);
        String page = "https://h5.rental-partner.example/minisite/bill?billId=7&from=app";
        // The H5 return page is URL-encoded so that its own query survives inside the router link.
        com.garmetor.router.core.Router.getInstance().build("mogopartner:///common/payment?tradeNo=P100&fromH5=1&returnH5Url="
                + java.net.URLEncoder.encode(page, "UTF-8")).navigate(home);
        CommonPaymentActivity pay = next(CommonPaymentActivity.class);
        waitUntil("the channels", () -> shows(pay, "支付宝") && shows(pay, "88.00"));
        click(pay, R.id.btn_confirm);                     // Alipay's stand-in answers unpaid
        waitUntil("the question", () -> showing(lastDialog(), "是否已完成支付"));
        click(lastDialog().findViewById(R.id.btn_cancel)); // "未完成"
        // The page already has a query, so the result is appended with & as
        // return_type=user_cancel.
        assertEquals(page + "&return_type=user_cancel", nextIntent().getStringExtra("url"));
    }

    /**
     * The minimal bank card row that the V3 tests insert so that recharge and withdrawal are
     * allowed.
     */
    static JsonObject bankCardOf(String userId) {
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        card.addProperty("bankName", "工商银行");
        card.addProperty("lastFourNumber", "0001");
        return card;
    }
}
