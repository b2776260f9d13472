/*
 * Pays a 150-yuan recharge through the pay centre's channels and checks the screens, the calls and
 * the payOrders rows in the test server's store. payCentre() flags the wallet row as v3, signs in,
 * recharges 150 and returns the channel screen. It keeps the recharge screen in a field so the
 * pay-again test can hand results back to it. Robolectric does not deliver activity results
 * between screens on its own, so the tests pass each finished screen's code and intent to its
 * starter with receiveResult. payInTheCashier() first inserts a channel that has a cashier URL,
 * then pays through it and waits for the app's question about the payment.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.lib.payment.PaymentDispatcher;
import com.garmetor.lib.payment.business.view.PaymentFailedActivity;
import com.garmetor.lib.payment.business.view.PaymentSuccessActivity;
import com.garmetor.lib.payment.unionpay.UnionPayAssistActivity;
import com.garmetor.lib.payment.unionpay.UnionPayHelper;
import com.garmetor.lib.payment.unionpay.UnionPayInfo;
import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.testing.AppTest;
import com.oblabex.partner.wallet.CommonPaymentActivity;
import com.oblabex.partner.wallet.RechargeActivity;
import com.unionpay.UPPayResultActivity;

import org.junit.Test;

/**
 * Payments: a recharge paid in the pay centre with Alipay, WeChat or UnionPay (whose SDKs answer that no
 * payment was made: no client app here), and an H5 cashier payment tracked until the order settles.
 */
public class PaymentChannelsTest extends AppTest {

    /**
     * Set by payCentre(); only the pay-again test reads it, to pass the channel screen's result
     * back.
     */
    RechargeActivity recharge;

    /** The landlord's account is a V3 one, whose recharges are paid in the pay centre; 150 yuan is recharged. */
    CommonPaymentActivity payCentre() {
        // The flag goes into the store before anything is opened, so every request the screens
        // make sees the v3 account.
        server.store().table("wallets").first("userId", "10001").addProperty("v3", true);
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///account/balance/recharge").navigate(home);
        recharge = next(RechargeActivity.class);
        waitUntil("the account's kind", () -> recharge.findViewById(R.id.tv_prompt).getVisibility() == View.VISIBLE);
        type(recharge, R.id.et_recharge_num, "150");
        click(recharge, R.id.btn_recharge);
        CommonPaymentActivity pay = next(CommonPaymentActivity.class);
        waitUntil("the channels", () -> texts(pay.getWindow().getDecorView()).contains("微信支付"));
        return pay;
    }

    /**
     * The order from this test's first recharge; the pay-again test reads row 1 for the second.
     */
    JsonObject order() {
        return server.store().table("payOrders").rows().get(0);
    }

