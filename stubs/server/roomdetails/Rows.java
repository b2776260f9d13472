/* Replacement server (stand-in for the app's backend): the room-details area's view of the shared rows (rooms, houses,
 * communities of server.rooms; leases of server.leases) and small JSON helpers. */
package server.roomdetails;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

public final class Rows {
    private Rows() {
    }

    static String landlord(Call call) {
        return call.needUser().get("userId").getAsString();
    }

    static JsonObject house(Store store, JsonObject room) {
        return store.table("houses").get(str(room, "houseId"));
    }

    static JsonObject community(Store store, JsonObject room) {
        return store.table("communities").get(str(room, "communityId"));
    }

    /** One of the signed-in landlord's rooms; another's or none is refused. */
    static JsonObject room(Call call, String roomId) {
        JsonObject room = roomId == null ? null : call.store().table("rooms").get(roomId);
        if (room == null || !landlord(call).equals(str(house(call.store(), room), "landlordId"))) {
            throw new ApiError("FLAT0001", "房间不存在");
        }
        return room;
    }

    static JsonObject room(Call call) {
        return room(call, call.need("roomId"));
    }

    /** A room of a centralised building (a floor of rooms with room types), not a scattered flat's. */
    static boolean centralised(Store store, JsonObject room) {
        return integer(community(store, room), "flatsTag", 1) == 2;
    }

    /** The room's lease that has not ended (the room's signedOrderId, or a leases row in signedOrderStatus 1-4), or null. */
    static String leaseId(Store store, JsonObject room) {
        if (str(room, "signedOrderId") != null) return str(room, "signedOrderId");
        for (JsonObject lease : store.table("leases").where("roomId", str(room, "id"))) {
            int status = integer(lease, "signedOrderStatus", 0);
            if (status >= 1 && status <= 4) return str(lease, "id");
        }
        return null;
    }

    static boolean rented(Store store, JsonObject room) {
        return integer(room, "rentStatus", 1) == 2;
    }

    /** What the room lacks before it can be shown to renters (the rooms area's rule): a price, photos, a description. */
    static List<String> missingInfo(JsonObject room) {
        List<String> out = new ArrayList<>();
        if (str(room, "price") == null) out.add("price");
        if (!room.has("pictures") || room.getAsJsonArray("pictures").size() == 0) out.add("pictures");
        if (str(room, "intro") == null || str(room, "intro").isEmpty()) out.add("intro");
        return out;
    }

    /** "1栋1单元101" for a flat of a compound, "3层" for a floor of a building. */
    static String houseName(JsonObject house) {
        if (house == null) return "";
        if (integer(house, "flatsTag", 1) == 2) return str(house, "floor") + "层";
        StringBuilder sb = new StringBuilder();
        if (str(house, "building") != null) sb.append(str(house, "building")).append("栋");
        if (str(house, "unit") != null && !str(house, "unit").isEmpty()) sb.append(str(house, "unit")).append("单元");
        if (str(house, "houseNo") != null) sb.append(str(house, "houseNo"));
        return sb.toString();
    }

    /** "1栋1单元101-A" (a shared flat's room), "1栋1单元101" (a whole flat), "305" (a building's room). */
    static String roomName(Store store, JsonObject room) {
        String no = str(room, "roomNo");
        if (centralised(store, room)) return no;
        return houseName(house(store, room)) + (no == null || no.isEmpty() ? "" : "-" + no);
    }

    /** "2室1厅1卫" from a house's (or room type's) counts. */
    public static String layout(JsonObject o) {
        if (o == null || str(o, "bedroomCount") == null) return null;
        return integer(o, "bedroomCount", 0) + "室" + integer(o, "parlorCount", 0) + "厅" + integer(o, "toiletCount", 0) + "卫";
    }

    private static final String[] NUMERALS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /** 1 → "一", as the app writes pay periods ("付一押一"). */
    static String numeral(int n) {
        return n >= 0 && n < NUMERALS.length ? NUMERALS[n] : String.valueOf(n);
    }

    /** "2500" → "2500.00". */
    static String money(String v) {
        return v == null || v.isEmpty() ? null : new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** "2500.0" → "2500". */
    static String trim(String number) {
        return new BigDecimal(number).stripTrailingZeros().toPlainString();
    }

    static String str(JsonObject row, String field) {
        if (row == null) return null;
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject row, String field, int def) {
        String v = str(row, field);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean flag(JsonObject row, String field) {
        String v = str(row, field);
        return "true".equals(v) || "1".equals(v);
    }

    static JsonArray array(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) o.add((String) kv[i], JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }
}
