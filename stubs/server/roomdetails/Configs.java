/* Replacement server (stand-in for the app's backend): a room's facilities (or its flat's shared ones) and the landlord's
 * facility templates (flatConfig/v1/roomConfig, editRoomConfig, editRoomConfigTmpl). */
package server.roomdetails;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.core.ApiError;
import server.core.Call;

import static server.roomdetails.Rows.array;
import static server.roomdetails.Rows.integer;
import static server.roomdetails.Rows.obj;
import static server.roomdetails.Rows.str;

final class Configs {
    private Configs() {
    }

    /** configType 3 is the shared part of a flat; 1, 2 and 4 are a room's own facilities. */
    static final int PUBLIC = 3;

    /** The facilities one may tick (seed "roomConfigItems": kind "room" or "public"), all unticked. */
    static JsonArray catalogue(Call call, int configType) {
        String kind = configType == PUBLIC ? "public" : "room";
        JsonArray out = new JsonArray();
        for (JsonObject item : call.store().table("roomConfigItems").where("kind", kind)) {
            out.add(obj("key", str(item, "key"), "name", str(item, "name"), "val", 0));
        }
        return out;
    }

    /** Where a config type is kept: on the room, or (shared facilities) on its flat. */
    private static JsonObject holder(Call call, JsonObject room, int configType) {
        return configType == PUBLIC ? Rows.house(call.store(), room) : room;
    }

    private static String field(int configType) {
        return configType == PUBLIC ? "flatsConfig" : "roomConfig";
    }

    /** flatConfig/v1/roomConfig: the ticked facilities, the whole list unticked, and the landlord's templates. */
    static Object roomConfig(Call call) {
        JsonObject room = Rows.room(call);
        int type = call.integer("configType", 1);
        JsonArray templates = new JsonArray();
        for (JsonObject t : templates(call, type)) {
            templates.add(obj("id", integer(t, "id", 0), "tmplName", str(t, "tmplName"), "def", Rows.flag(t, "def"), "tmplVal", t.get("tmplVal")));
        }
        return obj("config", array(holder(call, room, type), field(type)), "emptyConfig", catalogue(call, type), "configTmpl", templates);
    }

    private static List<JsonObject> templates(Call call, int configType) {
        List<JsonObject> out = call.store().table("roomConfigTmpls").where("landlordId", Rows.landlord(call));
        out.removeIf(t -> integer(t, "configType", 1) != configType);
        return out;
    }

    /** The sent facility list, checked against the catalogue (each known key once). */
    private static JsonArray valid(Call call, JsonElement sent, int configType) {
        if (sent == null || !sent.isJsonArray()) throw ApiError.missing("config");
        Set<String> known = new HashSet<>();
        for (JsonElement e : catalogue(call, configType)) known.add(str(e.getAsJsonObject(), "key"));
        JsonArray out = new JsonArray();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            if (!known.remove(str(item, "key"))) throw new ApiError("CONF0001", "配置项不存在：" + str(item, "name"));
            out.add(obj("key", str(item, "key"), "name", str(item, "name"), "val", integer(item, "val", 0) > 0 ? 1 : 0));
        }
        return out;
    }

    /** flatConfig/v1/editRoomConfig: stores the ticked facilities of the room (or of its flat). */
    static Object editConfig(Call call) {
        JsonObject room = Rows.room(call);
        int type = call.integer("configType", 1);
        holder(call, room, type).add(field(type), valid(call, call.json("config"), type));
        return null;
    }

    /** flatConfig/v1/editRoomConfigTmpl: replaces the landlord's templates of one config type (at most 3, each named, each ticking something). */
    static Object editTemplates(Call call) {
        Rows.room(call);
        int type = call.integer("configType", 1);
        JsonElement list = call.json("configTmpl");
        JsonArray sent = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        if (sent.size() > Texts.MAX_TEMPLATES) throw new ApiError("CONF0002", "最多保存" + Texts.MAX_TEMPLATES + "个模板");
        JsonArray checked = new JsonArray();
        for (JsonElement e : sent) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "tmplName") == null || str(t, "tmplName").isEmpty()) throw new ApiError("CONF0003", "请输入模板名称");
            JsonArray vals = valid(call, t.get("tmplVal"), type);
            if (!Details.checked(vals)) throw new ApiError("CONF0004", "请选择模板配置");
            checked.add(obj("tmplName", str(t, "tmplName"), "tmplVal", vals));
        }
        String me = Rows.landlord(call);
        for (JsonObject t : templates(call, type)) call.store().table("roomConfigTmpls").remove(t);
        for (int i = 0; i < checked.size(); i++) {
            JsonObject t = checked.get(i).getAsJsonObject();
            call.store().table("roomConfigTmpls").insert(obj("landlordId", me, "configType", type, "tmplName", str(t, "tmplName"),
                    "tmplVal", t.get("tmplVal"), "def", i == 0));
        }
        return null;
    }
}
