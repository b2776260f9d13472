/*
 * Replacement server (stand-in for the app's backend), home area: renter leads ("lordClues": id, landlordId,
 * clueType 1-4, renterName, renterPhone, roomId, roomAddress, clueTime "yyyy-MM-dd HH:mm", processStatus
 * 1 pending / 2 viewed / 3 not now), their daily counts and the work-schedule calendar built from them.
 * Leads come from renters on the listing portals, never from this app: tests store them as a renter would.
 */
package server.home;

import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

import static server.home.Rows.*;

final class Clues {
    static final int PENDING = 1, VIEWED = 2, NOT_NOW = 3;
    private static final String[] TYPES = {"", "定制找房", "电话咨询", "预约看房", "带看"};
    private static final int PAGE_SIZE = 10;

    void register(Routes routes) {
        routes.on("/papp-repo/lordClue/clueList", this::list);
        routes.on("/papp-repo/lordClue/getCallPhone", call -> {
            JsonObject clue = clue(call);
            return obj("virtualNum", str(clue, "renterPhone"), "status", "1");
        });
        routes.on("/papp-repo/lordClue/saveLook", this::saveLook);
        routes.on("/papp-repo/im/statOnlineConnection", this::stat);
        routes.on("/papp-host/index/v1/queryWorkingTableCalenderData", this::calendar);
    }

    private static List<JsonObject> clues(Store store, JsonObject user, LocalDate day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.table("lordClues").where("landlordId", userId(user))) {
            if (day == null || day.equals(date(c, "clueTime"))) out.add(c);
        }
        return out;
    }

    private static JsonObject clue(Call call) {
        JsonObject clue = call.store().table("lordClues").get(call.need("clueId"));
        if (clue == null || !userId(call.needUser()).equals(str(clue, "landlordId"))) throw new ApiError("CLUE0001", "线索不存在");
        return clue;
    }

    private static JsonObject button(int id, String title) {
        return obj("actionId", id, "actionTitle", title);
    }

    /** One lead as the card shows it; its buttons follow its state (pending: call, viewed, not now; viewed: book, sign). */
    private static JsonObject card(JsonObject c) {
        int status = (int) num(c, "processStatus", PENDING);
        int type = (int) num(c, "clueType", 1);
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("itemLabel", "租客", "itemDesc", str(c, "renterName")));
        if (str(c, "roomAddress") != null) items.add(obj("itemLabel", "房间", "itemDesc", str(c, "roomAddress")));
        List<JsonObject> buttons = new ArrayList<>();
        if (status == PENDING) {
            buttons.add(button(3, "拨打电话"));
            buttons.add(button(4, "已带看"));
            buttons.add(button(2, "暂不带看"));
        } else if (status == VIEWED) {
            buttons.add(button(5, "预定"));
            buttons.add(button(6, "签约"));
        }
        return obj("clueId", (int) num(c, "id", 0), "clueType", type, "clueTypeDesc", type < TYPES.length ? TYPES[type] : null,
                "processStatus", status, "processStatusDesc", status == VIEWED ? "已带看" : status == NOT_NOW ? "暂不带看" : "待处理",
                "clueTime", str(c, "clueTime"), "roomId", str(c, "roomId") == null ? null : (int) num(c, "roomId", 0),
                "itemList", array(items), "buttonList", array(buttons));
    }

    /** lordClue/clueList: the user's leads of one day (clueDate; all days without it), newest first, 10 a page. */
    private Object list(Call call) {
        JsonObject user = call.needUser();
        String day = call.str("clueDate");
        List<JsonObject> all = clues(call.store(), user, day == null || day.isEmpty() ? null : LocalDate.parse(day));
        all.sort((a, b) -> String.valueOf(str(b, "clueTime")).compareTo(String.valueOf(str(a, "clueTime"))));
        int pageNum = Math.max(1, call.integer("pageNum", 1));
        int totalPage = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<JsonObject> page = new ArrayList<>();
        for (int i = (pageNum - 1) * PAGE_SIZE; i < Math.min(all.size(), pageNum * PAGE_SIZE); i++) page.add(card(all.get(i)));
        JsonObject out = obj("dataList", array(page), "page", obj("pageNum", pageNum, "pageSize", PAGE_SIZE, "total", all.size(),
                "totalPage", totalPage, "isEnd", pageNum >= totalPage ? 1 : 0));
        return out;
    }

    /** lordClue/saveLook: lookOperateType 3 records the viewing, 2 puts the lead aside; a handled lead stays as it is. */
    private Object saveLook(Call call) {
        JsonObject clue = clue(call);
        if (num(clue, "processStatus", PENDING) != PENDING) throw new ApiError("CLUE0002", "该线索已处理");
        int op = call.integer("lookOperateType", 0);
        if (op == 3) clue.addProperty("processStatus", VIEWED);
        else if (op == 2) clue.addProperty("processStatus", NOT_NOW);
        else throw new ApiError("CLUE0003", "不支持的操作");
        clue.addProperty("lookTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        return null;
    }

    /** im/statOnlineConnection: leads of today and yesterday, each against the day before. */
    private Object stat(Call call) {
        JsonObject user = call.needUser();
        LocalDate today = LocalDate.now();
        int t = clues(call.store(), user, today).size();
        int y = clues(call.store(), user, today.minusDays(1)).size();
        int b = clues(call.store(), user, today.minusDays(2)).size();
        return obj("todayClueNum", t, "todayCompareWithBeforeNum", t - y, "yesterdayClueNum", y, "yestdayCompareWithBeforeNum", y - b);
    }

    /** The calendar: last week, this week and next week (Monday first), each day with its count of leads (code L100000). */
    private Object calendar(Call call) {
        JsonObject user = call.needUser();
        boolean clueCode = String.valueOf(call.str("permissionCodes")).contains("L100000");
        LocalDate today = LocalDate.now();
        LocalDate first = today.with(DayOfWeek.MONDAY).minusWeeks(1);
        List<JsonObject> days = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            LocalDate d = first.plusDays(i);
            days.add(obj("date", d.toString(), "count", clueCode ? clues(call.store(), user, d).size() : 0, "isToday", d.equals(today)));
        }
        return obj("list", array(days));
    }
}
