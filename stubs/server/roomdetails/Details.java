/* Replacement server (stand-in for the app's backend): a room's details page, its information score, and its editable
 * base information (roomDetail/v1/index, detail, editRoomDetail; room/v1/search/getHouseScore). */
package server.roomdetails;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.roomdetails.Rows.array;
import static server.roomdetails.Rows.flag;
import static server.roomdetails.Rows.integer;
import static server.roomdetails.Rows.money;
import static server.roomdetails.Rows.numeral;
import static server.roomdetails.Rows.obj;
import static server.roomdetails.Rows.str;

final class Details {
    private Details() {
    }

    // the actions of the details page's menu (RoomDetailsActivity.onOptionsItemSelected)
    static final int DELETE = 3, ADD_ROOM = 4, DOOR_NUMBER = 7, ROOM_TYPE = 9, VIEWING = 10, BOOKING = 11;

    /** roomDetail/v1/index: what the details page shows of one room, and the actions its state allows. */
    static Object index(Call call) {
        Store s = call.store();
        JsonObject room = Rows.room(call);
        JsonObject house = Rows.house(s, room);
        JsonObject community = Rows.community(s, room);
        boolean central = Rows.centralised(s, room);
        boolean shared = !central && integer(house, "flatsRentType", 1) == 2;
        String lease = Rows.leaseId(s, room);
        boolean uncomplete = !Rows.missingInfo(room).isEmpty();
        JsonObject type = central ? s.table("prototypes").get(str(room, "prototypeId")) : null;
        Decorations.refresh(s, room);

        JsonObject brief = obj("roomTemplate", central ? str(type, "prototypeName") : Rows.layout(house),
                "roomFace", str(room, "roomFace"), "payTypeName", payTypeName(room), "salePrice", money(str(room, "price")),
                "doorplateNum", Rows.roomName(s, room), "building", central ? null : str(house, "building"),
                "unit", central ? null : str(house, "unit"), "flatsRoomNum", central ? str(room, "roomNo") : str(house, "houseNo"),
                "uncompleteFlag", uncomplete);

        boolean rented = Rows.rented(s, room);
        boolean renovating = integer(room, "rentStatus", 1) == 3;
        int rentDetail = rented ? (lease != null ? 202 : 200)
                : str(room, "bookOrderId") != null ? 103 : renovating ? 102 : str(room, "vacantSince") != null ? 101 : 100;
        int vacantDays = str(room, "vacantSince") == null ? 0
                : (int) ChronoUnit.DAYS.between(LocalDate.parse(str(room, "vacantSince")), LocalDate.now());
        JsonObject rentOther = obj("decoStartTime", str(room, "decoStartTime"), "decoEndTime", str(room, "decoEndTime"),
                "decoDaysByNow", integer(room, "decoDaysByNow", 0), "roomVacantDays", vacantDays);
        boolean published = flag(room, "publishFlag");
        JsonObject state = obj("rentFlag", rented, "rentDetail", rentDetail, "rentOther", rentOther, "publishFlag", published,
                "publishDetail", published ? 1 : uncomplete ? 2 : 0,
                "publishDesc", published ? "对外展示中" : uncomplete ? "未达发布条件" : "已隐藏", "uncompleteFlag", uncomplete);

        JsonArray actions = new JsonArray();
        if (!central) actions.add(action(DOOR_NUMBER, "修改门牌号"));
        if (central) actions.add(action(ROOM_TYPE, "更换房间模板"));
        if (shared) actions.add(action(ADD_ROOM, "添加房间"));
        if (!rented && str(room, "bookOrderId") == null) actions.add(action(VIEWING, "约看"));
        if (str(room, "bookOrderId") != null) actions.add(action(BOOKING, "预定信息"));
        actions.add(action(DELETE, "删除房源"));

        JsonObject out = obj("roomId", integer(room, "id", 0), "flatsId", integer(house, "id", 0),
                "communityId", integer(community, "id", 0), "communityName", str(community, "communityName"),
                "flatsTag", central ? 2 : 1, "flatsRentType", rentType(s, room),
                "flatsRoomCount", s.table("rooms").where("houseId", str(house, "id")).size(),
                "bedroomCount", integer(house, "bedroomCount", 0), "flatsRoomNum", str(house, "houseNo"),
                "flatsProId", central ? integer(room, "prototypeId", 0) : null,
                "signedOrderId", lease == null ? null : Integer.valueOf(lease),
                "bookOrderId", str(room, "bookOrderId") == null ? null : integer(room, "bookOrderId", 0),
                "roomRemark", str(room, "remark"), "renterRegistType", lease != null ? 2 : 1,
                "brief", brief, "state", state, "picture", pictures(house, room), "moreAction", actions,
                "share", obj("shareStatus", rented ? 0 : 1));
        return out;
    }

