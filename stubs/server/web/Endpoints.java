/* Replacement server (stand-in for the app's backend): the H5 pages under /minisite/ (ServerConfig.h5Host). A file
 * kept under stubs/server/web/minisite/ (a picture a page shows) is sent as it is; any other page is a plain HTML
 * page made from the request: its title is the query's titleName or title, else the last path segment, and it
 * lists the query's fields. A WebView under Robolectric runs no script, so the pages carry none. */
package server.web;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    private static final Path ROOT = Paths.get("stubs/server/web").toAbsolutePath().normalize();

    @Override
    public void register(Routes routes, Store store) {
        routes.under("/minisite/", this::page);
    }

    private Object page(Call call) {
        Path file = ROOT.resolve(call.path.substring(1)).normalize();
        if (file.startsWith(ROOT.resolve("minisite")) && Files.isRegularFile(file)) {
            try {
                String type = Files.probeContentType(file);
                return Reply.raw(type != null ? type : "application/octet-stream", Files.readAllBytes(file));
            } catch (IOException e) {
                throw new ApiError("500", e.getMessage());
            }
        }
        String title = call.has("titleName") ? call.str("titleName") : call.has("title") ? call.str("title")
                : call.path.substring(call.path.lastIndexOf('/') + 1);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3><dl>");
        for (Map.Entry<String, JsonElement> field : call.params().entrySet()) {
            html.append("<dt>").append(escape(field.getKey())).append("</dt><dd>")
                    .append(escape(field.getValue().getAsString())).append("</dd>");
        }
        html.append("</dl></body></html>");
        return Reply.raw("text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
