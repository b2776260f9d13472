/* Replacement server (stand-in for the app's backend): cities and their districts / business areas, geocoding against them, adding communities, flats and centralised buildings. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

import static server.rooms.Data.integer;
import static server.rooms.Data.obj;
import static server.rooms.Data.str;

final class Houses {
    private Houses() {
    }

    // ---- cities, districts, business areas (seed key "cities"), and geocoding against them

    /** city/v1/findCityList: the cities where houses can be added. */
    static Object cities(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject c : call.store().table("cities").rows()) {
            JsonArray districts = new JsonArray();
            for (JsonElement d : c.getAsJsonArray("districts")) districts.add(d.getAsJsonObject().get("name"));
            list.add(obj("id", integer(c, "id", 0), "cityName", str(c, "cityName"), "name", str(c, "cityName"),
                    "lat", c.get("lat"), "lng", c.get("lng"), "districtList", districts));
        }
        return obj("cityList", list);
    }

    private static JsonObject city(Store store, String name) {
        return name == null ? null : store.table("cities").first("cityName", name);
    }

    private static double distance(JsonObject place, double lat, double lng) {
        double dLat = place.get("lat").getAsDouble() - lat, dLng = place.get("lng").getAsDouble() - lng;
        return dLat * dLat + dLng * dLng;
    }

    private static JsonObject location(double lat, double lng) {
        return obj("lat", String.valueOf(lat), "lng", String.valueOf(lng));
    }

    /** baiduMap/v1/address2LatLng: the point of a typed address: its district's centre when it names one, else its city's; an unknown city is not found (status 1). */
    static Object address2LatLng(Call call) {
        JsonObject city = city(call.store(), call.str("city"));
        String address = call.str("address") == null ? "" : call.str("address");
        if (city == null || address.isEmpty()) return obj("status", "1", "message", "address not found");
        JsonObject at = city;
        for (JsonElement d : city.getAsJsonArray("districts")) {
            if (address.contains(d.getAsJsonObject().get("name").getAsString())) at = d.getAsJsonObject();
        }
        // Confidence "50" and precise 0 are fixed here for every match, and the point is only a
        // seeded district or city centre; Baidu's geocoding service, whose reply shape this
        // mirrors, scores each address and can place it down to the street.
        JsonObject result = obj("location", location(at.get("lat").getAsDouble(), at.get("lng").getAsDouble()),
                "level", at == city ? "城市" : "区县", "confidence", "50", "precise", 0);
        return obj("status", "0", "message", "ok", "result", result);
    }

    /** baiduMap/v1/latLng2Address: the city and district nearest to a point ("lat,lng"). */
    static Object latLng2Address(Call call) {
        String[] p = call.need("location").split(",");
        double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
        JsonObject bestCity = null, best = null;
        for (JsonObject c : call.store().table("cities").rows()) {
            for (JsonElement d : c.getAsJsonArray("districts")) {
                // Nearest here means the smallest sum of squared degree differences to a seeded
                // district centre, so any point, even one far outside every seeded city, resolves
                // to some district; Baidu's reverse geocoding instead returns the area that
                // actually contains the point.
                if (best == null || distance(d.getAsJsonObject(), lat, lng) < distance(best, lat, lng)) {
                    best = d.getAsJsonObject();
                    bestCity = c;
                }
            }
        }
        if (best == null) return obj("status", "1", "message", "no city");
        // The province repeats the city name, and street and street_number are always empty in
        // this stub, whereas Baidu's reverse geocoding fills in the real province and street where
        // it knows them.
        JsonObject component = obj("country", "中国", "province", str(bestCity, "cityName"), "city", str(bestCity, "cityName"),
                "district", str(best, "name"), "street", "", "street_number", "", "adcode", str(best, "id"));
        JsonObject result = obj("location", location(lat, lng), "formatted_address", str(bestCity, "cityName") + str(best, "name"),
                "business", "", "addressComponent", component);
        return obj("status", "0", "result", result);
    }

    /** room/v1/info/findBusinessAreaByLngAndLat: the business areas of the district, nearest first. */
    static Object businessAreas(Call call) {
        JsonObject city = city(call.store(), call.need("cityName"));
        String districtName = call.need("districtName");
        double lat = call.number("lat", 0), lng = call.number("lng", 0);
        List<JsonObject> areas = new ArrayList<>();
        if (city != null) {
            for (JsonElement d : city.getAsJsonArray("districts")) {
                JsonObject district = d.getAsJsonObject();
                if (!districtName.equals(str(district, "name"))) continue;
                for (JsonElement a : district.getAsJsonArray("businessAreas")) {
                    JsonObject area = a.getAsJsonObject();
                    areas.add(obj("cityId", integer(city, "id", 0), "cityName", str(city, "cityName"),
                            "districtId", integer(district, "id", 0), "districtName", str(district, "name"),
                            "businessId", integer(area, "id", 0), "businessName", str(area, "name"),
                            "lat", area.get("lat"), "lng", area.get("lng")));
                }
            }
        }
        areas.sort(Comparator.comparingDouble(a -> distance(a, lat, lng)));
        for (JsonObject a : areas) {
            a.remove("lat");
            a.remove("lng");
        }
        return obj("list", Data.array(areas));
    }

    /** Names the city, district and business area ids of a community row. */
    private static void place(Store store, JsonObject row) {
        for (JsonObject c : store.table("cities").rows()) {
            if (!str(c, "id").equals(str(row, "cityId"))) continue;
            row.addProperty("cityName", str(c, "cityName"));
            for (JsonElement d : c.getAsJsonArray("districts")) {
                JsonObject district = d.getAsJsonObject();
                if (!str(district, "id").equals(str(row, "districtId"))) continue;
                row.addProperty("districtName", str(district, "name"));
                for (JsonElement a : district.getAsJsonArray("businessAreas")) {
                    if (str(a.getAsJsonObject(), "id").equals(str(row, "businessId"))) row.addProperty("businessName", str(a.getAsJsonObject(), "name"));
                }
            }
        }
    }

    // ---- communities

    /** A community as CommunityInfo reads it. */
    static JsonObject info(Call call, JsonObject c) {
        int rooms = 0, flats = 0;
        for (JsonObject h : Data.houses(call, c)) {
            flats++;
            rooms += Data.rooms(call.store(), h).size();
        }
        return obj("id", str(c, "id"), "communityId", str(c, "id"), "name", str(c, "communityName"), "communityName", str(c, "communityName"),
                "street", str(c, "address"), "communityStreet", str(c, "address"), "cityId", c.get("cityId"), "cityName", str(c, "cityName"),
                "districtId", c.get("districtId"), "districtName", str(c, "districtName"), "district", str(c, "districtName"),
                "businessId", c.get("businessId"), "businessName", str(c, "businessName"), "lat", str(c, "lat"), "lng", str(c, "lng"),
                "floorCount", c.get("floorCount"), "elevatorCount", c.get("elevatorCount"), "roomAmount", String.valueOf(rooms),
                "selectNum", flats);
    }

    /** flat/cmnt/listByName: communities of that kind with that name (in the district, when given). */
    static Object listByName(Call call) {
        String name = call.need("communityName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : call.store().table("communities").where("communityName", name)) {
            if (call.has("flatsType") && integer(c, "flatsTag", 1) != call.integer("flatsType", 1)) continue;
            if (call.has("districtId") && !call.str("districtId").equals(str(c, "districtId"))) continue;
            found.add(obj("id", str(c, "id"), "name", str(c, "communityName"), "street", str(c, "address")));
        }
        return obj("list", Data.array(found));
    }

    private static JsonObject newCommunity(Call call, JsonObject from, int flatsTag) {
        String name = from.has("name") && !from.get("name").isJsonNull() ? from.get("name").getAsString() : null;
        if (name == null || name.isEmpty()) throw ApiError.missing("name");
        JsonObject row = obj("communityName", name, "address", str(from, "street"), "cityId", from.get("cityId"),
                "districtId", from.get("districtId"), "businessId", from.get("businessId"), "lat", str(from, "lat"), "lng", str(from, "lng"),
                "flatsTag", flatsTag);
        if (flatsTag == 2) {
            row.addProperty("landlordId", Data.landlord(call));
            row.add("floorCount", from.get("floorCount"));
            row.add("elevatorCount", from.get("elevatorCount"));
        }
        place(call.store(), row);
        return call.store().table("communities").insert(row);
    }

    /** cmnt/v1/addCommunity: a residential compound (scattered flats are added to it next). */
    static Object addCommunity(Call call) {
        Data.landlord(call);
        JsonObject row = newCommunity(call, call.params(), 1);
        return obj("communityId", integer(row, "id", 0));
    }

    /** cmnt/v1/editCommunity: the landlord's community's name, address, point, place, floors and lift. */
    static Object editCommunity(Call call) {
        JsonObject c = Data.community(call, call.need("id"));
        if (call.has("name")) c.addProperty("communityName", call.str("name"));
        if (call.has("street")) c.addProperty("address", call.str("street"));
        for (String f : new String[]{"lat", "lng"}) if (call.has(f)) c.addProperty(f, call.str(f));
        for (String f : new String[]{"cityId", "districtId", "businessId", "floorCount", "elevatorCount"}) {
            if (call.has(f)) c.addProperty(f, call.integer(f, 0));
        }
        place(call.store(), c);
        return obj();
    }

    /** cmnt/v1/landlordCommunity: the landlord's communities of a kind. */
    static Object landlordCommunities(Call call) {
        int type = call.integer("flatsType", 1);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Data.communities(call)) if (integer(c, "flatsTag", 1) == type) list.add(info(call, c));
        return obj("list", Data.array(list));
    }

    /** cmnt/v1/communityList: the system's residential compounds whose name holds the keyword, grouped by district. */
    static Object searchCommunities(Call call) {
        String keyword = call.str("keyword") == null ? "" : call.str("keyword");
        int type = call.integer("flatsType", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : call.store().table("communities").rows()) {
            if (integer(c, "flatsTag", 1) == type && str(c, "communityName").contains(keyword)) found.add(c);
        }
        int pageNo = call.integer("pageNo", 1), size = 20;
        List<JsonObject> page = Data.page(found, pageNo, size);
        JsonArray groups = new JsonArray();
        for (JsonObject c : page) {
            JsonObject group = null;
            for (JsonElement g : groups) if (str(g.getAsJsonObject(), "key").equals(String.valueOf(str(c, "districtId")))) group = g.getAsJsonObject();
            if (group == null) {
                group = obj("name", str(c, "districtName"), "type", "district", "key", String.valueOf(str(c, "districtId")), "children", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("children").add(obj("name", str(c, "communityName"), "type", "community", "key", str(c, "id"), "data", info(call, c)));
        }
        int totalPage = (found.size() + size - 1) / size;
        return obj("list", groups, "page", obj("currentPage", pageNo, "totalPage", totalPage, "showCount", size,
                "totalResult", found.size(), "hasNextPage", pageNo < totalPage));
    }

    /** cmnt/v1/findCommunityFlatsCount: how many flats the landlord has in the community. */
    static Object flatsCount(Call call) {
        JsonObject c = call.store().table("communities").get(call.need("communityId"));
        if (c == null) throw new ApiError("CMNT0001", "小区不存在");
        return obj("count", Data.houses(call, c).size());
    }

    // ---- the room-entry quota (seed key "roomQuotas": rooms a landlord may enter in all)

    static int available(Call call) {
        JsonObject quota = call.store().table("roomQuotas").first("landlordId", Data.landlord(call));
        int total = quota == null ? 0 : integer(quota, "total", 0);
        return Math.max(0, total - Data.allRooms(call).size());
    }

    /** landlord/checkAvailableNumByCommunity and ByCity: how many rooms the landlord may still enter. */
    static Object availableNum(Call call) {
        int n = available(call);
        return obj("availableNum", n, "status", n > 0, "errorMsg", n > 0 ? null : "房源录入加油包可用余量不足，请及时购买!");
    }

    private static void needQuota(Call call, int rooms) {
        if (available(call) < rooms) throw new ApiError("FLAT0002", "房源录入加油包可用余量不足，请及时购买!");
    }

    // ---- scattered flats

    private static JsonObject newHouse(Call call, JsonObject community, int flatsRentType) {
        JsonObject h = obj("communityId", integer(community, "id", 0), "building", call.need("building"), "unit", call.str("unit"),
                "houseNo", call.need("roomNum"), "landlordId", Data.landlord(call), "flatsTag", 1, "flatsRentType", flatsRentType,
                "bedroomCount", call.integer("bedroomCount", 0), "parlorCount", call.integer("parlorCount", 0),
                "toiletCount", call.integer("toiletCount", 0));
        for (JsonObject other : Data.houses(call, community)) {
            if (Data.houseName(other).equals(Data.houseName(h))) throw new ApiError("FLAT0003", "该房源已录入");
        }
        return call.store().table("houses").insert(h);
    }

    private static JsonObject newRoom(Store store, JsonObject house, String roomNo, Object price, int rentStatus) {
        JsonObject r = obj("houseId", integer(house, "id", 0), "communityId", integer(house, "communityId", 0), "roomNo", roomNo,
                "rentStatus", rentStatus, "publishFlag", false);
        if (price != null) r.addProperty("price", Double.parseDouble(price.toString()));
        return store.table("rooms").insert(r);
    }

    private static JsonObject compound(Call call) {
        JsonObject c = call.store().table("communities").get(call.need("communityId"));
        if (c == null || integer(c, "flatsTag", 1) != 1) throw new ApiError("CMNT0001", "小区不存在");
        return c;
    }

    /** flatInput/v1/addDisperseWholeFlat: a whole flat let as one room. */
    static Object addWholeFlat(Call call) {
        JsonObject c = compound(call);
        needQuota(call, 1);
        JsonObject house = newHouse(call, c, 1);
        JsonObject room = newRoom(call.store(), house, "", call.str("salePrice"), call.integer("rentStatus", 1));
        JsonArray ids = new JsonArray();
        ids.add(integer(room, "id", 0));
        return obj("roomIds", ids);
    }

    /** flatInput/v1/addDisperseShareFlat: a shared flat and its rooms. */
    static Object addShareFlat(Call call) {
        JsonObject c = compound(call);
        JsonElement list = call.json("roomList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw ApiError.missing("roomList");
        needQuota(call, list.getAsJsonArray().size());
        JsonObject house = newHouse(call, c, 2);
        JsonArray ids = new JsonArray();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject unit = e.getAsJsonObject();
            String name = str(unit, "name") != null ? str(unit, "name") : str(unit, "alias");
            JsonObject room = newRoom(call.store(), house, name, str(unit, "salePrice"), integer(unit, "rentStatus", 1));
            ids.add(integer(room, "id", 0));
        }
        return obj("roomIds", ids);
    }

    // ---- centralised buildings: floors of rooms and their room types (prototypes)

    /** Rooms of a building: one house row a floor, one prototype row a room type; app-side prototype ids (list positions) are mapped to stored ones. */
    private static List<Integer> addFloors(Call call, JsonObject community, JsonArray flats, JsonArray prototypes) {
        Store store = call.store();
        java.util.Map<String, Integer> protoIds = new java.util.HashMap<>();
        if (prototypes != null) {
            for (JsonElement e : prototypes) {
                JsonObject p = e.getAsJsonObject();
                JsonObject row = store.table("prototypes").insert(prototype(p, community));
                protoIds.put(str(p, "id"), integer(row, "id", 0));
            }
        }
        needQuota(call, flats.size());
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : flats) {
            JsonObject f = e.getAsJsonObject();
            String floor = str(f, "floorNum");
            JsonObject house = null;
            for (JsonObject h : store.table("houses").where("communityId", str(community, "id"))) {
                if (floor.equals(str(h, "floor"))) house = h;
            }
            if (house == null) {
                house = store.table("houses").insert(obj("communityId", integer(community, "id", 0), "floor", floor,
                        "landlordId", Data.landlord(call), "flatsTag", 2, "flatsRentType", 1));
            }
            String roomNo = str(f, "roomNum");
            for (JsonObject other : Data.rooms(store, house)) {
                if (roomNo.equals(str(other, "roomNo"))) throw new ApiError("FLAT0003", "房间号" + roomNo + "已存在");
            }
            Integer protoId = protoIds.containsKey(str(f, "prototypeId")) ? protoIds.get(str(f, "prototypeId")) : (Integer) integer(f, "prototypeId", 0);
            JsonObject proto = store.table("prototypes").get(protoId);
            Object price = str(f, "salePrice") != null ? str(f, "salePrice") : proto == null ? null : str(proto, "salePrice");
            JsonObject room = newRoom(store, house, roomNo, price, integer(f, "rentStatus", 1));
            room.addProperty("prototypeId", protoId);
            if (proto != null) room.add("area", proto.get("area"));
            ids.add(integer(room, "id", 0));
        }
        return ids;
    }

    /** A room type row from the app's PrototypeInfo. */
    static JsonObject prototype(JsonObject p, JsonObject community) {
        JsonObject row = obj("communityId", integer(community, "id", 0), "prototypeName", str(p, "prototypeName"), "area", p.get("area"),
                "bedroomCount", p.get("bedroomCount"), "parlorCount", p.get("parlorCount"), "toiletCount", p.get("toiletCount"),
                "remark", str(p, "remark"), "payTypeList", p.get("payTypeList"));
        JsonElement pay = p.get("payTypeList");
        if (pay != null && pay.isJsonArray() && pay.getAsJsonArray().size() > 0) {
            row.add("salePrice", pay.getAsJsonArray().get(0).getAsJsonObject().get("salePrice"));
        }
        return row;
    }

    /** flatInput/v1/addCommunityAndCenterFlats: a new building with its room types and rooms. */
    static Object addBuilding(Call call) {
        JsonElement c = call.json("community");
        if (c == null || !c.isJsonObject()) throw ApiError.missing("community");
        JsonElement flats = call.json("flatsList");
        if (flats == null || !flats.isJsonArray() || flats.getAsJsonArray().size() == 0) throw ApiError.missing("flatsList");
        needQuota(call, flats.getAsJsonArray().size());
        JsonObject community = newCommunity(call, c.getAsJsonObject(), 2);
        JsonElement prototypes = call.json("prototypeList");
        List<Integer> ids = addFloors(call, community, flats.getAsJsonArray(), prototypes != null && prototypes.isJsonArray() ? prototypes.getAsJsonArray() : null);
        JsonArray flatsIds = new JsonArray();
        for (Integer id : ids) flatsIds.add(id);
        return obj("communityId", str(community, "id"), "flatsIds", flatsIds);
    }

    /** flatInput/v1/addCenterFlats: more rooms (and new room types) in an existing building. */
    static Object addCenterFlats(Call call) {
        JsonElement flats = call.json("flatsList");
        if (flats == null || !flats.isJsonArray() || flats.getAsJsonArray().size() == 0) throw ApiError.missing("flatsList");
        String communityId = str(flats.getAsJsonArray().get(0).getAsJsonObject(), "communityId");
        JsonObject community = Data.community(call, communityId);
        JsonElement prototypes = call.json("prototypeList");
        List<Integer> ids = addFloors(call, community, flats.getAsJsonArray(), prototypes != null && prototypes.isJsonArray() ? prototypes.getAsJsonArray() : null);
        JsonArray flatsIds = new JsonArray();
        for (Integer id : ids) flatsIds.add(id);
        return obj("communityId", communityId, "flatsIds", flatsIds);
    }

    /** flatConfig/v1/findDefaultConfigs: the booking price and pay type a new room type starts with. */
    static Object defaultConfigs(Call call) {
        Data.landlord(call);
        JsonObject d = call.store().table("prototypeDefaults").first("id", 1);
        if (d == null) return obj();
        return obj("bookingPrice", d.get("bookingPrice"), "paytype", d.get("paytype"));
    }

    /** room/v1/info/getRentForegiftPeriods: the pay types (pay n months, deposit m months) landlords choose from. */
    static Object payTypes(Call call) {
        JsonArray list = new JsonArray();
        String group = call.str("group");
        for (JsonObject p : call.store().table("payTypes").rows()) {
            if (group != null && !group.isEmpty() && !group.equals(str(p, "group"))) continue;
            list.add(obj("rentPeriodsNumName", str(p, "rentPeriodsNumName"), "rentPeriodsNum", p.get("rentPeriodsNum"),
                    "foregiftPeriodsList", p.get("foregiftPeriodsList")));
        }
        return obj("listPayType", list);
    }
}