    /** A room's rent type as the room screens read it: 1 a building's room, 2 a room of a shared flat, 3 a whole flat. */
    static int rentType(Store s, JsonObject room) {
        if (Rows.centralised(s, room)) return 1;
        return integer(Rows.house(s, room), "flatsRentType", 1) == 2 ? 2 : 3;
    }

    private static JsonObject action(int id, String name) {
        return obj("actionId", id, "actionName", name);
    }

    /** "付一押一" from the room's pay type, or null. */
    static String payTypeName(JsonObject room) {
        JsonObject pay = room.has("payType") && room.get("payType").isJsonObject() ? room.getAsJsonObject("payType") : null;
        if (pay == null) return null;
        return "付" + numeral(integer(pay, "rentPeriods", 1)) + "押" + numeral(integer(pay, "foregiftPeriods", 0));
    }

    private static JsonObject pictures(JsonObject house, JsonObject room) {
        JsonArray roomPics = new JsonArray(), pubPics = new JsonArray();
        for (JsonElement p : array(room, "pictures")) roomPics.add(picture(p.getAsJsonObject()));
        for (JsonElement p : array(house, "pictures")) pubPics.add(picture(p.getAsJsonObject()));
        return obj("roomPicList", roomPics, "pubPicList", pubPics, "displayText", roomPics.size() == 0 ? "请上传房间照片" : null);
    }

    private static JsonObject picture(JsonObject p) {
        return obj("id", integer(p, "id", 0), "imagePath", str(p, "url"), "imagePathSmall", str(p, "url"),
                "verifyStatus", 1, "verifyStatusName", "审核通过");
    }

    /** room/v1/search/getHouseScore: how complete the room's information is, in points of 100. */
    static Object score(Call call) {
        JsonObject room = Rows.room(call);
        boolean[] filled = {str(room, "price") != null, str(room, "area") != null, str(room, "roomFace") != null,
                array(room, "pictures").size() > 0, str(room, "intro") != null, str(room, "subTitle") != null,
                checked(array(room, "roomConfig")), room.has("payType")};
        int n = 0;
        for (boolean f : filled) if (f) n++;
        return obj("score", String.valueOf(Math.round(100f * n / filled.length)));
    }

    static boolean checked(JsonArray config) {
        for (JsonElement e : config) if (integer(e.getAsJsonObject(), "val", 0) > 0) return true;
        return false;
    }

    /** roomDetail/v1/detail: the room's base information as its editor reads it. */
    static Object detail(Call call) {
        Store s = call.store();
        JsonObject room = Rows.room(call);
        JsonObject house = Rows.house(s, room);
        JsonObject community = Rows.community(s, room);
        boolean central = Rows.centralised(s, room);
        JsonObject flat = obj("flatsId", integer(house, "id", 0), "flatsNum", Rows.houseName(house),
                "flatsRoomNum", central ? str(room, "roomNo") : str(house, "houseNo"),
                "floorNum", central ? integer(house, "floor", 0) : house.get("floorNum"),
                "floorCountNum", central ? community.get("floorCount") : house.get("floorCountNum"),
                "elevatorCount", central ? community.get("elevatorCount") : house.get("elevatorCount"),
                "flatType", str(house, "flatType"), "flatArea", str(house, "flatArea"),
                "bedroomCount", house.get("bedroomCount"), "parlorCount", house.get("parlorCount"), "toiletCount", house.get("toiletCount"),
                "layoutType", Rows.layout(house), "flatsRentType", rentType(s, room), "flatsTag", central ? 2 : 1);
        JsonObject r = obj("roomId", integer(room, "id", 0), "salePrice", money(str(room, "price")), "roomArea", str(room, "area"),
                "roomNum", str(room, "roomNo"), "roomFace", str(room, "roomFace"), "roomAlias", str(room, "roomAlias"));
        JsonArray payTypes = new JsonArray();
        if (room.has("payType")) {
            JsonObject p = room.getAsJsonObject("payType");
            payTypes.add(obj("id", p.get("id"), "group", 1, "salePrice", money(str(room, "price")),
                    "frontMoneyAmount", money(str(p, "frontMoneyAmount")), "foregiftAmount", money(str(p, "foregiftAmount")),
                    "rentPeriods", integer(p, "rentPeriods", 1), "rentPeriodsZh", numeral(integer(p, "rentPeriods", 1)),
                    "foregiftPeriods", integer(p, "foregiftPeriods", 0), "foregiftPeriodsZh", numeral(integer(p, "foregiftPeriods", 0))));
        }
        JsonObject payDate = room.has("payDate") ? room.getAsJsonObject("payDate") : obj("payDateType", 1, "payDeadLine", 0);
        return obj("flat", flat, "room", r, "roomConfig", array(room, "roomConfig"), "flatsConfig", array(house, "flatsConfig"),
                "payDate", payDate, "payTypeList", payTypes, "roomIntro", str(room, "intro"),
                "customFeeList", array(room, "customFeeList"), "publishFlag", flag(room, "publishFlag"));
    }

