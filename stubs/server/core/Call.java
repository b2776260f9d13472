/* Replacement server (stand-in for the app's backend): one request, as either of the app's two HTTP stacks sends it. */
package server.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

public class Call {
    public final String method;
    public final String path;
    /** Values of the "{name}" segments of the route. */
    public final Map<String, String> vars;
    /** The legacy Retrofit stack: {"head":..,"para":..} in, {"head":..,"body":..} out. Else the flat stack: query/form fields in, {code,msg,content} out. */
    public final boolean legacy;
    final JsonObject head;
    final JsonObject params;
    final JsonElement body;
    final byte[] raw;
    final Map<String, String> headers;
    final Store store;

    Call(String method, String path, Map<String, String> vars, boolean legacy, JsonObject head, JsonObject params,
         JsonElement body, byte[] raw, Map<String, String> headers, Store store) {
        this.method = method;
        this.path = path;
        this.vars = vars;
        this.legacy = legacy;
        this.head = head;
        this.params = params;
        this.body = body;
        this.raw = raw;
        this.headers = headers;
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** The request's fields: the legacy "para" object, or the query/form fields (values as text), or a raw JSON body. */
    public JsonObject params() {
        return params;
    }

    public JsonObject head() {
        return head;
    }

    /** The whole JSON body (null when the body is not JSON). */
    public JsonElement body() {
        return body;
    }

    public byte[] raw() {
        return raw;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public boolean has(String key) {
        String v = str(key);
        return v != null && !v.isEmpty();
    }

    public String str(String key) {
        JsonElement e = params.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field the call can't do without: missing or empty is refused with the backend's message. */
    public String need(String key) {
        String v = str(key);
        if (v == null || v.isEmpty()) throw ApiError.missing(key);
        return v;
    }

    public int integer(String key, int def) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double number(String key, double def) {
        String v = str(key);
        try {
            return v == null || v.isEmpty() ? def : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A field sent as JSON text (the flat stack's "...JsonString" fields) or as JSON (legacy). */
    public JsonElement json(String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            try {
                return com.google.gson.JsonParser.parseString(e.getAsString());
            } catch (RuntimeException ex) {
                return e;
            }
        }
        return e;
    }

    public String token() {
        if (head != null && head.has("token") && !head.get("token").isJsonNull()) return head.get("token").getAsString();
        return header("Token");
    }

    /** The signed-in user of this request (by its token), or null. */
    public JsonObject user() {
        String token = token();
        if (token == null || token.isEmpty()) return null;
        JsonObject session = store.table("sessions").first("token", token);
        return session == null ? null : store.table("users").first("userId", session.get("userId").getAsString());
    }

    /** The signed-in user; without one the call is refused as the backend refuses an expired session. */
    public JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw new ApiError("QX0004", "登录已过期，请重新登录");
        return u;
    }

    /** Opens a session for the user and returns its token. */
    public String openSession(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        session.addProperty("userId", user.get("userId").getAsString());
        store.table("sessions").insert(session);
        return session.get("token").getAsString();
    }
}
