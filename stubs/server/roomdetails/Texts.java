/* Replacement server (stand-in for the app's backend): a room's description and its templates, and its advert subtitle
 * (roomDetail/v1/roomIntro, editIntro, editRoomIntroTmpl, editSubTitle; room/v1/input/findIntro, findRandomDescription;
 * room/v1/search/getSubTitle, getRandomSubTitle). */
package server.roomdetails;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.roomdetails.Rows.integer;
import static server.roomdetails.Rows.obj;
import static server.roomdetails.Rows.str;

final class Texts {
    private Texts() {
    }

    /** Templates a landlord may keep for each kind of room. */
    static final int MAX_TEMPLATES = 3;

    /** The kind of description templates a room uses: 1 a scattered flat's room, 2 a building's room. */
    static int flatsType(Store s, JsonObject room) {
        return Rows.centralised(s, room) ? 2 : 1;
    }

    static JsonArray templates(Call call, int flatsType) {
        JsonArray out = new JsonArray();
        for (JsonObject t : call.store().table("roomIntroTmpls").where("landlordId", Rows.landlord(call))) {
            if (integer(t, "flatsType", 1) == flatsType) {
                out.add(obj("id", integer(t, "id", 0), "tmplName", str(t, "tmplName"), "tmplVal", str(t, "tmplVal"), "isDef", Rows.flag(t, "isDef")));
            }
        }
        return out;
    }

    /** roomDetail/v1/roomIntro: the room's description and the landlord's templates for its kind of room. */
    static Object roomIntro(Call call) {
        JsonObject room = Rows.room(call);
        return obj("roomIntro", str(room, "intro"), "roomIntroTmpl", templates(call, flatsType(call.store(), room)));
    }

    /** room/v1/input/findIntro: the description of a room (targetType 1) or of a room type (2). */
    static Object findIntro(Call call) {
        if (call.integer("targetType", 1) == 2) {
            JsonObject type = roomType(call, call.need("targetId"));
            return obj("roomIntro", str(type, "remark"), "roomIntroTmpl", templates(call, 2));
        }
        JsonObject room = Rows.room(call, call.need("targetId"));
        return obj("roomIntro", str(room, "intro"), "roomIntroTmpl", templates(call, flatsType(call.store(), room)));
    }

    /** A room type (rooms' table "prototypes") of one of the landlord's buildings. */
    static JsonObject roomType(Call call, String id) {
        JsonObject type = call.store().table("prototypes").get(id);
        JsonObject community = type == null ? null : call.store().table("communities").get(str(type, "communityId"));
        if (community == null || !Rows.landlord(call).equals(str(community, "landlordId"))) throw new ApiError("FLAT0009", "房型不存在");
        return type;
    }

    /** roomDetail/v1/editIntro: stores the description of a room (targetType 1) or a room type (2); answers true. */
    static Object editIntro(Call call) {
        String intro = call.need("intro");
        if (intro.length() > 500) throw new ApiError("FLAT0010", "描述最多500字");
        if (call.integer("targetType", 1) == 2) roomType(call, call.need("targetId")).addProperty("remark", intro);
        else Rows.room(call, call.need("targetId")).addProperty("intro", intro);
        return true;
    }

    /** room/v1/input/findRandomDescription: a description written from what is known of the room (or room type), a new wording each time. */
    static Object randomDescription(Call call) {
        Store s = call.store();
        String place, layout, area, face = null, price;
        JsonObject turns;
        if (call.has("roomId")) {
            JsonObject room = Rows.room(call);
            JsonObject house = Rows.house(s, room);
            JsonObject type = s.table("prototypes").get(str(room, "prototypeId"));
            place = str(Rows.community(s, room), "communityName");
            layout = Rows.layout(Rows.centralised(s, room) ? type : house);
            area = str(room, "area");
            face = str(room, "roomFace");
            price = str(room, "price");
            turns = room;
        } else {
            JsonObject type = roomType(call, call.need("roomProId"));
            place = str(s.table("communities").get(str(type, "communityId")), "communityName");
            layout = Rows.layout(type);
            area = str(type, "area");
            price = str(type, "salePrice");
            turns = type;
        }
        int turn = integer(turns, "descriptionTurn", 0);
        turns.addProperty("descriptionTurn", turn + 1);
        StringBuilder facts = new StringBuilder();
        if (layout != null) facts.append(layout).append("，");
        if (area != null) facts.append("面积").append(Rows.trim(area)).append("平米，");
        if (face != null) facts.append(face).append("，");
        String rent = price == null ? "" : "月租" + Rows.trim(price) + "元，";
        switch (turn % 3) {
            case 0:
                return "房源位于" + place + "，" + facts + rent + "交通便利，拎包入住。";
            case 1:
                return place + "好房出租：" + facts + rent + "采光充足，环境安静。";
            default:
                return "欢迎来看" + place + "的房间，" + facts + rent + "配套齐全，随时可以看房。";
        }
    }

    /** roomDetail/v1/editRoomIntroTmpl: replaces the landlord's description templates for one kind of room. */
    static Object editTemplates(Call call) {
        int flatsType = call.integer("flatsType", 1);
        JsonElement list = call.json("roomIntroTmpl");
        JsonArray sent = list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
        if (sent.size() > MAX_TEMPLATES) throw new ApiError("FLAT0011", "最多保存" + MAX_TEMPLATES + "个模板");
        for (JsonElement e : sent) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "tmplName") == null || str(t, "tmplName").isEmpty() || str(t, "tmplVal") == null || str(t, "tmplVal").isEmpty()) {
                throw new ApiError("FLAT0012", "标题或者内容不能为空");
            }
        }
        String me = Rows.landlord(call);
        List<JsonObject> old = call.store().table("roomIntroTmpls").where("landlordId", me);
        for (JsonObject t : old) if (integer(t, "flatsType", 1) == flatsType) call.store().table("roomIntroTmpls").remove(t);
        boolean first = true;
        for (JsonElement e : sent) {
            JsonObject t = e.getAsJsonObject();
            call.store().table("roomIntroTmpls").insert(obj("landlordId", me, "flatsType", flatsType, "tmplName", str(t, "tmplName"),
                    "tmplVal", str(t, "tmplVal"), "isDef", first));
            first = false;
        }
        return null;
    }

    /** room/v1/search/getSubTitle: the room's advert subtitle. */
    static Object subTitle(Call call) {
        return obj("subTitle", str(Rows.room(call), "subTitle"));
    }

    /** room/v1/search/getRandomSubTitle: the next of the stock subtitles (seed "roomSubTitles"), in turn. */
    static Object randomSubTitle(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> stock = call.store().table("roomSubTitles").rows();
        if (stock.isEmpty()) throw new ApiError("FLAT0013", "暂无可用广告语");
        int turn = integer(user, "subTitleTurn", 0);
        user.addProperty("subTitleTurn", turn + 1);
        return obj("subTitle", str(stock.get(turn % stock.size()), "text"));
    }

    /** roomDetail/v1/editSubTitle: stores the room's advert subtitle (10 to 30 characters, or none). */
    static Object editSubTitle(Call call) {
        JsonObject room = Rows.room(call);
        String text = call.str("subTitle") == null ? "" : call.str("subTitle").trim();
        if (!text.isEmpty() && (text.length() < 10 || text.length() > 30)) throw new ApiError("FLAT0014", "广告语需为10~30字");
        if (text.isEmpty()) room.remove("subTitle");
        else room.addProperty("subTitle", text);
        return null;
    }
}