    /** roomDetail/v1/editRoomDetail: stores what the editor sends back (the shape detail gave it). */
    static Object edit(Call call) {
        Store s = call.store();
        JsonObject p = call.params();
        JsonObject r = p.has("room") && p.get("room").isJsonObject() ? p.getAsJsonObject("room") : null;
        if (r == null) throw ApiError.missing("room");
        JsonObject room = Rows.room(call, str(r, "roomId"));
        JsonObject house = Rows.house(s, room);
        boolean central = Rows.centralised(s, room);
        JsonObject pay = null;
        for (JsonElement e : array(p, "payTypeList")) if (integer(e.getAsJsonObject(), "group", 0) == 1) pay = e.getAsJsonObject();
        if (pay == null || str(pay, "salePrice") == null) throw ApiError.missing("salePrice");
        if (Double.parseDouble(str(pay, "salePrice")) <= 0) throw new ApiError("FLAT0005", "租金必须大于0");

        JsonObject flat = p.has("flat") && p.get("flat").isJsonObject() ? p.getAsJsonObject("flat") : new JsonObject();
        if (central) {
            String roomNo = str(flat, "flatsRoomNum");
            if (roomNo != null && !roomNo.equals(str(room, "roomNo"))) {
                for (JsonObject other : s.table("rooms").where("houseId", str(house, "id"))) {
                    if (roomNo.equals(str(other, "roomNo"))) throw new ApiError("FLAT0003", "房间号" + roomNo + "已存在");
                }
                room.addProperty("roomNo", roomNo);
            }
            String floor = str(flat, "floorNum");
            if (floor != null && !floor.equals(str(house, "floor"))) moveToFloor(s, room, house, floor);
        } else {
            for (String f : new String[]{"floorNum", "floorCountNum", "elevatorCount", "flatType", "flatArea", "bedroomCount", "parlorCount", "toiletCount"}) {
                if (flat.has(f) && !flat.get(f).isJsonNull()) house.add(f, flat.get(f));
            }
            if (p.has("flatsConfig") && p.get("flatsConfig").isJsonArray()) house.add("flatsConfig", p.get("flatsConfig"));
        }
        room.addProperty("price", Double.parseDouble(str(pay, "salePrice")));
        room.add("payType", obj("id", pay.get("id"), "rentPeriods", integer(pay, "rentPeriods", 1),
                "foregiftPeriods", integer(pay, "foregiftPeriods", 0), "frontMoneyAmount", str(pay, "frontMoneyAmount"),
                "foregiftAmount", str(pay, "foregiftAmount")));
        if (str(r, "roomArea") != null) room.addProperty("area", Double.parseDouble(str(r, "roomArea")));
        for (String f : new String[]{"roomFace", "roomAlias"}) if (str(r, f) != null) room.addProperty(f, str(r, f));
        if (p.has("payDate") && p.get("payDate").isJsonObject()) room.add("payDate", p.get("payDate"));
        for (String f : new String[]{"roomConfig", "customFeeList"}) if (p.has(f) && p.get(f).isJsonArray()) room.add(f, p.get(f));
        if (str(p, "roomIntro") != null) room.addProperty("intro", str(p, "roomIntro"));
        return null;
    }

    /** A building's room taken to another floor: the floor's house row (made when it has none yet). */
    private static void moveToFloor(Store s, JsonObject room, JsonObject house, String floor) {
        JsonObject target = null;
        for (JsonObject h : s.table("houses").where("communityId", str(house, "communityId"))) if (floor.equals(str(h, "floor"))) target = h;
        if (target == null) {
            target = s.table("houses").insert(obj("communityId", house.get("communityId"), "floor", floor,
                    "landlordId", str(house, "landlordId"), "flatsTag", 2, "flatsRentType", 1));
        }
        room.add("houseId", target.get("id"));
    }
}
