/* Replacement server (stand-in for the app's backend): the account – passwords, real-name certification, the platform
 * e-contract (CA), profile, brand and SMS signature, pay password, message settings, feedback. */
package server.account;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.session.UserCache;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Reply;
import server.core.Routes;
import server.core.Store;

/**
 * Each route reads its parameters through Call, and most of them find the signed-in user's row
 * with needUser and change that JsonObject in place, so later calls such as baseInfo, signInfo and
 * checkSetPayPwdRole read what earlier ones wrote. The steps that send or check SMS codes go
 * through Codes, and a code that passes the check is removed, so it serves one call only. Some
 * flows need a set order: certification sets the flag that confirmContract requires, and
 * checkLoginPwd resets the failure count (which locks at MAX_PAY_PWD_CHECKS) and sends the code
 * that setPayPwd then checks. Failures are raised as ApiError with a code and a message.
 */
public class Endpoints implements Area {
    /** Wrong login password or phone in a row before the pay-password reset is locked (GY0026). */
    static final int MAX_PAY_PWD_CHECKS = 5;

    @Override
    public void register(Routes routes, Store store) {
        routes.on("/papp-repo/user/setLoginPwd", this::setLoginPwd);
        routes.on("/papp-repo/user/certification", this::certification);
        routes.on("/papp-sale/ca/v1/landlordPreview", this::contractPreview);
        routes.on("/papp-sale/ca/v1/landlordContract", this::contractPage);
        routes.on("/papp-sale/ca/v1/landlordInfo", this::signInfo);
        routes.on("/papp-sale/ca/v1/landlordCaSendMessage", call -> {
            Codes.send(call.store(), call.need("phone"), "ca");
            return null;
        });
        routes.on("/papp-sale/ca/v1/landlordConfirm", this::confirmContract);
        routes.on("/papp-repo/user/selectUserBaseInfo", this::baseInfo);
        routes.on("/papp-repo/user/v1/updateUserPic", call -> {
            call.needUser().addProperty("photo", call.need("photo"));
            return null;
        });
        routes.on("/papp-repo/user/updateContactPhone", this::updateContactPhone);
        routes.on("/papp-repo/lord/updateBrandName", call -> {
            call.needUser().addProperty("brandName", call.need("brandName"));
            return null;
        });
        routes.on("/papp-host/sms/addBrandName", call -> {
            call.needUser().addProperty("smsSign", call.need("sign"));
            return null;
        });
        routes.on("/papp-repo/userInfo/checkSetPayPwdRole", call -> {
            JsonObject user = call.needUser();
            JsonObject out = new JsonObject();
            // the landlord's own account, and the staff the landlord made responsible for withdrawals
            out.addProperty("hasSetPayPwdRole", intOf(user, "userType") == 0 || bool(user, "payPwdRole"));
            return out;
        });
        routes.on("/papp-host/user/checkLoginPwd", this::checkLoginPwd);
        routes.on("/papp-host/user/setPayPwd", this::setPayPwd);
        routes.gateway("mogo.message.readMessageConfig", call -> {
            JsonObject out = new JsonObject();
            out.addProperty("dnd", bool(call.needUser(), "dnd"));
            return out;
        });
        routes.gateway("mogo.message.updateMessageConfig", call -> {
            call.needUser().addProperty("dnd", Boolean.parseBoolean(call.need("dnd")));
            return null;
        });
        routes.on("/papp-repo/suggestion/add", this::addSuggestion);
        Pictures.register(routes);
        // help tips of a page (helpTips: page, title, moduleId, moduleName, the first post) and their posts (helpPosts by tipId)
        routes.on("/papp-flat/helper/tip", call -> call.store().table("helpTips").first("page", call.need("url")));
        routes.on("/papp-flat/helper/tipPosts", call -> call.store().table("helpPosts").where("tipId", call.need("id")));
    }

    /** New login password: the code sent to the phone, and for a landlord's own account the ID number on file. */
    private Object setLoginPwd(Call call) {
        String phone = call.need("phone");
        JsonObject user = call.store().table("users").first("phone", phone);
        if (user == null) throw new ApiError("LOGIN0001", "该手机号未注册");
        Codes.check(call.store(), phone, call.need("verifyCode"));
        if (call.has("identityId") && user.has("identityId")
                && !call.str("identityId").equalsIgnoreCase(user.get("identityId").getAsString())) {
            throw new ApiError("PWD0002", "证件号码与账号不符");
        }
        user.addProperty("passwordKey", call.need("pwd"));
        user.addProperty("editPwdNum", intOf(user, "editPwdNum") + 1);
        return null;
    }

    private Object certification(Call call) {
        JsonObject user = call.needUser();
        String name = call.need("userName");
        String idNum = call.need("idNum").toUpperCase();
        if (!isIdCardNumber(idNum)) throw new ApiError("SMRZ0001", "身份证号码有误，请核对后重新输入");
        user.addProperty("name", name);
        user.addProperty("identityId", idNum);
        user.addProperty("identityType", "身份证");
        user.addProperty("certification", true);
        JsonObject out = new JsonObject();
        out.addProperty("idType", call.str("idType"));
        out.addProperty("landlordId", user.get("userId").getAsString());
        out.addProperty("phone", user.get("phone").getAsString());
        out.addProperty("userName", name);
        out.addProperty("sex", (idNum.charAt(16) - '0') % 2 == 1 ? "M" : "F");
        out.addProperty("signedCA", bool(user, "hasSignMogoContract"));
        return out;
    }

