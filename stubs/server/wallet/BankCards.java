/* Replacement server (stand-in for the app's backend): the landlord's bank card (table "bankCards", one a user):
 * what binding needs (holders, banks by card BIN, provinces, cities, branches), binding with pay password and SMS
 * code, and unbinding. */
package server.wallet;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.core.ApiError;
import server.core.Call;

class BankCards {
    /** Failed verifications (card checks, wrong codes) a user may make before binding is stopped. */
    static final int BIND_FAILURES = 5;

    static JsonObject card(Call call, JsonObject user) {
        return call.store().table("bankCards").first("userId", user.get("userId").getAsString());
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : null;
    }

    static Object info(Call call) {
        JsonObject card = card(call, call.needUser());
        JsonObject out = new JsonObject();
        out.addProperty("hasBind", card != null);
        if (card != null) {
            out.add("bankName", card.get("bankName"));
            out.add("cardTypeName", card.get("cardTypeName"));
            out.add("lastFourNumber", card.get("lastFourNumber"));
            out.addProperty("userBankCardId", card.get("id").getAsString());
        }
        return out;
    }

    /** Who may hold the card: the landlord as a person, or (with a brand) the company account. */
    static Object initInfo(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = new JsonObject();
        out.addProperty("hasPayPassword", user.has("isSetPayPass") && user.get("isSetPayPass").getAsBoolean());
        JsonArray holders = new JsonArray();
        JsonObject landlord = new JsonObject();
        landlord.add("holderName", user.get("name"));
        landlord.addProperty("holderType", 1);
        landlord.add("cardType", user.get("identityType"));
        String idCard = str(user, "idCardNo");
        landlord.addProperty("idCard", idCard == null ? null : idCard.substring(0, 4) + "**********" + idCard.substring(idCard.length() - 4));
        landlord.add("mobile", user.get("contactPhone"));
        holders.add(landlord);
        out.add("holderList", holders);
        JsonArray accounts = new JsonArray();
        JsonObject personal = new JsonObject();
        personal.addProperty("acctType", 0);
        accounts.add(personal);
        if (user.has("brandName")) {
            JsonObject company = new JsonObject();
            company.addProperty("acctType", 1);
            company.add("companyName", user.get("brandName"));
            accounts.add(company);
        }
        out.add("acctList", accounts);
        return out;
    }

    static int failures(Call call, JsonObject user) {
        JsonObject w = Wallet.of(call, user);
        return w.has("bindFailures") ? w.get("bindFailures").getAsInt() : 0;
    }

    static void failed(Call call, JsonObject user) {
        Wallet.of(call, user).addProperty("bindFailures", failures(call, user) + 1);
    }

    static Object countVerify(Call call) {
        boolean ok = failures(call, call.needUser()) < BIND_FAILURES;
        JsonObject out = new JsonObject();
        out.addProperty("result", ok);
        out.addProperty("errorMsg", ok ? null : "今日银行卡验证失败次数过多，请明天再试");
        return out;
    }

    static JsonObject bankOfCard(Call call, String cardNo) {
        for (JsonObject bank : call.store().table("banks").rows()) {
            for (JsonElement bin : bank.getAsJsonArray("cardBins")) if (cardNo.startsWith(bin.getAsString())) return bank;
        }
        return null;
    }

    /**
     * errCode "0": the card's bank is known from its BIN; "1001": a debit card of no known BIN (the user picks the
     * bank); anything else fails: a card number that is not 12-19 digits, or (non-holder cards) a name or ID number
     * that is not a person's.
     */
    static Object verifyCardBin(Call call) {
        JsonObject user = call.needUser();
        String cardNo = call.need("bankCardNo");
        JsonObject out = new JsonObject();
        String idNo = call.str("idNo");
        boolean personOk = idNo == null || idNo.matches("\\d{17}[\\dXx]") && call.has("realName");
        if (!cardNo.matches("\\d{12,19}") || !personOk) {
            failed(call, user);
            out.addProperty("errCode", "2001");
            return out;
        }
        JsonObject bank = bankOfCard(call, cardNo);
        out.addProperty("errCode", bank == null ? "1001" : "0");
        if (bank != null) {
            out.add("bankId", bank.get("bankId"));
            out.add("bankName", bank.get("bankName"));
        }
        return out;
    }

