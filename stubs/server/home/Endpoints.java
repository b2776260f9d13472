/*
 * Replacement server (stand-in for the app's backend), home area: the home shell and dashboard (the user's
 * function codes, work panels, function keys, banners, notices, to-do counts, boss report, pop-ups, unread
 * messages, traffic data). Renter leads and the work schedule are in Clues, the Mine tab in Mine.
 * Tables: its own homePanels, homeFunctionKeys, homeBanners, homeArticles, homeLeaseButtons, pushMessages,
 * activityBalls, versionGuides, messages, roomTraffic; it reads users, houses, rooms, bills, leases.
 */
package server.home;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

import static server.home.Rows.*;

public class Endpoints implements Area {

    @Override
    public void register(Routes routes, Store store) {
        routes.on("/papp-repo/perm/v1/query", this::userFunctions);
        routes.on("/papp-repo/perm/v1/getUserWorkPanelList", this::workPanels);
        routes.on("/papp-host/index/v2/functionKey", this::functionKeys);
        routes.on("/papp-host/index/v1/functionKey/more", this::functionKeysMore);
        routes.on("/papp-host/index/v1/findIndexBizTotal", call -> obj("todoData", array(Todo.groups(call.store(), call.needUser()))));
        routes.on("/papp-host/index/v1/findIndexTopTotal", call -> obj("todoData", array(Todo.summary(call.store(), call.needUser()))));
        routes.on("/papp-host/index/v1/findIndexBossReportV2", call -> obj("bossData", array(Todo.bossReport(call.store(), call.needUser())),
                "bossRedirect", "mogopartner:///report/business"));
        routes.on("/papp-host/index/v1/listLeaseButton", call -> obj("dataList", call.store().table("homeLeaseButtons").toArray()));
        routes.on("/papp-host/widget/v1/findBannerByLocation", this::banners);
        routes.on("/papp-host/widget/v1/readBannerById", call -> banner(call));
        routes.on("/papp-host/widget/v1/addBannerClickNum", call -> {
            JsonObject banner = banner(call);
            banner.addProperty("clickNum", (int) num(banner, "clickNum", 0) + 1);
            return null;
        });
        routes.on("/papp-sale/topline/v1/findMogoToplineAppHomeArticles", call -> call.store().table("homeArticles").toArray());
        routes.on("/papp-host/pushMessage/v1/findPushMessage", this::pushMessages);
        routes.on("/papp-host/pushMessage/readPushMessage", this::readPushMessage);
        routes.on("/papp-host/activityBall/findActivityBall", this::activityBall);
        routes.on("/papp-flat/helper/version/guide", this::versionGuide);
        routes.on("/papp-repo/svasSaasOrder/getExpiredWarn", this::expiredWarn);
        routes.gateway("mogo.message.queryUnreadMessageStatistic", this::unreadMessages);
        routes.on("/papp-flat/trafficPerception/getAuthority", this::trafficAuthority);
        routes.on("/papp-flat/trafficPerception/getHasTrafficInfo", call -> traffic(call, false));
        routes.on("/papp-flat/trafficPerception/getTrafficDetailInfo", call -> traffic(call, true));
        new Clues().register(routes);
        new Mine().register(routes);
    }

    /** perm/v1/query: the user's function codes (scope 1: the role type alone). */
    private Object userFunctions(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = obj("specialRoleType", (int) num(user, "specialRoleType", 0));
        if (call.integer("scope", 0) != 1) out.add("fcodes", user.has("functionList") ? user.get("functionList") : new JsonArray());
        return out;
    }

