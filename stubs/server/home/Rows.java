/* Replacement server (stand-in for the app's backend), home area: small helpers over the stored rows. */
package server.home;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.core.Call;
import server.core.Store;

final class Rows {
    private Rows() {
    }

    static String str(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject row, String field, double def) {
        String v = str(row, field);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean yes(JsonObject row, String field) {
        return "true".equals(str(row, field)) || "1".equals(str(row, field));
    }

    /** A row from alternating field names and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement r : rows) a.add(r);
        return a;
    }

    static String userId(JsonObject user) {
        return str(user, "userId");
    }

    /** The fcodes granted to the user (its functionList). */
    static List<String> fcodes(JsonObject user) {
        List<String> out = new ArrayList<>();
        JsonElement list = user.get("functionList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement f : list.getAsJsonArray()) out.add(str(f.getAsJsonObject(), "fcode"));
        }
        return out;
    }

    /** A row that names an "fcode" is for users granted it; one without is for everyone. */
    static boolean granted(JsonObject user, JsonObject row) {
        String fcode = str(row, "fcode");
        return fcode == null || fcode.isEmpty() || fcodes(user).contains(fcode);
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingDouble(r -> num(r, field, 0)));
        return out;
    }

    /** The user's rooms: rooms of houses the user (landlord) owns. */
    static List<JsonObject> rooms(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : store.table("rooms").rows()) {
            JsonObject house = store.table("houses").get(str(room, "houseId"));
            if (house != null && userId(user).equals(str(house, "landlordId"))) out.add(room);
        }
        return out;
    }

    static LocalDate date(JsonObject row, String field) {
        String v = str(row, field);
        if (v == null || v.length() < 10) return null;
        try {
            return LocalDate.parse(v.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "http://host:port" of this server as the app reached it (for the H5 pages it names). */
    static String h5(Call call) {
        return "http://" + call.header("host");
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
