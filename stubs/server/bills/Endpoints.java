/* Replacement server (stand-in for the app's backend), bills area: the renter bill list, its filters and summary (api.md §2.7). */
package server.bills;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.core.Area;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    static final String REPO = "/papp-repo/hulu-renterBillRepo/v1/";

    /** Bill items: code, name, category (the bill-item filter's first level), usageType ("2": no period). */
    static final String[][] ITEMS = {
            {"10002", "租金", "租金", "1"}, {"10001", "押金", "押金", "1"},
            {"10003", "房租手动添加", "租金", "1"}, {"10004", "临时租金", "租金", "1"},
            {"20001", "水费", "水电煤暖网", "1"}, {"20002", "电费", "水电煤暖网", "1"}, {"20003", "燃气费", "水电煤暖网", "1"},
            {"20004", "物业费", "其他", "1"}, {"20005", "维修费", "其他", "2"}, {"20009", "其他费用", "其他", "2"}};
    static final List<String> CATEGORIES = Arrays.asList("租金", "押金", "水电煤暖网", "其他");

    @Override
    public void register(Routes routes, Store store) {
        routes.on(REPO + "findBillType", this::billItems);
        routes.on(REPO + "allCommunity", this::communities);
        routes.on(REPO + "billList", this::billList);
        routes.on(REPO + "billSummary", this::billSummary);
        routes.on("/papp-host/share/v1/listById", this::shareChannels);
        new BillOps().register(routes);
        new Finance().register(routes);
        new Sms().register(routes);
        new QrImage().register(routes);
    }

    /**
     * The channels a landlord shares to a renter with (fid 1: a signed lease, 2: a new bill): WeChat (shareType 2)
     * and Alipay (1), the two the app's share switch sends through the share SDK, with the landlord's brand.
     */
    private Object shareChannels(Call call) {
        JsonObject user = call.needUser();
        int fid = call.integer("fid", 0);
        String brand = Rows.str(user, "brandName", Rows.str(user, "name"));
        String title = fid == 1 ? "租约已签署" : fid == 2 ? "您有一笔新账单" : null;
        if (title == null) throw new server.core.ApiError("SHARE0001", "分享场景不存在");
        String content = fid == 1 ? brand + "与您的租约已签署，请查看" : brand + "给您发来一笔账单，请及时支付";
        JsonArray list = new JsonArray();
        String[][] channels = {{"2", "微信"}, {"1", "支付宝"}};
        for (int i = 0; i < channels.length; i++) {
            list.add(Rows.obj("shareType", Integer.parseInt(channels[i][0]), "shareTypeText", channels[i][1], "shareTitle", title,
                    "content", content, "seq", i + 1, "recommend", i == 0 ? 1 : 0));
        }
        return Rows.obj("dataList", list, "page", Rows.page(list.size(), 0, 1));
    }

    static String[] item(String code) {
        for (String[] i : ITEMS) if (i[0].equals(code)) return i;
        return null;
    }

    static JsonObject level(String id, String name, String parent, int group) {
        return Rows.obj("id", id, "name", name, "parentid", parent, "groupId", group, "level", group);
    }

    /** The bill-item filter: "全部", the categories, and under each "全部" (all its codes) and each item code in use. */
    private Object billItems(Call call) {
        Map<String, Set<String>> codes = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        for (String c : CATEGORIES) codes.put(c, new LinkedHashSet<>());
        for (String[] i : ITEMS) {
            codes.get(i[2]).add(i[0]);
            names.put(i[0], i[1]);
        }
        for (JsonObject b : Rows.bills(call, true)) {
            String code = Rows.str(b, "billDtlType");
            if (code == null || names.containsKey(code)) continue;
            codes.get("其他").add(code);
            names.put(code, Rows.str(b, "billDtlName", code));
        }
        JsonArray value = new JsonArray();
        value.add(level("-1", "全部", "0", 1));
        int n = 0;
        for (Map.Entry<String, Set<String>> c : codes.entrySet()) {
            String id = String.valueOf(++n);
            value.add(level(id, c.getKey(), "0", 1));
            value.add(level(String.join(",", c.getValue()), "全部", id, 2));
            for (String code : c.getValue()) value.add(level(code, names.get(code), id, 2));
        }
        return Rows.obj("value", value);
    }

    /** The community filter: "全部", then districts, each with its communities (the landlord's own or those of its bills). */
    private Object communities(Call call) {
        Store store = call.store();
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject c : store.table("communities").where("landlordId", Rows.str(call.needUser(), "userId"))) ids.add(Rows.str(c, "id"));
        for (JsonObject b : Rows.bills(call, false)) {
            String id = Rows.communityId(store, b);
            if (id != null) ids.add(id);
        }
        Map<String, List<JsonObject>> byDistrict = new LinkedHashMap<>();
        for (String id : ids) {
            JsonObject c = store.table("communities").get(id);
            if (c != null) byDistrict.computeIfAbsent(Rows.str(c, "districtName", "其他"), k -> new ArrayList<>()).add(c);
        }
        JsonArray list = new JsonArray();
        list.add(level("0", "全部", "0", 1));
        int n = 0;
        for (Map.Entry<String, List<JsonObject>> d : byDistrict.entrySet()) {
            String id = "d" + (++n);
            list.add(level(id, d.getKey(), "0", 1));
            for (JsonObject c : d.getValue()) list.add(level(Rows.str(c, "id"), Rows.str(c, "communityName"), id, 2));
        }
        return Rows.obj("page", Rows.page(list.size(), 0, 1), "list", list);
    }

    /** The bills the list's filter asks for (BillFilterModelV1's fields), by deadline. */
    static List<JsonObject> filter(Call call) {
        Store store = call.store();
        String type = call.str("queryBillType");
        boolean voided = "CANCELLATIONBILL".equals(type);
        String status = call.str("billStatus");
        String from = Rows.dash(call.str("startDeadLine")), to = Rows.dash(call.str("endDeadLine"));
        int community = call.integer("communityId", 0);
        List<String> items = csv(call.str("strChildBillTypeList"));
        List<String> channels = csv(call.str("strFundChannelList"));
        channels.remove("0");
        List<String> ids = csv(call.str("billIds"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Rows.bills(call, voided)) {
            if (voided != Rows.flag(b, "deleted")) continue;
            if (!ids.isEmpty()) {
                if (!ids.contains(Rows.str(b, "id"))) continue;
            } else {
                String deadline = Rows.str(b, "deadline", "");
                if (from != null && !from.isEmpty() && deadline.compareTo(from) < 0) continue;
                if (to != null && !to.isEmpty() && deadline.compareTo(to) > 0) continue;
            }
            int pay = Rows.num(b, "payStatus");
            if ("NOPAY".equals(status) && pay == 2) continue;
            if ("HASPAY".equals(status) && pay != 2) continue;
            if ("HASFINISH".equals(status) && !checkedOut(store, b)) continue;
            if (community != 0 && !String.valueOf(community).equals(Rows.communityId(store, b))) continue;
            if (!items.isEmpty() && !items.contains(Rows.str(b, "billDtlType"))) continue;
            if ("DISCOUNTBILL".equals(type) && Rows.str(b, "discountAmount") == null) continue;
            if ("SPLITBILL".equals(type) && Rows.str(b, "minPayAmount") == null) continue;
            if (!channels.isEmpty() && !paidThrough(store, b, channels)) continue;
            out.add(b);
        }
        out.sort(Comparator.comparing((JsonObject b) -> Rows.str(b, "deadline", "")).thenComparing(b -> Rows.num(b, "id")));
        return out;
    }

    private static boolean checkedOut(Store store, JsonObject bill) {
        JsonObject lease = store.table("leases").get(Rows.str(bill, "signedOrderId"));
        int s = Rows.num(lease, "signedOrderStatus");
        return s == 5 || s == 6;
    }

    private static boolean paidThrough(Store store, JsonObject bill, List<String> channels) {
        for (JsonObject f : Rows.flows(store, bill)) {
            if (!Rows.flag(f, "trashed") && channels.contains(Rows.str(f, "fundChannel"))) return true;
        }
        return false;
    }

    static List<String> csv(String v) {
        List<String> out = new ArrayList<>();
        if (v != null) for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    private Object billList(Call call) {
        List<JsonObject> all = filter(call);
        int size = call.integer("showCount", 20), current = call.integer("currentPage", 1);
        JsonArray list = new JsonArray();
        for (JsonObject b : Rows.slice(all, size, current)) {
            String dates = b.has("startDate") && Rows.str(b, "startDate") != null
                    ? Rows.dot(Rows.str(b, "startDate")) + "-" + Rows.dot(Rows.str(b, "endDate")) : "";
            list.add(Rows.obj("billId", Rows.num(b, "id"), "billTypeId", Rows.num(b, "billType"),
                    "billTypeName", Rows.str(b, "billDtlName"), "billDates", dates,
                    "billDeadLine", Rows.dot(Rows.str(b, "deadline")), "payStatus", Rows.num(b, "payStatus"),
                    "payStatusName", Rows.statusName(b), "payStatusColor", Rows.statusColor(b),
                    "billAmount", Rows.str(b, "amount"), "payAmount", Rows.str(b, "paidAmount", "0.00"),
                    "roomAddress", Rows.address(call.store(), b), "renterName", Rows.str(b, "renterName"),
                    "renterPhone", Rows.str(b, "renterPhone"), "remark", Rows.str(b, "remark"),
                    "isShowPayBtn", Rows.num(b, "payStatus") != 2 && !Rows.flag(b, "deleted"),
                    "roomId", Rows.num(b, "roomId"), "orderId", Rows.num(b, "signedOrderId")));
        }
        return Rows.obj("page", Rows.page(all.size(), size, current), "list", list);
    }

    private Object billSummary(Call call) {
        BigDecimal all = BigDecimal.ZERO, paid = BigDecimal.ZERO, unpaid = BigDecimal.ZERO;
        int count = 0, paidCount = 0, unpaidCount = 0;
        for (JsonObject b : filter(call)) {
            count++;
            all = all.add(Rows.money(Rows.str(b, "amount")));
            paid = paid.add(Rows.money(Rows.str(b, "paidAmount")));
            unpaid = unpaid.add(Rows.money(Rows.str(b, "unpayAmount", Rows.str(b, "amount"))));
            if (Rows.num(b, "payStatus") == 2) paidCount++;
            else unpaidCount++;
        }
        return Rows.obj("allBillAmount", Rows.text(all), "allBillCount", String.valueOf(count),
                "payAmount", Rows.text(paid), "payCount", String.valueOf(paidCount),
                "noPayAmount", Rows.text(unpaid), "noPayBillCount", String.valueOf(unpaidCount));
    }
}
