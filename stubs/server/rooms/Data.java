/* Replacement server (stand-in for the app's backend): the landlord's communities, houses and rooms as the rooms area reads them. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

/**
 * Rows: communities (flatsTag 1 a residential compound of scattered flats, 2 a centralised building
 * that belongs to its landlord), houses (a flat of a compound, or a floor of a building, each with its
 * landlordId), rooms (of a house).
 */
final class Data {
    private Data() {
    }

    static String landlord(Call call) {
        return call.needUser().get("userId").getAsString();
    }

    /** The landlord's houses, in the order they were added. */
    static List<JsonObject> houses(Call call) {
        return call.store().table("houses").where("landlordId", landlord(call));
    }

    /** The communities the landlord created or has a house in. */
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

    static List<JsonObject> houses(Call call, JsonObject community) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : call.store().table("houses").where("communityId", str(community, "id"))) {
            if (landlord(call).equals(str(h, "landlordId"))) out.add(h);
        }
        return out;
    }

    static List<JsonObject> rooms(Store store, JsonObject house) {
        return store.table("rooms").where("houseId", str(house, "id"));
    }

    /** Every room of the signed-in landlord, in community / house order. */
    static List<JsonObject> allRooms(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : communities(call)) for (JsonObject h : houses(call, c)) out.addAll(rooms(call.store(), h));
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

    /** One of the landlord's communities; another's or none is refused. */
    static JsonObject community(Call call, Object id) {
        for (JsonObject c : communities(call)) if (str(c, "id").equals(String.valueOf(id))) return c;
        throw new ApiError("CMNT0001", "小区不存在");
    }

    static JsonObject house(Store store, JsonObject room) {
        return store.table("houses").get(str(room, "houseId"));
    }

    static JsonObject community(Store store, JsonObject room) {
        return store.table("communities").get(str(room, "communityId"));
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

    /** A list the app sends as JSON text ("[1,2]"), as a JSON array or as "1,2", as texts. */
    static List<String> ids(Call call, String field) {
        List<String> out = new ArrayList<>();
        JsonElement e = call.json(field);
        if (e == null || e.isJsonNull()) return out;
        if (e.isJsonPrimitive()) {
            for (String part : e.getAsString().replace("[", "").replace("]", "").replace("\"", "").split(",")) {
                if (!part.trim().isEmpty()) out.add(part.trim());
            }
            return out;
        }
        for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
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

    /** A room as the app names it: "1栋1单元101-A" (a shared flat's room), "1栋1单元101" (a whole flat), "305" (a building's room). */
    static String roomName(Store store, JsonObject room) {
        JsonObject house = house(store, room);
        String no = str(room, "roomNo");
        if (house != null && integer(house, "flatsTag", 1) == 2) return no;
        return houseName(house) + (no == null || no.isEmpty() ? "" : "-" + no);
    }

    /** What the app shows as a room's address: "阳光花园 1栋1单元101-A". */
    static String roomAddress(Store store, JsonObject room) {
        JsonObject community = community(store, room);
        return (community == null ? "" : str(community, "communityName")) + " " + roomName(store, room);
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
            if (v == null) o.add((String) kv[i], com.google.gson.JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** A page of a list: the legacy envelope carries the counts, the flat one only the rows. */
    static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        int from = Math.min(all.size(), (Math.max(1, pageNum) - 1) * pageSize);
        return all.subList(from, Math.min(all.size(), from + pageSize));
    }
}
