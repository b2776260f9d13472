/* Replacement server (stand-in for the app's backend), leases area: signing a lease (the form's look-ups, the bill plan, saving) and renewing or changing one. */
package server.leases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

final class Sign {
    private static final String SALE = "/papp-sale/";

    private Sign() {
    }

    static void register(Routes r) {
        r.on(SALE + "renterReg/v1/isCanRenterReg", Sign::canSign);
        r.on(SALE + "landlordCa/v1/findLandlordCa", call -> {
            JsonObject l = Data.landlord(call);
            return Data.obj("isOpenCa", Data.num(l, "isOpenCa"), "isApplyCa", Data.num(l, "isApplyCa"));
        });
        r.on(SALE + "landlordCa/v1/sendLandlordCaEmail", call -> {
            Data.landlord(call).addProperty("caEmailSent", Data.now());
            return null;
        });
        r.on(SALE + "renterReg/v1/findOrderInfo", Sign::orderInfo);
        r.on(SALE + "dictionary/v1/findPayTypeList", call -> {
            JsonArray pay = new JsonArray(), foregift = new JsonArray();
            for (JsonObject t : call.store().table("leasePayTypes").rows()) {
                ("pay".equals(Data.str(t, "kind")) ? pay : foregift).add(Data.obj("id", Data.num(t, "months"), "name", Data.str(t, "name")));
            }
            return Data.obj("payList", pay, "foregiftList", foregift);
        });
        r.on(SALE + "dictionary/v1/findOtherFeeList", call -> Data.data(call.store().table("leaseFeeTypes").toArray()));
        r.on(SALE + "contractTemplet/v1/listContractChannelTemplate", Sign::templates);
        r.on(SALE + "renterReg/v1/getLandlordBaseInfo", call -> Data.obj("landlordRealMonthPay", Data.num(Data.landlord(call), "landlordRealMonthPay")));
        r.on(SALE + "renterReg/v1/isShowInsurance", call -> Data.data(Data.num(Data.room(call, call.need("roomId")), "insurance")));
        r.on(SALE + "renterReg/v1/findRenterInfo", Sign::renterInfo);
        r.on(SALE + "renterReg/v1/findRenterPhoneIsExist", call ->
                Data.data(call.store().table("leases").first("renterPhone", call.need("phone")) == null ? 1 : 0));
        // the credit service that grants deposit-free renting can't be had: no renter qualifies
        r.on(SALE + "renterReg/v1/findFreeDeposit", call -> Data.obj("freeDepositLevel", 0, "freeDepositQuota", "0"));
        r.on(SALE + "signedOrderAudit/v1/saveRenterRegAuditCheck", Sign::auditCheck);
        r.on(SALE + "renterReg/v1/saveRenterReg", Sign::save);
        r.on(SALE + "sales/order/billPlan/v1/getBillPlanDetail", Sign::billPlan);
        r.on(SALE + "sales/order/billPlan/v1/getBillPlanDetailBySignedOrderId", Sign::billPlan);
        r.on(SALE + "contractPreview/v1/contractPreview", call -> Data.data("http://" + call.header("Host")
                + "/minisite/contract/preview.html?templetCode=" + call.str("templetCode") + "&roomId=" + call.str("roomId")));
        r.on(SALE + "signedManager/v1/findSignedManagerList", Sign::managers);
        r.on(SALE + "signedManager/v1/findSignedManager", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            return Data.obj("signedManagerId", Data.str(lease, "signedManagerId"), "signedManagerType", Data.num(lease, "signedManagerType"),
                    "concatSignedManagerNamePhone", Data.str(lease, "concatSignedManagerNamePhone"));
        });
        r.on(SALE + "signedManager/v1/saveSignedManager", Sign::saveManager);
        r.on(SALE + "renterSource/v1/getSalesRenterSourceTypeList", call -> Data.data(call.store().table("leaseRenterSources").toArray()));
        r.on(SALE + "renterSource/v1/findSalesRenterSource", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            return Data.obj("renterSourceTypeId", Data.num(lease, "renterSourceTypeId"), "renterSourceTypeName", Data.str(lease, "renterSourceTypeName"));
        });
        r.on(SALE + "renterSource/v1/saveSalesRenterSource", Sign::saveSource);
        r.on(SALE + "renew/v1/checkLaunchOrderRenew", Sign::checkRenew);
        r.on(SALE + "renew/v1/queryLaunchOrderRenewData", Sign::renewData);
        r.on(SALE + "renew/v1/saveOrderRenew", Sign::saveRenew);
    }

    /** A lease that is still running or about to run on the room. */
    static JsonObject activeLease(Store store, String roomId, String exceptId) {
        for (JsonObject l : store.table("leases").where("roomId", roomId)) {
            if (Data.num(l, "signedOrderStatus") != Data.CHECKED_OUT && !Data.str(l, "id").equals(exceptId)
                    && !Data.date(Data.str(l, "endDate")).isBefore(LocalDate.now())) return l;
        }
        return null;
    }

    private static Object canSign(Call call) {
        String roomId = call.need("roomId");
        Data.room(call, roomId);
        JsonObject lease = activeLease(call.store(), roomId, null);
        if (lease == null) return Data.obj("state", 1);
        return Data.obj("state", 0, "tip", "该房间已有租约（" + Data.str(lease, "renterName") + " " + Data.str(lease, "startDate")
                + "至" + Data.str(lease, "endDate") + "），不能重复登记");
    }

    /** The form's starting values: a new lease on a room, or the lease being changed. */
    private static Object orderInfo(Call call) {
        JsonObject l = Data.landlord(call);
        JsonObject out = Data.obj("landlordId", call.needUser().get("userId").getAsString(), "isEditContractType", 1, "isEditPhone", 1,
                "caPackageBalance", Data.num(l, "caPackageBalance"), "paperPackageBalance", Data.num(l, "paperPackageBalance"),
                "realnameAuthPackageBalance", Data.num(l, "realnameAuthPackageBalance"), "roomAddPackageBalance", Data.num(l, "roomAddPackageBalance"),
                "contractType", 2, "rentPeriods", 1, "foregiftPeriods", 1, "rentDateType", 1, "rentDateDays", 0);
        JsonObject room;
        if (call.has("signedOrderId")) {
            JsonObject lease = Data.lease(call, "signedOrderId");
            for (String k : new String[]{"renterName", "phone", "idCard", "cardType", "sex", "startDate", "endDate", "rentAmount", "deposit",
                    "rentPeriods", "foregiftPeriods", "rentDateType", "rentDateDays", "contractType", "contractTempletCode", "contractTempletName", "remark"}) {
                if (lease.has(k)) out.add(k, lease.get(k));
            }
            out.addProperty("phone", Data.str(lease, "renterPhone"));
            out.addProperty("orderId", lease.get("id").getAsInt());
            out.addProperty("isEditContractType", 0);
            out.addProperty("renterIsReal", true);
            room = Data.room(call, Data.str(lease, "roomId"));
        } else {
            room = Data.room(call, call.need("roomId"));
            out.addProperty("rentAmount", Data.text(Data.money(Data.str(room, "price"))));
        }
        out.addProperty("roomId", Data.str(room, "id"));
        out.addProperty("roomAddress", Data.address(call.store(), room));
        // the items a lease can list: fees the rent includes (none checked yet) and the furniture handed over (none counted yet)
        JsonObject lease = call.has("signedOrderId") ? Data.lease(call, "signedOrderId") : new JsonObject();
        JsonArray fees = new JsonArray(), roomItems = new JsonArray(), flatItems = new JsonArray();
        for (JsonObject f : call.store().table("leaseRentIncludeFees").rows()) fees.add(Data.obj("feeId", Data.num(f, "feeId"), "feeName", Data.str(f, "feeName"), "checked", 0));
        for (JsonObject f : call.store().table("leaseFurniture").rows()) {
            ("room".equals(Data.str(f, "area")) ? roomItems : flatItems).add(Data.obj("furnitureCode", Data.str(f, "furnitureCode"),
                    "furnitureName", Data.str(f, "furnitureName"), "furnitureNum", 0));
        }
        out.add("rentIncludeFeeList", lease.has("rentIncludeFeeList") ? lease.get("rentIncludeFeeList") : fees);
        out.add("roomFitmentList", lease.has("roomFitmentList") ? lease.get("roomFitmentList") : roomItems);
        out.add("flatFitmentList", lease.has("flatFitmentList") ? lease.get("flatFitmentList") : flatItems);
        for (String k : new String[]{"cardPhotoList", "contractPhotoList"}) if (lease.has(k)) out.add(k, lease.get(k));
        return out;
    }

    /** Templates of the scene (1 ordinary, 3 deposit-free), grouped by channel as the seed holds them. */
    private static Object templates(Call call) {
        int scene = call.integer("sceneType", 1);
        JsonArray out = new JsonArray();
        for (JsonObject channel : call.store().table("leaseContractTemplates").rows()) {
            JsonObject c = channel.deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement t : Data.array(channel.get("templateList"))) {
                int s = Data.num(t.getAsJsonObject(), "templetSceneType");
                if (s == 0 || s == scene || scene == 2) list.add(t);
            }
            c.add("templateList", list);
            if (list.size() > 0) out.add(c);
        }
        return Data.data(out);
    }

    /** A renter the landlord has signed before: a verified one keeps the name and ID the check confirmed. */
    private static Object renterInfo(Call call) {
        String phone = call.need("phone");
        JsonObject last = null;
        for (JsonObject lease : call.store().table("leases").where("renterPhone", phone)) last = lease;
        if (last == null) return Data.obj("isEdit", 1, "phone", phone);
        return Data.obj("isEdit", Data.str(last, "idCard") == null ? 1 : 0, "exist", 1, "phone", phone, "name", Data.str(last, "renterName"),
                "idCard", Data.str(last, "idCard"), "cardType", Data.str(last, "cardType"), "sex", Data.num(last, "sex"));
    }

    /** A rent below the room's listed price goes to the landlord's approval. */
    private static Object auditCheck(Call call) {
        JsonObject room = Data.room(call, call.need("roomId"));
        BigDecimal rent = Data.money(call.need("rentAmount")), price = Data.money(Data.str(room, "price"));
        if (rent.compareTo(price) < 0) {
            return Data.obj("auditReason", "租金低于房源定价（" + Data.text(price) + "元/月）", "auditRemark", "提交后需审批通过才生效");
        }
        return Data.obj();
    }

    private static Object billPlan(Call call) {
        return BillPlan.compute(call.need("startDate"), call.need("endDate"), call.integer("payment", 1), call.integer("payDateType", 1),
                call.integer("paydeadline", 0), call.need("rentMoney"), call.str("depositMoney"), Data.array(call.json("fees")));
    }

    /** Fee items as the sign form sends them (ContractFeeBean), in the plan's shape. */
    private static JsonArray fees(JsonElement list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Data.array(list)) {
            JsonObject f = e.getAsJsonObject();
            out.add(Data.obj("itemType", Data.str(f, "smaTypeId"), "itemName", Data.str(f, "smaTypeName"), "itemMoney", Data.str(f, "amount"),
                    "firstFeeGroup", Data.num(f, "bigTypeId")));
        }
        return out;
    }

    /** Registers the lease (or changes it, with orderId) and its bills; the room must be free for the period. */
    private static Object save(Call call) {
        String userId = call.needUser().get("userId").getAsString();
        String roomId = call.need("roomId");
        JsonObject room = Data.room(call, roomId);
        String phone = call.need("phone"), name = call.need("renterName");
        LocalDate start = Data.date(call.need("startDate")), end = Data.date(call.need("endDate"));
        JsonObject lease = call.has("orderId") ? Data.lease(call, "orderId") : null;
        JsonObject other = activeLease(call.store(), roomId, lease == null ? null : Data.str(lease, "id"));
        if (other != null && !Data.date(Data.str(other, "startDate")).isAfter(end) && !Data.date(Data.str(other, "endDate")).isBefore(start)) {
            throw new ApiError("MSALESPC001", "该房间" + Data.str(other, "startDate") + "至" + Data.str(other, "endDate") + "已有租约，请调整租期");
        }
        int contractType = call.integer("contractType", 2);
        JsonObject landlord = Data.landlord(call);
        String balance = contractType == 3 ? "paperPackageBalance" : "caPackageBalance";
        if (lease == null && Data.num(landlord, balance) <= 0) throw new ApiError("MSALESPC001", contractType == 3 ? "纸质合同余量不足" : "电子合同余量不足");
        JsonObject plan = BillPlan.compute(start.toString(), end.toString(), call.integer("rentPeriods", 1), call.integer("rentDateType", 1),
                call.integer("rentDateDays", 0), call.need("rentAmount"), call.str("deposit"), fees(call.json("feeListJsonString")));
        if (lease == null) {
            lease = call.store().table("leases").insert(Data.obj("landlordId", userId, "createTime", Data.now(), "signType", call.integer("signType", 2)));
            landlord.addProperty(balance, Data.num(landlord, balance) - 1);
            takeBooking(call.store(), room, lease);
        } else {
            for (JsonObject bill : Data.bills(call.store(), lease)) {
                if (Data.num(bill, "payStatus") != 0) throw new ApiError("S1631002", "租约账单已有收款，无法修改");
            }
            String id = Data.str(lease, "id");
            call.store().table("bills").rows().removeIf(b -> id.equals(Data.str(b, "signedOrderId")));
        }
        copyTerms(call, lease, room, contractType);
        lease.addProperty("renterName", name);
        lease.addProperty("renterPhone", phone);
        lease.addProperty("signedOrderStatus", contractType == 3 ? (start.isAfter(LocalDate.now()) ? Data.NOT_STARTED : Data.RUNNING) : Data.TO_CONFIRM);
        for (String k : new String[]{"cardPhotoList", "contractPhotoList", "feeList", "rentIncludeFeeList", "roomFitmentList", "flatFitmentList"}) {
            lease.add(k, Data.array(call.json(k + "JsonString")));
        }
        BillPlan.storeBills(call.store(), lease, plan);
        let(room, lease);
        return Data.obj("data", lease.get("id").getAsInt());
    }

    /** The room's booking whose deposit came in (bookings' bookOrders, status 3) goes with the lease: 4 已签约, its id and deposit kept on the lease. */
    private static void takeBooking(Store store, JsonObject room, JsonObject lease) {
        JsonObject booking = store.table("bookOrders").get(Data.str(room, "bookOrderId"));
        if (booking == null || Data.num(booking, "status") != 3) return;
        booking.addProperty("status", 4);
        room.remove("bookOrderId");
        lease.addProperty("bookOrderId", Data.str(booking, "id"));
        lease.addProperty("bookOrderDeposit", Data.str(booking, "deposit"));
        lease.addProperty("bookOrderOffline", Data.num(booking, "offLinePaidFlag"));
    }

    /** The room is let under the lease (rooms' rentStatus 2, signedOrderId). */
    static void let(JsonObject room, JsonObject lease) {
        room.addProperty("rentStatus", 2);
        room.addProperty("signedOrderId", lease.get("id").getAsInt());
        room.addProperty("signedStartDate", Data.str(lease, "startDate"));
    }

    private static void copyTerms(Call call, JsonObject lease, JsonObject room, int contractType) {
        lease.addProperty("roomId", Data.str(room, "id"));
        lease.addProperty("roomAddress", Data.address(call.store(), room));
        lease.addProperty("contractType", contractType);
        for (String k : new String[]{"idCard", "cardType", "sex", "startDate", "endDate", "rentAmount", "deposit", "rentPeriods", "foregiftPeriods",
                "rentDateType", "rentDateDays", "contractTempletCode", "contractTempletName", "contractOffNum", "remark", "rentClueId"}) {
            if (call.has(k)) lease.addProperty(k, call.str(k));
        }
    }

    /** The landlord's signing staff, by part of a name or phone number. */
    private static Object managers(Call call) {
        String userId = call.needUser().get("userId").getAsString(), key = call.str("signedManagerNameOrPhone");
        JsonArray out = new JsonArray();
        for (JsonObject m : call.store().table("leaseSignedManagers").where("landlordId", userId)) {
            String name = Data.str(m, "name"), phone = Data.str(m, "phone");
            if (key != null && !key.isEmpty() && !name.contains(key) && !phone.contains(key)) continue;
            out.add(Data.obj("signedManagerId", Data.str(m, "signedManagerId"), "signedManagerType", Data.num(m, "signedManagerType"),
                    "concatSignedManagerNamePhone", name + "/" + phone));
        }
        return Data.data(out);
    }

    private static Object saveManager(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        JsonObject m = call.store().table("leaseSignedManagers").first("signedManagerId", call.need("signedManagerId"));
        if (m == null || !Data.str(m, "landlordId").equals(Data.str(lease, "landlordId"))) throw new ApiError("MSALES0006", "签约人不存在");
        lease.addProperty("signedManagerId", Data.str(m, "signedManagerId"));
        lease.addProperty("signedManagerType", Data.num(m, "signedManagerType"));
        lease.addProperty("concatSignedManagerNamePhone", Data.str(m, "name") + "/" + Data.str(m, "phone"));
        return null;
    }

    private static Object saveSource(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        String id = call.need("renterSourceTypeId");
        for (JsonObject group : call.store().table("leaseRenterSources").rows()) {
            for (JsonElement e : Data.array(group.get("childRenterSourceTypeList"))) {
                if (id.equals(Data.str(e.getAsJsonObject(), "renterSourceTypeId"))) {
                    lease.addProperty("renterSourceTypeId", Integer.parseInt(id));
                    lease.addProperty("renterSourceTypeName", Data.str(group, "parentTypeName") + "-" + Data.str(e.getAsJsonObject(), "renterSourceTypeName"));
                    return null;
                }
            }
        }
        throw new ApiError("MSALES0007", "租客来源不存在");
    }

    /** opType 1 renews (a running lease, not renewed yet); 2 changes the lease, which its paid bills forbid. */
    private static Object checkRenew(Call call) {
        allowed(call, Data.lease(call, "signedOrderId"), call.integer("opType", 1));
        return null;
    }

    private static void allowed(Call call, JsonObject lease, int opType) {
        if (opType == 2) {
            for (JsonObject bill : Data.bills(call.store(), lease)) {
                if (Data.num(bill, "payStatus") != 0) throw new ApiError("S1631002", "租约账单已有收款，无法修改");
            }
        } else {
            if (Data.num(lease, "signedOrderStatus") == Data.CHECKED_OUT) throw new ApiError("MSALES0003", "租约已退租，无法续租");
            if (call.store().table("leases").first("renewOf", Data.str(lease, "id")) != null) throw new ApiError("MSALES0004", "该租约已续租");
        }
    }

    private static Object renewData(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        boolean renew = call.integer("opType", 1) == 1;
        JsonObject l = Data.landlord(call);
        LocalDate start = renew ? Data.date(Data.str(lease, "endDate")).plusDays(1) : Data.date(Data.str(lease, "startDate"));
        LocalDate end = renew ? start.plusYears(1).minusDays(1) : Data.date(Data.str(lease, "endDate"));
        JsonArray his = new JsonArray();
        if (renew && Data.money(Data.str(lease, "deposit")).signum() > 0) his.add(Data.obj("name", "房屋押金", "amount", Data.str(lease, "deposit")));
        return Data.obj("roomId", Data.str(lease, "roomId"), "roomAddress", Data.str(lease, "roomAddress"), "landlordId", Data.num(lease, "landlordId"),
                "orderId", lease.get("id").getAsInt(), "opType", call.integer("opType", 1), "contractType", Data.num(lease, "contractType"),
                "contractTempletCode", Data.str(lease, "contractTempletCode"), "contractTempletName", Data.str(lease, "contractTempletName"),
                "renewStartDate", start.toString(), "renewEndDate", end.toString(), "rentPeriods", Data.num(lease, "rentPeriods"),
                "foregiftPeriods", Data.num(lease, "foregiftPeriods"), "rentDateType", Data.num(lease, "rentDateType"),
                "rentDateDays", Data.num(lease, "rentDateDays"), "rentAmount", Data.str(lease, "rentAmount"),
                "rentDateDesc", rentDateDesc(Data.num(lease, "rentDateType"), Data.num(lease, "rentDateDays")),
                "rentForegiftDesc", Info.payName(call.store(), "pay", Data.num(lease, "rentPeriods")) + Info.payName(call.store(), "foregift", Data.num(lease, "foregiftPeriods")),
                "deposit", renew ? "0.00" : Data.str(lease, "deposit"), "depositTotalMoney", renew ? Data.str(lease, "deposit") : null,
                "otherDepositHisList", his, "renterRealName", Data.str(lease, "renterName"), "renterCellPhone", Data.str(lease, "renterPhone"),
                "renterIdCard", Data.str(lease, "idCard"), "renterIdCardType", Data.str(lease, "cardType"), "renterSex", Math.max(1, Data.num(lease, "sex")),
                "renterIsReal", Data.str(lease, "idCard") != null, "renterIsEditCa", false, "renterIsEditZz", false, "isEditContractType", 1,
                "caPackageBalance", Data.num(l, "caPackageBalance"), "paperPackageBalance", Data.num(l, "paperPackageBalance"),
                "realnameAuthPackageBalance", Data.num(l, "realnameAuthPackageBalance"), "roomAddPackageBalance", Data.num(l, "roomAddPackageBalance"),
                "signCount", Data.num(lease, "signCount") + (renew ? 1 : 0));
    }

    /** As the sign form words it (SignOrderPresenter.fillRentDateDesc). */
    private static String rentDateDesc(int type, int days) {
        switch (type) {
            case 2: return "每期固定" + days + "号收租";
            case 3: return "每期提前一个月的" + days + "号收租";
            default: return "每期提前" + days + "天收租";
        }
    }

    /** opType 1: a new lease following the old one, with its own bills; 2: the lease's terms and unpaid bills are replaced. */
    private static Object saveRenew(Call call) {
        JsonObject old = Data.lease(call, "orderId");
        boolean renew = call.integer("opType", 1) == 1;
        allowed(call, old, renew ? 1 : 2);
        LocalDate start = Data.date(call.need("renewStartDate")), end = Data.date(call.need("renewEndDate"));
        JsonObject room = Data.room(call, Data.str(old, "roomId"));
        JsonObject other = activeLease(call.store(), Data.str(room, "id"), Data.str(old, "id"));
        if (other != null && !Data.date(Data.str(other, "startDate")).isAfter(end) && !Data.date(Data.str(other, "endDate")).isBefore(start)) {
            throw new ApiError("MSALESPC001", "该房间" + Data.str(other, "startDate") + "至" + Data.str(other, "endDate") + "已有租约，请调整租期");
        }
        if (renew && !start.isAfter(Data.date(Data.str(old, "endDate")))) {
            throw new ApiError("MSALESPC001", "续租开始日期需晚于原租约结束日期" + Data.str(old, "endDate"));
        }
        JsonObject plan = BillPlan.compute(start.toString(), end.toString(), call.integer("rentPeriods", 1), call.integer("rentDateType", 1),
                call.integer("rentDateDays", 0), call.need("rentAmount"), call.str("deposit"), Data.array(call.json("feeList")));
        JsonObject lease;
        if (renew) {
            lease = call.store().table("leases").insert(Data.obj("landlordId", Data.str(old, "landlordId"), "createTime", Data.now(),
                    "renewOf", Data.str(old, "id"), "signType", 3, "signCount", Data.num(old, "signCount") + 1, "renterName", Data.str(old, "renterName"),
                    "renterPhone", Data.str(old, "renterPhone"), "idCard", Data.str(old, "idCard"), "cardType", Data.str(old, "cardType"), "sex", Data.num(old, "sex")));
            old.addProperty("renewStatus", 1);
        } else {
            lease = old;
            call.store().table("bills").rows().removeIf(b -> Data.str(old, "id").equals(Data.str(b, "signedOrderId")));
        }
        lease.addProperty("roomId", Data.str(room, "id"));
        lease.addProperty("roomAddress", Data.address(call.store(), room));
        lease.addProperty("startDate", start.toString());
        lease.addProperty("endDate", end.toString());
        int contractType = call.integer("contractType", Data.num(old, "contractType"));
        lease.addProperty("contractType", contractType);
        lease.addProperty("signedOrderStatus", contractType == 3 ? (start.isAfter(LocalDate.now()) ? Data.NOT_STARTED : Data.RUNNING) : Data.TO_CONFIRM);
        for (String k : new String[]{"rentAmount", "deposit", "rentPeriods", "foregiftPeriods", "rentDateType", "rentDateDays", "contractTempletCode",
                "contractTempletName", "remark"}) {
            if (call.has(k)) lease.addProperty(k, call.str(k));
        }
        BillPlan.storeBills(call.store(), lease, plan);
        let(room, lease);
        return Data.obj("data", lease.get("id").getAsInt());
    }
}
