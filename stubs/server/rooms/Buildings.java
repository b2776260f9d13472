/* Replacement server (stand-in for the app's backend): a centralised building's details, its floors and its room types (prototypes). */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Buildings {
    private Buildings() {
    }

    private static JsonObject building(Call call) {
        JsonObject c = Data.community(call, call.need("communityId"));
        if (integer(c, "flatsTag", 1) != 2) throw new ApiError("CMNT0002", "不是集中式公寓");
        return c;
    }

    /** cmnt/v1/detail: the building as CommunityInfo reads it. */
    static Object detail(Call call) {
        return Houses.info(call, Data.community(call, call.need("communityId")));
    }

    /** A room type as PrototypeInfo reads it, with how many rooms use it. */
    static JsonObject prototype(Store store, JsonObject p) {
        JsonObject out = obj("id", integer(p, "id", 0), "prototypeName", str(p, "prototypeName"), "communityId", integer(p, "communityId", 0),
                "area", p.get("area"), "bedroomCount", p.get("bedroomCount"), "parlorCount", p.get("parlorCount"),
                "toiletCount", p.get("toiletCount"), "remark", str(p, "remark"), "payTypeList", p.get("payTypeList"),
                "ownedRoomCount", store.table("rooms").where("prototypeId", str(p, "id")).size());
        out.addProperty("deletable", out.get("ownedRoomCount").getAsInt() == 0);
        return out;
    }

    /** roomType/v1/findRoomPrototypeList: the building's room types. */
    static Object prototypes(Call call) {
        JsonObject c = building(call);
        JsonArray list = new JsonArray();
        for (JsonObject p : call.store().table("prototypes").where("communityId", str(c, "id"))) list.add(prototype(call.store(), p));
        return obj("list", list);
    }

    /** flatInput/v1/findCenterFlatFloorInfo: each floor with its room count and room numbers. */
    static Object floors(Call call) {
        JsonObject c = building(call);
        Map<Integer, JsonObject> byFloor = new TreeMap<>();
        for (JsonObject h : Data.houses(call, c)) {
            JsonArray nums = new JsonArray();
            for (JsonObject r : Data.rooms(call.store(), h)) nums.add(str(r, "roomNo"));
            byFloor.put(integer(h, "floor", 0), obj("floorNum", integer(h, "floor", 0), "flatsCount", nums.size(), "flatRoomNums", nums));
        }
        JsonArray list = new JsonArray();
        for (JsonObject f : byFloor.values()) list.add(f);
        return obj("list", list);
    }

    /** flatInput/v1/addOrEditCenterFlatPrototype: a new room type (no id) or changes to one, applied to the listed rooms. */
    static Object saveType(Call call) {
        JsonObject c = Data.community(call, call.need("communityId"));
        String name = call.need("prototypeName");
        JsonObject p = call.has("id") ? call.store().table("prototypes").get(call.str("id")) : null;
        if (call.has("id") && (p == null || !str(p, "communityId").equals(str(c, "id")))) throw new ApiError("FLAT0006", "房型不存在");
        for (JsonObject other : call.store().table("prototypes").where("communityId", str(c, "id"))) {
            if (other != p && name.equals(str(other, "prototypeName"))) throw new ApiError("FLAT0007", "房型名称不能重复");
        }
        if (p == null) p = call.store().table("prototypes").insert(obj("communityId", integer(c, "id", 0)));
        p.addProperty("prototypeName", name);
        for (String f : new String[]{"area", "bedroomCount", "parlorCount", "toiletCount"}) if (call.has(f)) p.addProperty(f, call.number(f, 0));
        if (call.has("roomIntro")) p.addProperty("remark", call.str("roomIntro"));
        JsonElement pay = call.json("payTypeList");
        if (pay != null && pay.isJsonArray()) {
            p.add("payTypeList", pay);
            if (pay.getAsJsonArray().size() > 0) p.add("salePrice", pay.getAsJsonArray().get(0).getAsJsonObject().get("salePrice"));
        }
        JsonElement apply = call.json("applyRoomIdList");
        if (apply != null && apply.isJsonArray()) {
            for (JsonElement id : apply.getAsJsonArray()) {
                JsonObject r = Data.room(call, id.getAsString());
                if (!str(r, "communityId").equals(str(c, "id"))) throw new ApiError("FLAT0001", "房间不存在");
                r.addProperty("prototypeId", integer(p, "id", 0));
                if (p.has("salePrice") && !p.get("salePrice").isJsonNull()) r.addProperty("price", p.get("salePrice").getAsDouble());
                if (p.has("area")) r.add("area", p.get("area"));
            }
        }
        return obj();
    }

    /** roomType/v1/findPrototypeRooms: the building's rooms, those of the room type selected. */
    static Object typeRooms(Call call) {
        JsonObject p = call.store().table("prototypes").get(call.need("prototypeId"));
        if (p == null) throw new ApiError("FLAT0006", "房型不存在");
        JsonObject c = Data.community(call, str(p, "communityId"));
        JsonArray list = new JsonArray();
        for (JsonObject h : Data.houses(call, c)) {
            for (JsonObject r : Data.rooms(call.store(), h)) {
                list.add(obj("roomId", integer(r, "id", 0), "roomName", str(r, "roomNo"), "flatsRoomNum", str(r, "roomNo"),
                        "isSelected", str(p, "id").equals(str(r, "prototypeId"))));
            }
        }
        return obj("list", list);
    }

    /** flatInput/v1/deleteCenterFlatPrototype: only a room type no room uses. */
    static Object deleteType(Call call) {
        JsonObject p = call.store().table("prototypes").get(call.need("prototypeId"));
        if (p == null) throw new ApiError("FLAT0006", "房型不存在");
        Data.community(call, str(p, "communityId"));
        if (!call.store().table("rooms").where("prototypeId", str(p, "id")).isEmpty()) throw new ApiError("FLAT0008", "该房型下还有房间，不能删除");
        call.store().table("prototypes").remove(p);
        return obj();
    }
}
