/* Replacement server (stand-in for the app's backend): the landlord's deposit (bond) – its state, the packages it
 * is bought in, Alipay pre-authorisation, its records and refunds to the wallet balance. */
package server.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

import server.core.ApiError;
import server.core.Call;

class Bond {
    static final int RECORDS_A_PAGE = 10;

    /** The user's bond row (table "bonds"): amount, deductedAmount, preauth, preauthAllowed, white. */
    static JsonObject of(Call call, JsonObject user) {
        String userId = user.get("userId").getAsString();
        JsonObject b = call.store().table("bonds").first("userId", userId);
        if (b == null) {
            b = new JsonObject();
            b.addProperty("userId", userId);
            b.addProperty("amount", "0.00");
            call.store().table("bonds").insert(b);
        }
        return b;
    }

    static boolean flag(JsonObject row, String field) {
        return row.has(field) && row.get(field).getAsBoolean();
    }

    /**
     * The screen's state: 0 qualified without a deposit, 1 not paid, 2 paid, 3 paid but partly deducted,
     * 4 not paid with Alipay pre-authorisation offered, 5 pre-authorised.
     */
    static int viewStatus(JsonObject b) {
        if (flag(b, "white")) return 0;
        if (flag(b, "preauth")) return 5;
        if (Wallet.money(b, "amount").signum() > 0) return Wallet.money(b, "deductedAmount").signum() > 0 ? 3 : 2;
        return flag(b, "preauthAllowed") ? 4 : 1;
    }

    static Object account(Call call) {
        JsonObject user = call.needUser();
        JsonObject b = of(call, user);
        int status = viewStatus(b);
        JsonObject out = new JsonObject();
        out.addProperty("amount", Wallet.text(Wallet.money(b, "amount")));
        out.addProperty("viewStatus", status);
        out.addProperty("white", flag(b, "white"));
        String[] texts = {"已拥有推广资格", "未缴纳", "已缴纳", "已缴纳，部分已扣除", "未缴纳", "已预授权"};
        out.addProperty("statusText", "保证金状态：<font color=\"#FF6600\">" + texts[status] + "</font>");
        if (Wallet.money(b, "deductedAmount").signum() > 0) {
            out.addProperty("deductedAmount", "已扣除保证金" + Wallet.text(Wallet.money(b, "deductedAmount")) + "元，请及时补缴");
        }
        if (status == 1 || status == 4) out.addProperty("agreement", "《橡果保证金用户协议》：缴纳的保证金用于担保房源信息真实，退保时退回可用余额。");
        if (status == 4) out.addProperty("failPreAuthoriseTxt", flag(b, "preauthFailed") ? "支付宝预授权未成功，请缴纳保证金" : null);
        JsonArray rights = new JsonArray();
        for (JsonObject r : call.store().table("bondRights").rows()) {
            JsonObject item = r.deepCopy();
            item.addProperty("processing", status == 2 || status == 3 || status == 5 ? "已生效" : "缴纳后生效");
            rights.add(item);
        }
        out.add("rights", rights);
        return out;
    }

    /** Whether the deposit can be paid now: qualified landlords need none (LBSO00028, shown as a notice). */
    static Object payRight(Call call) {
        JsonObject b = of(call, call.needUser());
        if (flag(b, "white")) throw new ApiError("LBSO00028", "您已拥有支付宝租房专区和橡果租房房源推广资格，无需缴纳保证金");
        if (flag(b, "preauth")) throw new ApiError("LBSO00029", "您已通过支付宝预授权，无需缴纳保证金");
        return null;
    }

