/* Replacement server (stand-in for the app's backend): lists of the landlord's rooms for the pickers (vacant, let, bookable, to share, to promote) and the room search. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import server.core.Call;
import server.core.Store;

import static server.rooms.Data.flag;
import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Lists {
    private Lists() {
    }

    /** A room as RoomInfoVo reads it. */
    static JsonObject roomInfo(Store store, JsonObject r) {
        JsonObject c = Data.community(store, r);
        JsonObject h = Data.house(store, r);
        String price = str(r, "price") == null ? null : Board.trimZero(str(r, "price"));
        JsonObject o = obj("roomId", integer(r, "id", 0), "id", integer(r, "id", 0), "roomName", Data.roomName(store, r),
                "name", Data.roomName(store, r), "hausnummer", Data.roomName(store, r), "roomNum", str(r, "roomNo"), "flatRoomNum", Data.roomName(store, r),
                "roomAddress", Data.roomName(store, r), "floorName", floorName(h), "communityId", integer(c, "id", 0),
                "communityName", str(c, "communityName"), "cityId", integer(c, "cityId", 0), "cityName", str(c, "cityName"),
                "districtId", integer(c, "districtId", 0), "districtName", str(c, "districtName"),
                "flatsTag", integer(c, "flatsTag", 1), "flatTag", integer(c, "flatsTag", 1), "flatsId", integer(h, "id", 0),
                "flatsRentType", integer(h, "flatsRentType", 1), "rentType", integer(h, "flatsRentType", 1),
                "building", str(h, "building"), "unit", str(h, "unit"), "flatsNum", str(h, "houseNo"),
                "roomPrice", price, "salePrice", price, "roomSalePrice", price, "area", str(r, "area"), "roomSize", str(r, "area"),
                "bedroomCount", integer(h, "bedroomCount", 0), "parlorCount", integer(h, "parlorCount", 0), "toiletCount", integer(h, "toiletCount", 0),
                "roomRemark", str(r, "remark"), "renterName", str(r, "renterName"), "roomUnrentFlag", integer(r, "rentStatus", 1) == 1,
                "roomBookedFlag", str(r, "bookOrderId") != null, "decoFlag", integer(r, "rentStatus", 1) == 3,
                "layoutType", server.roomdetails.Rows.layout(r.has("prototypeId") ? store.table("prototypes").get(str(r, "prototypeId")) : h), "roomOrientation", str(r, "roomFace"));
        if (str(r, "signedOrderId") != null) {
            o.addProperty("signedOrderId", integer(r, "signedOrderId", 0));
            o.addProperty("signedStartDate", str(r, "signedStartDate"));
            o.addProperty("hasSignedOrderFlag", true);
        }
        if (r.has("pictures") && r.getAsJsonArray("pictures").size() > 0) {
            o.add("roomImageCover", r.getAsJsonArray("pictures").get(0).getAsJsonObject().get("url"));
        }
        return o;
    }

    static String floorName(JsonObject h) {
        return Data.houseName(h);
    }

    /** Rooms grouped as the pickers read them: communities, each with its floors (flats) and their rooms. */
    static JsonObject grouped(Call call, Predicate<JsonObject> which) {
        Store store = call.store();
        JsonArray communities = new JsonArray();
        for (JsonObject c : Data.communities(call)) {
            JsonArray floors = new JsonArray();
            for (JsonObject h : Data.houses(call, c)) {
                JsonArray rooms = new JsonArray();
                for (JsonObject r : Data.rooms(store, h)) if (which.test(r)) rooms.add(roomInfo(store, r));
                if (rooms.size() > 0) floors.add(obj("communityId", integer(c, "id", 0), "floorName", floorName(h), "roomList", rooms));
            }
            if (floors.size() == 0) continue;
            JsonObject info = Houses.info(call, c);
            info.add("floor", floors);
            communities.add(info);
        }
        return obj("communityList", communities);
    }

    private static boolean vacant(JsonObject r) {
        return integer(r, "rentStatus", 1) == 1;
    }

    /** The filters of ReqFindVacantRoomList (communityId, districtId, flatRoomNum, flatTag, price range, bedrooms). */
    static Predicate<JsonObject> filters(Call call) {
        Store store = call.store();
        return r -> {
            JsonObject c = Data.community(store, r);
            JsonObject h = Data.house(store, r);
            if (call.has("communityId") && !call.str("communityId").equals(str(c, "id"))) return false;
            if (call.has("districtId") && !call.str("districtId").equals(str(c, "districtId"))) return false;
            int tag = call.integer("flatTag", -1);
            if (tag > 0 && integer(c, "flatsTag", 1) != tag) return false;
            if (call.has("flatRoomNum") && !Data.roomName(store, r).contains(call.str("flatRoomNum"))) return false;
            double price = str(r, "price") == null ? 0 : Double.parseDouble(str(r, "price"));
            if (call.integer("priceBegin", 0) > 0 && price < call.integer("priceBegin", 0)) return false;
            if (call.integer("priceEnd", 0) > 0 && price > call.integer("priceEnd", 0)) return false;
            return call.integer("bedroomCount", 0) <= 0 || integer(h, "bedroomCount", 0) == call.integer("bedroomCount", 0);
        };
    }

    /** room/v1/info/findVacantRooms and findRoomsForShare: the landlord's vacant rooms. */
    static Object vacant(Call call) {
        Predicate<JsonObject> f = filters(call);
        return withChoices(call, grouped(call, r -> vacant(r) && f.test(r)));
    }

    /** searchVacantRoom/canBookRoomList: vacant rooms nobody has booked. */
    static Object bookable(Call call) {
        Predicate<JsonObject> f = filters(call);
        return grouped(call, r -> vacant(r) && str(r, "bookOrderId") == null && f.test(r));
    }

    /** room/v1/search/findRoomsForSendBill: let rooms (with a lease to bill). */
    static Object let(Call call) {
        return grouped(call, r -> str(r, "signedOrderId") != null);
    }

    /** spread/alipay/findLandlordRoomList: the rooms a promotion can take (vacant ones). */
    static Object forPromotion(Call call) {
        return withChoices(call, grouped(call, Lists::vacant));
    }

    /** Adds the filters' choices: the landlord's communities and districts, scattered (Fs) and centralised (Jz). */
    static JsonObject withChoices(Call call, JsonObject out) {
        JsonArray fsNames = new JsonArray(), jzNames = new JsonArray(), fsDistricts = new JsonArray(), jzDistricts = new JsonArray();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JsonObject c : Data.communities(call)) {
            boolean jz = integer(c, "flatsTag", 1) == 2;
            (jz ? jzNames : fsNames).add(obj("key", str(c, "id"), "value", str(c, "communityName")));
            if (seen.put((jz ? "jz" : "fs") + str(c, "districtId"), true) == null) {
                (jz ? jzDistricts : fsDistricts).add(obj("key", str(c, "districtId"), "value", str(c, "districtName")));
            }
        }
        out.add("communityNameFsList", fsNames);
        out.add("communityNameJzList", jzNames);
        out.add("districtFsList", fsDistricts);
        out.add("districtJzList", jzDistricts);
        return out;
    }

    /** flatPicture/v1/findRoomImageList: a room's photos. */
    static Object roomImages(Call call) {
        JsonObject r = Data.room(call, call.need("roomId"));
        JsonArray images = new JsonArray();
        if (r.has("pictures")) for (com.google.gson.JsonElement p : r.getAsJsonArray("pictures")) images.add(p.getAsJsonObject().get("url"));
        return obj("imageList", images);
    }

    /** room/search: rooms (by room number) and communities whose names hold the keyword, as the search page groups them. */
    static Object search(Call call) {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword");
        int tag = call.integer("flatsType", 0);
        JsonArray groups = new JsonArray();
        for (JsonObject c : Data.communities(call)) {
            if (tag > 0 && integer(c, "flatsTag", 1) != tag) continue;
            if (!keyword.isEmpty() && str(c, "communityName").contains(keyword)) {
                JsonArray ids = new JsonArray();
                ids.add(integer(c, "id", 0));
                groups.add(obj("groupName", "小区", "itemName", str(c, "communityName"), "moreInfo", str(c, "address"),
                        "flatsTag", integer(c, "flatsTag", 1), "searchKey", "communityIds", "searchValues", ids));
            }
        }
        for (JsonObject r : Data.allRooms(call)) {
            JsonObject c = Data.community(call.store(), r);
            if (tag > 0 && integer(c, "flatsTag", 1) != tag) continue;
            if (keyword.isEmpty() || !Data.roomAddress(call.store(), r).contains(keyword)) continue;
            JsonArray ids = new JsonArray();
            ids.add(integer(r, "id", 0));
            groups.add(obj("groupName", "房间", "itemName", Data.roomAddress(call.store(), r), "moreInfo", str(c, "districtName"),
                    "flatsTag", integer(c, "flatsTag", 1), "searchKey", "roomIds", "searchValues", ids));
        }
        return obj("groupList", groups);
    }

    /** room/v1/findFlatsWithFuzzyRoomNum: rooms whose number holds the typed text. */
    static Object byRoomNumber(Call call) {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : Data.allRooms(call)) {
            if (call.has("communityId") && !call.str("communityId").equals(str(r, "communityId"))) continue;
            if (!Data.roomName(call.store(), r).contains(keyword)) continue;
            found.add(obj("roomId", integer(r, "id", 0), "name", Data.roomAddress(call.store(), r),
                    "redirect", "mogopartner:///room/detail?roomId=" + str(r, "id")));
        }
        int count = call.integer("count", 20);
        return obj("list", Data.array(found.subList(0, Math.min(count, found.size()))), "hasMore", found.size() > count);
    }

    static boolean published(JsonObject r) {
        return flag(r, "publishFlag");
    }
}
