/* Replacement server (stand-in for the app's backend): orders to pay (recharge, deposit packages) and the pay
 * centre that lists their channels, hands out a channel's order parameters and tells an order's state. Nothing is
 * ever paid here: the payment channels are outside services, so every order stays "UNPAID". */
package server.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import server.core.ApiError;
import server.core.Call;

class PayCenter {
    /** Minutes an order can be paid in. */
    static final int PAY_MINUTES = 30;

    /** An order in table "payOrders": tradeNo, userId, subject, amount, status, kind, created (ms). */
    static JsonObject newOrder(Call call, JsonObject user, String subject, BigDecimal amount, String kind) {
        JsonObject order = new JsonObject();
        order.addProperty("tradeNo", "P" + System.nanoTime());
        order.addProperty("userId", user.get("userId").getAsString());
        order.addProperty("subject", subject);
        order.addProperty("amount", Wallet.text(amount));
        order.addProperty("status", "UNPAID");
        order.addProperty("kind", kind);
        order.addProperty("created", System.currentTimeMillis());
        call.store().table("payOrders").insert(order);
        return order;
    }

    static BigDecimal amount(Call call, String field) {
        try {
            BigDecimal amount = new BigDecimal(call.need(field));
            if (amount.signum() > 0) return amount;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new ApiError("PAY0001", "金额不正确");
    }

    /** Recharge through the pay centre (V3 accounts): an order the pay centre shows. */
    static Object createOrder(Call call) {
        JsonObject order = newOrder(call, call.needUser(), "账户充值", amount(call, "amount"), "recharge");
        JsonObject out = new JsonObject();
        out.add("orderNo", order.get("tradeNo"));
        out.add("tradeNo", order.get("tradeNo"));
        return out;
    }

    /** Recharge straight through Alipay: the order string the Alipay SDK takes. */
    static Object deposit(Call call) {
        JsonObject order = newOrder(call, call.needUser(), "账户充值", amount(call, "amount"), "recharge");
        JsonObject out = new JsonObject();
        out.add("out_trade_no", order.get("tradeNo"));
        out.add("subject", order.get("subject"));
        out.addProperty("body", "账户充值" + order.get("amount").getAsString() + "元");
        out.addProperty("reason", alipayOrderString(order));
        return out;
    }

    static String alipayOrderString(JsonObject order) {
        return "out_trade_no=\"" + order.get("tradeNo").getAsString() + "\"&subject=\"" + order.get("subject").getAsString()
                + "\"&total_fee=\"" + order.get("amount").getAsString() + "\"&payment_type=\"1\"";
    }

    static JsonObject order(Call call, String tradeNo) {
        JsonObject order = call.store().table("payOrders").first("tradeNo", tradeNo);
        if (order == null) throw new ApiError("PAY0002", "订单不存在");
        return order;
    }

    static Object info(Call call) {
        JsonObject order = order(call, call.need("tradeNo"));
        long left = PAY_MINUTES * 60L - (System.currentTimeMillis() - order.get("created").getAsLong()) / 1000;
        JsonObject out = new JsonObject();
        out.add("subject", order.get("subject"));
        out.add("amountYuan", order.get("amount"));
        out.addProperty("overplusPayTime", Math.max(0, left));
        JsonArray channels = new JsonArray();
        for (JsonObject c : call.store().table("payChannels").rows()) channels.add(c.deepCopy());
        out.add("merPayChannelFacadeDTOList", channels);
        return out;
    }

    /** The channel's order parameters, as the app's channel code reads them (content: a text). */
    static Object orderParams(Call call) {
        JsonObject order = order(call, call.need("tradeNo"));
        JsonObject channel = call.store().table("payChannels").first("payChannelCode", call.need("payChannel"));
        if (channel == null) throw new ApiError("PAY0003", "不支持的支付方式");
        if (!"UNPAID".equals(order.get("status").getAsString())) throw new ApiError("PAY0004", "订单已支付");
        // a bank's H5 cashier: the app opens its page for the order, then asks the pay centre for the order's state
        if (channel.has("cashier")) return "mogoPaymentUrl=" + channel.get("cashier").getAsString() + order.get("tradeNo").getAsString();
        String alias = channel.get("aliasCode").getAsString();
        if (alias.contains("ALIPAY")) return alipayOrderString(order);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", channel.has("appId") ? channel.get("appId").getAsString() : "");
        wx.addProperty("partnerid", channel.has("partnerId") ? channel.get("partnerId").getAsString() : "");
        wx.addProperty("prepayid", "wx" + order.get("tradeNo").getAsString());
        wx.addProperty("package", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(order.get("created").getAsLong()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", Integer.toHexString(order.get("tradeNo").getAsString().hashCode()));
        return wx.toString();
    }

    static Object query(Call call) {
        JsonObject out = new JsonObject();
        out.add("payStatus", order(call, call.vars.get("tradeNo")).get("status"));
        return out;
    }
}
