/* Replacement server (stand-in for the app's backend), bookings area: cancelling a booking whose deposit came in,
 * and refunding it. A deposit paid online goes back the way it came ("原卡原退") once the landlord proves it is
 * him: with his pay password, or, when the renter paid through a net-business account (netBusinessFlag), with a
 * code "sent" by SMS to the renter's phone (table smsCodes; no SMS gateway). A deposit taken by hand is refunded
 * by hand ("线下退款") through one of the pay channels. */
package server.bookings;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Random;

import server.core.ApiError;
import server.core.Call;

import static server.bookings.Rows.*;

final class Refunds {
    /** refundPathWay: back the way the deposit came, by hand. */
    static final int ORIGINAL = 1, BY_HAND = 2;
    private static final Random RANDOM = new Random();

    private Refunds() {
    }

    /** Owners and managers (userType 0, 1) may move the organisation's money; staff may not. */
    private static boolean mayRefund(JsonObject user) {
        int type = num(user, "userType");
        return type == 0 || type == 1;
    }

    /** The finance organisation a room's money goes through: its landlord's, and what the user may do with it. */
    static Object financeOrg(Call call) {
        JsonObject user = call.needUser();
        JsonObject room = room(call.store(), call.need("roomId"));
        if (room == null) throw new ApiError("MSALE20003", "房间不存在");
        JsonObject org = call.store().table("orgs").first("landlordId", owner(call.store(), room));
        boolean pwd = user.has("isSetPayPass") && user.get("isSetPayPass").getAsBoolean();
        return obj("orgId", num(org, "id"), "orgName", str(org, "orgName"), "openFinance", org != null, "openFinancePwd", pwd,
                "openAccountNumPwd", pwd, "operateAuthority", mayRefund(user));
    }

    /** Checks an online refund and gives it a serial number; a net-business payment sends the renter a code. */
    static Object preRefund(Call call) {
        JsonObject b = Bookings.own(call, "businessId");
        if (!mayRefund(call.needUser())) throw new ApiError("MSALE20010", "无权限操作退款");
        refundable(b, call.need("refundAmount"), true);
        if (num(b, "offLinePaidFlag") == 1) throw new ApiError("MSALE20011", "线下收取的定金请线下退款");
        b.addProperty("refundSerial", "TK" + str(b, "id") + System.currentTimeMillis());
        boolean net = b.has("netBusinessFlag") && b.get("netBusinessFlag").getAsBoolean();
        if (net) {
            String phone = str(b, "bookerMobile");
            JsonObject code = call.store().table("smsCodes").first("phone", phone);
            if (code == null) code = call.store().table("smsCodes").insert(obj("phone", phone));
            code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            code.addProperty("type", "bookRefund");
        }
        return obj("serialNumber", str(b, "refundSerial"), "netBusinessFlag", net, "phoneNum", masked(str(b, "bookerMobile")));
    }

    /** A booking whose deposit came in (or, when its lease is deleted, whose lease was signed), and an amount within it. */
    private static BigDecimal refundable(JsonObject b, String amount, boolean signedToo) {
        int status = num(b, "status");
        if (status != Bookings.TO_SIGN && !(signedToo && status == Bookings.SIGNED)) throw new ApiError("MSALE20012", "当前预定状态不能退定");
        BigDecimal a = money(amount);
        if (a.signum() < 0 || a.compareTo(money(str(b, "deposit"))) > 0) throw new ApiError("MSALE20013", "退款金额不能超出已交定金");
        return a;
    }

    static Object cancel(Call call) {
        JsonObject user = call.needUser();
        JsonObject b = Bookings.own(call, "bookOrderId");
        BigDecimal amount = refundable(b, call.need("refundAmount"), false);
        int way = call.integer("refundPathWay", 0);
        String desc;
        if (way == ORIGINAL) {
            if (!mayRefund(user)) throw new ApiError("MSALE20010", "无权限操作退款");
            if (num(b, "offLinePaidFlag") == 1) throw new ApiError("MSALE20011", "线下收取的定金请线下退款");
            if (!call.has("orderNo") || !call.str("orderNo").equals(str(b, "refundSerial"))) throw new ApiError("MSALE20014", "退款流水号无效");
            if (b.has("netBusinessFlag") && b.get("netBusinessFlag").getAsBoolean()) {
                JsonObject code = call.store().table("smsCodes").first("phone", str(b, "bookerMobile"));
                if (code == null || !str(code, "code").equals(call.str("smsCode"))) throw new ApiError("MSALE20015", "验证码错误");
                call.store().table("smsCodes").remove(code);
            } else if (!str(user, "payPassword").equals(call.str("password"))) {
                throw new ApiError("MSALE20016", "交易密码错误");
            }
            desc = "原卡原退";
        } else if (way == BY_HAND) {
            JsonObject channel = call.store().table("bookPayChannels").first("channelCode", call.need("refundPayChannel"));
            if (channel == null) throw new ApiError("MSALE20017", "请选择退款渠道");
            desc = "线下退款(" + str(channel, "channelDesc") + ")";
        } else {
            throw new ApiError("MSALE20018", "请选择退款方式");
        }
        b.addProperty("refundAmount", amount.toPlainString());
        b.addProperty("refundDesc", desc);
        b.addProperty("refundRemark", call.str("refundRemark"));
        b.addProperty("refundTime", now());
        b.remove("refundSerial");
        Bookings.close(call.store(), b, Bookings.REFUNDED);
        return obj("message", "预定已取消，" + desc + "退还定金" + amount + "元");
    }
}
