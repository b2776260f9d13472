/* Replacement server (stand-in for the app's backend): changes to a room as a whole – its door number, its room type,
 * a new room in a shared flat, deleting a room (roomDetail/v1/editDoorplateNum; roomType/v1/findRoomProto, useRoomProto;
 * flatInput/v1/addDisperseShareRoom, deleteDisperseFlatRoom, deleteCenterFlatRoom). */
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

final class RoomOps {
    private RoomOps() {
    }

    /** roomDetail/v1/editDoorplateNum: the building, unit and number of the room's flat (unique in its community). */
    static Object doorNumber(Call call) {
        Store s = call.store();
        JsonObject room = Rows.room(call);
        if (Rows.centralised(s, room)) throw new ApiError("FLAT0015", "集中式房源请在房源信息中修改房间号");
        if (Rows.rented(s, room) || str(room, "bookOrderId") != null) throw new ApiError("FLAT0016", "此房源已出租或已预定，不可修改");
        JsonObject house = Rows.house(s, room);
        JsonObject changed = obj("building", call.need("building"), "unit", call.str("unit") == null ? "" : call.str("unit"),
                "houseNo", call.need("flatsRoomNum"), "flatsTag", 1);
        for (JsonObject other : s.table("houses").where("communityId", str(house, "communityId"))) {
            if (other != house && Rows.houseName(other).equals(Rows.houseName(changed))) throw new ApiError("FLAT0003", "该门牌号已存在");
        }
        for (String f : new String[]{"building", "unit", "houseNo"}) house.add(f, changed.get(f));
        return null;
    }

    /** roomType/v1/findRoomProto: the room types of the room's building, and the one the room has. */
    static Object roomTypes(Call call) {
        Store s = call.store();
        JsonObject room = Rows.room(call);
        if (!Rows.centralised(s, room)) throw new ApiError("FLAT0017", "分散式房源没有房间模板");
        JsonArray list = new JsonArray();
        for (JsonObject t : s.table("prototypes").where("communityId", str(room, "communityId"))) {
            int bedrooms = integer(t, "bedroomCount", 1);
            list.add(obj("roomProtoTypeId", integer(t, "id", 0), "protoTypeId", integer(t, "id", 0), "nickName", str(t, "prototypeName"),
                    "roomCount", s.table("rooms").where("prototypeId", str(t, "id")).size(),
                    "realPrice", str(t, "salePrice") == null ? 0 : (int) Double.parseDouble(str(t, "salePrice")),
                    "area", str(t, "area") == null ? null : Rows.trim(str(t, "area")), "bedroomCount", bedrooms,
                    "parlorCount", integer(t, "parlorCount", 0), "toiletCount", integer(t, "toiletCount", 0),
                    "houseType", (bedrooms == 2 ? "两" : Rows.numeral(bedrooms)) + "居"));
        }
        return obj("curRoomProtoTypeId", integer(room, "prototypeId", 0), "protoTypeList", list);
    }

    /** roomType/v1/useRoomProto: gives the room another room type of its building, and with it that type's area, rent and pay type. */
    static Object useRoomType(Call call) {
        Store s = call.store();
        JsonObject room = Rows.room(call);
        JsonObject type = s.table("prototypes").get(call.need("roomProtoTypeId"));
        if (type == null || !str(type, "communityId").equals(str(room, "communityId"))) throw new ApiError("FLAT0009", "房型不存在");
        if (Rows.rented(s, room) || str(room, "bookOrderId") != null) throw new ApiError("FLAT0018", "此房间已预定，不可更换房间模板");
        room.add("prototypeId", type.get("id"));
        if (type.has("area")) room.add("area", type.get("area"));
        if (str(type, "salePrice") != null) room.addProperty("price", Double.parseDouble(str(type, "salePrice")));
        JsonElement pay = type.get("payTypeList");
        if (pay != null && pay.isJsonArray() && pay.getAsJsonArray().size() > 0) {
            JsonObject p = pay.getAsJsonArray().get(0).getAsJsonObject();
            room.add("payType", obj("id", p.get("id"), "rentPeriods", integer(p, "rentPeriods", 1), "foregiftPeriods", integer(p, "foregiftPeriods", 0),
                    "frontMoneyAmount", str(p, "frontMoneyAmount"), "foregiftAmount", str(p, "foregiftAmount")));
        }
        if (str(type, "remark") != null) room.addProperty("intro", str(type, "remark"));
        return null;
    }

