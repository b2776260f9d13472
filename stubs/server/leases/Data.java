/* Replacement server (stand-in for the app's backend), leases area: shared look-ups and small helpers. */
package server.leases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

final class Data {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Lease states: the renter has still to confirm an e-contract, not started yet, running, checked out. */
    static final int TO_CONFIRM = 1, NOT_STARTED = 2, RUNNING = 3, CHECKED_OUT = 5;

    private Data() {
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static LocalDate date(String v) {
        return v == null || v.isEmpty() ? null : LocalDate.parse(v.length() > 10 ? v.substring(0, 10) : v);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The landlord's own row (contract packages, CA, real monthly pay), made on first use from the seed defaults. */
    static JsonObject landlord(Call call) {
        String userId = call.needUser().get("userId").getAsString();
        Store.Table t = call.store().table("leaseLandlords");
        JsonObject row = t.first("landlordId", userId);
        if (row == null) {
            row = t.first("landlordId", "default").deepCopy();
            row.remove("id");
            row.addProperty("landlordId", userId);
            t.insert(row);
        }
        return row;
    }

    static JsonObject room(Call call, String roomId) {
        JsonObject room = call.store().table("rooms").get(roomId);
        if (room == null) throw new ApiError("MSALES0404", "房间不存在");
        return room;
    }

    /** "阳光花园1栋1单元101室 A间" from the room, its house and community. */
    static String address(Store store, JsonObject room) {
        JsonObject house = store.table("houses").get(str(room, "houseId"));
        JsonObject community = store.table("communities").get(str(room, "communityId"));
        StringBuilder b = new StringBuilder();
        if (community != null) b.append(str(community, "communityName"));
        if (house != null) {
            b.append(str(house, "building")).append("栋").append(str(house, "unit")).append("单元").append(str(house, "houseNo")).append("室");
        }
        return b.append(" ").append(str(room, "roomNo")).append("间").toString();
    }

    /** One of the signed-in landlord's leases (signedOrderId), or a refusal. */
    static JsonObject lease(Call call, String key) {
        return ownLease(call, call.need(key));
    }

    static JsonObject ownLease(Call call, String id) {
        JsonObject lease = call.store().table("leases").get(id);
        if (lease == null || !str(lease, "landlordId").equals(call.needUser().get("userId").getAsString())) {
            throw new ApiError("MSALES0001", "租约不存在");
        }
        return lease;
    }

    /** The lease's bills that are not voided (the bills area marks voided rows "deleted"). */
    static List<JsonObject> bills(Store store, JsonObject lease) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.table("bills").where("signedOrderId", str(lease, "id"))) {
            if (!"true".equals(str(b, "deleted"))) out.add(b);
        }
        return out;
    }

    static String statusDesc(int status) {
        switch (status) {
            case TO_CONFIRM: return "待租客确认";
            case NOT_STARTED: return "待生效";
            case RUNNING: return "生效中";
            case CHECKED_OUT: return "已退租";
            default: return "";
        }
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    /** {"data": x}, the shape several of the app's models read. */
    static JsonObject data(Object x) {
        JsonObject o = new JsonObject();
        if (x instanceof JsonElement) o.add("data", (JsonElement) x);
        else if (x instanceof Number) o.addProperty("data", (Number) x);
        else if (x != null) o.addProperty("data", x.toString());
        return o;
    }
}
