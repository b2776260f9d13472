/* Replacement server (stand-in for the app's backend): water / electricity / gas meters (api.md §2.11, legacy envelope). */
package server.sdm_repair_zgg;

import static server.sdm_repair_zgg.Rows.num;
import static server.sdm_repair_zgg.Rows.obj;
import static server.sdm_repair_zgg.Rows.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

/**
 * Tables: "wegPrices" (unit prices of an organisation, or of one of its communities: orgId, communityId or none,
 * feeMode, shareSwitch, smartType, prices [{wegTypeId, price, status}]), "wegReadings" (one meter reading of a room:
 * roomId, communityId, wegTypeId, lastValue, thisValue, date, recorder, renter, status 0 waiting for its bill /
 * 1 billed / 2 bill deleted; a waiting reading is the pending meter bill, its id the wegBillId), "wegBills" (a bill
 * made from a reading: readingId, roomId, wegTypeId, roomValue, amount, deadline, renter, billId = the renter bill
 * it added to "bills" when the room is let). Smart meters report their own readings; none is connected here, so
 * the smart-hardware dashboard (deviceType 2) lists no community.
 */
final class Meters {
    private static final String[] TYPES = {"", "水表", "电表", "燃气表", "冷水表", "热水表"};
    private static final String[] FEES = {"", "水费", "电费", "燃气费"};
    private static final String[] FEE_CODES = {"", "20001", "20002", "20003"};

    private Meters() {
    }

    static void register(Routes routes) {
        String weg = "/papp-host/weg/";
        routes.on(weg + "home", Meters::home);
        routes.on(weg + "reading/list", Meters::readings);
        routes.on(weg + "reading/save", Meters::saveReadings);
        routes.on(weg + "history/reading", Meters::readingHistory);
        routes.on(weg + "bill/getCommunities", Meters::billCommunities);
        routes.on(weg + "bill/list", Meters::pendingBills);
        routes.on(weg + "bill/build", Meters::buildBills);
        routes.on(weg + "bill/delete", Meters::deleteBills);
        routes.on(weg + "history/bill", Meters::billHistory);
        routes.on(weg + "settings/authentication", call -> obj("success", canSetPrices(call)));
        routes.on(weg + "settings/getCommunities", Meters::priceOrganisations);
        routes.on(weg + "settings/getPrices", Meters::prices);
        routes.on(weg + "settings/savePrices", Meters::savePrices);
    }

    // ---- unit prices

    /** The landlord sets prices; an employee only with the settings function (4910002). */
    private static boolean canSetPrices(Call call) {
        JsonObject user = call.needUser();
        if (str(user, "landlordId") == null || str(user, "landlordId").isEmpty()) return true;
        JsonElement functions = user.get("functionList");
        if (functions != null && functions.isJsonArray()) {
            for (JsonElement f : functions.getAsJsonArray()) {
                if (f.isJsonObject() && "4910002".equals(str(f.getAsJsonObject(), "fcode"))) return true;
            }
        }
        return false;
    }

    private static List<JsonObject> orgs(Call call) {
        return call.store().table("orgs").where("landlordId", Rows.landlord(call));
    }

    /** The organisation a community belongs to: its own orgId, else the landlord's first one. */
    private static String orgOf(Call call, JsonObject community) {
        String org = str(community, "orgId");
        if (org != null) return org;
        List<JsonObject> orgs = orgs(call);
        return orgs.isEmpty() ? "0" : str(orgs.get(0), "id");
    }

    private static JsonObject priceRow(Store store, String orgId, String communityId) {
        for (JsonObject p : store.table("wegPrices").where("orgId", orgId)) {
            if (communityId == null ? str(p, "communityId") == null : communityId.equals(str(p, "communityId"))) return p;
        }
        return null;
    }

    /** The prices in force for a community: its own, else its organisation's. */
    private static JsonObject pricesOf(Call call, JsonObject community) {
        String org = orgOf(call, community);
        JsonObject own = priceRow(call.store(), org, str(community, "id"));
        return own != null ? own : priceRow(call.store(), org, null);
    }

