/* Replacement server (stand-in for the app's backend), bookings area: look-ups and small helpers. */
package server.bookings;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.function.Predicate;

import server.core.Call;
import server.core.Store;

final class Rows {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson GSON = new Gson();

    private Rows() {
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static BigDecimal money(String v) {
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static boolean contains(String value, String part) {
        return part == null || part.isEmpty() || (value != null && value.contains(part));
    }

    /** "138****0002" */
    static String masked(String phone) {
        return phone == null || phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The landlord whose rows a user sees: the user himself. */
    static String landlordId(Call call) {
        return call.needUser().get("userId").getAsString();
    }

    static JsonObject room(Store store, String roomId) {
        return store.table("rooms").get(roomId);
    }

    /** The landlord who owns a room (its house's landlordId). */
    static String owner(Store store, JsonObject room) {
        JsonObject house = room == null ? null : store.table("houses").get(str(room, "houseId"));
        return str(house, "landlordId");
    }

    /** "阳光花园 1栋1单元101室 A间" */
    static String address(Store store, JsonObject room) {
        if (room == null) return "";
        JsonObject house = store.table("houses").get(str(room, "houseId"));
        JsonObject community = store.table("communities").get(str(room, "communityId"));
        StringBuilder b = new StringBuilder(community == null ? "" : str(community, "communityName"));
        if (house != null) b.append(" ").append(str(house, "building")).append("栋").append(str(house, "unit")).append("单元")
                .append(str(house, "houseNo")).append("室");
        return b.append(" ").append(str(room, "roomNo")).append("间").toString();
    }

    /** The signed-in landlord's communities as the filters list them: {name, value = id}. */
    static JsonArray communities(Call call) {
        String me = landlordId(call);
        JsonArray out = new JsonArray();
        for (JsonObject c : call.store().table("communities").rows()) {
            boolean mine = me.equals(str(c, "landlordId"));
            for (JsonObject h : call.store().table("houses").where("communityId", str(c, "id"))) mine |= me.equals(str(h, "landlordId"));
            if (mine) out.add(obj("name", str(c, "communityName"), "value", str(c, "id")));
        }
        return out;
    }

    /** One page of the rows that pass, newest first, as the list screens read it: {dataList, page}. */
    static JsonObject page(Call call, List<JsonObject> rows, Predicate<JsonObject> keep, java.util.function.Function<JsonObject, JsonObject> view) {
        int pageNum = Math.max(1, call.integer("pageNum", 1)), pageSize = Math.max(1, call.integer("pageSize", 10));
        JsonArray all = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) if (keep.test(rows.get(i))) all.add(rows.get(i));
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) data.add(view.apply(all.get(i).getAsJsonObject()));
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        return obj("dataList", data, "page", obj("pageNum", pageNum, "pageSize", pageSize, "total", all.size(), "totalPage", totalPage,
                "isEnd", pageNum >= totalPage ? 1 : 0));
    }

    static JsonObject item(String name, String value) {
        return obj("itemName", name, "itemValue", value == null ? "" : value);
    }

    static JsonObject group(String name, int style, JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject i : items) if (i != null) a.add(i);
        return obj("groupName", name, "groupStyle", style, "items", a);
    }
}
