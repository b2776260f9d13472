/* Replacement server (stand-in for the app's backend), bills area: reading and writing bill and payment rows. */
package server.bills;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Store;

/**
 * Bills (table "bills", one row a bill; the leases area inserts a lease's bills with the same field names)
 * and payments (table "billFlows": one row a bill paid by one offline payment; the bills paid
 * together share "payNo").
 */
final class Rows {
    static final String UNPAID = "#F5A623", PAID = "#3EC0A1", VOID = "#999999";

    private Rows() {
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) {
        String v = str(o, k);
        return v == null || v.isEmpty() ? def : v;
    }

    static int num(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean flag(JsonObject o, String k) {
        return "true".equals(str(o, k));
    }

    static BigDecimal money(String v) {
        try {
            return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new ApiError("MSALES0003", "金额格式有误");
        }
    }

    static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Dates are stored as yyyy-MM-dd; the app sends and reads some as yyyy.MM.dd. */
    static String dash(String date) {
        return date == null ? null : date.replace('.', '-');
    }

    static String dot(String date) {
        return date == null ? "" : date.replace('-', '.');
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The signed-in landlord's bills, voided ones left out unless asked for. */
    static List<JsonObject> bills(Call call, boolean withVoided) {
        String landlord = Rows.str(call.needUser(), "userId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : call.store().table("bills").where("landlordId", landlord)) {
            if (withVoided || !flag(b, "deleted")) out.add(b);
        }
        return out;
    }

    /** One bill of the signed-in landlord, or the refusal the app shows. */
    static JsonObject bill(Call call, String id) {
        JsonObject b = call.store().table("bills").get(id);
        if (b == null || !Rows.str(call.needUser(), "userId").equals(str(b, "landlordId"))) {
            throw new ApiError("MSALES0004", "账单不存在");
        }
        return b;
    }

    static List<JsonObject> flows(Store store, JsonObject bill) {
        return store.table("billFlows").where("billId", str(bill, "id"));
    }

    /** Paid and unpaid amounts and the payment state follow the bill's amount and its payments that stand. */
    static void settle(Store store, JsonObject bill) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject f : flows(store, bill)) if (!flag(f, "trashed")) paid = paid.add(money(str(f, "amount")));
        BigDecimal amount = money(str(bill, "amount"));
        bill.addProperty("paidAmount", text(paid));
        bill.addProperty("unpayAmount", text(amount.subtract(paid).max(BigDecimal.ZERO)));
        bill.addProperty("payStatus", paid.signum() == 0 ? 0 : paid.compareTo(amount) >= 0 ? 2 : 1);
    }

    static String statusName(JsonObject bill) {
        if (flag(bill, "deleted")) return "已作废";
        switch (num(bill, "payStatus")) {
            case 2:
                return "已收款";
            case 1:
                return "部分收款";
            default:
                String deadline = str(bill, "deadline");
                return deadline != null && deadline.compareTo(today()) < 0 ? "已逾期" : "待收款";
        }
    }

    static String statusColor(JsonObject bill) {
        return flag(bill, "deleted") ? VOID : num(bill, "payStatus") == 2 ? PAID : UNPAID;
    }

    static JsonObject room(Store store, JsonObject bill) {
        return store.table("rooms").get(str(bill, "roomId"));
    }

    static String communityId(Store store, JsonObject bill) {
        JsonObject room = room(store, bill);
        return room == null ? null : str(room, "communityId");
    }

    /** "阳光花园1栋1单元101-A", from the room, its house and its community. */
    static String address(Store store, JsonObject bill) {
        JsonObject room = room(store, bill);
        if (room == null) return str(bill, "roomAddress", "");
        JsonObject house = store.table("houses").get(str(room, "houseId"));
        JsonObject community = store.table("communities").get(str(room, "communityId"));
        StringBuilder s = new StringBuilder(str(community, "communityName", ""));
        if (house != null) {
            if (str(house, "building") != null) s.append(str(house, "building")).append("栋");
            if (str(house, "unit") != null) s.append(str(house, "unit")).append("单元");
            s.append(str(house, "houseNo", ""));
        }
        if (str(room, "roomNo") != null) s.append("-").append(str(room, "roomNo"));
        return s.toString();
    }

    static String channelName(String channel) {
        switch (channel == null ? "" : channel) {
            case "102":
                return "支付宝转账";
            case "103":
                return "微信转账";
            case "104":
                return "现金";
            case "106":
                return "银行转账";
            case "107":
                return "POS机";
            case "199":
                return "其他";
            default:
                throw new ApiError("MSALES0005", "请选择收款方式");
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonObject item(String name, String value) {
        return obj("itemName", name, "itemValue", value);
    }

    /** The app's page object: currentPage, totalPage, showCount, totalResult. */
    static JsonObject page(int total, int size, int current) {
        int pages = size <= 0 ? 1 : (total + size - 1) / size;
        return obj("currentPage", current, "totalPage", pages, "showCount", size, "totalResult", total,
                "currentResult", Math.max(0, (current - 1) * size), "hasNextPage", current < pages);
    }

    static <T> List<T> slice(List<T> all, int size, int current) {
        if (size <= 0) return all;
        int from = Math.max(0, (current - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    static JsonArray array(List<? extends JsonElement> rows) {
        JsonArray a = new JsonArray();
        for (JsonElement r : rows) a.add(r);
        return a;
    }

    /** The pay password check the app's pay-password dialog leads to: the digits as typed, against the user's. */
    static void checkPayPassword(Call call) {
        JsonObject user = call.needUser();
        if (!flag(user, "isSetPayPass")) return;
        String password = call.str("password");
        if (password == null || password.isEmpty()) throw ApiError.missing("password");
        if (!password.equals(str(user, "payPassword"))) throw new ApiError("MSALES0006", "交易密码错误");
    }
}
