/* Replacement server (stand-in for the app's backend), bills area: one bill's detail and what the bill screens do to it (api.md §2.7). */
package server.bills;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

final class BillOps {
    static final String SALE = "/papp-sale/financialBill/v1/";

    void register(Routes routes) {
        routes.on(SALE + "getFinancialBillDetail", this::detail);
        routes.on("/papp-sale/verifyOrder/v1/isPayPassword", call ->
                Rows.obj("flag", Rows.flag(call.needUser(), "isSetPayPass")));
        routes.on(SALE + "deleteBill", this::delete);
        routes.on(SALE + "offlinePay", this::offlinePay);
        routes.on(SALE + "getFinancialBillFlowDetail", this::flowDetail);
        routes.on(SALE + "trashFeeFlow", this::trashFlow);
        routes.on(SALE + "billSplit", this::split);
        routes.on(SALE + "billDiscount", this::discount);
        routes.on(SALE + "editBillremark", this::remark);
        routes.on(SALE + "calculateBillPeriodWithSubItem", this::periods);
        routes.on(SALE + "billDateAndStageChange", this::changeDate);
        routes.on(SALE + "getBillDtlType", call -> {
            call.needUser();
            JsonArray data = new JsonArray();
            for (String[] i : Endpoints.ITEMS) {
                // the lease's own rent and deposit come with the lease; the rest can be added by hand
                if (!i[0].equals("10001") && !i[0].equals("10002")) {
                    data.add(Rows.obj("billDtlType", i[0], "billDtlName", i[1], "usageType", i[3]));
                }
            }
            return Rows.obj("data", data);
        });
        routes.on(SALE + "addCustomerFinancialBill", this::addBill);
        routes.on(SALE + "addCustomerCycleFinancialBill", this::addCycleBill);
    }

    private static JsonObject action(int id, String title, int style, String funCode, JsonArray children) {
        return Rows.obj("id", id, "title", title, "style", style, "funCode", funCode, "childActionList", children);
    }

