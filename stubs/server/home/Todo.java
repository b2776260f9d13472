/*
 * Replacement server (stand-in for the app's backend), home area: the to-do counts and the boss report,
 * counted from what other areas store: bills (landlordId, payStatus 2 paid, deleted, deadline, amount,
 * paidAmount), leases (landlordId, signedOrderStatus, endDate) and the user's rooms (rentStatus 2 rented).
 */
package server.home;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.core.Store;

import static server.home.Rows.*;

final class Todo {
    private Todo() {
    }

    static final int LEASE_TO_CONFIRM = 1, LEASE_NOT_STARTED = 2, LEASE_RUNNING = 3;

    private static List<JsonObject> bills(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : store.table("bills").where("landlordId", userId(user))) if (!yes(b, "deleted")) out.add(b);
        return out;
    }

    /** payStatus: 0 unpaid, 1 partly paid, 2 paid. */
    private static boolean unpaid(JsonObject bill) {
        return num(bill, "payStatus", 0) != 2;
    }

    private static int leases(Store store, JsonObject user, int status, int endingWithinDays) {
        int n = 0;
        LocalDate last = LocalDate.now().plusDays(endingWithinDays);
        for (JsonObject l : store.table("leases").where("landlordId", userId(user))) {
            if (num(l, "signedOrderStatus", 0) != status) continue;
            LocalDate end = date(l, "endDate");
            if (endingWithinDays < 0 || (end != null && !end.isAfter(last))) n++;
        }
        return n;
    }

    private static JsonObject item(String name, Object value, String redirect) {
        return obj("bizName", name, "bizValue", String.valueOf(value), "redirect", redirect);
    }

    private static JsonObject group(String name, String color, int column, List<JsonObject> items) {
        return obj("groupName", name, "groupNameColor", color, "column", column, "moduleData", array(items));
    }

    /** findIndexBizTotal: the to-do groups of a staff member (bills to collect, leases to handle, rooms). */
    static List<JsonObject> groups(Store store, JsonObject user) {
        LocalDate today = LocalDate.now();
        int overdue = 0, dueSoon = 0;
        for (JsonObject b : bills(store, user)) {
            LocalDate deadline = date(b, "deadline");
            if (!unpaid(b) || deadline == null) continue;
            if (deadline.isBefore(today)) overdue++;
            else if (!deadline.isAfter(today.plusDays(7))) dueSoon++;
        }
        List<JsonObject> billItems = new ArrayList<>();
        billItems.add(item("逾期未收", overdue, "mogopartner:///bill/newbilllist"));
        billItems.add(item("7日内待收", dueSoon, "mogopartner:///bill/newbilllist"));

        List<JsonObject> leaseItems = new ArrayList<>();
        leaseItems.add(item("待租客确认", leases(store, user, LEASE_TO_CONFIRM, -1), "mogopartner:///lease/list"));
        leaseItems.add(item("待生效", leases(store, user, LEASE_NOT_STARTED, -1), "mogopartner:///lease/list"));
        leaseItems.add(item("30日内到期", leases(store, user, LEASE_RUNNING, 30), "mogopartner:///lease/list"));

        int vacant = 0;
        for (JsonObject r : rooms(store, user)) if (num(r, "rentStatus", 1) == 1) vacant++;
        List<JsonObject> roomItems = new ArrayList<>();
        roomItems.add(item("空置房间", vacant, "mogopartner:///home?index=1"));

        List<JsonObject> out = new ArrayList<>();
        out.add(group("账单", "#3983F2", 2, billItems));
        out.add(group("租约", "#F5A623", 3, leaseItems));
        out.add(group("房源", "#7ED321", 1, roomItems));
        return out;
    }

    /** findIndexTopTotal: a manager's summary in one group: bills to collect, leases to confirm or ending, vacant rooms. */
    static List<JsonObject> summary(Store store, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : groups(store, user)) {
            for (com.google.gson.JsonElement e : g.getAsJsonArray("moduleData")) {
                JsonObject i = e.getAsJsonObject();
                if (!"待生效".equals(str(i, "bizName"))) items.add(i);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        out.add(group("待办", null, items.size(), items));
        return out;
    }

    /** findIndexBossReportV2: this month's bills due and collected, and the occupancy of the user's rooms. */
    static List<JsonObject> bossReport(Store store, JsonObject user) {
        LocalDate today = LocalDate.now();
        double due = 0, paid = 0;
        for (JsonObject b : bills(store, user)) {
            LocalDate deadline = date(b, "deadline");
            if (deadline == null || deadline.getYear() != today.getYear() || deadline.getMonth() != today.getMonth()) continue;
            due += num(b, "amount", 0);
            paid += num(b, "paidAmount", 0);
        }
        List<JsonObject> rooms = rooms(store, user);
        int rented = 0;
        for (JsonObject r : rooms) if (num(r, "rentStatus", 1) == 2) rented++;
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("bizName", "本月应收(元)", "bizValue", money(due)));
        items.add(obj("bizName", "本月实收(元)", "bizValue", money(paid)));
        items.add(obj("bizName", "出租率", "bizValue", rooms.isEmpty() ? "0" : String.valueOf(rented * 100 / rooms.size()), "bizValueDesc", "%"));
        List<JsonObject> out = new ArrayList<>();
        out.add(group("经营数据", "#F5A623", 3, items));
        return out;
    }
}
