/*
 * Replacement server: a stand-in for the app's backend, which can't be had. HTTP on 127.0.0.1; it answers
 * the app's two stacks in their own envelopes (legacy Retrofit {"head","para"} -> {"head","body"}; flat
 * query/form fields -> {"code","msg","content"}), keeps its state in memory (Store), seeded from
 * stubs/server/seed.json, and computes every reply from the request and that state. Each area registers
 * its endpoints in server.<area>.Endpoints.
 */
package server.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ReplacementServer {
    /** The areas whose server.<area>.Endpoints are registered when they exist. */
    static final String[] AREAS = {"login", "account", "home", "rooms", "roomdetails", "bookings", "leases",
            "bills", "wallet", "sdm_repair_zgg", "im", "web", "rn", "platform", "rest"};
    public static final String SUCCESS = "10000";

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static ReplacementServer shared;

    private ReplacementServer(int port) throws IOException {
        loadSeed();
        for (String area : AREAS) {
            try {
                ((Area) Class.forName("server." + area + ".Endpoints").getDeclaredConstructor().newInstance()).register(routes, store);
            } catch (ClassNotFoundException e) {
                // that area has no endpoints (yet)
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private void loadSeed() throws IOException {
        Path seed = Paths.get(System.getProperty("server.seed", "stubs/server/seed.json"));
        store.load(JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    /** One server for the whole run (the app's HTTP clients keep their services once made), started on first use. */
    public static synchronized ReplacementServer shared() {
        if (shared == null) shared = start();
        return shared;
    }

    /** Back to the seed: the store holds only the seed data again, and the call log is empty. */
    public void reset() {
        synchronized (store) {
            store.clear();
            try {
                loadSeed();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        calls.clear();
    }

    /** Starts on a free port (or the one in the system property server.port). */
    public static ReplacementServer start() {
        try {
            return new ReplacementServer(Integer.getInteger("server.port", 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port" */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public Store store() {
        return store;
    }

    /** "METHOD /path" of every request so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            if (ex.getRequestURI().getRawAuthority() != null) path = "//" + ex.getRequestURI().getRawAuthority() + path; // a doubled slash, as sent
            calls.add(method + " " + path);
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> headers = new LinkedHashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            String type = headers.getOrDefault("content-type", "");

            JsonObject params = new JsonObject();
            addFields(params, ex.getRequestURI().getRawQuery());
            JsonElement body = null;
            JsonObject head = null;
            boolean legacy = false;
            if (type.contains("json") && raw.length > 0) {
                body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (body.isJsonObject() && body.getAsJsonObject().has("head")) {
                    legacy = true;
                    head = body.getAsJsonObject().getAsJsonObject("head");
                    JsonElement para = body.getAsJsonObject().get("para");
                    if (para != null && para.isJsonObject()) params = para.getAsJsonObject();
                } else if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) params.add(e.getKey(), e.getValue());
                }
            } else if (type.contains("x-www-form-urlencoded")) {
                addFields(params, new String(raw, StandardCharsets.UTF_8));
            }

            Map<String, String> vars = new LinkedHashMap<>();
            Handler handler = routes.find(path, vars);
            if (handler == null) {
                System.err.println("[server] no endpoint for " + method + " " + path);
                send(ex, 404, "application/json", envelope(legacy, "404", "no such interface: " + path, null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(method, path, vars, legacy, head, params, body, raw, headers, store);
            Object result;
            try {
                synchronized (store) {
                    result = handler.handle(call);
                }
            } catch (ApiError e) {
                send(ex, 200, "application/json;charset=UTF-8", envelope(legacy, e.code, e.getMessage(), null).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (result instanceof Reply && ((Reply) result).raw != null) {
                send(ex, 200, ((Reply) result).contentType, ((Reply) result).raw);
                return;
            }
            send(ex, 200, "application/json;charset=UTF-8", envelope(legacy, SUCCESS, "成功", result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The reply in the envelope of the stack that asked. */
    static String envelope(boolean legacy, String code, String msg, Object result) {
        boolean ok = SUCCESS.equals(code);
        Reply page = result instanceof Reply ? (Reply) result : null;
        JsonElement content = ok ? GSON.toJsonTree(page != null ? page.content : result) : JsonNull.INSTANCE;
        // a handler's null is {}; JsonNull.INSTANCE is the backend's "content": null (e.g. "no such record")
        if (ok && content.isJsonNull() && result != JsonNull.INSTANCE) content = new JsonObject();
        JsonObject out = new JsonObject();
        if (legacy) {
            // the head is the transport's: a refusal travels in body.result, where the app's rules read it
            JsonObject head = new JsonObject();
            head.addProperty("code", SUCCESS);
            head.addProperty("msg", "成功");
            JsonObject resultObj = new JsonObject();
            resultObj.addProperty("resultCode", code);
            resultObj.addProperty("resultMsg", msg);
            JsonObject body = new JsonObject();
            body.add("result", resultObj);
            body.add("content", content);
            if (page != null && page.paged) {
                JsonObject p = new JsonObject();
                p.addProperty("totalAccount", page.totalCount);
                p.addProperty("totalPage", page.totalPage);
                p.addProperty("currentPage", page.currentPage);
                body.add("page", p);
            }
            out.add("head", head);
            out.add("body", body);
        } else {
            out.addProperty("code", code);
            out.addProperty("msg", msg);
            out.add("content", content);
        }
        return GSON.toJson(out);
    }

    private static void addFields(JsonObject into, String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.addProperty(k, v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
