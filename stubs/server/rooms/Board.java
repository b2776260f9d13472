/* Replacement server (stand-in for the app's backend): the house-status board (rschart), the landlord's communities by district, room counts. */
package server.rooms;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.core.Call;
import server.core.Store;

import static server.rooms.Data.flag;
import static server.rooms.Data.integer;
import static server.rooms.Data.str;

final class Board {
    private Board() {
    }

    /** rschart/v2/list: the landlord's rooms of one kind (flatsTag), filtered, a page of rooms grouped by community and flat / floor. */
    static Object list(Call call) {
        Store store = call.store();
        int flatsTag = call.integer("flatsTag", 1);
        int pageNum = Math.max(1, call.integer("pageNum", 1));
        int pageSize = call.integer("pageSize", 20);
        List<JsonObject> matched = new ArrayList<>();
        for (JsonObject c : Data.communities(call)) {
            if (integer(c, "flatsTag", 1) != flatsTag) continue;
            for (JsonObject h : Data.houses(call, c)) {
                for (JsonObject r : Data.rooms(store, h)) if (matches(call, c, h, r)) matched.add(r);
            }
        }
        int from = Math.min(matched.size(), (pageNum - 1) * pageSize);
        List<JsonObject> page = matched.subList(from, Math.min(matched.size(), from + pageSize));

        Map<String, JsonObject> byCommunity = new LinkedHashMap<>();
        Map<String, JsonObject> byUnit = new LinkedHashMap<>();
        for (JsonObject r : page) {
            JsonObject c = Data.community(store, r);
            JsonObject h = Data.house(store, r);
            JsonObject community = byCommunity.get(str(c, "id"));
            if (community == null) {
                community = new JsonObject();
                community.addProperty("communityId", str(c, "id"));
                community.addProperty("communityName", str(c, "communityName"));
                int count = 0;
                for (JsonObject mine : Data.houses(call, c)) count += Data.rooms(store, mine).size();
                community.addProperty("roomsCount", String.valueOf(count));
                community.add("rsUnitList", new JsonArray());
                byCommunity.put(str(c, "id"), community);
            }
            JsonObject unit = byUnit.get(str(h, "id"));
            if (unit == null) {
                unit = new JsonObject();
                unit.addProperty("rsUnitId", str(h, "id"));
                unit.addProperty("rsUnitName", Data.houseName(h));
                unit.add("roomList", new JsonArray());
                community.getAsJsonArray("rsUnitList").add(unit);
                byUnit.put(str(h, "id"), unit);
            }
            unit.getAsJsonArray("roomList").add(cell(store, c, h, r));
        }
        JsonObject out = new JsonObject();
        JsonArray communities = new JsonArray();
        for (JsonObject c : byCommunity.values()) communities.add(c);
        out.add("communityList", communities);
        JsonObject p = new JsonObject();
        int totalPage = (matched.size() + pageSize - 1) / pageSize;
        p.addProperty("pageNum", pageNum);
        p.addProperty("pageSize", pageSize);
        p.addProperty("total", matched.size());
        p.addProperty("totalPage", totalPage);
        p.addProperty("isEnd", pageNum >= totalPage ? 1 : 0);
        p.addProperty("nextPage", pageNum + 1);
        out.add("page", p);
        out.addProperty("flatsTag", flatsTag);
        out.addProperty("managePerm", true);
        return out;
    }

    private static boolean matches(Call call, JsonObject c, JsonObject h, JsonObject r) {
        List<String> roomIds = Data.ids(call, "roomIds");
        if (!roomIds.isEmpty() && !roomIds.contains(str(r, "id"))) return false;
        List<String> communityIds = new ArrayList<>(Data.ids(call, "communityIds"));
        communityIds.addAll(Data.ids(call, "filterCommunityIds"));
        if (!communityIds.isEmpty() && !communityIds.contains(str(c, "id"))) return false;
        List<String> districts = Data.ids(call, "filterDistrictIds");
        if (!districts.isEmpty() && !districts.contains(str(c, "districtId"))) return false;
        int rentStatus = call.integer("rentStatus", 0);
        if (rentStatus != 0 && integer(r, "rentStatus", 1) != rentStatus) return false;
        int business = call.integer("businessStatus", 0);
        if (business == 7 && (str(r, "remark") == null || str(r, "remark").isEmpty())) return false;
        if (business == 8 && str(r, "bookOrderId") == null) return false;
        if (business != 0 && business != 7 && business != 8) return false;
        int houseType = call.integer("houseType", 0);
        if (houseType != 0 && integer(h, "flatsRentType", 1) != houseType) return false;
        int pictures = call.integer("pictureStatus", 0);
        boolean hasPictures = r.has("pictures") && r.getAsJsonArray("pictures").size() > 0;
        if (pictures == 1 && !hasPictures || pictures == 2 && hasPictures || pictures == 3) return false;
        int display = call.integer("displayStatus", 0);
        if (display == 1 && !flag(r, "publishFlag") || display == 2 && flag(r, "publishFlag")) return false;
        if (display == 3 && Rooms.missingInfo(r).isEmpty()) return false;
        if (call.integer("spreadChannel", 0) != 0) return false;
        String keyword = call.str("keyword");
        return keyword == null || keyword.isEmpty() || Data.roomAddress(call.store(), r).contains(keyword);
    }

