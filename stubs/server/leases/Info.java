/* Replacement server (stand-in for the app's backend), leases area: the signing result's follow-ups, the lease list and a lease's detail, photos, bills and deletion. */
package server.leases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

final class Info {
    private static final String SALE = "/papp-sale/";
    /** Lease detail actions (LeaseDetailActivity.handleAction ids). */
    private static final int MODIFY = 2, DELETE = 3, ADD_BILL = 5, CHECKOUT = 6, RENEW = 7, CHANGE = 8;

    private Info() {
    }

    static void register(Routes r) {
        r.on(SALE + "sendMesg/v1/remindRenter", Info::remind);
        // the room's smart lock as the lock system keeps it (table leaseSmartLocks: roomId, sendPwType 1-3, freezePwDays 2-31)
        r.on(SALE + "smartLock/v1/findSmartLock", call -> {
            JsonObject lock = call.store().table("leaseSmartLocks").first("roomId", Data.str(Data.lease(call, "signedOrderId"), "roomId"));
            if (lock == null) return Data.obj("isExistSmartLock", 0);
            int send = Data.num(lock, "sendPwType"), freeze = Data.num(lock, "freezePwDays");
            return Data.obj("isExistSmartLock", 1, "smartLockSendPwType", send, "smartLockSendPwTypeDesc", new String[]{"", "立即发送", "合同生效", "不发送"}[send],
                    "smartLockFreezePwDays", freeze, "smartLockFreezePwDaysDesc", freeze == 31 ? "不冻结" : "入住时间后" + freeze + "天");
        });
        // the renter scans the contract's code in the renter app; nothing here can do that
        r.on(SALE + "scan/v1/hasRenterembedScan", call -> Data.obj("operateFlag", Data.num(Data.lease(call, "signedOrderId"), "renterScanned")));
        r.on(SALE + "signedOrder/v1/querySignedOrderListByPage", Info::list);
        r.on(SALE + "signedOrder/v1/signedOrderStatisticData", Info::totals);
        r.on(SALE + "signedOrderDetail/v1/getSignedOrderDetailBaseInfo", call -> Data.data(baseInfo(call, Data.lease(call, "signedOrderId"))));
        r.on(SALE + "signedOrderDetail/v1/getSignedOrderDetailOrderInfo", Info::orderInfo);
        r.on(SALE + "livePeople/v1/getSignedOrderDetailRenterInfo", Info::renterInfo);
        r.on(SALE + "signedOrderDetail/v1/getContractInfoList", Info::contracts);
        r.on(SALE + "qbb/v1/applyCretByQbb", call -> Data.obj("applyUrlFull", "http://" + call.header("Host")
                + "/minisite/contract/evidence.html?contractId=" + call.need("contractId")));
        r.on(SALE + "signedOrder/v1/savePic", Info::savePic);
        r.on(SALE + "signedOrderOperate/v1/deleteSignedOrder", Info::delete);
        r.on(SALE + "bookOrder/v1/getBookOrderDetailBySignedOrderId", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            return Data.obj("bookOrderId", Data.num(lease, "bookOrderId"), "roomId", Data.num(lease, "roomId"),
                    "deposit", Data.str(lease, "bookOrderDeposit"), "offLinePaidFlag", Data.num(lease, "bookOrderOffline"));
        });
        r.on(SALE + "checkout/v1/cancleApplyCheckout", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            if (!lease.has("checkoutApplyDate")) throw new ApiError("MSALES0005", "该租约没有退房申请");
            lease.remove("checkoutApplyDate");
            return null;
        });
        r.on(SALE + "financialBill/v1/getSignedOrderBillStageInfo", Info::billStages);
        r.on(SALE + "financialBill/v1/getSignedOrderUnpayBill", Info::unpaidBills);
        r.on(SALE + "financialBill/v1/findOtherPay", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            JsonArray ids = Data.array(call.json("billIdListJsontString"));
            if (ids.size() == 0) throw ApiError.missing("billIdListJsontString");
            return Data.obj("url", "http://" + call.header("Host") + "/minisite/bill/otherPay.html?signedOrderId=" + Data.str(lease, "id")
                    + "&billIds=" + String.join(",", strings(ids)));
        });
        r.on(SALE + "signedOrder/v1/getLandlordAllFee", call -> {
            JsonArray fees = new JsonArray();
            for (JsonObject group : call.store().table("leaseFeeTypes").rows()) {
                for (JsonElement sub : Data.array(group.get("subclassList"))) {
                    fees.add(Data.obj("firstFeeGroup", Data.num(group, "id"), "itemType", Data.num(sub.getAsJsonObject(), "code"),
                            "itemName", Data.str(sub.getAsJsonObject(), "name"), "itemLevel", 2));
                }
            }
            return Data.obj("listFee", fees);
        });
    }

    /** An SMS to the renter asking to confirm (e-contract) or to pay (paper); kept as the message the renter would get. */
    private static Object remind(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        String text = Data.num(lease, "contractType") == 3 ? "请尽快支付" : "请尽快确认";
        call.store().table("leaseMessages").insert(Data.obj("signedOrderId", Data.str(lease, "id"), "phone", Data.str(lease, "renterPhone"),
                "content", Data.str(lease, "renterName") + "您好，您在" + Data.str(lease, "roomAddress") + "的租约已登记，" + text + "。", "createTime", Data.now()));
        return null;
    }

    private static List<JsonObject> ownLeases(Call call) {
        return call.store().table("leases").where("landlordId", call.needUser().get("userId").getAsString());
    }

    private static boolean electronic(JsonObject lease) {
        return Data.num(lease, "contractType") != 3;
    }

    private static long daysLeft(JsonObject lease) {
        return ChronoUnit.DAYS.between(LocalDate.now(), Data.date(Data.str(lease, "endDate")));
    }

    private static boolean running(JsonObject lease) {
        return Data.num(lease, "signedOrderStatus") != Data.CHECKED_OUT;
    }

    /** bizType (OptionLists.getBillStatuses): 7 all, 9 to confirm, 10 ending in 30 days, 11 ended, 12 to check out, 13 checked out. */
    private static boolean inTab(JsonObject lease, String bizType) {
        switch (bizType == null ? "7" : bizType) {
            case "9": return Data.num(lease, "signedOrderStatus") == Data.TO_CONFIRM;
            case "10": return running(lease) && daysLeft(lease) >= 0 && daysLeft(lease) <= 30;
            case "11": return running(lease) && daysLeft(lease) < 0;
            case "12": return running(lease) && (daysLeft(lease) < 0 || lease.has("checkoutApplyDate"));
            case "13": return !running(lease);
            default: return true;
        }
    }

    private static boolean matches(Call call, JsonObject lease) {
        if (!inTab(lease, call.str("bizType"))) return false;
        String cntr = call.str("cntrType");
        if ("2".equals(cntr) && !electronic(lease) || "1".equals(cntr) && electronic(lease)) return false;
        String[][] ranges = {{"signedStartTimeStart", "startDate", ">"}, {"signedStartTimeEnd", "startDate", "<"},
                {"signedEndTimeStart", "endDate", ">"}, {"signedEndTimeEnd", "endDate", "<"}};
        for (String[] r : ranges) {
            LocalDate limit = Data.date(call.str(r[0])), d = Data.date(Data.str(lease, r[1]));
            if (limit != null && (r[2].equals(">") ? d.isBefore(limit) : d.isAfter(limit))) return false;
        }
        String type = call.str("signedOrderType");
        if (type != null && !type.equals("0") && !type.equals(String.valueOf(Data.num(lease, "signType")))) return false;
        String renew = call.str("renewStatus");
        if (renew != null && !renew.equals("0") && !renew.equals(String.valueOf(Data.num(lease, "renewStatus")))) return false;
        if (call.has("searchKey") && call.has("searchValues")) {
            String key = call.str("searchKey");
            JsonObject room = call.store().table("rooms").get(Data.str(lease, "roomId"));
            JsonObject house = room == null ? null : call.store().table("houses").get(Data.str(room, "houseId"));
            JsonObject holder = lease.has(key) ? lease : room != null && room.has(key) ? room : house;
            return holder != null && Arrays.asList(call.str("searchValues").split(",")).contains(Data.str(holder, key));
        }
        return true;
    }

    private static Object list(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lease : ownLeases(call)) if (matches(call, lease)) found.add(lease);
        found.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
        int size = Math.max(1, call.integer("pageSize", 20)), page = Math.max(1, call.integer("pageNum", 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) rows.add(listRow(call.store(), found.get(i)));
        int pages = (found.size() + size - 1) / size;
        JsonObject pageInfo = Data.obj("pageNum", page, "pageSize", size, "total", found.size(), "totalPage", pages, "isEnd", page >= pages ? 1 : 0);
        return Data.obj("page", pageInfo, "dataList", rows);
    }

    private static JsonObject listRow(Store store, JsonObject lease) {
        int status = Data.num(lease, "signedOrderStatus");
        long left = daysLeft(lease);
        String due = !running(lease) ? null : left < 0 ? "已到期" + (-left) + "天" : left <= 30 ? left + "天后到期" : null;
        JsonObject row = Data.obj("signedOrderId", lease.get("id").getAsInt(), "roomAddress", Data.str(lease, "roomAddress"),
                "signedOrderStatus", status, "signedOrderStatusDesc", Data.statusDesc(status), "renterName", Data.str(lease, "renterName"),
                "renterPhone", Data.str(lease, "renterPhone"), "renterSourceDesc", Data.str(lease, "renterSourceTypeName"),
                "signedOrderRentDateRange", Data.str(lease, "startDate") + "至" + Data.str(lease, "endDate"), "dueDateDesc", due,
                "signedStartDate", Data.str(lease, "startDate"), "signedEndDate", Data.str(lease, "endDate"));
        JsonArray icons = new JsonArray();
        icons.add(electronic(lease) ? "电子合同" : "纸质合同");
        row.add("iconList", icons);
        if (lease.has("checkoutApplyDate")) {
            row.add("surrenderInfo", Data.obj("applyDate", Data.str(lease, "checkoutApplyDate")));
            JsonArray actions = new JsonArray();
            actions.add(Data.obj("actionId", 1, "actionTitle", "处理退房申请"));
            row.add("actionList", actions);
        }
        return row;
    }

    /** The list's header: all, ending within 30 days, e-contracts, paper contracts. */
    private static Object totals(Call call) {
        int all = 0, due = 0, ele = 0, paper = 0;
        for (JsonObject lease : ownLeases(call)) {
            all++;
            if (inTab(lease, "10")) due++;
            if (electronic(lease)) ele++;
            else paper++;
        }
        JsonArray list = new JsonArray();
        String[] names = {"全部", "快到期", "电子合同", "纸质合同"};
        int[] values = {all, due, ele, paper};
        for (int i = 0; i < 4; i++) list.add(Data.obj("itemId", i, "itemName", names[i], "itemValue", values[i]));
        return Data.obj("dataList", list);
    }

    private static boolean paid(Store store, JsonObject lease) {
        for (JsonObject bill : Data.bills(store, lease)) {
            if (Data.num(bill, "payStatus") != 0) return true;
        }
        return false;
    }

    private static JsonObject baseInfo(Call call, JsonObject lease) {
        int status = Data.num(lease, "signedOrderStatus");
        JsonArray icons = new JsonArray();
        icons.add(Data.statusDesc(status));
        icons.add(electronic(lease) ? "电子合同" : "纸质合同");
        List<Integer> ids = new ArrayList<>();
        String[] titles = {"", "", "修改租约", "删除租约", "", "新增账单", "退房", "续租", "变更租约"};
        if (status == Data.TO_CONFIRM) ids.addAll(Arrays.asList(MODIFY, DELETE, ADD_BILL));
        else if (running(lease)) ids.addAll(Arrays.asList(RENEW, CHANGE, CHECKOUT, ADD_BILL, MODIFY, DELETE));
        JsonArray actions = new JsonArray();
        for (int id : ids) actions.add(Data.obj("id", id, "title", titles[id], "style", 0));
        String warn = lease.has("checkoutApplyDate") ? "租客已于" + Data.str(lease, "checkoutApplyDate") + "申请退房" : null;
        return Data.obj("signedOrderId", Data.str(lease, "id"), "signedOrderStatus", status, "roomId", Data.str(lease, "roomId"),
                "roomAddr", Data.str(lease, "roomAddress"), "renterName", Data.str(lease, "renterName"), "renterPhone", Data.str(lease, "renterPhone"),
                "firstCntrStartDate", Data.str(lease, "startDate"), "lastCntrEndDate", Data.str(lease, "endDate"), "iconNameList", icons,
                "hasPayRecord", paid(call.store(), lease) ? 1 : 0, "acctFinished", 0, "bookOrderId", Data.str(lease, "bookOrderId"),
                "bookOrderDepositAmount", Data.str(lease, "bookOrderDeposit"), "orderWarn", warn, "actionList", actions);
    }

    private static JsonObject item(String name, String value) {
        return Data.obj("itemName", name, "itemValue", value);
    }

    private static JsonObject group(String name, JsonObject... items) {
        JsonArray list = new JsonArray();
        for (JsonObject i : items) list.add(i);
        return Data.obj("groupName", name, "items", list);
    }

    /** "付一", "押零": the pay type's name from the dictionary. */
    static String payName(Store store, String kind, int months) {
        for (JsonObject t : store.table("leasePayTypes").where("kind", kind)) {
            if (Data.num(t, "months") == months) return (kind.equals("pay") ? "付" : "押") + Data.str(t, "name");
        }
        return (kind.equals("pay") ? "付" : "押") + months;
    }

    private static Object orderInfo(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        JsonArray groups = new JsonArray();
        groups.add(group("租约信息", item("租期", Data.str(l, "startDate") + "至" + Data.str(l, "endDate")),
                item("租金", Data.str(l, "rentAmount") + "元/月"), item("押金", Data.text(Data.money(Data.str(l, "deposit"))) + "元"),
                item("付款方式", payName(call.store(), "pay", Data.num(l, "rentPeriods")) + payName(call.store(), "foregift", Data.num(l, "foregiftPeriods"))),
                item("合同类型", electronic(l) ? "电子合同" : "纸质合同"), item("合同模板", Data.str(l, "contractTempletName")),
                item("登记时间", Data.str(l, "createTime"))));
        groups.add(group("租客来源及签约人", item("租客来源", Data.str(l, "renterSourceTypeName")),
                item("签约人", Data.str(l, "concatSignedManagerNamePhone"))));
        return Data.data(groups);
    }

    /** The signer and the co-tenants; the co-tenant row leads to their management screen. */
    private static Object renterInfo(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        JsonObject manage = item("入住人", call.store().table("leaseRenters").where("signedOrderId", Data.str(l, "id")).size() + "人");
        manage.addProperty("itemRouteUrl", "mogopartner:///renter/mange?signedOrderId=" + Data.str(l, "id"));
        JsonArray groups = new JsonArray();
        groups.add(group("承租人", item("姓名", Data.str(l, "renterName")), item("手机号", Data.str(l, "renterPhone")),
                item("证件号码", Data.str(l, "idCard"))));
        groups.add(group("入住人", manage));
        return Data.data(groups);
    }

    private static Object contracts(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        JsonArray pictures = new JsonArray();
        for (JsonElement p : Data.array(l.get("contractPictures"))) pictures.add(p);
        JsonObject c = Data.obj("signedOrderId", Data.str(l, "id"), "contractId", Data.str(l, "id"), "contractType", electronic(l) ? 2 : 3,
                "contractTypeDesc", electronic(l) ? "电子合同" : "纸质合同", "contractName", Data.str(l, "contractTempletName"),
                "contractCode", "HT" + Data.str(l, "id"), "contractDateStart", Data.str(l, "startDate"), "contractDateEnd", Data.str(l, "endDate"),
                "term", Data.str(l, "startDate") + "至" + Data.str(l, "endDate"), "orderStatus", Data.num(l, "signedOrderStatus") == Data.TO_CONFIRM ? 1 : 2,
                "contractFilesAllowEdit", true, "contractPictures", pictures, "contractFiles", new JsonArray());
        JsonArray list = new JsonArray();
        list.add(c);
        return Data.data(list);
    }

    /** Adds the uploaded photos to the lease's contract pictures. */
    private static Object savePic(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        JsonArray pics = Data.array(call.json("picListStr"));
        if (pics.size() == 0) throw ApiError.missing("picListStr");
        JsonArray all = l.has("contractPictures") ? l.getAsJsonArray("contractPictures") : new JsonArray();
        for (JsonElement p : pics) {
            all.add(Data.obj("id", Data.str(p.getAsJsonObject(), "id"), "url", Data.str(p.getAsJsonObject(), "url"), "type", call.integer("imageType", 1),
                    "createTime", Data.now()));
        }
        l.add("contractPictures", all);
        return null;
    }

    /**
     * The booking's deposit goes back with the deleted lease, as bookings' own refund rules have it: back the way it came
     * (refundPathWay 1, after the pre-refund's serial number, with the pay password or the renter's SMS code) or by hand
     * through a pay channel (2). The booking (bookings' bookOrders) becomes 5 已退定.
     */
    private static void refund(Call call, JsonObject lease, JsonObject booking) {
        BigDecimal amount = Data.money(call.str("refundAmount"));
        if (amount.signum() < 0 || amount.compareTo(Data.money(Data.str(booking, "deposit"))) > 0) throw new ApiError("MSALE20013", "退款金额不能超出已交定金");
        int way = call.integer("refundPathWay", 0);
        if (way == 1) {
            if (Data.num(booking, "offLinePaidFlag") == 1) throw new ApiError("MSALE20011", "线下收取的定金请线下退款");
            if (!call.has("orderNo") || !call.str("orderNo").equals(Data.str(booking, "refundSerial"))) throw new ApiError("MSALE20014", "退款流水号无效");
            if (booking.has("netBusinessFlag") && booking.get("netBusinessFlag").getAsBoolean()) {
                JsonObject code = call.store().table("smsCodes").first("phone", Data.str(booking, "bookerMobile"));
                if (code == null || !Data.str(code, "code").equals(call.str("smsCode"))) throw new ApiError("MSALE20015", "验证码错误");
                call.store().table("smsCodes").remove(code);
            } else if (!String.valueOf(Data.str(call.needUser(), "payPassword")).equals(call.str("password"))) {
                throw new ApiError("MSALE20016", "交易密码错误");
            }
        } else if (way != 2 || call.store().table("bookPayChannels").first("channelCode", call.str("refundPayChannel")) == null) {
            throw new ApiError("MSALE20017", "请选择退款渠道");
        }
        call.store().table("leaseRefunds").insert(Data.obj("signedOrderId", Data.str(lease, "id"), "bookOrderId", Data.str(booking, "id"),
                "refundAmount", amount.toPlainString(), "refundPathWay", way, "refundPayChannel", call.str("refundPayChannel"),
                "refundRemark", call.str("refundRemark"), "createTime", Data.now()));
        booking.addProperty("status", 5);
        booking.addProperty("refundAmount", amount.toPlainString());
        booking.remove("refundSerial");
    }

    /** Deletes a lease that has no payment yet, with its bills (and, with a refund, the booking's deposit refund). */
    private static Object delete(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        if (paid(call.store(), l)) throw new ApiError("S1631002", "租约账单已有收款，无法删除");
        JsonObject booking = call.store().table("bookOrders").get(Data.str(l, "bookOrderId"));
        if (booking != null && call.has("refundAmount")) refund(call, l, booking);
        String id = Data.str(l, "id");
        call.store().table("bills").rows().removeIf(b -> id.equals(Data.str(b, "signedOrderId")));
        call.store().table("leaseRenters").rows().removeIf(r -> id.equals(Data.str(r, "signedOrderId")));
        call.store().table("leases").remove(l);
        JsonObject room = call.store().table("rooms").get(Data.str(l, "roomId"));
        if (room != null && id.equals(Data.str(room, "signedOrderId"))) {
            room.remove("signedOrderId");
            room.addProperty("rentStatus", 1);
        }
        return Data.obj("code", "0", "message", "租约已删除");
    }

    private static JsonObject billItem(JsonObject bill) {
        int status = Data.num(bill, "payStatus");
        return Data.obj("billId", Data.str(bill, "id"), "billName", Data.str(bill, "billDtlName"),
                "billDateRange", Data.str(bill, "startDate") + "至" + Data.str(bill, "endDate"), "amout", Data.str(bill, "amount"),
                "unpayAmout", Data.str(bill, "unpayAmount"), "dealine", Data.str(bill, "deadline"), "status", status,
                "statusDesc", status == 2 ? "已支付" : status == 1 ? "部分支付" : "待支付");
    }

    /** The lease's bills by stage, in the stage order. */
    private static JsonArray stages(Store store, JsonObject lease, boolean unpaidOnly) {
        JsonArray out = new JsonArray();
        JsonObject current = null;
        List<JsonObject> bills = Data.bills(store, lease);
        bills.sort((a, b) -> Data.num(a, "stage") - Data.num(b, "stage"));
        for (JsonObject bill : bills) {
            if (unpaidOnly && Data.num(bill, "payStatus") == 2) continue;
            String name = Data.str(bill, "stageName") == null ? "其他账单" : Data.str(bill, "stageName");
            if (current == null || !name.equals(Data.str(current, "stageName"))) {
                current = Data.obj("stageName", name, "showTiltleName", name + " " + Data.str(bill, "deadline"), "billList", new JsonArray());
                out.add(current);
            }
            current.getAsJsonArray("billList").add(billItem(bill));
        }
        return out;
    }

    private static Object billStages(Call call) {
        JsonObject l = Data.lease(call, "signedOrderId");
        BigDecimal unpaid = BigDecimal.ZERO;
        for (JsonObject bill : Data.bills(call.store(), l)) unpaid = unpaid.add(Data.money(Data.str(bill, "unpayAmount")));
        return Data.obj("canFindOtherPay", unpaid.signum() > 0, "canBatchOffline", unpaid.signum() > 0, "signedOrderBillList", stages(call.store(), l, false));
    }

    private static Object unpaidBills(Call call) {
        return Data.data(stages(call.store(), Data.lease(call, "signedOrderId"), true));
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }
}
