/*
 * Replacement server (stand-in for the app's backend), bills area: rent-reminder SMS. No SMS gateway can be had here:
 * a message "sent" is recorded in the table "smsSent" (one row a recipient) and taken off the landlord's quota
 * (users.smsCount); nothing is delivered.
 */
package server.bills;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

final class Sms {
    static final String HOST = "/papp-host/sms/v1/";

    void register(Routes routes) {
        routes.on(HOST + "getSmsInfo", this::info);
        routes.on(HOST + "communityList", this::communities);
        routes.on(HOST + "sendSinglePromptRent", this::single);
        routes.on(HOST + "send", this::send);
    }

    private static String sign(JsonObject user) {
        return Rows.str(user, "brandName", "");
    }

    /** Renters (by lease id) with bills that stand, and of these, those who owe: type 2 overdue, type 3 due within 7 days. */
    private static Set<Integer> renters(Call call, int type) {
        String today = Rows.today(), week = LocalDate.now().plusDays(7).toString();
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject b : Rows.bills(call, false)) {
            String deadline = Rows.str(b, "deadline", "");
            boolean owes = Rows.num(b, "payStatus") != 2;
            if (type == 2 && !(owes && deadline.compareTo(today) < 0)) continue;
            if (type == 3 && !(owes && deadline.compareTo(today) >= 0 && deadline.compareTo(week) <= 0)) continue;
            out.add(Rows.num(b, "signedOrderId"));
        }
        return out;
    }

    private static JsonObject template(int type, boolean canEdit, String msg, int renters, String tips) {
        return Rows.obj("type", type, "canEdit", canEdit, "canSelect", true, "msg", msg, "hasSend", false,
                "renterCount", renters, "tips", tips);
    }

    private static JsonObject info(JsonObject user, JsonArray templates) {
        return Rows.obj("enableCount", Rows.num(user, "smsCount"), "templates", templates, "sign", sign(user),
                "provisionUrl", null, "careUrl", null);
    }

    private Object info(Call call) {
        JsonObject user = call.needUser();
        String from = "【" + sign(user) + "】";
        JsonArray templates = new JsonArray();
        templates.add(template(1, true, from + "尊敬的租客：", renters(call, 1).size(), "按小区群发给在租租客"));
        templates.add(template(2, false, from + "尊敬的租客，您的账单已逾期，请尽快缴纳。", renters(call, 2).size(), "发给账单已逾期的租客"));
        templates.add(template(3, false, from + "尊敬的租客，您有账单将于7日内到期，请按时缴纳。", renters(call, 3).size(), "发给7日内有账单到期的租客"));
        return info(user, templates);
    }

    private Object communities(Call call) {
        Store store = call.store();
        Map<String, JsonObject> byCommunity = new LinkedHashMap<>();
        for (JsonObject b : Rows.bills(call, false)) {
            String id = Rows.communityId(store, b);
            if (id == null) continue;
            JsonObject c = byCommunity.computeIfAbsent(id, k -> Rows.obj("communityId", Integer.parseInt(k),
                    "communityName", Rows.str(store.table("communities").get(k), "communityName"), "renterList", new JsonArray()));
            JsonArray renters = c.getAsJsonArray("renterList");
            int renter = Rows.num(b, "signedOrderId");
            boolean known = false;
            for (int i = 0; i < renters.size(); i++) known |= renters.get(i).getAsInt() == renter;
            if (!known) renters.add(renter);
            c.addProperty("renterCount", renters.size());
        }
        return Rows.obj("list", Rows.array(new ArrayList<>(byCommunity.values())));
    }

    /** The reminder for one bill (type 4), to its renter. */
    private Object single(Call call) {
        JsonObject user = call.needUser();
        JsonObject b = Rows.bill(call, call.need("billId"));
        String msg = "【" + sign(user) + "】尊敬的" + Rows.str(b, "renterName") + "，您" + Rows.address(call.store(), b) + "的"
                + Rows.str(b, "billDtlName") + "账单￥" + Rows.str(b, "unpayAmount", Rows.str(b, "amount")) + "应于"
                + Rows.str(b, "deadline") + "前缴纳，请按时缴费。";
        JsonArray templates = new JsonArray();
        templates.add(template(4, false, msg, 1, "发送给该账单的租客"));
        return info(user, templates);
    }

    /** Records one message a recipient (and one to the landlord with checkFlag), within the quota. */
    private Object send(Call call) {
        JsonObject user = call.needUser();
        String msg = call.need("msg");
        if (sign(user).isEmpty()) throw new ApiError("SMS0001", "请设置短信签名");
        int type = call.integer("type", 0);
        List<String[]> to = new ArrayList<>();
        if (type == 4) {
            JsonObject b = Rows.bill(call, call.need("billId"));
            to.add(new String[]{Rows.str(b, "renterName"), Rows.str(b, "renterPhone")});
        } else {
            Set<Integer> renters = renters(call, type);
            List<String> communities = Endpoints.csv(call.str("communityIds"));
            if (type == 1 && communities.isEmpty()) throw new ApiError("SMS0002", "请选择群发范围");
            Set<Integer> done = new LinkedHashSet<>();
            for (JsonObject b : Rows.bills(call, false)) {
                int renter = Rows.num(b, "signedOrderId");
                if (!renters.contains(renter) || done.contains(renter)) continue;
                if (type == 1 && !communities.contains(Rows.communityId(call.store(), b))) continue;
                done.add(renter);
                to.add(new String[]{Rows.str(b, "renterName"), Rows.str(b, "renterPhone")});
            }
        }
        if ("true".equals(call.str("checkFlag"))) to.add(new String[]{Rows.str(user, "name"), Rows.str(user, "phone")});
        if (to.isEmpty()) throw new ApiError("SMS0003", "暂无有效租客，请先租客登记");
        int pieces = (msg.length() + 67) / 68;
        int need = pieces * to.size();
        if (need > Rows.num(user, "smsCount")) throw new ApiError("SMS0004", "短信余额不足，剩余" + Rows.num(user, "smsCount") + "条");
        for (String[] r : to) {
            call.store().table("smsSent").insert(Rows.obj("landlordId", Rows.str(user, "userId"), "type", type,
                    "name", r[0], "phone", r[1], "msg", msg, "billId", call.str("billId"), "time", Rows.now()));
        }
        user.addProperty("smsCount", Rows.num(user, "smsCount") - need);
        return null;
    }
}