    /** flatInput/v1/addDisperseShareRoom: one more room in the landlord's shared flat (within the room-entry quota). */
    static Object addRoom(Call call) {
        Store s = call.store();
        String me = Rows.landlord(call);
        JsonObject house = s.table("houses").get(call.need("flatsId"));
        if (house == null || !me.equals(str(house, "landlordId")) || integer(house, "flatsTag", 1) != 1) throw new ApiError("FLAT0019", "房源不存在");
        if (integer(house, "flatsRentType", 1) != 2) throw new ApiError("FLAT0020", "整租房源不能添加房间");
        double price = call.number("salePrice", 0);
        if (price < 100 || price > 999999.99) throw new ApiError("FLAT0021", "租金范围在100~999999.99之间！");
        JsonObject quota = s.table("roomQuotas").first("landlordId", me);
        int used = 0;
        for (JsonObject h : s.table("houses").where("landlordId", me)) used += s.table("rooms").where("houseId", str(h, "id")).size();
        if (quota == null || integer(quota, "total", 0) <= used) throw new ApiError("FLAT0002", "房源录入加油包可用余量不足，请及时购买!");
        List<JsonObject> rooms = s.table("rooms").where("houseId", str(house, "id"));
        String name = call.str("alias");
        if (name == null || name.isEmpty()) {
            char next = 'A';
            for (JsonObject r : rooms) {
                String no = str(r, "roomNo");
                if (no != null && no.length() == 1 && no.charAt(0) >= next) next = (char) (no.charAt(0) + 1);
            }
            name = String.valueOf(next);
        }
        for (JsonObject r : rooms) if (name.equals(str(r, "roomNo"))) throw new ApiError("FLAT0003", "房间" + name + "已存在");
        int rentStatus = call.integer("rentStatus", 1) == 2 ? 2 : 1;
        JsonObject room = s.table("rooms").insert(obj("houseId", integer(house, "id", 0), "communityId", integer(house, "communityId", 0),
                "roomNo", name, "rentStatus", rentStatus, "price", price, "publishFlag", false));
        if (rooms.size() + 1 > integer(house, "bedroomCount", 0)) house.addProperty("bedroomCount", rooms.size() + 1);
        return obj("roomId", integer(room, "id", 0), "building", str(house, "building"), "unit", str(house, "unit"), "flatsRoomNum", str(house, "houseNo"));
    }

    /** flatInput/v1/deleteDisperseFlatRoom: deletes a scattered flat's room (a whole flat with its only room). */
    static Object deleteScattered(Call call) {
        JsonObject room = Rows.room(call);
        if (Rows.centralised(call.store(), room)) throw new ApiError("FLAT0022", "集中式房间请按集中式房源删除");
        return delete(call, room);
    }

    /** flatInput/v1/deleteCenterFlatRoom: deletes a building's room. */
    static Object deleteCentralised(Call call) {
        JsonObject room = Rows.room(call);
        if (!Rows.centralised(call.store(), room)) throw new ApiError("FLAT0022", "分散式房间请按分散式房源删除");
        return delete(call, room);
    }

    private static Object delete(Call call, JsonObject room) {
        Store s = call.store();
        if (Rows.rented(s, room)) throw new ApiError("FLAT0023", "已出租房源，不可删除");
        if (Rows.leaseId(s, room) != null) throw new ApiError("FLAT0024", "该房源有未结束的租约，不可删除");
        if (str(room, "bookOrderId") != null) throw new ApiError("FLAT0025", "该房源已被预定，不可删除");
        if (integer(room, "rentStatus", 1) == 3) throw new ApiError("FLAT0026", "该房源正在装修中，不可删除");
        s.table("rooms").remove(room);
        JsonObject house = Rows.house(s, room);
        if (house != null && s.table("rooms").where("houseId", str(house, "id")).isEmpty()) s.table("houses").remove(house);
        return null;
    }
}