    /**
     * Depth-first search for a view whose text equals the given text exactly. It returns the first
     * match in child order, or null, and GenericScreensTest reuses it.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void alipayAnswersUnpaidAndTheFailureScreenPaysAgain() {
        CommonPaymentActivity pay = payCentre();
        assertTrue(texts(pay.getWindow().getDecorView()).contains("￥150.00"));
        click(pay, R.id.btn_confirm);                     // Alipay is chosen first
        PaymentFailedActivity failed = next(PaymentFailedActivity.class);
        // The failure screen only follows once the pay-centre parameters were fetched, so the
        // order was really placed and still stands UNPAID.
        assertTrue(server.calls().contains("GET /payapi/v1/paycenter/order/params"));
        assertEquals("UNPAID", order().get("status").getAsString());
        // "pay again": the recharge screen makes a new order for the same amount
        click(failed, R.id.tv_confirm);
        // Results go back up the chain one step at a time, failure screen to channel screen, then
        // channel screen to recharge. Each starter's intent is taken from its queue so that the
        // result matches that request.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent, shadowOf(failed).getResultCode(), shadowOf(failed).getResultIntent());
        assertTrue(pay.isFinishing());
        shadowOf(recharge).receiveResult(shadowOf(recharge).getNextStartedActivityForResult().intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The recharge screen answers the pay-again result by placing a new order; the wait covers
        // that asynchronous request.
        waitUntil("the second order", () -> server.store().table("payOrders").size() == 2);
        // Same amount as the first order, formatted with two decimals.
        assertEquals("150.00", server.store().table("payOrders").rows().get(1).get("amount").getAsString());
    }

    @Test
    public void weChatIsNotInstalledSoThePaymentStopsThere() {
        CommonPaymentActivity pay = payCentre();
        click(find(pay.getWindow().getDecorView(), "微信支付"));
        click(pay, R.id.btn_confirm);
        waitUntil("WeChat's answer", () -> "请先安装微信客户端".equals(lastToast()));
        assertTrue(server.calls().contains("GET /payapi/v1/paycenter/order/params"));
        assertEquals("UNPAID", order().get("status").getAsString());
    }

    @Test
    public void unionPaysControlAnswersUnpaid() {
        CommonPaymentActivity pay = payCentre();
        String tradeNo = order().get("tradeNo").getAsString();
        // Dispatches UnionPay directly with the order's tradeNo rather than through the channel
        // screen; the assist screen then starts the UnionPay control for a result.
        PaymentDispatcher.dispatch(new UnionPayHelper(), pay, new UnionPayInfo(tradeNo, "01"), tradeNo, pay);
        UnionPayAssistActivity assist = next(UnionPayAssistActivity.class);
        Intent control = shadowOf(assist).getNextStartedActivityForResult().intent;
        // open() runs the control's intent as a screen, and its result is handed back to the
        // assist screen by hand.
        UPPayResultActivity answer = open(control);
        shadowOf(assist).receiveResult(control, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        assertTrue(assist.isFinishing());
        next(PaymentFailedActivity.class);
        assertEquals("UNPAID", order().get("status").getAsString());
    }

    /** Pays in a bank's H5 cashier, a channel the merchant has (set up in the pay centre's back office). */
    CommonPaymentActivity payInTheCashier() {
        // A channel row with a cashier URL prefix ending in "tradeNo=", which the app opens in its
        // hybrid web view instead of through an SDK.
        JsonObject channel = new JsonObject();
        channel.addProperty("payChannelCode", "UNIONPAY_H5");
        channel.addProperty("aliasCode", "UNIONPAY");
        channel.addProperty("payChannelShowName", "银联支付");
        channel.addProperty("cashier", "https://pay.api.rental-partner.example/payapi/v1/paycenter/cashier?tradeNo=");
        server.store().table("payChannels").insert(channel);
        CommonPaymentActivity pay = payCentre();
        click(find(pay.getWindow().getDecorView(), "银联支付"));
        click(pay, R.id.btn_confirm);
        // The cashier is checked by the class name of the intent that was started, without opening
        // it.
        Intent cashier = nextIntent();
        assertEquals("com.oblabex.partner.widget.hybrid.MGWebViewActivity", cashier.getComponent().getClassName());
        waitUntil("the question", () -> lastDialog() != null && texts(lastDialog().getWindow().getDecorView()).contains("是否完成支付"));
        return pay;
    }

    @Test
    public void aCashierPaymentIsTrackedUntilTheOrderIsPaid() {
        CommonPaymentActivity pay = payInTheCashier();
        order().addProperty("status", "SUCCESS");        // paid in the cashier (the payment stand-in's one "paid")
        // Answering yes makes the app query the order by its tradeNo; with the row set to SUCCESS,
        // this leads to the success screen.
        click(find(lastDialog().getWindow().getDecorView(), "是的"));
        PaymentSuccessActivity success = next(PaymentSuccessActivity.class);
        assertTrue(texts(success.getWindow().getDecorView()).contains("150.00"));
        assertTrue(texts(success.getWindow().getDecorView()).contains("账户充值"));
        assertTrue(server.calls().contains("GET /payapi/v1/paycenter/query/" + order().get("tradeNo").getAsString()));
    }

    @Test
    public void anUnpaidCashierPaymentEndsOnTheFailureScreen() {
        payInTheCashier();
        // Answering no ends on the failure screen, and the row stays UNPAID.
        click(find(lastDialog().getWindow().getDecorView(), "还没有"));
        next(PaymentFailedActivity.class);
        assertEquals("UNPAID", order().get("status").getAsString());
    }
}
