/* Replacement server (stand-in for the app's backend): a landlord's wallet – balance, checks before recharge or
 * withdrawal, the pay password, and withdrawals (with the pay password, or with an SMS code for V3 merchant accounts). */
package server.wallet;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.util.AesUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import server.core.ApiError;
import server.core.Call;

class Wallet {
    /** Withdrawals a day, and the amount from which the large-amount notice (TX0001) comes first. */
    static final int WITHDRAWALS_A_DAY = 3;
    static final BigDecimal LARGE_AMOUNT = new BigDecimal("50000");
    static final int PASSWORD_TRIES = 5;
    private static final Random RANDOM = new Random();

    /** The user's wallet row (table "wallets", one a user), made empty on first use. */
    static JsonObject of(Call call, JsonObject user) {
        String userId = user.get("userId").getAsString();
        JsonObject w = call.store().table("wallets").first("userId", userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("balance", "0.00");
            w.addProperty("frozenAmount", "0.00");
            w.addProperty("transitAmount", "0.00");
            w.addProperty("v3", false);
            call.store().table("wallets").insert(w);
        }
        return w;
    }

    static BigDecimal money(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? new BigDecimal(row.get(field).getAsString()) : BigDecimal.ZERO;
    }

    static String text(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** A verification code for the user and purpose, kept in table "walletCodes" (what the SMS would carry). */
    static void sendCode(Call call, JsonObject user, String purpose) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsString());
        row.addProperty("phone", user.has("contactPhone") ? user.get("contactPhone").getAsString() : null);
        row.addProperty("purpose", purpose);
        row.addProperty("code", code());
        for (JsonObject old : call.store().table("walletCodes").where("userId", row.get("userId").getAsString())) {
            if (purpose.equals(old.get("purpose").getAsString())) call.store().table("walletCodes").remove(old);
        }
        call.store().table("walletCodes").insert(row);
    }

    static boolean codeMatches(Call call, JsonObject user, String purpose, String code) {
        for (JsonObject row : call.store().table("walletCodes").where("userId", user.get("userId").getAsString())) {
            if (purpose.equals(row.get("purpose").getAsString())) return row.get("code").getAsString().equals(code);
        }
        return false;
    }

    /**
     * The pay password arrives as the app encrypts it (AesUtils); the same encryption of the stored password must
     * match. Five wrong tries lock the card functions (YHBKYW0011, which the app answers with "reset password").
     */
    static void checkPayPassword(Call call, JsonObject user, String encPayPassword) {
        if (!user.has("isSetPayPass") || !user.get("isSetPayPass").getAsBoolean()) {
            throw new ApiError("YHBKYW0001", "您还未设置交易密码");
        }
        JsonObject w = of(call, user);
        int errors = w.has("payPasswordErrors") ? w.get("payPasswordErrors").getAsInt() : 0;
        if (errors >= PASSWORD_TRIES) throw locked();
        String expected = AesUtils.encrypt(user.get("payPassword").getAsString()).trim();
        if (encPayPassword == null || !expected.equals(encPayPassword.trim())) {
            w.addProperty("payPasswordErrors", ++errors);
            if (errors >= PASSWORD_TRIES) throw locked();
            throw new ApiError("YHBKYW0010", "交易密码错误，您还可以输入" + (PASSWORD_TRIES - errors) + "次");
        }
        w.addProperty("payPasswordErrors", 0);
    }

    private static ApiError locked() {
        return new ApiError("YHBKYW0011", "交易密码连续输错" + PASSWORD_TRIES + "次，银行卡管理权限已关闭15分钟，请稍后重试或重置交易密码");
    }

    static Object balance(Call call) {
        JsonObject w = of(call, call.needUser());
        JsonObject out = new JsonObject();
        out.addProperty("balance", text(money(w, "balance")));
        out.addProperty("frozenAmount", text(money(w, "frozenAmount")));
        return out;
    }

    static Object unaccount(Call call) {
        JsonObject w = of(call, call.needUser());
        JsonObject out = new JsonObject();
        out.addProperty("transitAmount", text(money(w, "transitAmount")));
        out.addProperty("transitInfo", "待入账余额" + text(money(w, "transitAmount")) + "元，为银行已收还未结算的资金，结算将于交易日的次日完成。");
        return out;
    }

    static Object merchantV3(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = new JsonObject();
        out.addProperty("v3", of(call, user).get("v3").getAsBoolean());
        out.add("verifyCodePhone", user.get("contactPhone"));
        return out;
    }

    /** -1 not opened, 1 opened: the V3 merchant account of the wallet. */
    static Object merchantStatus(Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("status", of(call, call.needUser()).get("v3").getAsBoolean() ? 1 : -1);
        return out;
    }

    static int withdrawalsToday(Call call, JsonObject user) {
        String today = now().substring(0, 10);
        int n = 0;
        for (JsonObject row : call.store().table("withdrawals").where("userId", user.get("userId").getAsString())) {
            if (row.get("status").getAsString().equals("DONE") && row.get("createTime").getAsString().startsWith(today)) n++;
        }
        return n;
    }

    /** What the app checks before it opens recharge or withdrawal. */
    static Object accountChecking(Call call) {
        JsonObject user = call.needUser();
        JsonObject w = of(call, user);
        int userType = user.get("userType").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("hasTransPermission", userType == 0 || userType == 1);
        out.addProperty("allowViewOrgBalance", userType == 0 || userType == 1);
        out.addProperty("hasSetTransactionPassword", user.has("isSetPayPass") && user.get("isSetPayPass").getAsBoolean());
        out.addProperty("hasBankcard", call.store().table("bankCards").first("userId", user.get("userId").getAsString()) != null);
        out.addProperty("canWithdraw", !(w.has("risk") && w.get("risk").getAsBoolean()));
        out.addProperty("hasOverWithDrawTimes", withdrawalsToday(call, user) >= WITHDRAWALS_A_DAY);
        out.addProperty("hasPayBack", Credit.hasUnpaidBuyBack(call, user));
        return out;
    }

    /** The rules every withdrawal passes: a positive amount within the balance, the day's limit, the large-amount notice. */
    private static BigDecimal checkAmount(Call call, JsonObject user, String skipCheckWorkday) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.need("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError("TX0002", "提现金额不正确");
        }
        if (amount.compareTo(new BigDecimal("0.01")) < 0) throw new ApiError("TX0002", "提现金额不能小于0.01元");
        if (amount.compareTo(money(of(call, user), "balance")) > 0) throw new ApiError("TX0003", "提现金额超过可提现余额");
        if (withdrawalsToday(call, user) >= WITHDRAWALS_A_DAY) throw new ApiError("TX0004", "今日提现次数过多，请明天再发起提现");
        if (amount.compareTo(LARGE_AMOUNT) >= 0 && !"true".equals(skipCheckWorkday) && !"1".equals(skipCheckWorkday)) {
            throw new ApiError("TX0001", "大额提现将在下一个工作日由银行处理，到账时间可能延后，是否继续提现？");
        }
        return amount;
    }

    private static JsonObject pay(Call call, JsonObject user, JsonObject withdrawal) {
        JsonObject w = of(call, user);
        BigDecimal amount = money(withdrawal, "amount");
        w.addProperty("balance", text(money(w, "balance").subtract(amount)));
        withdrawal.addProperty("status", "DONE");
        withdrawal.addProperty("createTime", now());
        JsonObject card = call.store().table("bankCards").first("userId", user.get("userId").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("successMsg", "提现" + text(amount) + "元已提交" + (card == null ? "" : "至" + card.get("bankName").getAsString()
                + "(尾号" + card.get("lastFourNumber").getAsString() + ")") + "，资金预计将会在1个工作日内到账！");
        return out;
    }

    private static JsonObject newWithdrawal(JsonObject user, BigDecimal amount, String status) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsString());
        row.addProperty("amount", text(amount));
        row.addProperty("orderNo", "TX" + System.nanoTime());
        row.addProperty("status", status);
        row.addProperty("createTime", now());
        return row;
    }

    /** Withdrawal with the pay password (accounts that are not V3). */
    static Object withdraw(Call call) {
        JsonObject user = call.needUser();
        checkPayPassword(call, user, call.str("encPayPassword"));
        JsonObject row = newWithdrawal(user, checkAmount(call, user, call.str("skipCheckWorkday")), "APPLIED");
        call.store().table("withdrawals").insert(row);
        return pay(call, user, row);
    }

    /** V3 accounts: the withdrawal is applied for, then confirmed with the code sent to the account's phone. */
    static Object applyWithdrawal(Call call) {
        JsonObject user = call.needUser();
        JsonObject row = newWithdrawal(user, checkAmount(call, user, call.str("skipCheckWorkday")), "APPLIED");
        call.store().table("withdrawals").insert(row);
        sendCode(call, user, "withdraw");
        JsonObject out = new JsonObject();
        out.add("orderNo", row.get("orderNo"));
        return out;
    }

    static Object confirmWithdrawal(Call call) {
        JsonObject user = call.needUser();
        JsonObject row = call.store().table("withdrawals").first("orderNo", call.need("orderNo"));
        if (row == null || !row.get("userId").getAsString().equals(user.get("userId").getAsString())
                || !"APPLIED".equals(row.get("status").getAsString())) {
            throw new ApiError("TX0005", "提现申请不存在");
        }
        if (!codeMatches(call, user, "withdraw", call.need("smsCode"))) throw new ApiError("TX0006", "验证码错误");
        if (money(row, "amount").compareTo(money(of(call, user), "balance")) > 0) throw new ApiError("TX0003", "提现金额超过可提现余额");
        return pay(call, user, row);
    }
}
