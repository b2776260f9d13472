/* Replacement server (stand-in for the app's backend): the rent loan ("蘑菇宝": the landlord's credit, its
 * application, the loans on leases and their buy-back) and Zhima credit (authorisation and score). The rent-loan
 * paths (/papp-loan/mgb/v1/...) are named by this project: the app's FinanceApi had none. */
package server.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import server.core.ApiError;
import server.core.Call;
import server.core.Reply;

class Credit {
    static final int LOANS_A_PAGE = 10;
    /** Apply states (RespMgBaoApply.status): 1 may apply, 2 applied (in review), 3 opened, 6 refused (may apply again). */
    static final int MAY_APPLY = 1, APPLIED = 2;

    static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    /** The landlord's credit row (table "loanAccounts"): creditAmount, usedAmount, frozenAmount, depositAmount, applyStatus, showMogobao. */
    static JsonObject account(Call call, JsonObject user) {
        JsonObject a = call.store().table("loanAccounts").first("userId", userId(user));
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId(user));
            a.addProperty("creditAmount", "0.00");
            a.addProperty("applyStatus", MAY_APPLY);
            a.addProperty("showMogobao", true);
            call.store().table("loanAccounts").insert(a);
        }
        return a;
    }

    static List<JsonObject> loans(Call call, JsonObject user) {
        return call.store().table("mogobaos").where("landlordId", userId(user));
    }

    /** A loan bought back but not paid in full blocks withdrawals (RespCheckingAccounts.hasPayBack). */
    static boolean hasUnpaidBuyBack(Call call, JsonObject user) {
        for (JsonObject loan : loans(call, user)) {
            if (loan.has("owedBuybackAmount") && Wallet.money(loan, "owedBuybackAmount").signum() > 0) return true;
        }
        return false;
    }

    static Object loanInfo(Call call) {
        JsonObject a = account(call, call.needUser());
        BigDecimal used = BigDecimal.ZERO;
        for (JsonObject loan : loans(call, call.needUser())) {
            if ("12".equals(loan.get("statusGroup").getAsString())) used = used.add(Wallet.money(loan, "loanAmount"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("restCredits", Wallet.text(Wallet.money(a, "creditAmount").subtract(used)));
        out.addProperty("frozenAmount", Wallet.text(Wallet.money(a, "frozenAmount")));
        out.addProperty("depositAmount", Wallet.text(Wallet.money(Bond.of(call, call.needUser()), "amount")));
        out.addProperty("creditPayStatus", a.has("creditPayStatus") ? a.get("creditPayStatus").getAsInt() : 0);
        out.add("creditPaydescription", a.get("creditPaydescription"));
        out.addProperty("showMogobao", Bond.flag(a, "showMogobao"));
        return out;
    }

    static JsonObject applyState(JsonObject a) {
        int status = a.get("applyStatus").getAsInt();
        String[] texts = {"", "未申请", "申请审核中", "已开通", "已开通", "审核未通过", "审核未通过"};
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("mesg", status < texts.length ? texts[status] : "暂不开放申请");
        return out;
    }

    static Object applyStatus(Call call) {
        return applyState(account(call, call.needUser()));
    }

    /** The application needs the landlord's real-name certification; it is then in review. */
    static Object apply(Call call) {
        JsonObject user = call.needUser();
        JsonObject a = account(call, user);
        int status = a.get("applyStatus").getAsInt();
        if (status != MAY_APPLY && status != 5 && status != 6) throw new ApiError("MGB0001", "您已提交过申请，请勿重复申请");
        if (!Bond.flag(user, "certification")) throw new ApiError("MGB0002", "请先完成实名认证");
        a.addProperty("applyStatus", APPLIED);
        a.addProperty("applyTime", Wallet.now());
        return applyState(a);
    }

    static Object loans(Call call) {
        JsonObject user = call.needUser();
        int group = call.integer("statusGroup", 1);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject loan : loans(call, user)) {
            if (group != 1 && group != loan.get("statusGroup").getAsInt()) continue;
            if (call.has("communityId") && !call.str("communityId").equals(loan.get("communityId").getAsString())) continue;
            if (call.has("status") && !call.str("status").equals(loan.get("status").getAsString())) continue;
            if (call.has("mgbChannel") && !call.str("mgbChannel").equals(loan.get("mgbChannel").getAsString())) continue;
            found.add(loan);
        }
        int page = Math.max(1, call.integer("pageNo", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LOANS_A_PAGE; i < Math.min(found.size(), page * LOANS_A_PAGE); i++) {
            JsonObject item = found.get(i).deepCopy();
            item.remove("landlordId");
            item.remove("buyback");
            list.add(item);
        }
        JsonObject out = new JsonObject();
        JsonObject p = new JsonObject();
        p.addProperty("totalAccount", found.size());
        p.addProperty("totalPage", (found.size() + LOANS_A_PAGE - 1) / LOANS_A_PAGE);
        p.addProperty("currentPage", page);
        out.add("page", p);
        out.add("list", list);
        JsonObject other = new JsonObject();
        JsonArray channels = new JsonArray();
        for (JsonObject c : call.store().table("mgbChannels").rows()) channels.add(c.deepCopy());
        other.add("landloardMgbChannels", channels);
        out.add("otherParam", other);
        return Reply.page(out, found.size(), LOANS_A_PAGE, page);
    }

    static JsonObject loan(Call call, JsonObject user, String field, String value) {
        for (JsonObject loan : loans(call, user)) {
            if (loan.has(field) && value.equals(loan.get(field).getAsString())) return loan;
        }
        throw new ApiError("MGB0003", "蘑菇宝订单不存在");
    }

    static Object loanDetail(Call call) {
        JsonObject loan = loan(call, call.needUser(), "signedOrderId", call.need("signedOrderId"));
        JsonObject out = loan.deepCopy();
        out.remove("landlordId");
        out.add("building", loan.get("buiding"));
        JsonObject info = new JsonObject();
        for (String f : new String[]{"loanAmount", "contractStartDate", "contractEndDate", "contractPrice", "payPeriods", "fee"}) info.add(f, loan.get(f));
        info.add("realLoanAmount", loan.get("loanAmount"));
        out.add("loanInfo", info);
        out.remove("buyback");
        if (loan.has("buyback")) out.add("buybackInfo", loan.get("buyback"));
        return out;
    }

    /** Buying a loan back: its group becomes "bought back" and the amount owed is cleared. */
    static Object buyBack(Call call) {
        JsonObject user = call.needUser();
        JsonObject loan = null;
        for (JsonObject l : loans(call, user)) {
            if (l.has("buyback") && call.need("buybackId").equals(l.getAsJsonObject("buyback").get("buybackId").getAsString())) loan = l;
        }
        if (loan == null) throw new ApiError("MGB0004", "买回单不存在");
        if ("13".equals(loan.get("statusGroup").getAsString())) throw new ApiError("MGB0005", "该订单已买回");
        JsonObject b = loan.getAsJsonObject("buyback");
        b.add("realBuybackAmount", b.get("shouldBuybackAmount"));
        b.addProperty("owedBuybackAmount", "0.00");
        b.addProperty("realBuybackDate", Wallet.now().substring(0, 10));
        loan.addProperty("owedBuybackAmount", "0.00");
        loan.addProperty("statusGroup", "13");
        loan.addProperty("statusGroupName", "已买回");
        return null;
    }

    // Zhima credit: table "zhimaScores", one row a user (score, displayStatus, updateTime) once authorised.

    static JsonObject score(Call call, JsonObject user) {
        return call.store().table("zhimaScores").first("userId", userId(user));
    }

    static JsonObject scoreReply(JsonObject user, JsonObject s) {
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId(user));
        out.add("landlordName", user.get("name"));
        if (s == null) {
            out.addProperty("score", -1);
            out.addProperty("info", 0);
            out.addProperty("errorMessage", "尚未授权芝麻信用");
        } else {
            out.add("score", s.get("score"));
            out.addProperty("info", 1);
            out.add("displayStatus", s.get("displayStatus"));
            out.add("updateTime", s.get("updateTime"));
            out.addProperty("errorMessage", "授权成功");
        }
        return out;
    }

    static Object findScore(Call call) {
        JsonObject user = call.needUser();
        return scoreReply(user, score(call, user));
    }

    /**
     * The authorisation request: the name and ID number must be the landlord's certified ones. The reply is the
     * address of Zhima's own authorisation page (an outside service), where the landlord would agree.
     */
    static Object grantAuthority(Call call) {
        JsonObject user = call.needUser();
        if (!call.need("userName").equals(BankCards.str(user, "zhimaName"))
                || !call.need("identityId").equalsIgnoreCase(BankCards.str(user, "zhimaIdentityId"))) {
            throw new ApiError("ZM0001", "姓名与身份证号与实名认证信息不一致");
        }
        JsonObject request = new JsonObject();
        request.addProperty("userId", userId(user));
        request.addProperty("params", "identity_type=2&cert_no=" + call.str("identityId") + "&name=" + call.str("userName"));
        request.addProperty("requested", Wallet.now());
        call.store().table("zhimaRequests").insert(request);
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId(user));
        out.add("params", request.get("params"));
        out.addProperty("url", "https://zmopenapi.zmxy.com.cn/openapi.do?method=zhima.auth.info.authorize&params="
                + request.get("id").getAsString());
        return out;
    }

    static Object updateDisplayStatus(Call call) {
        JsonObject s = score(call, call.needUser());
        if (s == null) throw new ApiError("ZM0002", "尚未授权芝麻信用");
        String status = call.need("displayStatus");
        if (!status.equals("0") && !status.equals("1")) throw new ApiError("ZM0003", "状态不正确");
        s.addProperty("displayStatus", Integer.parseInt(status));
        return null;
    }
}
