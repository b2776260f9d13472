/* Replacement server (stand-in for the app's backend): its state, in memory: named tables of JSON rows, seeded from stubs/server/seed.json. */
package server.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, Table> tables = new LinkedHashMap<>();

    public synchronized Table table(String name) {
        return tables.computeIfAbsent(name, n -> new Table());
    }

    synchronized void clear() {
        tables.clear();
    }

    void load(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            Table t = table(e.getKey());
            for (JsonElement row : e.getValue().getAsJsonArray()) t.insert(row.getAsJsonObject().deepCopy());
        }
    }

    public static class Table {
        private final List<JsonObject> rows = new ArrayList<>();
        private long lastId;

        public List<JsonObject> rows() {
            return rows;
        }

        /** Adds the row, giving it the next numeric "id" when it has none. */
        public JsonObject insert(JsonObject row) {
            if (!row.has("id")) row.addProperty("id", ++lastId);
            else if (row.get("id").getAsJsonPrimitive().isNumber()) lastId = Math.max(lastId, row.get("id").getAsLong());
            rows.add(row);
            return row;
        }

        public long nextId() {
            return lastId + 1;
        }

        public JsonObject get(Object id) {
            return first("id", id);
        }

        /** The first row whose field equals the value (compared as text). */
        public JsonObject first(String field, Object value) {
            for (JsonObject r : rows) if (same(r.get(field), value)) return r;
            return null;
        }

        public List<JsonObject> where(String field, Object value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : rows) if (same(r.get(field), value)) out.add(r);
            return out;
        }

        public boolean remove(JsonObject row) {
            return rows.remove(row);
        }

        public int size() {
            return rows.size();
        }

        public JsonArray toArray() {
            JsonArray a = new JsonArray();
            for (JsonObject r : rows) a.add(r);
            return a;
        }

        static boolean same(JsonElement e, Object value) {
            if (e == null || e.isJsonNull()) return value == null;
            if (value == null || !e.isJsonPrimitive()) return false;
            String a = e.getAsString(), b = String.valueOf(value);
            if (a.equals(b)) return true;
            try {
                return Double.parseDouble(a) == Double.parseDouble(b);
            } catch (NumberFormatException ex) {
                return false;
            }
        }
    }
}
