/* Replacement server (stand-in for the app's backend), bills area: fund flows, account management and the business report (api.md §2.8, §2.14). */
package server.bills;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

/** The fund flows are the recorded payments (billFlows), income only: offline payments are all a landlord records here. */
final class Finance {
    static final String ACCT = "/papp-repo/hulu-acct/v1/query/";
    /** Account bill types: code, name; the bill item codes they cover are in accountType(). */
    static final String[][] TYPES = {{"1010000", "全部"}, {"1010002", "租金"}, {"1010007", "押金"}, {"1010003", "水电费"}, {"1010104", "其他"}};

    void register(Routes routes) {
        routes.on(ACCT + "accountType", this::types);
        routes.on(ACCT + "billType", this::types);
        routes.on(ACCT + "allCommunity", this::communities);
        routes.on(ACCT + "busiBillFeedtls", call -> ledger(call, false));
        routes.on(ACCT + "acctManage", call -> ledger(call, true));
        routes.on(ACCT + "busiBillFeeDetail", this::detail);
        routes.on("/papp-repo/hulu-acct/findBusinessReport", this::report);
    }

    static String accountType(String billDtlType) {
        String[] item = Endpoints.item(billDtlType);
        if ("10001".equals(billDtlType)) return "1010007";
        if (item != null && "租金".equals(item[2])) return "1010002";
        if (item != null && "水电煤暖网".equals(item[2])) return "1010003";
        return "1010104";
    }

    private Object types(Call call) {
        call.needUser();
        JsonArray list = new JsonArray();
        for (String[] t : TYPES) list.add(Rows.obj("id", Long.parseLong(t[0]), "name", t[1], "parentId", 0, "path", 1, "type", 0));
        return Rows.obj("list", list);
    }

    private Object communities(Call call) {
        JsonArray list = new JsonArray();
        list.add(Rows.obj("communityId", 0, "communityName", "全部"));
        for (JsonObject c : call.store().table("communities").where("landlordId", Rows.str(call.needUser(), "userId"))) {
            list.add(Rows.obj("communityId", Rows.num(c, "id"), "communityName", Rows.str(c, "communityName")));
        }
        return Rows.obj("list", list);
    }

    /** The landlord's payments that stand, newest first, as the flow and ledger filters ask (type, channel, community, day or month). */
    private static List<JsonObject> flows(Call call) {
        Store store = call.store();
        String landlord = Rows.str(call.needUser(), "userId");
        int direction = call.integer("paymentsType", 0), type = call.integer("billType", 0);
        int channel = call.integer("fundChannel", 0), community = call.integer("communityId", 0);
        String date = call.str("payDate");
        List<JsonObject> out = new ArrayList<>();
        if (direction == 2) return out;
        for (JsonObject f : store.table("billFlows").where("landlordId", landlord)) {
            if (Rows.flag(f, "trashed")) continue;
            JsonObject b = store.table("bills").get(Rows.str(f, "billId"));
            if (date != null && !date.isEmpty() && !Rows.str(f, "feeDate", "").startsWith(date)) continue;
            if (channel != 0 && channel != Rows.num(f, "fundChannel")) continue;
            if (community != 0 && !String.valueOf(community).equals(Rows.communityId(store, b))) continue;
            if (type != 0 && type != 1010000 && !String.valueOf(type).equals(accountType(Rows.str(b, "billDtlType")))) continue;
            out.add(f);
        }
        out.sort(Comparator.comparing((JsonObject f) -> Rows.str(f, "feeDate", "")).thenComparing(f -> Rows.num(f, "id")).reversed());
        return out;
    }

