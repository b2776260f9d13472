/* Replacement server (stand-in for the app's backend): the photos of a room, a flat, a room type or a building (the picture files themselves live on the image CDN, which stays outside). */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.core.ApiError;
import server.core.Call;

import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Photos {
    /** The image CDN the app's photo paths are relative to (HouseImagesV2Activity strips it again before saving). */
    static final String CDN = "http://image.cdn.example/";

    private Photos() {
    }

    /** The row whose "pictures" a picType names: 1 a room, 2 a flat, 3 a room type, 4 a building. */
    private static JsonObject owner(Call call, int picType, String id) {
        switch (picType) {
            case 1: return Data.room(call, id);
            case 2: {
                JsonObject h = call.store().table("houses").get(id);
                if (h == null || !Data.landlord(call).equals(str(h, "landlordId"))) throw new ApiError("FLAT0001", "房源不存在");
                return h;
            }
            case 3: {
                JsonObject p = call.store().table("prototypes").get(id);
                if (p == null) throw new ApiError("FLAT0006", "房型不存在");
                Data.community(call, str(p, "communityId"));
                return p;
            }
            case 4: return Data.community(call, id);
            default: throw ApiError.missing("picType");
        }
    }

    /** flatPicture/v1/picList */
    static Object list(Call call) {
        JsonObject owner = owner(call, call.integer("picType", 1), call.need("id"));
        JsonArray list = new JsonArray();
        if (owner.has("pictures")) {
            int i = 0;
            for (JsonElement e : owner.getAsJsonArray("pictures")) {
                JsonObject p = e.getAsJsonObject();
                int status = integer(p, "verifyStatus", 1);
                list.add(obj("id", str(owner, "id") + "-" + (i++), "imagePath", CDN + str(p, "url"), "imagePathSmall", CDN + str(p, "url") + "!small",
                        "verifyStatus", status, "verifyStatusName", status == 2 ? "审核不通过" : "审核通过"));
            }
        }
        return obj("list", list);
    }

    private static void replace(JsonObject owner, JsonElement pictures) {
        if (pictures == null || !pictures.isJsonArray()) return;
        JsonArray stored = new JsonArray();
        for (JsonElement e : pictures.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            String url = str(p, "url");
            if (url == null || url.isEmpty()) throw ApiError.missing("url");
            stored.add(obj("url", url.startsWith(CDN) ? url.substring(CDN.length()) : url, "type", integer(p, "type", 1),
                    "cover", integer(p, "cover", 0), "verifyStatus", integer(p, "verifyStatus", 1)));
        }
        owner.add("pictures", stored);
    }

    /** room/v1/manage/savePictures: the room's, its flat's (or building's) and its room type's photos, each list replacing the old one. */
    static Object save(Call call) {
        JsonObject room = Data.room(call, call.need("roomId"));
        replace(room, call.json("roomPictureStr"));
        if (call.has("flatPictureStr")) replace(Data.house(call.store(), room), call.json("flatPictureStr"));
        if (call.has("prototypePictureStr") && call.integer("prototypeId", 0) > 0) replace(owner(call, 3, call.str("prototypeId")), call.json("prototypePictureStr"));
        return obj();
    }

    /** flatPicture/v1/editRoomPictures and editPrototypePictures: the sections' photos of a room (or a room type), less the deleted ones. */
    static Object edit(Call call, int picType) {
        JsonObject owner = owner(call, picType, call.need("targetId"));
        JsonArray pictures = new JsonArray();
        JsonElement sections = call.json("sectionImageList");
        if (sections != null && sections.isJsonArray()) {
            for (JsonElement s : sections.getAsJsonArray()) {
                JsonElement images = s.getAsJsonObject().get("imageList");
                if (images == null || !images.isJsonArray()) continue;
                for (JsonElement i : images.getAsJsonArray()) {
                    JsonObject image = i.getAsJsonObject();
                    String url = str(image, "imagePath") != null ? str(image, "imagePath") : str(image, "url");
                    if (url != null) pictures.add(obj("url", url, "type", picType));
                }
            }
        }
        replace(owner, pictures);
        return obj();
    }
}
