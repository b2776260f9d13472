/* Replacement server (stand-in for the app's backend), meters / repairs / marketing area: reading the shared rows (users, rooms, leases). */
package server.sdm_repair_zgg;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

final class Rows {
    private static final Gson GSON = new Gson();

    private Rows() {
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject row, String field, int def) {
        String v = str(row, field);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1] instanceof java.util.Collection ? new ArrayList<>((java.util.Collection<?>) kv[i + 1]) : kv[i + 1];
            o.add((String) kv[i], GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The landlord the signed-in user works for (an employee's row names it; a landlord is its own). */
    static String landlord(Call call) {
        JsonObject user = call.needUser();
        String boss = str(user, "landlordId");
        return boss == null || boss.isEmpty() ? str(user, "userId") : boss;
    }

    static JsonObject house(Store store, JsonObject room) {
        return store.table("houses").get(str(room, "houseId"));
    }

    static JsonObject community(Store store, JsonObject room) {
        return store.table("communities").get(str(room, "communityId"));
    }

    /** The landlord's communities (those holding one of its houses), in the order they were added. */
    static List<JsonObject> communities(Call call) {
        String me = landlord(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : call.store().table("communities").rows()) {
            boolean mine = me.equals(str(c, "landlordId"));
            for (JsonObject h : call.store().table("houses").where("communityId", str(c, "id"))) mine |= me.equals(str(h, "landlordId"));
            if (mine) out.add(c);
        }
        return out;
    }

    /** The landlord's rooms of one community (all communities when id is null), in house order. */
    static List<JsonObject> rooms(Call call, String communityId) {
        String me = landlord(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : call.store().table("houses").where("landlordId", me)) {
            if (communityId != null && !communityId.equals(str(h, "communityId"))) continue;
            out.addAll(call.store().table("rooms").where("houseId", str(h, "id")));
        }
        return out;
    }

    /** One of the landlord's rooms; another's or none is refused. */
    static JsonObject room(Call call, Object roomId) {
        JsonObject room = roomId == null ? null : call.store().table("rooms").get(roomId);
        if (room == null || !landlord(call).equals(str(house(call.store(), room), "landlordId"))) {
            throw new ApiError("FLAT0001", "房间不存在");
        }
        return room;
    }

    /** "1栋1单元101-A" for a shared flat's room, "305" for a building's room. */
    static String roomName(Store store, JsonObject room) {
        JsonObject house = house(store, room);
        String no = str(room, "roomNo");
        if (house != null && num(house, "flatsTag", 1) == 2) return no;
        StringBuilder sb = new StringBuilder();
        if (house != null) {
            if (str(house, "building") != null) sb.append(str(house, "building")).append("栋");
            if (str(house, "unit") != null && !str(house, "unit").isEmpty()) sb.append(str(house, "unit")).append("单元");
            if (str(house, "houseNo") != null) sb.append(str(house, "houseNo"));
        }
        return sb + (no == null || no.isEmpty() ? "" : "-" + no);
    }

    /** "阳光花园 1栋1单元101-A". */
    static String roomAddress(Store store, JsonObject room) {
        JsonObject c = community(store, room);
        return (c == null ? "" : str(c, "communityName")) + " " + roomName(store, room);
    }

    /**
     * The lease the room is let under now: a running lease of the leases area, else the lease its renter bills
     * name (signedOrderId, renterName, renterPhone); null for a vacant room.
     */
    static JsonObject lease(Store store, JsonObject room) {
        for (JsonObject l : store.table("leases").where("roomId", str(room, "id"))) {
            int status = num(l, "signedOrderStatus", 0);
            if (status >= 1 && status <= 4) {
                return obj("signedOrderId", str(l, "id"), "renterName", str(l, "renterName"), "renterPhone", str(l, "renterPhone"),
                        "endDate", str(l, "endDate"));
            }
        }
        for (JsonObject b : store.table("bills").where("roomId", str(room, "id"))) {
            if ("true".equals(str(b, "deleted")) || str(b, "signedOrderId") == null) continue;
            if (store.table("leases").get(str(b, "signedOrderId")) != null) continue;   // a lease that ended
            return obj("signedOrderId", str(b, "signedOrderId"), "renterName", str(b, "renterName"), "renterPhone", str(b, "renterPhone"));
        }
        return null;
    }

    /** The name a user shows under. */
    static String userName(JsonObject user) {
        return str(user, "name");
    }
}