    /** Fund flows (busiBillFeedtls) or the account ledger (acctManage, with the balance after each entry). */
    private Object ledger(Call call, boolean balance) {
        Store store = call.store();
        List<JsonObject> all = flows(call);
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject f : all) income = income.add(Rows.money(Rows.str(f, "amount")));
        int size = call.integer("showCount", 20), current = call.integer("currentPage", 1);
        BigDecimal after = income;
        int skipped = Math.max(0, (current - 1) * size);
        for (int i = 0; i < skipped && i < all.size(); i++) after = after.subtract(Rows.money(Rows.str(all.get(i), "amount")));
        JsonArray lists = new JsonArray();
        for (JsonObject f : Rows.slice(all, size, current)) {
            JsonObject b = store.table("bills").get(Rows.str(f, "billId"));
            JsonObject row = Rows.obj("recId", Rows.num(f, "id"), "roomAddress", Rows.address(store, b),
                    "billType", Rows.str(b, "billDtlName"), "payDate", Rows.str(f, "feeDate"),
                    "feeAmount", "+" + Rows.str(f, "amount"), "payAndIncome", "进账 · " + Rows.str(f, "channelName"),
                    "displayBlue", 1, "orgId", Rows.str(call.needUser(), "orgId"));
            if (balance) {
                row.addProperty("balanceAmount", Rows.text(after));
                row.addProperty("skipType", 1);
                after = after.subtract(Rows.money(Rows.str(f, "amount")));
            }
            lists.add(row);
        }
        JsonObject out = Rows.obj("incomeAmount", Rows.text(income), "payAmount", "0.00",
                "page", Rows.page(all.size(), size, current), "lists", lists);
        if (balance) out.addProperty("remainAmount", Rows.text(income));
        return out;
    }

    /** One payment (recId) with the other bills the same offline payment paid. */
    private Object detail(Call call) {
        Store store = call.store();
        JsonObject f = store.table("billFlows").get(call.need("recId"));
        if (f == null || !Rows.str(call.needUser(), "userId").equals(Rows.str(f, "landlordId"))) {
            throw new ApiError("HULU0001", "交易记录不存在");
        }
        JsonObject b = store.table("bills").get(Rows.str(f, "billId"));
        JsonArray details = new JsonArray();
        details.add(Rows.obj("detailName", "房间", "detailValue", Rows.address(store, b), "type", 0));
        details.add(Rows.obj("detailName", "租客", "detailValue", Rows.str(b, "renterName"), "type", 0));
        details.add(Rows.obj("detailName", "租客电话", "detailValue", Rows.str(b, "renterPhone"), "type", 1));
        details.add(Rows.obj("detailName", "交易时间", "detailValue", Rows.str(f, "feeDate"), "type", 0));
        details.add(Rows.obj("detailName", "账单周期", "detailValue",
                Rows.dot(Rows.str(b, "startDate")) + "-" + Rows.dot(Rows.str(b, "endDate")), "type", 0));
        JsonArray related = new JsonArray();
        List<String> billIds = new ArrayList<>();
        for (JsonObject o : store.table("billFlows").where("payNo", Rows.str(f, "payNo"))) {
            billIds.add(Rows.str(o, "billId"));
            if (o == f) continue;
            JsonObject ob = store.table("bills").get(Rows.str(o, "billId"));
            related.add(Rows.obj("billTypeName", Rows.str(ob, "billDtlName"), "feeAmount", Rows.str(o, "amount"),
                    "payDate", Rows.str(o, "feeDate")));
        }
        if (related.size() > 0) details.add(Rows.obj("detailName", "关联记录", "detailValue", related.size() + "笔", "type", 2));
        return Rows.obj("billTypeName", Rows.str(b, "billDtlName"), "feeAmount", Rows.str(f, "amount"),
                "billListUrl", "mogopartner:///bill/newbilllist?billIds=" + String.join(",", billIds),
                "fundChannel", Rows.str(f, "channelName"), "verified", 1, "verifiedDesc", "已入账", "status", 1,
                "remark", Rows.str(f, "remark"), "certiImgList", f.get("pictures"), "detailList", details,
                "releativeRecord", related);
    }

    /**
     * The business report (legacy envelope): the bills due in the period, one row a room, one section a community;
     * columns received, still due and total. receivablesType 0: rent and deposit, 1: other fees, 2: all.
     */
    private Object report(Call call) {
        Store store = call.store();
        String from = Rows.dash(call.str("startDate")), to = Rows.dash(call.str("endDate"));
        int community = call.integer("communityId", 0), kind = call.integer("receivablesType", 0);
        Map<String, Map<String, BigDecimal[]>> sections = new LinkedHashMap<>();
        BigDecimal[] total = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        List<JsonObject> bills = Rows.bills(call, false);
        bills.sort(Comparator.comparing((JsonObject b) -> Rows.str(b, "deadline", "")));
        for (JsonObject b : bills) {
            String deadline = Rows.str(b, "deadline", "");
            if (from != null && !from.isEmpty() && deadline.compareTo(from) < 0) continue;
            if (to != null && !to.isEmpty() && deadline.compareTo(to) > 0) continue;
            if (community != 0 && !String.valueOf(community).equals(Rows.communityId(store, b))) continue;
            int type = Rows.num(b, "billType");
            if (kind == 0 && type == 3 || kind == 1 && type != 3) continue;
            JsonObject c = store.table("communities").get(Rows.communityId(store, b));
            BigDecimal[] row = sections.computeIfAbsent(Rows.str(c, "communityName", "其他"), k -> new LinkedHashMap<>())
                    .computeIfAbsent(Rows.address(store, b), k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO});
            BigDecimal[] amounts = {Rows.money(Rows.str(b, "paidAmount")), Rows.money(Rows.str(b, "unpayAmount", Rows.str(b, "amount"))),
                    Rows.money(Rows.str(b, "amount"))};
            for (int i = 0; i < 3; i++) {
                row[i] = row[i].add(amounts[i]);
                total[i] = total[i].add(amounts[i]);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, BigDecimal[]>> s : sections.entrySet()) {
            for (Map.Entry<String, BigDecimal[]> r : s.getValue().entrySet()) {
                rows.add(Rows.obj("sectionName", s.getKey(), "title", r.getKey(), "itemValue", r.getKey(),
                        "amount1", Rows.text(r.getValue()[0]), "amount2", Rows.text(r.getValue()[1]), "amountTotal", Rows.text(r.getValue()[2])));
            }
        }
        int size = call.integer("showCount", 20), current = call.integer("currentPage", 1);
        JsonArray columns = new JsonArray();
        columns.add("已收");
        columns.add("待收");
        columns.add("合计");
        return Rows.obj("page", Rows.page(rows.size(), size, current), "columnInfo", columns,
                "lists", Rows.array(Rows.slice(rows, size, current)),
                "totalInfo", Rows.obj("businessName1", "已收", "businessName2", "待收", "businessName3", "应收合计",
                        "amount1", Rows.text(total[0]), "amount2", Rows.text(total[1]), "amount3", Rows.text(total[2])));
    }
}
