/* Replacement server (stand-in for the app's backend), bookings area: a landlord books a room for a renter
 * against a deposit (table bookOrders), lists, shows and voids bookings. A deposit "not yet received" is paid
 * by the renter online, which can't be had here: such a booking waits unpaid until its pay window closes. */
package server.bookings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.bookings.Rows.*;

final class Bookings {
    /** bookOrders.status: the renter is to pay the deposit online, the deposit is in (the landlord is to sign), signed, refunded, void. */
    static final int UNPAID = 1, TO_SIGN = 3, SIGNED = 4, REFUNDED = 5, VOID = 6;
    private static final String[] DESC = {"", "待支付", "", "待签约", "已签约", "已退定", "已作废"};
    /** Minutes the renter has to pay a deposit online. */
    static final int PAY_MINUTES = 30;

    private Bookings() {
    }

    /** A booking of the signed-in landlord (its unpaid window checked), or a refusal. */
    static JsonObject own(Call call, String key) {
        JsonObject b = call.store().table("bookOrders").get(call.need(key));
        if (b == null || !landlordId(call).equals(str(b, "landlordId"))) throw new ApiError("MSALE20001", "预定单不存在");
        expire(call.store(), b);
        return b;
    }

    /** An unpaid booking whose pay window has closed becomes void, and its room free again. */
    private static void expire(Store store, JsonObject b) {
        if (b != null && num(b, "status") == UNPAID && LocalDateTime.now().isAfter(LocalDateTime.parse(str(b, "payDeadline"), TIME))) close(store, b, VOID);
    }

    /** Ends a booking: its room is no longer held for it. */
    static void close(Store store, JsonObject b, int status) {
        b.addProperty("status", status);
        JsonObject room = room(store, str(b, "roomId"));
        if (room != null && str(b, "id").equals(str(room, "bookOrderId"))) room.remove("bookOrderId");
    }

