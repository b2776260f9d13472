/* Replacement server (stand-in for the app's backend): platform services – the app's releases (the upgrade check,
 * the APK download, the debug page's test data), the remote settings (metadata files), the app-open report, deep-link
 * redirects, the room share texts and records and the usage analytics batch. */
package server.platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    /** The release files this server hands out (stubs/server/platform/*.apk). */
    private static final Path FILES = Paths.get("stubs/server/platform").toAbsolutePath().normalize();

    @Override
    public void register(Routes routes, Store store) {
        routes.on("/papp-host/common/v1/getAppVersionDetail", call -> update(call, call.integer("versionCode", 0)));
        routes.on("/apk/{file}", this::apk);
        // the static data on the maker's CDN (PartnerApi.getTestData, MetadataManager.refresh)
        routes.on("/staticApiData/common/test/{version}", call -> {
            JsonObject out = new JsonObject();
            out.add("appUpgradeTestData", update(call, 0));
            return out;
        });
        routes.on("/staticApiData/{dir}/{version}", this::metadata);
        routes.on("/papp-repo/user/v1/recordTerminalOpen", this::terminalOpen);
        routes.on("/papp-host/common/v1/findRedirect", this::redirect);
        routes.on("/papp-flat/room/v1/info/findShareInfoForSingleRoom", this::shareSingleRoom);
        routes.on("/papp-flat/room/v1/info/findShareInfoForAllRoom", this::shareAllRooms);
        routes.on("/papp-flat/flatShare/v1/addShareRecord", call -> {
            JsonObject row = new JsonObject();
            row.add("userId", call.needUser().get("userId"));
            row.addProperty("time", System.currentTimeMillis());
            call.store().table("shareRecords").insert(row);
            return true;
        });
        routes.on("/batch", this::buriedPoints);
    }

    /**
     * The newest release (table appVersions: versionCode, versionName, details, force, apk) above the caller's
     * versionCode: updateState 2 when a release between is forced, 1 otherwise, 0 when there is none.
     */
    private JsonObject update(Call call, int versionCode) {
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject release : call.store().table("appVersions").rows()) {
            if (release.get("versionCode").getAsInt() <= versionCode) continue;
            forced |= release.has("force") && release.get("force").getAsBoolean();
            if (newest == null || release.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt()) newest = release;
        }
        JsonObject out = new JsonObject();
        if (newest == null) {
            out.addProperty("updateState", 0);
            return out;
        }
        out.add("versionName", newest.get("versionName"));
        out.add("details", newest.get("details"));
        out.addProperty("updateState", forced ? 2 : 1);
        out.addProperty("url", "http://" + call.header("Host") + "/apk/" + newest.get("apk").getAsString());
        return out;
    }

    private Object apk(Call call) {
        Path file = FILES.resolve(call.vars.get("file")).normalize();
        if (!file.startsWith(FILES) || !file.toString().endsWith(".apk") || !Files.isRegularFile(file)) {
            throw new ApiError("404", "no such file");
        }
        try {
            return Reply.raw("application/vnd.android.package-archive", Files.readAllBytes(file));
        } catch (IOException e) {
            throw new ApiError("500", e.getMessage());
        }
    }

    /** The remote settings of a metadata folder: each row of table metadata (dir, key, data) is one file. */
    private Object metadata(Call call) {
        String dir = call.vars.get("dir");
        JsonObject out = new JsonObject();
        for (JsonObject row : call.store().table("metadata").where("dir", dir)) {
            out.add(row.get("key").getAsString(), row.get("data"));
        }
        return out;
    }

    /** One row per app start or return (table terminalOpens): who, which device (and its push id), which version. */
    private Object terminalOpen(Call call) {
        JsonObject user = call.user();
        JsonObject row = new JsonObject();
        row.addProperty("userId", user == null ? null : user.get("userId").getAsString());
        row.addProperty("uuid", call.header("UUID"));
        row.addProperty("regId", call.header("RegId"));
        row.addProperty("appVersion", call.header("AppVersion"));
        row.addProperty("time", System.currentTimeMillis());
        call.store().table("terminalOpens").insert(row);
        return null;
    }

    /** A web link's path (e.g. "room/detail/1") to the app route that shows it (table redirects: code, redirect, type). */
    private Object redirect(Call call) {
        String code = call.need("code");
        JsonObject best = null;
        for (JsonObject row : call.store().table("redirects").rows()) {
            String prefix = row.get("code").getAsString();
            if (code.equals(prefix) || code.startsWith(prefix + "/")) {
                if (best == null || prefix.length() > best.get("code").getAsString().length()) best = row;
            }
        }
        if (best == null) throw new ApiError("RD0001", "链接已失效");
        // the rest of the path after the code is the route's id, e.g. room/detail/1 -> ...?roomId=1
        String rest = code.length() > best.get("code").getAsString().length() ? code.substring(best.get("code").getAsString().length() + 1) : "";
        JsonObject out = new JsonObject();
        out.add("type", best.get("type"));
        out.addProperty("redirect", best.get("redirect").getAsString() + rest);
        return out;
    }

    private static String text(JsonObject row, String field) {
        JsonElement e = row == null ? null : row.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The share texts of one of the landlord's rooms (shared tables rooms, houses, communities). */
    private Object shareSingleRoom(Call call) {
        JsonObject user = call.needUser();
        JsonObject room = call.store().table("rooms").get(call.need("roomId"));
        JsonObject house = room == null ? null : call.store().table("houses").get(text(room, "houseId"));
        if (house == null || !text(house, "landlordId").equals(text(user, "userId"))) throw new ApiError("RM0001", "房间不存在");
        JsonObject community = call.store().table("communities").get(text(room, "communityId"));
        String title = text(community, "communityName") + " " + text(house, "building") + "栋" + text(house, "unit") + "单元"
                + text(house, "houseNo") + "-" + text(room, "roomNo");
        String url = "http://" + call.header("Host") + "/minisite/room/detail?roomId=" + text(room, "id");
        JsonObject out = new JsonObject();
        out.addProperty("roomId", text(room, "id"));
        out.addProperty("h5ShareTitle", title);
        out.addProperty("h5ShareContent", text(room, "price") + "元/月 " + text(room, "area") + "㎡ " + text(room, "intro"));
        out.addProperty("roomAddress", text(community, "address"));
        out.addProperty("roomPrice", text(room, "price"));
        out.addProperty("roomShareH5Url", url);
        out.addProperty("weiboShareContent", title + " " + url);
        if (room.has("pictures") && room.getAsJsonArray("pictures").size() > 0) {
            String cover = room.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url").getAsString();
            out.addProperty("roomImageCover", cover);
            out.addProperty("roomPreviewUrl", cover);
        }
        return out;
    }

    /** The share texts of all the landlord's rooms to let. */
    private Object shareAllRooms(Call call) {
        JsonObject user = call.needUser();
        int toLet = 0;
        for (JsonObject room : call.store().table("rooms").rows()) {
            JsonObject house = call.store().table("houses").get(text(room, "houseId"));
            if (house != null && text(house, "landlordId").equals(text(user, "userId")) && "1".equals(text(room, "rentStatus"))) toLet++;
        }
        String url = "http://" + call.header("Host") + "/minisite/room/list?landlordId=" + text(user, "userId");
        JsonObject out = new JsonObject();
        out.addProperty("h5ShareTitle", text(user, "brandName") + "的房源");
        out.addProperty("h5ShareContent", toLet + "间房源在租");
        out.addProperty("rentH5Url", url);
        out.addProperty("weiboShareContent", text(user, "brandName") + "：" + toLet + "间房源在租 " + url);
        return out;
    }

    /** Usage analytics: the form field data is a JSON array of points (table buriedPoints). */
    private Object buriedPoints(Call call) {
        for (JsonElement point : JsonParser.parseString(call.need("data")).getAsJsonArray()) {
            call.store().table("buriedPoints").insert(point.getAsJsonObject());
        }
        return null;
    }
}
