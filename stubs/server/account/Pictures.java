/* Replacement server (stand-in for the app's backend and its picture store): picture uploads. The gateway method
 * mogo.commbiz.genPictureInfo hands out one slot per picture (path and upload token), the app PUTs the bytes to
 * SettingData.upyImageUrl + path (this server's /upyun/ in tests), and the bytes are kept in table pictures. They are
 * read there and where the app's image host (SettingData.mogoImageUrl + path: "//pictures/...") points. */
package server.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.UUID;

import server.core.ApiError;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;

final class Pictures {
    static final String STORE = "/upyun";

    private Pictures() {
    }

    static void register(Routes routes) {
        routes.gateway("mogo.commbiz.genPictureInfo", Pictures::slots);
        routes.under(STORE + "/", Pictures::store);
        routes.under("/pictures/", Pictures::store);
        routes.under("//pictures/", Pictures::store);
    }

    private static Object slots(Call call) {
        JsonObject user = call.needUser();
        JsonElement extensions = call.json("extensionList");
        JsonArray list = new JsonArray();
        if (extensions != null && extensions.isJsonArray()) {
            for (JsonElement ext : extensions.getAsJsonArray()) {
                JsonObject row = new JsonObject();
                long id = call.store().table("pictures").nextId();
                row.addProperty("id", id);
                row.addProperty("url", "/pictures/" + id + ext.getAsString());
                row.addProperty("token", UUID.randomUUID().toString());
                row.addProperty("date", new java.util.Date().toString());
                row.addProperty("picGroupId", call.integer("picGroupId", 0));
                row.addProperty("bizType", call.integer("bizType", 0));
                row.addProperty("createBy", user.get("userId").getAsString());
                call.store().table("pictures").insert(row);
                list.add(row.deepCopy());
            }
        }
        if (list.size() == 0) throw ApiError.missing("extensionList");
        JsonObject out = new JsonObject();
        out.add("picList", list);
        return out;
    }

    /** PUT stores the bytes of a slot (its token as Authorization); GET gives them back. */
    private static Object store(Call call) {
        JsonObject row = call.store().table("pictures").first("url", call.path.replaceFirst("^(" + STORE + ")?/+", "/"));
        if (row == null) throw new ApiError("404", "no such picture");
        if ("PUT".equals(call.method)) {
            if (!row.get("token").getAsString().equals(call.header("Authorization"))) throw new ApiError("401", "bad upload token");
            row.addProperty("size", call.raw().length);
            row.addProperty("data", Base64.getEncoder().encodeToString(call.raw()));
            return Reply.raw("text/plain", new byte[0]);
        }
        if (!row.has("data")) throw new ApiError("404", "no such picture");
        return Reply.raw("image/jpeg", Base64.getDecoder().decode(row.get("data").getAsString()));
    }
}