    /** The contract to read before signing: a page this server serves for the landlord. */
    private Object contractPreview(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = new JsonObject();
        out.addProperty("contractName", "平台服务协议");
        out.addProperty("contractImgURL", "http://" + call.header("Host") + "/papp-sale/ca/v1/landlordContract?landlordId="
                + user.get("userId").getAsString());
        out.addProperty("waitCA", false);
        return out;
    }

    private Object contractPage(Call call) {
        JsonObject user = call.store().table("users").first("userId", call.need("landlordId"));
        if (user == null) throw new ApiError("CA0001", "房东不存在");
        String html = "<html><head><meta charset=\"utf-8\"><title>平台服务协议</title></head><body><h3>平台服务协议</h3>"
                + "<p>甲方：" + text(user, "name") + "（手机 " + text(user, "phone") + "）</p>"
                + "<p>甲方通过本平台管理房源、签约租客并收取租金，同意以电子签名签署本协议。</p></body></html>";
        return Reply.raw("text/html;charset=UTF-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Signs with the name (landlordType 2) unless the landlord has a company seal on file (1). */
    private Object signInfo(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = new JsonObject();
        out.addProperty("status", bool(user, "caClosed") ? 3 : 0);
        out.addProperty("landlordType", user.has("sealUrl") ? "1" : "2");
        out.addProperty("name", text(user, "name"));
        out.addProperty("cardNo", text(user, "identityId"));
        out.addProperty("photoUrl", text(user, "sealUrl"));
        out.addProperty("phoneNum", text(user, "phone"));
        return out;
    }

    private Object confirmContract(Call call) {
        JsonObject user = call.needUser();
        Codes.check(call.store(), user.get("phone").getAsString(), call.need("vrfCode"));
        if (!bool(user, "certification")) throw new ApiError("CA0002", "请先完成实名认证");
        user.addProperty("hasSignMogoContract", true);
        user.addProperty("contractDate", new SimpleDateFormat("yyyy年MM月dd日").format(new Date()));
        user.addProperty("caContractStatus", 1);
        user.addProperty("contractUrl", "http://" + call.header("Host") + "/papp-sale/ca/v1/landlordContract?landlordId="
                + user.get("userId").getAsString());
        return null;
    }

    private Object baseInfo(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = new JsonObject();
        for (String k : new String[]{"name", "photo", "identityId", "contractDate", "contractUrl", "contactPhone", "brandName"}) {
            if (user.has(k)) out.add(k, user.get(k));
        }
        out.addProperty("legalPerson", text(user, "name"));
        out.addProperty("caContractStatus", intOf(user, "caContractStatus"));
        JsonObject card = call.store().table("bankCards").first("userId", user.get("userId").getAsString());
        if (card != null) {
            out.addProperty("bankName", text(card, "bankName"));
            out.addProperty("bankNum", text(card, "lastFourNumber"));
        }
        return out;
    }

    /** The code goes to the new number, which must be the one confirmed. */
    private Object updateContactPhone(Call call) {
        JsonObject user = call.needUser();
        String phone = call.need("contactPhone");
        Codes.check(call.store(), phone, call.need("verifyCode"));
        user.addProperty("contactPhone", phone);
        return null;
    }

    /** Before a pay password is set or reset: the login password and the phone on file, then a code to that phone. */
    private Object checkLoginPwd(Call call) {
        JsonObject user = call.needUser();
        int fails = intOf(user, "payPwdChecksFailed");
        if (fails >= MAX_PAY_PWD_CHECKS) throw new ApiError("GY0026", "错误次数过多，请稍后重试");
        String phone = call.need("phone");
        if (!loginKey(user).equals(call.need("loginPwd")) || !phone.equals(text(user, "phone"))) {
            user.addProperty("payPwdChecksFailed", fails + 1);
            throw new ApiError(fails + 1 >= MAX_PAY_PWD_CHECKS ? "GY0026" : "GY0025", "登录密码或手机号码错误");
        }
        user.addProperty("payPwdChecksFailed", 0);
        Codes.send(call.store(), phone, "payPwd");
        return null;
    }

    private Object setPayPwd(Call call) {
        JsonObject user = call.needUser();
        Codes.check(call.store(), user.get("phone").getAsString(), call.need("verifyCode"));
        if (call.has("loginPwd") && !loginKey(user).equals(call.str("loginPwd"))) {
            throw new ApiError("GY0025", "登录密码错误");
        }
        String payPwd = call.need("payPwd");
        if (!payPwd.matches("\\d{6}")) throw new ApiError("GY0027", "交易密码须为6位数字");
        user.addProperty("payPassword", payPwd);
        user.addProperty("isSetPayPass", true);
        return null;
    }

    private Object addSuggestion(Call call) {
        JsonObject user = call.needUser();
        String content = call.need("content");
        JsonObject row = new JsonObject();
        row.addProperty("userId", user.get("userId").getAsString());
        row.addProperty("suggestionType", call.integer("suggestionType", 0));
        row.addProperty("content", content);
        if (call.has("pictures")) row.addProperty("pictures", call.str("pictures"));
        row.addProperty("createTime", System.currentTimeMillis());
        call.store().table("suggestions").insert(row);
        return null;
    }

    /** The login password as the app sends it (UserCache.buildKey): a new one is kept as sent, the seed's as typed. */
    static String loginKey(JsonObject user) {
        return user.has("passwordKey") ? user.get("passwordKey").getAsString()
                : UserCache.buildKey(user.get("password").getAsString());
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 check character. */
    static boolean isIdCardNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean bool(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    static int intOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsInt() : 0;
    }

    static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }
}