    static Object banks(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : call.store().table("banks").rows()) {
            JsonObject item = new JsonObject();
            item.add("bankId", bank.get("bankId"));
            item.add("bankName", bank.get("bankName"));
            list.add(item);
        }
        return list;
    }

    static Object provinces(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject p : call.store().table("provinces").rows()) {
            JsonObject item = new JsonObject();
            item.add("code", p.get("code"));
            item.add("name", p.get("name"));
            list.add(item);
        }
        return list;
    }

    static Object cities(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject c : call.store().table("payCities").where("provinceCode", call.need("provinceId"))) {
            JsonObject item = new JsonObject();
            item.add("cityCode", c.get("cityCode"));
            item.add("cityName", c.get("cityName"));
            list.add(item);
        }
        return list;
    }

    static Object branches(Call call) {
        String bankId = call.need("bankId");
        JsonArray list = new JsonArray();
        for (JsonObject b : call.store().table("bankBranches").where("cityCode", call.need("cityCode"))) {
            if (!bankId.equals(b.get("bankId").getAsString())) continue;
            JsonObject item = new JsonObject();
            item.add("branchBankId", b.get("branchBankId"));
            item.add("branchBankName", b.get("branchBankName"));
            list.add(item);
        }
        return list;
    }

    static Object verifyPassword(Call call) {
        Wallet.checkPayPassword(call, call.needUser(), call.str("encPayPassword"));
        return null;
    }

    static Object sendBindSms(Call call) {
        Wallet.sendCode(call, call.needUser(), "bindCard");
        return null;
    }

    /** Binds (or, when one is bound, replaces) the card: pay password, then the SMS code (YHBKYW0021 when wrong). */
    static Object bind(Call call) {
        JsonObject user = call.needUser();
        Wallet.checkPayPassword(call, user, call.str("encPayPassword"));
        if (!Wallet.codeMatches(call, user, "bindCard", call.need("vcode"))) {
            failed(call, user);
            throw new ApiError("YHBKYW0021", "验证码错误，请重新输入");
        }
        String cardNo = call.need("cardNumber");
        if (!cardNo.matches("\\d{12,19}")) throw new ApiError("YHBKYW0022", "银行卡号不正确");
        JsonObject card = card(call, user);
        if (card == null) {
            card = new JsonObject();
            card.addProperty("userId", user.get("userId").getAsString());
            call.store().table("bankCards").insert(card);
        }
        card.addProperty("cardNumber", cardNo);
        card.addProperty("lastFourNumber", cardNo.substring(cardNo.length() - 4));
        card.addProperty("cardTypeName", "储蓄卡");
        for (String f : new String[]{"bankCode", "bankName", "provinceCode", "provinceName", "cityCode", "cityName",
                "bankBranchId", "bankBranchName", "acctType", "holderType"}) {
            card.add(f, call.params().get(f));
        }
        boolean otherHolder = "9".equals(call.str("holderType"));
        card.add("holderName", otherHolder ? call.params().get("name") : user.get("name"));
        card.add("idNumber", otherHolder ? call.params().get("idNumber") : user.get("idCardNo"));
        card.addProperty("bindTime", Wallet.now());
        JsonObject out = new JsonObject();
        out.addProperty("result", true);
        return out;
    }

    static Object unbind(Call call) {
        JsonObject user = call.needUser();
        Wallet.checkPayPassword(call, user, call.str("encPayPassword"));
        JsonObject card = card(call, user);
        if (card == null || !card.get("id").getAsString().equals(call.need("userBankCardId"))) {
            throw new ApiError("YHBKYW0030", "银行卡不存在");
        }
        call.store().table("bankCards").remove(card);
        return null;
    }
}
