/* Replacement server (stand-in for the app's backend): publishing rooms and taking them offline, rent status, batch management by what rooms lack, a room's missing information, its remark. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.rooms.Data.flag;
import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Manage {
    private Manage() {
    }

    static boolean hasPictures(JsonObject r) {
        return r.has("pictures") && r.getAsJsonArray("pictures").size() > 0;
    }

    /** Which rooms a publish-management tab holds: 1 lacking information, 2 hidden, 3 shown, 4 vacant, 5 let, 6 being decorated. */
    private static Predicate<JsonObject> tab(int roomStatus) {
        switch (roomStatus) {
            case 1: return r -> !Rooms.missingInfo(r).isEmpty();
            case 2: return r -> Rooms.missingInfo(r).isEmpty() && !flag(r, "publishFlag");
            case 3: return r -> flag(r, "publishFlag");
            default: return r -> integer(r, "rentStatus", 1) == roomStatus - 3;
        }
    }

    /** publishManagement/v1/findPublishManageRoomList: the tab's rooms grouped by community. */
    static Object publishList(Call call) {
        int status = call.integer("roomStatus", 1);
        Store store = call.store();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        int count = 0;
        for (JsonObject r : Data.allRooms(call)) {
            if (!tab(status).test(r)) continue;
            count++;
            JsonObject c = Data.community(store, r);
            JsonObject g = groups.computeIfAbsent(str(c, "id"), k -> obj("key", k, "name", str(c, "communityName"), "children", new JsonArray()));
            JsonObject h = Data.house(store, r);
            JsonObject data = obj("roomId", integer(r, "id", 0), "flatsId", integer(h, "id", 0), "roomName", str(r, "roomNo"),
                    "roomDetailDesc", Data.roomName(store, r), "roomShowName", Data.roomName(store, r), "flatsRoomNum", Data.roomName(store, r),
                    "flatsTag", integer(c, "flatsTag", 1), "building", str(h, "building"), "unit", str(h, "unit"),
                    "communityId", integer(c, "id", 0), "communityName", str(c, "communityName"),
                    "isHidden", flag(r, "showForbidden"), "decoStartTime", str(r, "decoStartTime"));
            g.getAsJsonArray("children").add(obj("data", data));
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : groups.values()) list.add(g);
        return obj("roomList", list, "roomStatus", status, "roomCount", count);
    }

    private static List<JsonObject> rooms(Call call) {
        JsonElement ids = call.json("roomIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw ApiError.missing("roomIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) out.add(Data.room(call, id.getAsString()));
        return out;
    }

    /** publishManagement/v1/publishRoom: shows the rooms to renters; a room still lacking information can't be shown. */
    static Object publish(Call call) {
        List<JsonObject> rooms = rooms(call);
        for (JsonObject r : rooms) if (!Rooms.missingInfo(r).isEmpty()) return obj("success", false);
        for (JsonObject r : rooms) r.addProperty("publishFlag", true);
        return obj("success", true);
    }

    /** publishManagement/v1/offlineRoom: hides the rooms from renters. */
    static Object offline(Call call) {
        for (JsonObject r : rooms(call)) r.addProperty("publishFlag", false);
        return obj("success", true);
    }

    /**
     * publishManagement/v1/editRoomRentStatus (one roomId, or roomIds): 1 vacant, 2 let, 3 start decorating until
     * decoEndTime, 4 decorating ended (vacant again). A let room with a lease can't be made vacant here.
     */
    static Object rentStatus(Call call) {
        List<JsonObject> rooms = call.has("roomId") ? List.of(Data.room(call, call.str("roomId"))) : rooms(call);
        int status = call.integer("rentStatus", 0);
        if (status < 1 || status > 4) throw ApiError.missing("rentStatus");
        if (status == 3 && !call.has("decoEndTime")) throw ApiError.missing("decoEndTime");
        int ok = 0, failed = 0;
        for (JsonObject r : rooms) {
            if (str(r, "signedOrderId") != null && status != 2) {
                failed++;
                continue;
            }
            r.addProperty("rentStatus", status == 4 ? 1 : status);
            if (status == 3) r.addProperty("decoEndTime", call.str("decoEndTime"));
            if (status == 4) r.remove("decoEndTime");
            ok++;
        }
        String msg = failed == 0 ? ok + "间房源状态修改成功" : ok + "间房源状态修改成功，" + failed + "间有租约的房源未修改";
        if (!call.has("roomIds") && failed > 0) throw new ApiError("FLAT0004", "房间有在租租约，不能修改出租状态");
        return obj("successCount", ok, "failedCount", failed, "successMsg", msg);
    }

    // ---- batch management: rooms without photos, without high-quality photos, without full information

    private static boolean highQuality(JsonObject r) {
        return hasPictures(r) && r.getAsJsonArray("pictures").size() >= 3;
    }

    /** room/v1/manage/countRoomBatchManage */
    static Object countBatch(Call call) {
        int noPic = 0, noQuality = 0, noInfo = 0;
        for (JsonObject r : Data.allRooms(call)) {
            if (!hasPictures(r)) noPic++;
            if (!highQuality(r)) noQuality++;
            if (!Rooms.missingInfo(r).isEmpty()) noInfo++;
        }
        return obj("unPicRoomCount", noPic, "unQualityRoomCount", noQuality, "unCompleteRoomCount", noInfo);
    }

    /** room/v1/manage/listRoomBatchManages: rooms lacking what the 0-valued state asks for, by community, a page at a time. */
    static Object batchList(Call call) {
        Store store = call.store();
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject r : Data.allRooms(call)) {
            if (call.has("pictureState") && call.integer("pictureState", 1) == 0 && hasPictures(r)) continue;
            if (call.has("qualityState") && call.integer("qualityState", 1) == 0 && highQuality(r)) continue;
            if (call.has("roomInfoState") && call.integer("roomInfoState", 1) == 0 && Rooms.missingInfo(r).isEmpty()) continue;
            matched.add(r);
        }
        int pageNum = Math.max(1, call.integer("pageNum", 1)), pageSize = call.integer("pageSize", 20) <= 0 ? 20 : call.integer("pageSize", 20);
        Map<String, JsonObject> communities = new LinkedHashMap<>();
        for (JsonObject r : Data.page(matched, pageNum, pageSize)) {
            JsonObject c = Data.community(store, r);
            JsonObject out = communities.computeIfAbsent(str(c, "id"), k -> obj("communityId", integer(c, "id", 0),
                    "communityName", str(c, "communityName"), "rooms", new JsonArray()));
            out.getAsJsonArray("rooms").add(obj("roomId", integer(r, "id", 0), "roomAddress", Data.roomName(store, r),
                    "protoTypeId", integer(r, "prototypeId", 0), "communityName", str(c, "communityName"), "communityId", integer(c, "id", 0),
                    "districtId", integer(c, "districtId", 0), "districtName", str(c, "districtName"),
                    "pictureState", hasPictures(r) ? 1 : 0, "qualityState", highQuality(r) ? 1 : 0,
                    "roomInfoState", Rooms.missingInfo(r).isEmpty() ? 1 : 0, "rentType", integer(Data.house(store, r), "flatsRentType", 1)));
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : communities.values()) list.add(c);
        JsonObject counts = (JsonObject) countBatch(call);
        counts.add("communitys", list);
        int totalPage = (matched.size() + pageSize - 1) / pageSize;
        counts.add("page", obj("pageNum", pageNum, "pageSize", pageSize, "total", matched.size(), "totalPage", totalPage,
                "isEnd", pageNum >= totalPage ? 1 : 0, "nextPage", pageNum + 1));
        return counts;
    }

    /** room/v1/manage/queryImperfectRoomDetail: what one room has and lacks before it can be shown. */
    static Object imperfect(Call call) {
        JsonObject r = Data.room(call, call.need("roomId"));
        Store store = call.store();
        JsonObject h = Data.house(store, r);
        JsonObject c = Data.community(store, r);
        JsonArray pictures = new JsonArray();
        if (hasPictures(r)) {
            for (JsonElement p : r.getAsJsonArray("pictures")) {
                JsonObject pic = p.getAsJsonObject();
                pictures.add(obj("url", str(pic, "url"), "fullUrl", str(pic, "url"), "type", integer(pic, "type", 1),
                        "cover", integer(pic, "cover", 0), "verifyStatus", 1));
            }
        }
        return obj("roomId", integer(r, "id", 0), "roomPicture", pictures, "flatPicture", new JsonArray(),
                "rentType", integer(h, "flatsRentType", 1), "protoType", integer(r, "prototypeId", 0), "flatsId", integer(h, "id", 0),
                "rentStatus", integer(r, "rentStatus", 1), "roomAddress", Data.roomAddress(store, r),
                "hasHighQuality", highQuality(r), "hasFinishInfo", Rooms.missingInfo(r).isEmpty(), "hasShow", flag(r, "publishFlag"),
                "pictureNum", pictures.size(), "subTitle", str(r, "subTitle"), "flatsTag", integer(c, "flatsTag", 1), "intro", str(r, "intro"));
    }

    /** roomDetail/v1/editRoomRemark: the landlord's own note on a room (an empty one clears it). */
    static Object remark(Call call) {
        JsonObject r = Data.room(call, call.need("roomId"));
        String remark = call.str("remark");
        if (remark != null && remark.length() > 200) throw new ApiError("FLAT0005", "备注不能超过200字");
        if (remark == null || remark.isEmpty()) r.remove("remark");
        else r.addProperty("remark", remark);
        return obj();
    }

}