    static Object list(Call call) {
        String me = landlordId(call);
        Store store = call.store();
        int status = call.integer("statusListToString", 0);
        String community = call.str("communityId");
        String from = call.str("beginBookDate"), to = call.str("endBookDate");
        for (JsonObject b : store.table("bookOrders").rows()) expire(store, b);
        return page(call, store.table("bookOrders").rows(), b -> {
            JsonObject room = room(store, str(b, "roomId"));
            String day = str(b, "createTime").substring(0, 10);
            return me.equals(str(b, "landlordId")) && (status == 0 || num(b, "status") == status)
                    && (community == null || community.isEmpty() || community.equals(str(room, "communityId")))
                    && contains(str(room, "roomNo"), call.str("roomNum")) && contains(str(b, "bookerName"), call.str("bookedName"))
                    && contains(str(b, "bookerMobile"), call.str("cellPhone"))
                    && (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
        }, b -> obj("bookOrderId", num(b, "id"), "bookerName", str(b, "bookerName"), "signedEndTime", str(b, "signedEndTime"),
                "roomId", num(b, "roomId"), "roomAddress", address(store, room(store, str(b, "roomId"))), "status", num(b, "status"),
                "statusDesc", DESC[num(b, "status")]));
    }

    static Object detail(Call call) {
        JsonObject b = own(call, "bookOrderId");
        Store store = call.store();
        int status = num(b, "status");
        String id = str(b, "id");
        long rest = status == UNPAID ? java.time.Duration.between(LocalDateTime.now(), LocalDateTime.parse(str(b, "payDeadline"), TIME)).getSeconds() : 0;
        JsonObject phone = item("手机号", str(b, "bookerMobile"));
        phone.addProperty("itemType", 1);
        boolean offline = num(b, "offLinePaidFlag") == 1;
        JsonArray groups = new JsonArray();
        groups.add(group("预定人", 0, item("预定人", str(b, "bookerName")), phone));
        groups.add(group("预定信息", 0, item("定金", money(str(b, "deposit")) + "元"), item("约定租金", money(str(b, "appointRent")) + "元"),
                item("租约期限", str(b, "appointStartTime") + "至" + str(b, "appointEndTime")), item("最晚签约日", str(b, "signedEndTime")),
                item("收款状态", offline ? "已收款(" + str(b, "fundChannelDesc") + ")" : status == UNPAID ? "待租客在线支付" : "租客已在线支付"),
                item("备注", str(b, "remark"))));
        groups.add(group("", 1, item("预定单号", id), item("创建时间", str(b, "createTime")),
                status == REFUNDED ? item("退还定金", money(str(b, "refundAmount")) + "元") : null,
                status == REFUNDED ? item("退款方式", str(b, "refundDesc")) : null));
        JsonArray actions = new JsonArray();
        if (status == UNPAID) actions.add(obj("id", 11, "style", 0, "title", "作废"));
        if (status == TO_SIGN) {
            actions.add(obj("id", 1, "style", 0, "title", "退定", "actionUrl", "mogopartner:///bookorder/cancel?id=" + id));
            actions.add(obj("id", 10, "style", 1, "title", "签约", "actionUrl", "mogopartner:///signorder/b/baseinfo?roomId=" + str(b, "roomId")
                    + (str(b, "rentClueId") == null ? "" : "&rentClueId=" + str(b, "rentClueId"))));
        }
        return obj("payRestTime", Math.max(0, rest), "roomId", num(b, "roomId"), "status", status, "statusDesc", DESC[status],
                "roomAddress", address(store, room(store, str(b, "roomId"))),
                "checkInMsg", "租客已交定金" + money(str(b, "deposit")) + "元，签约时可抵扣租金，是否继续登记？",
                "bookOrderGroupList", groups, "actionList", actions);
    }

    /** Voids a booking whose deposit has not come in; one with a deposit is cancelled with a refund instead. */
    static Object voidOrder(Call call) {
        JsonObject b = own(call, "bookOrderId");
        if (num(b, "status") != UNPAID) throw new ApiError("MSALE20002", "该预定单已收定金或已结束，不能作废");
        close(call.store(), b, VOID);
        return null;
    }

    /** What the booking form starts from; a room that is let or already booked can't be booked. */
    static Object roomInfo(Call call) {
        JsonObject room = bookable(call, call.need("roomId"));
        return obj("roomId", num(room, "id"), "roomDetails", address(call.store(), room),
                "roomPrice", room.has("price") ? money(str(room, "price")) : null);
    }

    private static JsonObject bookable(Call call, String roomId) {
        JsonObject room = room(call.store(), roomId);
        if (room == null || !landlordId(call).equals(owner(call.store(), room))) throw new ApiError("MSALE20003", "房间不存在");
        if (num(room, "rentStatus") == 2) throw new ApiError("MSALE20004", "该房间已出租，不能预定");
        String held = str(room, "bookOrderId");
        if (held != null) {
            expire(call.store(), call.store().table("bookOrders").get(held));
            if (room.has("bookOrderId")) throw new ApiError("MSALE20005", "该房间已被预定");
        }
        return room;
    }

    static Object add(Call call) {
        JsonObject room = bookable(call, call.need("roomId"));
        BigDecimal deposit = money(call.need("deposit"));
        if (deposit.signum() <= 0) throw new ApiError("MSALE20006", "定金要大于0");
        int paidFlag = call.integer("offLinePaidFlag", 0);
        JsonObject channel = paidFlag == 1 ? call.store().table("bookPayChannels").first("channelCode", call.need("fundChannel")) : null;
        if (paidFlag == 1 && channel == null) throw new ApiError("MSALE20007", "请选择收款方式");
        JsonObject b = obj("landlordId", landlordId(call), "roomId", str(room, "id"), "rentClueId", call.str("rentClueId"),
                "bookerName", call.need("bookerName"), "bookerMobile", call.need("bookerMobile"), "deposit", deposit.toPlainString(),
                "appointRent", money(call.need("appointRent")).toPlainString(), "appointStartTime", call.need("appointStartTime"),
                "appointEndTime", call.str("appointEndTime"), "signedEndTime", call.need("signedEndTime"), "remark", call.str("remark"),
                "offLinePaidFlag", paidFlag, "offLinePaidDate", call.str("offLinePaidDate"), "fundChannel", call.integer("fundChannel", 0),
                "fundChannelDesc", str(channel, "channelDesc"), "status", paidFlag == 1 ? TO_SIGN : UNPAID,
                "createTime", now(), "payDeadline", LocalDateTime.now().plusMinutes(PAY_MINUTES).format(TIME));
        call.store().table("bookOrders").insert(b);
        room.addProperty("bookOrderId", str(b, "id"));
        return obj("bookOrderId", num(b, "id"), "status", num(b, "status"));
    }

    /** The ways a deposit is collected or refunded by hand (seed table bookPayChannels). */
    static Object payChannels(Call call) {
        JsonArray out = new JsonArray();
        for (JsonObject c : call.store().table("bookPayChannels").rows()) out.add(obj("channelCode", num(c, "channelCode"), "channelDesc", str(c, "channelDesc")));
        return obj("payChannels", out);
    }

    /** What the cancel form shows. */
    static Object cancelForm(Call call) {
        JsonObject b = own(call, "bookOrderId");
        JsonObject room = room(call.store(), str(b, "roomId"));
        return obj("bookOrderId", num(b, "id"), "roomId", num(b, "roomId"), "roomName", str(room, "roomNo"),
                "roomAddress", address(call.store(), room), "deposit", money(str(b, "deposit")), "bookerName", str(b, "bookerName"),
                "bookerMobile", str(b, "bookerMobile"), "offLinePaidFlag", num(b, "offLinePaidFlag"));
    }
}
