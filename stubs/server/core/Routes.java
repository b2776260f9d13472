/* Replacement server (stand-in for the app's backend): path -> endpoint; "{name}" matches one path segment. */
package server.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Routes {
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<String[]> patterns = new ArrayList<>();
    private final Map<String, Handler> patternHandlers = new LinkedHashMap<>();
    private final Map<String, Handler> prefixes = new LinkedHashMap<>();
    private final Map<String, Handler> gatewayMethods = new LinkedHashMap<>();

    /** The gateway every area shares (ApiService.tianyiGatewayUrl), one call per form field "method". */
    public static final String GATEWAY = "/papp-repo/tianyi/gateway";

    /** The request path as the app sends it, e.g. "/papp-repo/user/v1/appLogin" or "/papp/{ver}/sales/billCreate". */
    public Routes on(String path, Handler handler) {
        if (exact.containsKey(path) || patternHandlers.containsKey(path)) {
            throw new IllegalStateException("two areas answer " + path);
        }
        if (path.contains("{")) {
            patterns.add(path.split("/"));
            patternHandlers.put(path, handler);
        } else {
            exact.put(path, handler);
        }
        return this;
    }

    /** One "method" of the shared gateway, e.g. "mogo.message.queryUnreadMessageStatistic". */
    public Routes gateway(String method, Handler handler) {
        if (gatewayMethods.containsKey(method)) throw new IllegalStateException("two areas answer gateway method " + method);
        if (gatewayMethods.isEmpty()) {
            exact.put(GATEWAY, call -> {
                Handler h = gatewayMethods.get(call.str("method"));
                if (h == null) {
                    System.err.println("[server] no gateway method " + call.str("method"));
                    throw new ApiError("404", "no such gateway method: " + call.str("method"));
                }
                return h.handle(call);
            });
        }
        gatewayMethods.put(method, handler);
        return this;
    }

    /** Every path under a prefix, e.g. "/minisite/". */
    public Routes under(String prefix, Handler handler) {
        if (prefixes.containsKey(prefix)) throw new IllegalStateException("two areas answer " + prefix);
        prefixes.put(prefix, handler);
        return this;
    }

    Handler find(String path, Map<String, String> vars) {
        Handler h = exact.get(path);
        if (h != null) return h;
        String[] segs = path.split("/");
        for (String[] p : patterns) {
            if (p.length != segs.length) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (p[i].startsWith("{") && p[i].endsWith("}")) found.put(p[i].substring(1, p[i].length() - 1), segs[i]);
                else ok = p[i].equals(segs[i]);
            }
            if (ok) {
                vars.putAll(found);
                return patternHandlers.get(String.join("/", p));
            }
        }
        for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }
}