    /** The packages; with a deposit already paid only the difference is to pay. */
    static Object packages(Call call) {
        BigDecimal paid = Wallet.money(of(call, call.needUser()), "amount");
        JsonArray list = new JsonArray();
        for (JsonObject p : call.store().table("bondPackages").rows()) {
            JsonObject item = p.deepCopy();
            BigDecimal price = Wallet.money(p, "price");
            if (paid.signum() > 0) {
                item.addProperty("bondAmount", Wallet.text(paid));
                item.addProperty("payAmount", Wallet.text(price.subtract(paid).max(BigDecimal.ZERO)));
                item.addProperty("payInfoDesc", "已缴" + Wallet.text(paid) + "元，补缴差额即可");
            }
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("value", list);
        return out;
    }

    static Object order(Call call) {
        JsonObject user = call.needUser();
        JsonObject p = call.store().table("bondPackages").first("code", call.need("packageType"));
        if (p == null) throw new ApiError("LBSO00030", "保证金套餐不存在");
        BigDecimal amount = Wallet.money(p, "price").subtract(Wallet.money(of(call, user), "amount"));
        if (amount.signum() <= 0) throw new ApiError("LBSO00031", "已缴纳该套餐的保证金");
        JsonObject order = PayCenter.newOrder(call, user, "保证金-" + p.get("title").getAsString(), amount, "bond");
        order.add("packageType", p.get("code"));
        JsonObject out = new JsonObject();
        out.add("tradeNo", order.get("tradeNo"));
        out.add("orderNo", order.get("tradeNo"));
        return out;
    }

    /** Alipay pre-authorisation of the first package's amount: the order string the Alipay SDK takes. */
    static Object preauthOrder(Call call) {
        JsonObject user = call.needUser();
        JsonObject b = of(call, user);
        if (viewStatus(b) != 4) throw new ApiError("LBSO00032", "当前不支持支付宝预授权");
        List<JsonObject> packages = call.store().table("bondPackages").rows();
        if (packages.isEmpty()) throw new ApiError("LBSO00030", "保证金套餐不存在");
        JsonObject order = PayCenter.newOrder(call, user, "保证金预授权", Wallet.money(packages.get(0), "price"), "preauth");
        JsonObject out = new JsonObject();
        out.add("tradeNo", order.get("tradeNo"));
        out.addProperty("paymentUrl", PayCenter.alipayOrderString(order));
        return out;
    }

    static Object cancelPreauth(Call call) {
        JsonObject b = of(call, call.needUser());
        if (!flag(b, "preauth")) throw new ApiError("LBSO00059", "当前没有可取消的支付宝预授权");
        b.addProperty("preauth", false);
        return null;
    }

    static Object records(Call call) {
        String userId = call.needUser().get("userId").getAsString();
        List<JsonObject> all = call.store().table("bondRecords").where("userId", userId);
        int page = Math.max(1, call.integer("currentPage", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * RECORDS_A_PAGE; i < Math.min(all.size(), page * RECORDS_A_PAGE); i++) {
            JsonObject r = new JsonObject();
            JsonObject row = all.get(all.size() - 1 - i);
            r.add("name", row.get("name"));
            r.add("payTime", row.get("payTime"));
            r.add("amount", row.get("amount"));
            list.add(r);
        }
        int pages = (all.size() + RECORDS_A_PAGE - 1) / RECORDS_A_PAGE;
        JsonObject out = new JsonObject();
        out.addProperty("pageNum", page);
        out.addProperty("pageSize", RECORDS_A_PAGE);
        out.addProperty("total", all.size());
        out.addProperty("pages", pages);
        out.addProperty("isFirstPage", page == 1);
        out.addProperty("isLastPage", page >= pages);
        out.addProperty("hasPreviousPage", page > 1);
        out.addProperty("hasNextPage", page < pages);
        out.add("list", list);
        return out;
    }

    static Object checkRefund(Call call) {
        JsonObject b = of(call, call.needUser());
        if (Wallet.money(b, "amount").signum() <= 0) throw new ApiError("LBSO00016", "您当前没有可退回的保证金");
        return null;
    }

    /** Refund options: the whole deposit, or down to a cheaper package (keeping that package's rights). */
    static Object refundPackages(Call call) {
        BigDecimal paid = Wallet.money(of(call, call.needUser()), "amount");
        JsonArray list = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("code", "ALL");
        all.addProperty("title", "全部退回");
        all.addProperty("refundAmount", Wallet.text(paid));
        all.addProperty("outerDesc", "退回" + Wallet.text(paid) + "元至可用余额");
        all.addProperty("loseDisplayInfo", "退回后将失去<font color=\"#FF6600\">全部保证金权益</font>");
        list.add(all);
        for (JsonObject p : call.store().table("bondPackages").rows()) {
            BigDecimal keep = Wallet.money(p, "price");
            if (keep.compareTo(paid) >= 0) continue;
            JsonObject item = new JsonObject();
            item.add("code", p.get("code"));
            item.addProperty("title", "保留" + p.get("title").getAsString());
            item.addProperty("refundAmount", Wallet.text(paid.subtract(keep)));
            item.addProperty("outerDesc", "退回" + Wallet.text(paid.subtract(keep)) + "元至可用余额");
            item.addProperty("loseDisplayInfo", "保留" + p.get("title").getAsString() + "的权益");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("value", list);
        return out;
    }

    static Object refundReasons(Call call) {
        call.needUser();
        JsonArray list = new JsonArray();
        for (JsonObject r : call.store().table("refundReasons").rows()) {
            JsonObject item = new JsonObject();
            item.add("item", r.get("item"));
            item.addProperty("otherItemFlag", flag(r, "otherItemFlag"));
            list.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        return out;
    }

    static Object sendRefundSms(Call call) {
        Wallet.sendCode(call, call.needUser(), "bondRefund");
        return null;
    }

    /** Refunds to the wallet's balance after the SMS code (LBSO00009 for a wrong one, which the app lets retype). */
    static Object refund(Call call) {
        JsonObject user = call.needUser();
        if (!Wallet.codeMatches(call, user, "bondRefund", call.need("messageCode"))) throw new ApiError("LBSO00009", "验证码错误，请重新输入");
        String reason = call.need("refundReason");
        JsonObject b = of(call, user);
        BigDecimal paid = Wallet.money(b, "amount");
        BigDecimal refund = call.has("refundBondAmount") ? new BigDecimal(call.str("refundBondAmount")) : paid;
        if (refund.signum() <= 0 || refund.compareTo(paid) > 0) throw new ApiError("LBSO00010", "退回金额不正确");
        b.addProperty("amount", Wallet.text(paid.subtract(refund)));
        JsonObject w = Wallet.of(call, user);
        w.addProperty("balance", Wallet.text(Wallet.money(w, "balance").add(refund)));
        JsonObject record = new JsonObject();
        record.addProperty("userId", user.get("userId").getAsString());
        record.addProperty("name", "退回保证金");
        record.addProperty("payTime", Wallet.now());
        record.addProperty("amount", "-" + Wallet.text(refund));
        record.addProperty("reason", reason);
        record.add("packageType", call.params().get("packageType"));
        call.store().table("bondRecords").insert(record);
        return null;
    }
}