    /** The lease's bills that stand, in stage order. */
    private static List<JsonObject> leaseBills(Call call, String signedOrderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Rows.bills(call, false)) if (Rows.str(b, "signedOrderId", "").equals(signedOrderId)) out.add(b);
        if (out.isEmpty()) throw new ApiError("MSALES0008", "租约不存在或没有账单");
        return out;
    }

    private Object detail(Call call) {
        Store store = call.store();
        JsonObject b = Rows.bill(call, call.need("billId"));
        boolean voided = Rows.flag(b, "deleted");
        int pay = Rows.num(b, "payStatus");
        List<JsonObject> flows = Rows.flows(store, b);
        boolean standing = false;
        JsonArray flowItems = new JsonArray();
        for (JsonObject f : flows) {
            standing |= !Rows.flag(f, "trashed");
            flowItems.add(Rows.obj("amount", Rows.str(f, "amount"), "payDate", Rows.str(f, "feeDate"), "feeId", Rows.str(f, "id"),
                    "flowId", Rows.str(f, "id"), "channelName", Rows.str(f, "channelName"),
                    "hasDelete", Rows.flag(f, "trashed"), "hasMore", true));
        }
        JsonArray splits = new JsonArray();
        if (Rows.str(b, "minPayAmount") != null) {
            BigDecimal min = Rows.money(Rows.str(b, "minPayAmount")), paid = Rows.money(Rows.str(b, "paidAmount"));
            splits.add(Rows.obj("splitStageName", "首付款", "hasPaid", paid.compareTo(min) >= 0, "amount", Rows.text(min)));
            splits.add(Rows.obj("splitStageName", "尾款", "hasPaid", pay == 2,
                    "amount", Rows.text(Rows.money(Rows.str(b, "amount")).subtract(min))));
        }
        JsonArray actions = new JsonArray();
        if (!voided && pay != 2) {
            if (pay == 0) {
                JsonArray more = new JsonArray();
                more.add(action(2, "账单优惠", 0, "6180000", new JsonArray()));
                more.add(action(3, "账单拆分", 0, "6190000", new JsonArray()));
                more.add(action(5, "账单改期", 0, "6160000", new JsonArray()));
                actions.add(action(0, "更多", 0, "", more));
            }
            actions.add(action(4, "催租", 0, "6130000", new JsonArray()));
            actions.add(action(1, "收款", 1, "6110000", new JsonArray()));
        }
        JsonArray info = new JsonArray();
        info.add(Rows.item("账单编号", Rows.str(b, "id")));
        JsonObject renter = Rows.item("租客", Rows.str(b, "renterName") + " " + Rows.str(b, "renterPhone", ""));
        renter.addProperty("itemType", 10);
        info.add(renter);
        if (Rows.str(b, "stageName") != null) info.add(Rows.item("所属账期", Rows.str(b, "stageName")));
        info.add(Rows.item("应收款日", Rows.dot(Rows.str(b, "deadline"))));
        JsonArray images = new JsonArray();
        if (b.has("images")) {
            for (JsonElement e : b.getAsJsonArray("images")) {
                JsonObject i = e.getAsJsonObject();
                images.add(Rows.obj("cloudPicId", Rows.str(i, "cloudPicId"), "url", Rows.str(i, "url"), "showUrl", Rows.str(i, "url")));
            }
        }
        String leaseStart = null, leaseEnd = null;
        for (JsonObject o : Rows.bills(call, false)) {
            if (!Rows.str(o, "signedOrderId", "").equals(Rows.str(b, "signedOrderId"))) continue;
            String s = Rows.str(o, "startDate"), e = Rows.str(o, "endDate");
            if (s != null && !s.isEmpty() && (leaseStart == null || s.compareTo(leaseStart) < 0)) leaseStart = s;
            if (e != null && !e.isEmpty() && (leaseEnd == null || e.compareTo(leaseEnd) > 0)) leaseEnd = e;
        }
        return Rows.obj("billId", Rows.str(b, "id"), "billNo", Rows.str(b, "id"), "signedOrderId", Rows.str(b, "signedOrderId"),
                "roomAddress", Rows.address(store, b), "renterPhone", Rows.str(b, "renterPhone"),
                "billName", Rows.str(b, "billDtlName"), "billType", Rows.str(b, "billType"), "status", pay,
                "statusDesc", Rows.statusName(b), "statusColor", Rows.statusColor(b),
                "amount", Rows.str(b, "amount"), "origBillAmount", Rows.str(b, "origAmount", Rows.str(b, "amount")),
                "discountAmount", Rows.str(b, "discountAmount"), "discountMemo", Rows.str(b, "discountMemo"),
                "paidAmount", Rows.str(b, "paidAmount"), "unpaidAmount", Rows.str(b, "unpayAmount"),
                "minPayAmount", Rows.str(b, "minPayAmount"),
                "startDate", Rows.dot(Rows.str(b, "startDate")), "endDate", Rows.dot(Rows.str(b, "endDate")),
                "deadlineDate", Rows.dot(Rows.str(b, "deadline")),
                "gatheringStartDate", Rows.dot(leaseStart), "gatheringEndDate", Rows.dot(leaseEnd),
                "saleContractBeginDate", leaseStart, "saleContractEndDate", leaseEnd,
                "billMemo", Rows.str(b, "remark"), "imageList", images, "canOpenRemark", !voided,
                "canDelete", !voided && !standing, "canChangeStage", !voided && pay == 0,
                "flowSimpleInfoList", flowItems, "billSplitList", splits, "appActionVoList", actions,
                "billInfoItem", info, "billTagList", new JsonArray(), "realMonthPayVisibleFlag", false);
    }

    /** Voids a bill without standing payments; the pay password guards it. */
    private Object delete(Call call) {
        JsonObject b = Rows.bill(call, call.need("billId"));
        Rows.checkPayPassword(call);
        if (Rows.flag(b, "deleted")) throw new ApiError("MSALES0009", "账单已作废");
        for (JsonObject f : Rows.flows(call.store(), b)) {
            if (!Rows.flag(f, "trashed")) throw new ApiError("MSALES0010", "账单已有收款，请先作废收款");
        }
        b.addProperty("deleted", true);
        b.addProperty("deleteTime", Rows.now());
        return null;
    }

    /** One offline payment against one or more bills: the amount pays them in order, each up to what it still owes. */
    private Object offlinePay(Call call) {
        Store store = call.store();
        List<JsonObject> bills = new ArrayList<>();
        JsonElement ids = call.json("billIdListString");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) throw ApiError.missing("billIdListString");
        BigDecimal owed = BigDecimal.ZERO;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject b = Rows.bill(call, id.getAsString());
            if (Rows.flag(b, "deleted")) throw new ApiError("MSALES0009", "账单已作废");
            if (Rows.num(b, "payStatus") == 2) throw new ApiError("MSALES0011", "账单已收款");
            owed = owed.add(Rows.money(Rows.str(b, "unpayAmount", Rows.str(b, "amount"))));
            bills.add(b);
        }
        BigDecimal amount = Rows.money(call.need("amount"));
        if (amount.signum() <= 0) throw new ApiError("MSALES0012", "收款金额不可等于0");
        if (amount.compareTo(owed) > 0) throw new ApiError("MSALES0013", "收款金额不可超过账单待收金额");
        String channel = call.str("fundChannel"), channelName = Rows.channelName(channel);
        String date = Rows.dash(call.need("feeDate"));
        JsonArray pictures = new JsonArray();
        JsonElement images = call.json("imageListJsonString");
        if (images != null && images.isJsonArray()) {
            for (JsonElement i : images.getAsJsonArray()) pictures.add(Rows.str(i.getAsJsonObject(), "url"));
        }
        long payNo = store.table("billFlows").nextId();
        for (JsonObject b : bills) {
            if (amount.signum() == 0) break;
            BigDecimal part = amount.min(Rows.money(Rows.str(b, "unpayAmount", Rows.str(b, "amount"))));
            amount = amount.subtract(part);
            store.table("billFlows").insert(Rows.obj("billId", Rows.str(b, "id"), "signedOrderId", Rows.str(b, "signedOrderId"),
                    "landlordId", Rows.str(b, "landlordId"), "payNo", payNo, "amount", Rows.text(part),
                    "fundChannel", channel, "channelName", channelName, "feeDate", date, "remark", call.str("remark"),
                    "pictures", pictures, "trashed", false, "createTime", Rows.now()));
            Rows.settle(store, b);
        }
        return null;
    }

    private static List<JsonObject> sameFlow(Store store, JsonObject flow) {
        return store.table("billFlows").where("payNo", Rows.str(flow, "payNo"));
    }

    private Object flowDetail(Call call) {
        Store store = call.store();
        JsonObject f = store.table("billFlows").get(call.need("flowId"));
        if (f == null || !Rows.str(call.needUser(), "userId").equals(Rows.str(f, "landlordId"))) {
            throw new ApiError("MSALES0014", "收款记录不存在");
        }
        JsonObject b = store.table("bills").get(Rows.str(f, "billId"));
        int others = sameFlow(store, f).size() - 1;
        boolean trashed = Rows.flag(f, "trashed");
        JsonArray items = new JsonArray();
        items.add(Rows.item("收款金额", "￥" + Rows.str(f, "amount")));
        items.add(Rows.item("收款方式", Rows.str(f, "channelName")));
        items.add(Rows.item("收款日期", Rows.str(f, "feeDate")));
        items.add(Rows.item("账单", Rows.str(b, "billDtlName") + " ￥" + Rows.str(b, "amount")));
        if (trashed) items.add(Rows.item("状态", "已作废"));
        return Rows.obj("feeId", Rows.str(f, "id"), "billId", Rows.str(f, "billId"), "signedOrderId", Rows.str(f, "signedOrderId"),
                "payDate", Rows.str(f, "feeDate"), "flowCount", others, "trashed", trashed, "canTrash", !trashed,
                "joinFeeDesc", others > 0 ? "该笔收款同时支付了其他" + others + "个账单，作废将一并作废" : null,
                "remark", Rows.str(f, "remark"), "pictures", f.get("pictures"),
                "roomAdress", Rows.address(store, b), "renterName", Rows.str(b, "renterName"), "renterPhone", Rows.str(b, "renterPhone"),
                "flowInfoItem", items);
    }

    /** Voids a payment, with the others of the same offline payment; the pay password guards it. */
    private Object trashFlow(Call call) {
        Store store = call.store();
        JsonObject f = store.table("billFlows").get(call.need("feeId"));
        if (f == null || !Rows.str(call.needUser(), "userId").equals(Rows.str(f, "landlordId"))) {
            throw new ApiError("MSALES0014", "收款记录不存在");
        }
        Rows.checkPayPassword(call);
        if (Rows.flag(f, "trashed")) throw new ApiError("MSALES0015", "收款已作废");
        for (JsonObject o : sameFlow(store, f)) {
            o.addProperty("trashed", true);
            JsonObject b = store.table("bills").get(Rows.str(o, "billId"));
            if (b != null) Rows.settle(store, b);
        }
        return null;
    }

    private static JsonObject unpaidBill(Call call, String key) {
        JsonObject b = Rows.bill(call, call.need(key));
        if (Rows.flag(b, "deleted")) throw new ApiError("MSALES0009", "账单已作废");
        if (Rows.num(b, "payStatus") != 0) throw new ApiError("MSALES0016", "账单已有收款，不能修改");
        return b;
    }

    /** The renter may pay the bill in two parts, the first at least minPayAmount (200 to below the bill's amount). */
    private Object split(Call call) {
        JsonObject b = unpaidBill(call, "billId");
        BigDecimal min = Rows.money(call.need("minPayAmount"));
        if (min.compareTo(new BigDecimal(200)) < 0) throw new ApiError("MSALES0017", "首付金额不能低于200元");
        if (min.compareTo(Rows.money(Rows.str(b, "amount"))) >= 0) throw new ApiError("MSALES0018", "拆分金额需小于账单金额");
        b.addProperty("minPayAmount", Rows.text(min));
        return null;
    }

    /** A discount off the bill's original amount; a zero discount takes it back. */
    private Object discount(Call call) {
        JsonObject b = unpaidBill(call, "billId");
        BigDecimal orig = Rows.money(Rows.str(b, "origAmount", Rows.str(b, "amount")));
        BigDecimal off = Rows.money(call.need("discountAmount"));
        if (off.signum() < 0 || off.compareTo(orig) >= 0) throw new ApiError("MSALES0019", "优惠金额需小于账单金额");
        b.addProperty("origAmount", Rows.text(orig));
        b.addProperty("amount", Rows.text(orig.subtract(off)));
        if (off.signum() == 0) {
            b.remove("discountAmount");
            b.remove("discountMemo");
        } else {
            b.addProperty("discountAmount", Rows.text(off));
            b.addProperty("discountMemo", call.str("discountRemark"));
        }
        b.remove("minPayAmount");
        Rows.settle(call.store(), b);
        return null;
    }

    private Object remark(Call call) {
        JsonObject b = Rows.bill(call, call.need("billId"));
        b.addProperty("remark", call.str("remark"));
        JsonElement images = call.json("imageListJsonString");
        b.add("images", images != null && images.isJsonArray() ? images : new JsonArray());
        return null;
    }

    /**
     * The lease's periods: one a stage (its bills' dates; billId the stage's first bill), each with "整期" first and
     * then its months. Adding a bill (no billId) may also pick "无", no period.
     */
    private Object periods(Call call) {
        String lease = call.need("signedOrderId");
        TreeMap<Integer, List<JsonObject>> stages = new TreeMap<>();
        for (JsonObject b : leaseBills(call, lease)) stages.computeIfAbsent(Rows.num(b, "stage"), k -> new ArrayList<>()).add(b);
        JsonArray list = new JsonArray();
        if (!call.has("billId")) {
            JsonArray none = new JsonArray();
            none.add(Rows.obj("billId", 0, "periodText", "无", "startDate", "", "endDate", ""));
            list.add(Rows.obj("billId", 0, "periodText", "无", "startDate", "", "endDate", "", "subsItemList", none));
        }
        JsonObject current = null;
        for (List<JsonObject> bills : stages.values()) {
            JsonObject first = bills.get(0);
            String start = Rows.str(first, "startDate"), end = Rows.str(first, "endDate");
            if (start == null || start.isEmpty() || end == null || end.isEmpty()) continue;
            int id = Rows.num(first, "id");
            String name = Rows.str(first, "stageName", "第" + Rows.num(first, "stage") + "期");
            JsonArray subs = new JsonArray();
            subs.add(Rows.obj("billId", id, "periodText", "整期", "startDate", Rows.dot(start), "endDate", Rows.dot(end)));
            LocalDate from = LocalDate.parse(start), last = LocalDate.parse(end);
            while (!from.isAfter(last)) {
                LocalDate to = from.plusMonths(1).minusDays(1);
                if (to.isAfter(last)) to = last;
                subs.add(Rows.obj("billId", id, "periodText", Rows.dot(from.toString()) + "-" + Rows.dot(to.toString()),
                        "startDate", Rows.dot(from.toString()), "endDate", Rows.dot(to.toString())));
                from = to.plusDays(1);
            }
            JsonObject stage = Rows.obj("billId", id, "periodText", name + "(" + Rows.dot(start) + "-" + Rows.dot(end) + ")",
                    "startDate", Rows.dot(start), "endDate", Rows.dot(end), "subsItemList", subs);
            list.add(stage);
            for (JsonObject b : bills) if (Rows.str(b, "id").equals(call.str("billId"))) current = stage;
        }
        return Rows.obj("billStageList", list, "periodStageInfo", current);
    }

    /** Moves an unpaid bill's deadline, and to the stage and period picked (destBillId: a bill of that stage). */
    private Object changeDate(Call call) {
        JsonObject b = unpaidBill(call, "srcBillId");
        String deadline = Rows.dash(call.need("deadline"));
        JsonObject dest = call.integer("destBillId", 0) == 0 ? null : Rows.bill(call, call.str("destBillId"));
        if (dest != null) {
            if (!Rows.str(dest, "signedOrderId", "").equals(Rows.str(b, "signedOrderId"))) throw new ApiError("MSALES0023", "账期不属于该租约");
            b.addProperty("stage", Rows.num(dest, "stage"));
            b.addProperty("stageName", Rows.str(dest, "stageName"));
        }
        if (call.has("startDate")) b.addProperty("startDate", Rows.dash(call.str("startDate")));
        if (call.has("endDate")) b.addProperty("endDate", Rows.dash(call.str("endDate")));
        b.addProperty("deadline", deadline);
        return null;
    }

    private static JsonObject leaseTemplate(Call call, String lease) {
        return leaseBills(call, lease).get(0);
    }

    private static JsonObject newBill(JsonObject template, String[] item, String code, String name, String amount, String start,
                                      String end, String deadline, JsonObject stageBill, String remark, JsonElement images) {
        JsonObject b = Rows.obj("signedOrderId", Rows.str(template, "signedOrderId"), "roomId", Rows.str(template, "roomId"),
                "landlordId", Rows.str(template, "landlordId"), "renterName", Rows.str(template, "renterName"),
                "renterPhone", Rows.str(template, "renterPhone"),
                "billType", "10002".equals(code) || (item != null && "租金".equals(item[2])) ? 1 : "10001".equals(code) ? 2 : 3,
                "billDtlType", code, "billDtlName", name,
                "stage", stageBill == null ? 0 : Rows.num(stageBill, "stage"), "stageName", stageBill == null ? null : Rows.str(stageBill, "stageName"),
                "startDate", start == null || start.isEmpty() ? null : Rows.dash(start), "endDate", end == null || end.isEmpty() ? null : Rows.dash(end),
                "deadline", Rows.dash(deadline), "amount", amount, "paidAmount", "0.00", "unpayAmount", amount, "payStatus", 0,
                "remark", remark, "createTime", Rows.now());
        if (images != null && images.isJsonArray()) b.add("images", images);
        return b;
    }

    /** Bill items as the add screens send them: [{billDtlType, billDtlName, usageType, billAmount}]. */
    private static JsonArray items(Call call) {
        JsonElement e = call.json("customerBillDataListJsonString");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().size() == 0) throw ApiError.missing("customerBillDataListJsonString");
        for (JsonElement i : e.getAsJsonArray()) {
            BigDecimal amount = Rows.money(Rows.str(i.getAsJsonObject(), "billAmount"));
            if (amount.signum() <= 0) throw new ApiError("MSALES0012", "收款金额不可等于0");
            if (amount.compareTo(new BigDecimal(1000000)) > 0) throw new ApiError("MSALES0020", "收款金额不可超过100万");
        }
        return e.getAsJsonArray();
    }

    /** One bill a listed item, due on lastPayDate, in the period picked (billId: a bill of its stage, 0 for none). */
    private Object addBill(Call call) {
        String lease = call.need("signedOrderId");
        JsonObject template = leaseTemplate(call, lease);
        String deadline = call.need("lastPayDate");
        JsonObject stageBill = call.integer("billId", 0) == 0 ? null : call.store().table("bills").get(call.str("billId"));
        for (JsonElement e : items(call)) {
            JsonObject i = e.getAsJsonObject();
            String code = Rows.str(i, "billDtlType");
            String[] item = Endpoints.item(code);
            if (item != null && "租金".equals(item[2]) && stageBill == null) throw new ApiError("MSALES0021", "所属账期不能选择无");
            call.store().table("bills").insert(newBill(template, item, code, Rows.str(i, "billDtlName"),
                    Rows.text(Rows.money(Rows.str(i, "billAmount"))), call.str("startDate"), call.str("endDate"), deadline,
                    stageBill, call.str("billRemark"), call.json("imageListJsonString")));
        }
        return null;
    }

    /** One bill a listed item and a picked period ([{billId, startDate, endDate}]), each due on its period's first day. */
    private Object addCycleBill(Call call) {
        String lease = call.need("signedOrderId");
        JsonObject template = leaseTemplate(call, lease);
        JsonArray items = items(call);
        JsonElement periods = call.json("cycleStageListJsonString");
        if (periods == null || !periods.isJsonArray() || periods.getAsJsonArray().size() == 0) {
            throw new ApiError("MSALES0022", "请选择所属账期");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement p : periods.getAsJsonArray()) {
            JsonObject period = p.getAsJsonObject();
            JsonObject stageBill = call.store().table("bills").get(Rows.str(period, "billId"));
            for (JsonElement e : items) {
                JsonObject i = e.getAsJsonObject();
                String code = Rows.str(i, "billDtlType");
                BigDecimal amount = Rows.money(Rows.str(i, "billAmount"));
                total = total.add(amount);
                call.store().table("bills").insert(newBill(template, Endpoints.item(code), code, Rows.str(i, "billDtlName"),
                        Rows.text(amount), Rows.str(period, "startDate"), Rows.str(period, "endDate"), Rows.str(period, "startDate"),
                        stageBill, call.str("billRemark"), null));
            }
        }
        return Rows.obj("data", Rows.obj("totalAmount", Rows.text(total)));
    }
}
