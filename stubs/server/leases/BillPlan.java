/* Replacement server (stand-in for the app's backend), leases area: a lease's bill plan (stages of rent, deposit and fees) and its bills. */
package server.leases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import server.core.ApiError;
import server.core.Store;

final class BillPlan {
    static final int DEPOSIT = 10001, RENT = 10002;

    private BillPlan() {
    }

    /**
     * The plan of a lease from start to end, paid every `months` months: stage 1 carries the deposit and the one-off
     * fees (group 1); each stage carries its rent and the periodic fees, prorated by days for a short last stage.
     * payDateType 1: n days before the stage starts; 2: day n of the stage's first month; 3: day n of the month before.
     * The first stage is due on the lease's first day. fees: [{itemType, itemName, itemMoney, firstFeeGroup}].
     */
    static JsonObject compute(String startDate, String endDate, int months, int payDateType, int payDay,
                              String rentMoney, String depositMoney, JsonArray fees) {
        LocalDate start = Data.date(startDate), end = Data.date(endDate);
        if (start == null) throw ApiError.missing("startDate");
        if (end == null) throw ApiError.missing("endDate");
        if (!end.isAfter(start)) throw new ApiError("MSALES0002", "租约结束日期需晚于开始日期");
        if (months <= 0) months = 1;
        BigDecimal rent = Data.money(rentMoney), deposit = Data.money(depositMoney), total = BigDecimal.ZERO;
        JsonArray stages = new JsonArray();
        LocalDate from = start;
        for (int stage = 1; !from.isAfter(end); stage++) {
            LocalDate next = from.plusMonths(months);
            LocalDate to = next.minusDays(1).isAfter(end) ? end : next.minusDays(1);
            BigDecimal share = share(from, to, months);
            LocalDate payDate = stage == 1 ? start : payDate(from, payDateType, payDay);
            JsonArray bills = new JsonArray();
            if (stage == 1 && deposit.signum() > 0) bills.add(bill(stage, DEPOSIT, "押金", deposit, from, to, payDate));
            bills.add(bill(stage, RENT, "租金", rent.multiply(share), from, to, payDate));
            for (JsonElement e : fees) {
                JsonObject fee = e.getAsJsonObject();
                boolean once = Data.num(fee, "firstFeeGroup") == 1;
                if (once && stage > 1) continue;
                BigDecimal amount = Data.money(Data.str(fee, "itemMoney"));
                bills.add(bill(stage, Data.num(fee, "itemType"), Data.str(fee, "itemName"), once ? amount : amount.multiply(share), from, to, payDate));
            }
            BigDecimal stageTotal = BigDecimal.ZERO;
            for (JsonElement b : bills) stageTotal = stageTotal.add(new BigDecimal(b.getAsJsonObject().get("billMoney").getAsString()));
            total = total.add(stageTotal);
            stages.add(Data.obj("stage", stage, "stageName", "第" + stage + "期", "startDate", from.toString(), "endDate", to.toString(),
                    "payDate", payDate.toString(), "totalMoney", Data.text(stageTotal), "bills", bills,
                    "firstCutDate", stage == 1 ? to.toString() : null, "mergeFlag", 0, "display", true));
            from = next;
        }
        return Data.obj("salesOutputGroupBillPlanFacadeDTOList", stages, "totalAmount", Data.text(total), "totalDepositAmount", Data.text(deposit));
    }

    /** Months covered by the stage: whole months, plus the days of a short last stage over 30. */
    private static BigDecimal share(LocalDate from, LocalDate to, int months) {
        if (!from.plusMonths(months).minusDays(1).isAfter(to)) return BigDecimal.valueOf(months);
        long whole = ChronoUnit.MONTHS.between(from, to.plusDays(1));
        long days = ChronoUnit.DAYS.between(from.plusMonths(whole), to.plusDays(1));
        return BigDecimal.valueOf(whole).add(BigDecimal.valueOf(days).divide(BigDecimal.valueOf(30), 4, RoundingMode.HALF_UP));
    }

    private static LocalDate payDate(LocalDate from, int type, int day) {
        switch (type) {
            case 2:
                return from.withDayOfMonth(Math.min(Math.max(day, 1), from.lengthOfMonth()));
            case 3:
                LocalDate before = from.minusMonths(1);
                return before.withDayOfMonth(Math.min(Math.max(day, 1), before.lengthOfMonth()));
            default:
                return from.minusDays(day);
        }
    }

    private static JsonObject bill(int stage, int type, String name, BigDecimal amount, LocalDate from, LocalDate to, LocalDate payDate) {
        return Data.obj("billStage", stage, "billStageYear", from.getYear(), "billDtlType", type, "billType", type == RENT ? 1 : type == DEPOSIT ? 2 : 3,
                "billDtlTypeName", name, "billMoney", Data.text(amount), "billStartDate", from.toString(), "billEndDate", to.toString(),
                "billPayDate", payDate.toString(), "canEdit", 0, "display", true);
    }

    /** Stores the plan's bills for the lease in the shared bills table, with the bills area's field names. */
    static void storeBills(Store store, JsonObject lease, JsonObject plan) {
        Store.Table bills = store.table("bills");
        for (JsonElement s : plan.getAsJsonArray("salesOutputGroupBillPlanFacadeDTOList")) {
            JsonObject stage = s.getAsJsonObject();
            for (JsonElement b : stage.getAsJsonArray("bills")) {
                JsonObject bill = b.getAsJsonObject();
                bills.insert(Data.obj("signedOrderId", lease.get("id").getAsString(), "roomId", Data.str(lease, "roomId"),
                        "landlordId", Data.str(lease, "landlordId"), "renterName", Data.str(lease, "renterName"),
                        "renterPhone", Data.str(lease, "renterPhone"), "billType", bill.get("billType").getAsInt(),
                        "billDtlType", Data.str(bill, "billDtlType"), "billDtlName", Data.str(bill, "billDtlTypeName"),
                        "stage", stage.get("stage").getAsInt(), "stageName", Data.str(stage, "stageName"),
                        "startDate", Data.str(bill, "billStartDate"), "endDate", Data.str(bill, "billEndDate"),
                        "deadline", Data.str(bill, "billPayDate"), "amount", Data.str(bill, "billMoney"), "paidAmount", "0.00",
                        "unpayAmount", Data.str(bill, "billMoney"), "payStatus", 0, "createTime", Data.now()));
            }
        }
    }
}