    /** One room as the board's cell and its expanded row read it, with the actions its state allows. */
    static JsonObject cell(Store store, JsonObject c, JsonObject h, JsonObject r) {
        JsonObject b = new JsonObject();
        int rentStatus = integer(r, "rentStatus", 1);
        String price = str(r, "price") == null ? "" : trimZero(str(r, "price")) + "元/月";
        b.addProperty("roomId", integer(r, "id", 0));
        b.addProperty("communityId", str(c, "id"));
        b.addProperty("shortAddress", Data.roomName(store, r));
        b.addProperty("roomAddress", Data.roomAddress(store, r));
        b.addProperty("displayPrice", price);
        b.addProperty("rentStatus", rentStatus);
        b.addProperty("renterName", str(r, "renterName"));
        b.addProperty("mergePriceAndName", str(r, "renterName") != null ? str(r, "renterName") : price);
        b.addProperty("flatsId", integer(h, "id", 0));
        b.addProperty("flatsTag", integer(c, "flatsTag", 1));
        b.addProperty("flatsRentType", integer(h, "flatsRentType", 1));
        b.addProperty("publishFlag", flag(r, "publishFlag"));
        b.addProperty("hiddenEye", !flag(r, "publishFlag"));
        if (str(r, "signedOrderId") != null) b.addProperty("signedOrderId", integer(r, "signedOrderId", 0));
        if (str(r, "bookOrderId") != null) b.addProperty("bookOrderId", integer(r, "bookOrderId", 0));
        b.addProperty("decoStartTime", str(r, "decoStartTime"));
        b.addProperty("decoEndTime", str(r, "decoEndTime"));
        b.addProperty("decoDaysByNow", integer(r, "decoDaysByNow", 0));
        JsonArray statuses = new JsonArray();
        JsonObject status = new JsonObject();
        status.addProperty("rsId", rentStatus);
        status.addProperty("rsName", rentStatus == 2 ? "已出租" : rentStatus == 3 ? "装修中" : "未出租");
        status.addProperty("rsDesc", rentStatus == 2 ? "已出租" : rentStatus == 3 ? "装修中" : "空置");
        statuses.add(status);
        b.add("roomStatusList", statuses);
        JsonArray buttons = new JsonArray();
        if (str(r, "bookOrderId") != null) button(buttons, 3, "预定详情");
        if (rentStatus == 2) {
            if (str(r, "signedOrderId") != null) button(buttons, 5, "租约详情");
        } else if (rentStatus == 3) {
            button(buttons, 4, "装修状态");
        } else {
            button(buttons, 1, "推广");
            button(buttons, 2, "签约");
            button(buttons, 4, "房态修改");
            button(buttons, 6, "分享");
        }
        b.add("buttonList", buttons);
        return b;
    }

    private static void button(JsonArray buttons, int id, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("buttonId", id);
        b.addProperty("buttonName", name);
        buttons.add(b);
    }

    static String trimZero(String number) {
        return number.endsWith(".0") ? number.substring(0, number.length() - 2) : number;
    }

    /** community/v1/landlordGroupByDistrict: the landlord's communities of one kind by district. */
    static Object byDistrict(Call call) {
        String tag = call.str("flatsTag");
        Map<String, JsonObject> districts = new LinkedHashMap<>();
        for (JsonObject c : Data.communities(call)) {
            if (tag != null && !tag.isEmpty() && integer(c, "flatsTag", 1) != Integer.parseInt(tag)) continue;
            String id = str(c, "districtId") == null ? "0" : str(c, "districtId");
            JsonObject d = districts.get(id);
            if (d == null) {
                d = new JsonObject();
                d.addProperty("districtId", id);
                d.addProperty("districtName", str(c, "districtName"));
                d.add("communityList", new JsonArray());
                districts.put(id, d);
            }
            JsonObject g = new JsonObject();
            g.addProperty("communityId", str(c, "id"));
            g.addProperty("communityName", str(c, "communityName"));
            g.addProperty("address", str(c, "address"));
            d.getAsJsonArray("communityList").add(g);
        }
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonObject d : districts.values()) list.add(d);
        out.add("districtList", list);
        return out;
    }

    /** index/v1/findRCByUserId: how many scattered and centralised rooms the landlord has. */
    static Object counts(Call call) {
        int dis = 0, cen = 0;
        for (JsonObject c : Data.communities(call)) {
            int n = 0;
            for (JsonObject h : Data.houses(call, c)) n += Data.rooms(call.store(), h).size();
            if (integer(c, "flatsTag", 1) == 2) cen += n;
            else dis += n;
        }
        JsonObject out = new JsonObject();
        out.addProperty("disFlatsCount", String.valueOf(dis));
        out.addProperty("cenFlatsCount", String.valueOf(cen));
        out.addProperty("status", dis + cen > 0 ? "1" : "0");
        return out;
    }
}
