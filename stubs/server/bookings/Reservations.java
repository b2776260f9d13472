/* Replacement server (stand-in for the app's backend), bookings area: the viewing appointments renters make for a
 * landlord's rooms (table reservations; renters make them in their own app, so the seed holds some). */
package server.bookings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.bookings.Rows.*;

final class Reservations {
    /** reservations.dealStatus: waiting for the landlord, taken by him. */
    static final int OPEN = 2, TAKEN = 3;

    private Reservations() {
    }

    private static JsonObject own(Call call, String key) {
        JsonObject r = call.store().table("reservations").get(call.need(key));
        if (r == null || !landlordId(call).equals(str(r, "landlordId"))) throw new ApiError("MSALE21001", "预约单不存在");
        return r;
    }

    private static String desc(JsonObject r) {
        return num(r, "dealStatus") == OPEN ? "未处理" : "已处理";
    }

    /** bizType 1 all, 2 open, 3 taken; by community, renter name (bookedName) and viewing date. */
    static Object list(Call call) {
        String me = landlordId(call);
        Store store = call.store();
        int biz = call.integer("bizType", 1);
        String community = call.str("communityId"), from = call.str("lookStartDate"), to = call.str("lookEndDate");
        return page(call, store.table("reservations").rows(), r -> {
            String day = str(r, "lookTime").substring(0, 10);
            return me.equals(str(r, "landlordId")) && (biz == 1 || num(r, "dealStatus") == biz)
                    && (community == null || community.isEmpty() || community.equals(str(room(store, str(r, "roomId")), "communityId")))
                    && contains(str(r, "renterName"), call.str("bookedName"))
                    && (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
        }, r -> obj("id", str(r, "id"), "roomAddr", address(store, room(store, str(r, "roomId"))), "renterName", str(r, "renterName"),
                "lookTime", str(r, "lookTime"), "cellPhone", str(r, "cellPhone"), "dealStatus", num(r, "dealStatus"), "dealDesc", desc(r)));
    }

    static Object detail(Call call) {
        JsonObject r = own(call, "id");
        JsonObject remark = item("房东备注", str(r, "landlordRemark"));
        remark.addProperty("itemType", 10);
        JsonArray groups = new JsonArray();
        groups.add(group("预约信息", 0, item("租客", str(r, "renterName")), item("电话", str(r, "cellPhone")), item("看房时间", str(r, "lookTime")),
                item("租客留言", str(r, "renterRemark")), item("处理状态", desc(r))));
        groups.add(group("备注", 0, remark));
        return obj("roomAddress", address(call.store(), room(call.store(), str(r, "roomId"))), "renterName", str(r, "renterName"),
                "cellPhone", str(r, "cellPhone"), "dealStatus", num(r, "dealStatus"), "reservationOrderGroupList", groups);
    }

    /** The landlord takes an open appointment (the app records it when he opens one). */
    static Object take(Call call) {
        JsonObject r = own(call, "reservationOrderId");
        if (num(r, "dealStatus") == OPEN) {
            r.addProperty("dealStatus", TAKEN);
            r.addProperty("dealTime", now());
        }
        return null;
    }

    static Object remark(Call call) {
        JsonObject r = own(call, "id");
        String text = call.need("landlordRemark");
        if (text.length() > 200) throw new ApiError("MSALE21002", "备注不能超过200个字符");
        r.addProperty("landlordRemark", text);
        return null;
    }
}