    /** The unit price of one meter type (null when none is set). */
    private static BigDecimal price(JsonObject prices, int wegTypeId) {
        if (prices == null || !prices.has("prices")) return null;
        for (JsonElement e : prices.getAsJsonArray("prices")) {
            JsonObject p = e.getAsJsonObject();
            if (num(p, "wegTypeId", 0) == wegTypeId && str(p, "price") != null) {
                BigDecimal v = new BigDecimal(str(p, "price"));
                return v.signum() > 0 ? v : null;
            }
        }
        return null;
    }

    private static List<Integer> pricedTypes(JsonObject prices) {
        List<Integer> out = new ArrayList<>();
        for (int t = 1; t < FEES.length; t++) if (price(prices, t) != null) out.add(t);
        return out;
    }

    private static Object priceOrganisations(Call call) {
        boolean can = canSetPrices(call);
        JsonArray organisations = new JsonArray();
        List<JsonObject> communities = Rows.communities(call);
        for (JsonObject org : orgs(call)) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : communities) {
                if (str(org, "id").equals(orgOf(call, c))) mine.add(obj("communityId", num(c, "id", 0), "communityName", str(c, "communityName")));
            }
            organisations.add(obj("orgId", num(org, "id", 0), "orgName", str(org, "orgName"), "canConfigPrice", can,
                    "priceConfigured", !pricedTypes(priceRow(call.store(), str(org, "id"), null)).isEmpty(), "communities", mine));
        }
        return obj("organizations", organisations);
    }

    private static Object prices(Call call) {
        String org = call.has("orgId") ? call.str("orgId") : null;
        String community = call.has("communityId") ? call.str("communityId") : null;
        if (org == null && community != null) org = orgOf(call, communityRow(call, community));
        if (org == null) throw ApiError.missing("orgId");
        JsonObject row = priceRow(call.store(), org, community);
        if (row == null && community != null) row = priceRow(call.store(), org, null);   // a community starts from its organisation's
        JsonArray prices = new JsonArray();
        for (int t = 1; t < FEES.length; t++) {
            BigDecimal p = price(row, t);
            prices.add(obj("wegTypeId", t, "price", p, "status", 1));
        }
        return obj("feeMode", row == null ? 1 : num(row, "feeMode", 1), "prices", prices,
                "shareSwitch", row == null ? 0 : num(row, "shareSwitch", 0), "smartType", row == null ? 0 : num(row, "smartType", 0));
    }

    private static Object savePrices(Call call) {
        if (!canSetPrices(call)) throw new ApiError("WEG0001", "您没有配置水电煤单价的权限");
        String org = call.need("orgId");
        boolean ownOrg = false;
        for (JsonObject o : orgs(call)) ownOrg |= org.equals(str(o, "id"));
        if (!ownOrg) throw new ApiError("WEG0002", "分店不存在");
        String community = call.has("communityId") ? call.str("communityId") : null;
        if (community != null) communityRow(call, community);
        JsonArray prices = new JsonArray();
        JsonElement sent = call.params().get("prices");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String value = str(p, "price");
                if (value != null && new BigDecimal(value).signum() < 0) throw new ApiError("WEG0003", "单价不能小于0");
                prices.add(obj("wegTypeId", num(p, "wegTypeId", 0), "price", value == null ? null : new BigDecimal(value), "status", num(p, "status", 1)));
            }
        }
        if (pricedTypes(obj("prices", prices)).isEmpty()) throw new ApiError("WEG0004", "请至少配置一项单价");
        JsonObject row = priceRow(call.store(), org, community);
        if (row == null) row = call.store().table("wegPrices").insert(obj("orgId", org, "communityId", community));
        row.add("prices", prices);
        row.addProperty("feeMode", call.integer("feeMode", 1));
        row.addProperty("shareSwitch", call.integer("shareSwitch", 0));
        row.addProperty("smartType", call.integer("smartType", 0));
        return null;
    }

    // ---- the dashboard

    private static JsonObject communityRow(Call call, String id) {
        for (JsonObject c : Rows.communities(call)) if (str(c, "id").equals(id)) return c;
        throw new ApiError("CMNT0001", "小区不存在");
    }

    private static Object home(Call call) {
        int deviceType = call.integer("deviceType", 1);
        List<JsonObject> list = new ArrayList<>();
        boolean all = true;
        for (JsonObject c : Rows.communities(call)) {
            if (deviceType == 2 && !hasSmartMeters(call, c)) continue;
            list.add(obj("communityId", num(c, "id", 0), "communityName", str(c, "communityName"),
                    "orgIds", orgOf(call, c), "hasPrices", !pricedTypes(pricesOf(call, c)).isEmpty()));
        }
        Set<String> orgs = new LinkedHashSet<>();
        for (JsonObject c : Rows.communities(call)) orgs.add(orgOf(call, c));
        for (String org : orgs) all &= !pricedTypes(priceRow(call.store(), org, null)).isEmpty();
        return obj("total", list.size(), "list", page(list, call), "hasAllPrices", all);
    }

    /** Smart meters report through their own hardware: a room carries "smartMeters" once one is connected. */
    private static boolean hasSmartMeters(Call call, JsonObject community) {
        for (JsonObject r : Rows.rooms(call, str(community, "id"))) if (r.has("smartMeters")) return true;
        return false;
    }

    private static <T> List<T> page(List<T> all, Call call) {
        int offset = Math.max(0, call.integer("offset", 0)), limit = call.integer("limit", 20);
        if (offset >= all.size()) return Collections.emptyList();
        return all.subList(offset, Math.min(all.size(), offset + (limit <= 0 ? 20 : limit)));
    }

    // ---- readings

    private static String month(String date) {
        return date == null || date.length() < 7 ? "" : date.substring(0, 7);
    }

    /** The readings of a room and meter type, newest first. */
    private static List<JsonObject> readingsOf(Store store, String roomId, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.table("wegReadings").where("roomId", roomId)) if (num(r, "wegTypeId", 0) == type) out.add(0, r);
        return out;
    }

    /** This month's reading of a room (the one a reading screen shows and a new entry replaces). */
    private static JsonObject thisMonth(Store store, String roomId, int type) {
        for (JsonObject r : readingsOf(store, roomId, type)) {
            if (month(str(r, "date")).equals(month(Rows.today()))) return r;
        }
        return null;
    }

    private static String buildingOrFloor(Store store, JsonObject room) {
        JsonObject house = Rows.house(store, room);
        if (house == null) return "";
        return num(house, "flatsTag", 1) == 2 ? str(house, "floor") + "层" : str(house, "building") + "栋";
    }

    private static List<JsonObject> devices(JsonObject prices) {
        List<JsonObject> out = new ArrayList<>();
        for (int t : pricedTypes(prices)) out.add(obj("name", TYPES[t], "wegTypeId", t));
        return out;
    }

    /** The rooms of a community that a building/floor choice, a room number and a room id leave. */
    private static List<JsonObject> filteredRooms(Call call, JsonObject community) {
        String building = call.str("buildingOrFloor"), keywords = call.str("keywords"), roomId = call.str("roomId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : Rows.rooms(call, str(community, "id"))) {
            if (building != null && !building.isEmpty() && !"全部".equals(building) && !building.equals(buildingOrFloor(call.store(), room))) continue;
            if (keywords != null && !keywords.isEmpty() && !Rows.roomName(call.store(), room).contains(keywords)) continue;
            if (roomId != null && !roomId.isEmpty() && !roomId.equals(str(room, "id"))) continue;
            out.add(room);
        }
        return out;
    }

    private static JsonObject buildingFilter(Call call, JsonObject community) {
        Set<String> items = new LinkedHashSet<>();
        items.add("全部");
        for (JsonObject room : Rows.rooms(call, str(community, "id"))) items.add(buildingOrFloor(call.store(), room));
        return obj("name", "楼栋/楼层", "items", items);
    }

    private static Object readings(Call call) {
        JsonObject community = communityRow(call, call.need("communityId"));
        JsonObject prices = pricesOf(call, community);
        List<JsonObject> devices = devices(prices);
        int type = call.has("wegTypeId") ? call.integer("wegTypeId", 0) : devices.isEmpty() ? 0 : num(devices.get(0), "wegTypeId", 0);
        int logStatus = call.integer("logStatus", -1);
        List<JsonObject> rooms = new ArrayList<>();
        for (JsonObject room : filteredRooms(call, community)) {
            String id = str(room, "id");
            JsonObject current = thisMonth(call.store(), id, type);
            if (logStatus == 0 && current != null || logStatus == 1 && current == null) continue;
            JsonObject lease = Rows.lease(call.store(), room);
            JsonObject row = obj("roomId", num(room, "id", 0), "title", Rows.roomName(call.store(), room),
                    "subTitle", lease == null ? "空置" : "租客：" + str(lease, "renterName"),
                    "renter", lease == null ? "" : str(lease, "renterName"), "logStatus", current == null ? 0 : 1);
            if (current != null) {
                row.addProperty("lastValue", str(current, "lastValue"));
                row.addProperty("thisValue", str(current, "thisValue"));
            } else {
                List<JsonObject> earlier = readingsOf(call.store(), id, type);
                if (!earlier.isEmpty()) row.addProperty("lastValue", str(earlier.get(0), "thisValue"));
            }
            rooms.add(row);
        }
        JsonArray statuses = new JsonArray();
        statuses.add(obj("name", "全部", "value", -1));
        statuses.add(obj("name", "未抄表", "value", 0));
        statuses.add(obj("name", "已抄表", "value", 1));
        return obj("total", rooms.size(), "rooms", page(rooms, call), "devices", devices,
                "filters", obj("logStatus", statuses, "buildingOrFloor", buildingFilter(call, community)));
    }

    private static BigDecimal value(String v) {
        try {
            return v == null || v.isEmpty() ? null : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError("WEG0005", "读数格式有误");
        }
    }

    private static Object saveReadings(Call call) {
        JsonObject community = communityRow(call, call.need("communityId"));
        int type = call.integer("wegTypeId", 0);
        if (price(pricesOf(call, community), type) == null) throw new ApiError("WEG0006", "该表类型未配置单价");
        JsonElement sent = call.params().get("rooms");
        List<JsonObject> entries = new ArrayList<>();
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                BigDecimal last = value(str(r, "lastValue")), now = value(str(r, "thisValue"));
                if (now == null) continue;
                JsonObject room = Rows.room(call, str(r, "roomId"));
                if (!str(community, "id").equals(str(room, "communityId"))) throw new ApiError("FLAT0001", "房间不存在");
                if (last != null && now.compareTo(last) < 0) {
                    throw new ApiError("WEG0007", Rows.roomName(call.store(), room) + "本次读数不能小于上次读数");
                }
                entries.add(obj("room", room, "last", last == null ? null : last.toPlainString(), "now", now.toPlainString()));
            }
        }
        if (entries.isEmpty()) throw new ApiError("WEG0008", "当前并无有效的抄表记录");
        String recorder = Rows.userName(call.needUser());
        for (JsonObject e : entries) {
            JsonObject room = e.getAsJsonObject("room");
            JsonObject reading = thisMonth(call.store(), str(room, "id"), type);
            if (reading == null || num(reading, "status", 0) != 0) {
                reading = call.store().table("wegReadings").insert(obj("roomId", str(room, "id"), "communityId", str(community, "id"),
                        "wegTypeId", type, "status", 0));
            }
            JsonObject lease = Rows.lease(call.store(), room);
            reading.addProperty("lastValue", str(e, "last"));
            reading.addProperty("thisValue", str(e, "now"));
            reading.addProperty("date", Rows.today());
            reading.addProperty("recorder", recorder);
            reading.addProperty("renter", lease == null ? "" : str(lease, "renterName"));
        }
        return null;
    }

    private static Object readingHistory(Call call) {
        JsonObject room = Rows.room(call, call.need("roomId"));
        int type = call.integer("wegTypeId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : readingsOf(call.store(), str(room, "id"), type)) {
            int status = num(r, "status", 0);
            list.add(obj("date", str(r, "date"), "lastValue", str(r, "lastValue"), "thisValue", str(r, "thisValue"),
                    "renter", str(r, "renter"), "status", status == 0 ? "未出账" : status == 1 ? "已出账" : "已删除",
                    "redirect", status == 1 ? "mogopartner:///sdm/bill/history?roomId=" + str(room, "id") + "&wegTypeId=" + type : null));
        }
        return obj("total", list.size(), "list", page(list, call));
    }

    // ---- meter bills

    private static BigDecimal usage(JsonObject reading) {
        BigDecimal last = value(str(reading, "lastValue")), now = value(str(reading, "thisValue"));
        return last == null ? now : now.subtract(last);
    }

    /** A reading waiting for its bill, as the bill list and the bill screen show it. */
    private static JsonObject pending(Call call, JsonObject reading) {
        JsonObject room = call.store().table("rooms").get(str(reading, "roomId"));
        int type = num(reading, "wegTypeId", 0);
        BigDecimal price = price(pricesOf(call, Rows.community(call.store(), room)), type);
        BigDecimal usage = usage(reading);
        String amount = price == null ? "0.00" : usage.multiply(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
        return obj("wegBillId", num(reading, "id", 0), "roomId", num(room, "id", 0), "roomTitle", Rows.roomName(call.store(), room),
                "wegTypeId", type, "lastValue", str(reading, "lastValue"), "thisValue", str(reading, "thisValue"),
                "roomValue", usage.toPlainString(), "shareValue", "0.00", "totalValue", usage.toPlainString(),
                "calculateAmount", amount, "totalAmount", amount, "renter", str(reading, "renter"), "date", str(reading, "date"),
                "recorder", str(reading, "recorder"), "onoffLine", 0);
    }

    private static List<JsonObject> waiting(Call call, String communityId, Integer type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : call.store().table("wegReadings").rows()) {
            if (num(r, "status", 0) != 0 || communityId != null && !communityId.equals(str(r, "communityId"))) continue;
            if (type != null && num(r, "wegTypeId", 0) != type) continue;
            if (mine(call, r)) out.add(r);
        }
        return out;
    }

    private static boolean mine(Call call, JsonObject reading) {
        JsonObject room = call.store().table("rooms").get(str(reading, "roomId"));
        return room != null && Rows.landlord(call).equals(str(Rows.house(call.store(), room), "landlordId"));
    }

    private static Object billCommunities(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Rows.communities(call)) {
            int count = waiting(call, str(c, "id"), null).size();
            if (count > 0) {
                list.add(obj("communityId", num(c, "id", 0), "communityName", str(c, "communityName"), "orgIds", orgOf(call, c), "count", count));
            }
        }
        return obj("total", list.size(), "list", page(list, call));
    }

    private static Object pendingBills(Call call) {
        JsonObject community = communityRow(call, call.need("communityId"));
        List<JsonObject> devices = new ArrayList<>();
        Set<Integer> types = new LinkedHashSet<>();
        for (JsonObject r : waiting(call, str(community, "id"), null)) types.add(num(r, "wegTypeId", 0));
        for (int t : types) devices.add(obj("name", TYPES[t], "wegTypeId", t));
        Integer type = call.has("wegTypeId") ? call.integer("wegTypeId", 0) : types.isEmpty() ? null : types.iterator().next();
        Set<String> rooms = new LinkedHashSet<>();
        for (JsonObject room : filteredRooms(call, community)) rooms.add(str(room, "id"));
        List<JsonObject> bills = new ArrayList<>();
        for (JsonObject r : waiting(call, str(community, "id"), type)) if (rooms.contains(str(r, "roomId"))) bills.add(pending(call, r));
        return obj("total", bills.size(), "rooms", page(bills, call), "devices", devices, "buildingOrFloor", buildingFilter(call, community));
    }

    private static JsonObject waitingReading(Call call, String id) {
        JsonObject r = id == null ? null : call.store().table("wegReadings").get(id);
        if (r == null || !mine(call, r)) throw new ApiError("WEG0009", "账单不存在");
        if (num(r, "status", 0) != 0) throw new ApiError("WEG0010", "账单已生成或已删除");
        return r;
    }

    private static Object buildBills(Call call) {
        int dateType = call.integer("dateType", 0);
        String date = call.str("date");
        JsonElement sent = call.params().get("wegBills");
        if (sent == null || !sent.isJsonArray() || sent.getAsJsonArray().size() == 0) throw ApiError.missing("wegBills");
        if (dateType == 0 && (date == null || date.isEmpty())) throw ApiError.missing("date");
        List<JsonObject[]> todo = new ArrayList<>();
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            JsonObject reading = waitingReading(call, str(b, "id"));
            BigDecimal amount = value(str(b, "amount"));
            if (amount == null || amount.signum() < 0) throw new ApiError("WEG0011", "请输入正确的应收金额");
            todo.add(new JsonObject[]{reading, obj("amount", amount.toPlainString())});
        }
        for (JsonObject[] t : todo) {
            JsonObject reading = t[0];
            String amount = str(t[1], "amount");
            JsonObject room = call.store().table("rooms").get(str(reading, "roomId"));
            JsonObject lease = Rows.lease(call.store(), room);
            int type = num(reading, "wegTypeId", 0);
            String deadline = dateType == 1 && lease != null ? rentDay(call.store(), lease, date) : date;
            JsonObject bill = obj("readingId", num(reading, "id", 0), "roomId", str(room, "id"), "wegTypeId", type,
                    "roomValue", usage(reading).toPlainString(), "amount", amount, "deadline", deadline,
                    "renter", lease == null ? "" : str(lease, "renterName"), "createTime", Rows.now());
            if (lease != null && type < FEES.length) {
                JsonObject renterBill = call.store().table("bills").insert(obj("signedOrderId", str(lease, "signedOrderId"),
                        "roomId", str(room, "id"), "landlordId", Rows.landlord(call), "renterName", str(lease, "renterName"),
                        "renterPhone", str(lease, "renterPhone"), "billType", 3, "billDtlType", FEE_CODES[type], "billDtlName", FEES[type],
                        "stage", 0, "startDate", str(reading, "date"), "endDate", str(reading, "date"), "deadline", deadline,
                        "amount", amount, "paidAmount", "0.00", "unpayAmount", amount, "payStatus", 0,
                        "remark", "本次读数" + str(reading, "thisValue") + "，上次读数" + str(reading, "lastValue"), "createTime", Rows.now()));
                bill.addProperty("billId", str(renterBill, "id"));
            }
            call.store().table("wegBills").insert(bill);
            reading.addProperty("status", 1);
        }
        return null;
    }

    /** The due day of the renter's next unpaid rent bill ("collect with the rent"), else the given date. */
    private static String rentDay(Store store, JsonObject lease, String date) {
        String next = null;
        for (JsonObject b : store.table("bills").where("signedOrderId", str(lease, "signedOrderId"))) {
            if (num(b, "billType", 0) != 1 || num(b, "payStatus", 0) == 2 || "true".equals(str(b, "deleted"))) continue;
            String d = str(b, "deadline");
            if (d != null && d.compareTo(Rows.today()) >= 0 && (next == null || d.compareTo(next) < 0)) next = d;
        }
        return next != null ? next : date != null && !date.isEmpty() ? date : Rows.today();
    }

    private static Object deleteBills(Call call) {
        JsonElement ids = call.params().get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw ApiError.missing("ids");
        List<JsonObject> readings = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) readings.add(waitingReading(call, id.getAsString()));
        for (JsonObject r : readings) r.addProperty("status", 2);
        return null;
    }

    private static Object billHistory(Call call) {
        JsonObject room = Rows.room(call, call.need("roomId"));
        int type = call.integer("wegTypeId", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : call.store().table("wegBills").where("roomId", str(room, "id"))) {
            if (num(b, "wegTypeId", 0) != type) continue;
            JsonObject renterBill = str(b, "billId") == null ? null : call.store().table("bills").get(str(b, "billId"));
            String status = renterBill == null ? "已出账" : "true".equals(str(renterBill, "deleted")) ? "已作废"
                    : num(renterBill, "payStatus", 0) == 2 ? "已收款" : "待收款 ￥" + str(renterBill, "unpayAmount");
            list.add(0, obj("date", str(b, "deadline"), "status", status, "roomValue", str(b, "roomValue"), "sharedValue", "0.00",
                    "renter", str(b, "renter"), "redirect", renterBill == null ? null : "mogopartner:///bill/detail?billId=" + str(renterBill, "id")));
        }
        return obj("total", list.size(), "list", page(list, call));
    }
}