    /** The dashboard's sections: panelOrder 0 is not shown; a panel with an fcode only for users granted it. */
    private Object workPanels(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sorted(call.store().table("homePanels").rows(), "panelOrder")) {
            if (num(p, "panelOrder", 0) > 0 && granted(user, p)) {
                out.add(obj("panelKey", str(p, "panelKey"), "panelOrder", str(p, "panelOrder"), "panelRedirect", str(p, "panelRedirect")));
            }
        }
        return obj("dataList", array(out));
    }

    private static JsonObject category(JsonObject key) {
        return obj("id", (int) num(key, "id", 0), "name", str(key, "name"), "icon", str(key, "icon"), "redirect", str(key, "redirect"),
                "flagType", (int) num(key, "flagType", 0), "flagUrl", str(key, "flagUrl"));
    }

    private static void flags(JsonObject out, List<JsonObject> keys) {
        JsonArray hots = new JsonArray(), news = new JsonArray();
        for (JsonObject k : keys) {
            if (yes(k, "hot")) hots.add((int) num(k, "id", 0));
            if (yes(k, "isNew")) news.add((int) num(k, "id", 0));
        }
        out.add("hots", hots);
        out.add("news", news);
    }

    /** index/v2/functionKey: the keys shown on the home page (home: true), in their order. */
    private Object functionKeys(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject k : sorted(call.store().table("homeFunctionKeys").rows(), "sort")) {
            if (yes(k, "home") && granted(user, k)) keys.add(k);
        }
        List<JsonObject> category = new ArrayList<>();
        for (JsonObject k : keys) category.add(category(k));
        JsonObject out = obj("category", array(category));
        flags(out, keys);
        return out;
    }

    /** index/v1/functionKey/more: every key the user may use, grouped by its group. */
    private Object functionKeysMore(Call call) {
        JsonObject user = call.needUser();
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        List<JsonObject> keys = new ArrayList<>();
        for (JsonObject k : sorted(call.store().table("homeFunctionKeys").rows(), "sort")) {
            if (str(k, "group") == null || !granted(user, k)) continue;
            keys.add(k);
            groups.computeIfAbsent(str(k, "group"), g -> new ArrayList<>()).add(category(k));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) out.add(obj("name", g.getKey(), "category", array(g.getValue())));
        JsonObject result = obj("groups", array(out));
        flags(result, keys);
        return result;
    }

    private Object banners(Call call) {
        String location = call.need("locationCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : sorted(call.store().table("homeBanners").where("location", location), "sort")) {
            out.add(obj("id", str(b, "id"), "imageUrl", str(b, "imageUrl"), "redirectUrl", str(b, "redirectUrl"),
                    "bannerTitle", str(b, "bannerTitle"), "context", str(b, "context")));
        }
        return obj("bannerList", array(out));
    }

    private static JsonObject banner(Call call) {
        JsonObject banner = call.store().table("homeBanners").get(call.need("bannerId"));
        if (banner == null) throw new ApiError("WIDGET0001", "该活动已下线");
        return banner;
    }

    /** The user's unread pushed messages (announcements: templateType 1 a dialog, 2 a notice on the dashboard). */
    private Object pushMessages(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : call.store().table("pushMessages").rows()) {
            String to = str(m, "userId");
            if ((to == null || to.equals(userId(user))) && !yes(m, "read")) {
                JsonObject msg = m.deepCopy();
                msg.addProperty("mesgId", (int) num(m, "id", 0));
                out.add(msg);
            }
        }
        return obj("mesgList", array(out));
    }

    private Object readPushMessage(Call call) {
        call.needUser();
        JsonObject m = call.store().table("pushMessages").get(call.need("mesgId"));
        if (m == null) throw new ApiError("MESG0001", "消息不存在");
        m.addProperty("read", true);
        return null;
    }

    /** The running activity for the user's type (none: an empty answer, the app then takes the ball away). */
    private Object activityBall(Call call) {
        JsonObject user = call.needUser();
        for (JsonObject ball : call.store().table("activityBalls").rows()) {
            if (str(ball, "userType") == null || str(ball, "userType").equals(str(user, "userType"))) {
                JsonObject out = ball.deepCopy();
                out.addProperty("userType", (int) num(user, "userType", 0));
                return out;
            }
        }
        return null;
    }

    /** The newest version guide; it is to be shown (needShow 1) when the app last saw an older one. */
    private Object versionGuide(Call call) {
        int seen = call.integer("versionGuideId", 0);
        JsonObject newest = null;
        for (JsonObject g : call.store().table("versionGuides").rows()) {
            if (newest == null || num(g, "id", 0) > num(newest, "id", 0)) newest = g;
        }
        if (newest == null) return obj("needShow", 0);
        int id = (int) num(newest, "id", 0);
        return obj("versionGuideId", id, "needShow", id > seen ? 1 : 0, "title", str(newest, "title"), "list", newest.get("list"));
    }

    /** The service package's expiry warning: shown (upgrade) in the last 7 days before saasExpireTime. */
    private Object expiredWarn(Call call) {
        JsonObject user = call.needUser();
        String expire = str(user, "saasExpireTime");
        if (expire == null) return obj("upgrade", false);
        java.time.Duration left = java.time.Duration.between(java.time.LocalDateTime.now(),
                java.time.LocalDateTime.parse(expire.replace(' ', 'T')));
        boolean warn = !left.isNegative() && left.toDays() < 7;
        return obj("upgrade", warn, "days", (int) left.toDays(), "hours", left.toHoursPart(), "min", left.toMinutesPart(),
                "warnInfo", warn ? "您的服务套餐即将到期，请及时续费" : null,
                "jumpUrl", warn ? "mogopartner:///MGWebkit?url=" + h5(call) + "/minisite/partnerApp/landlordVipMeal" : null);
    }

    /** Unread messages of the message centre by kind (messages: userId, kind system/finance/order, read). */
    private Object unreadMessages(Call call) {
        JsonObject user = call.needUser();
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("system", 0);
        counts.put("finance", 0);
        counts.put("order", 0);
        int total = 0;
        for (JsonObject m : call.store().table("messages").where("userId", userId(user))) {
            if (yes(m, "read")) continue;
            counts.merge(str(m, "kind"), 1, Integer::sum);
            total++;
        }
        return obj("systemUnread", String.valueOf(counts.get("system")), "financeUnread", String.valueOf(counts.get("finance")),
                "orderUnread", String.valueOf(counts.get("order")), "totalUnread", String.valueOf(total));
    }

    /** roomTraffic rows (roomId, date, browse, call, order: what the listing portals counted) of the user's rooms. */
    private static List<JsonObject> trafficRows(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : rooms(store, user)) out.addAll(store.table("roomTraffic").where("roomId", str(room, "id")));
        return out;
    }

    private Object trafficAuthority(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> rooms = rooms(call.store(), user);
        int unrented = 0;
        for (JsonObject r : rooms) if (num(r, "rentStatus", 1) == 1) unrented++;
        return obj("hasRoom", !rooms.isEmpty(), "hasTraffic", !trafficRows(call.store(), user).isEmpty(),
                "landlordUnrentRoomCount", unrented);
    }

    /** Traffic of the user's rooms between beginDate and endDate (inclusive); the detail adds calls and bookings. */
    private Object traffic(Call call, boolean detail) {
        JsonObject user = call.needUser();
        LocalDate from = LocalDate.parse(call.need("beginDate")), to = LocalDate.parse(call.need("endDate"));
        int browse = 0, calls = 0, orders = 0;
        for (JsonObject t : trafficRows(call.store(), user)) {
            LocalDate d = date(t, "date");
            if (d == null || d.isBefore(from) || d.isAfter(to)) continue;
            browse += (int) num(t, "browse", 0);
            calls += (int) num(t, "call", 0);
            orders += (int) num(t, "order", 0);
        }
        JsonObject out = obj("hasTraffic", browse > 0, "browserCount", String.valueOf(browse));
        if (detail) {
            out.addProperty("callAmount", String.valueOf(calls));
            out.addProperty("orderAmount", String.valueOf(orders));
        }
        return out;
    }
}
