/* Replacement server (stand-in for the app's backend): the start-up advert, signing in and out, verification codes. */
package server.login;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.session.UserCache;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Random;

import server.core.Reply;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    private final Random random = new Random();

    @Override
    public void register(Routes routes, Store store) {
        routes.on("/papp-host/start/v1/findAppStartAdInfo", this::startAd);
        routes.on("/papp-host/start/v1/recordAppStartPageOperation", call -> {
            JsonObject op = new JsonObject();
            op.addProperty("startPageId", call.need("startPageId"));
            op.addProperty("operationType", call.integer("operationType", 0));
            call.store().table("startPageOperations").insert(op);
            return null;
        });
        routes.on("/ad/{file}", call -> {
            try {
                return Reply.raw("image/png", Files.readAllBytes(Paths.get("stubs/server/login", call.vars.get("file"))));
            } catch (IOException e) {
                throw new ApiError("404", "no such image");
            }
        });
        routes.on("/papp-repo/user/v1/appLogin", this::appLogin);
        routes.on("/papp-repo/mesg/v1/sendMsg", this::sendCode);
        routes.on("/papp-repo/user/signOut", this::signOut);
        routes.on("/papp-repo/user/findUserByMobile", call -> {
            JsonObject user = call.store().table("users").first("phone", call.need("mobile"));
            JsonObject out = new JsonObject();
            if (user != null) out.add("userType", user.get("userType"));
            return out;
        });
        routes.on("/papp-repo/userInfo/findUserFixed", call -> {
            JsonObject user = call.needUser();
            JsonObject fixed = user.has("fixedInfo") ? user.getAsJsonObject("fixedInfo") : new JsonObject();
            return fixed;
        });
    }

    /** The advert that is online (the last one added), its image on this server; none gives an empty object. */
    private Object startAd(Call call) {
        JsonObject ad = null;
        for (JsonObject row : call.store().table("startAds").where("online", true)) ad = row;
        if (ad == null) return null;
        JsonObject out = new JsonObject();
        out.add("id", ad.get("id"));
        out.add("title", ad.get("title"));
        out.add("redirectUrl", ad.get("redirectUrl"));
        out.add("showTime", ad.get("showTime"));
        out.addProperty("imageUrl", "http://" + call.header("Host") + ad.get("image").getAsString());
        return out;
    }

    /** loginType 1: the password as the app hashes it (UserCache.buildKey); 2: the last code sent to the phone, used once. */
    private Object appLogin(Call call) {
        String phone = call.need("phone");
        String password = call.need("password");
        JsonObject user = call.store().table("users").first("phone", phone);
        if (user == null) throw new ApiError("LOGIN0001", "该手机号未注册");
        boolean ok;
        if (call.integer("loginType", 1) == 2) {
            server.account.Codes.check(call.store(), phone, password);
            ok = true;
        } else {
            // a password set in the app is kept as the app sent it (server.account, user/setLoginPwd)
            String key = user.has("passwordKey") ? user.get("passwordKey").getAsString()
                    : UserCache.buildKey(user.get("password").getAsString());
            ok = key.equals(password);
        }
        if (!ok) throw new ApiError("LOGIN0002", "账号或密码错误");
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("payPassword");
        out.remove("passwordKey");
        out.remove("payPwdChecksFailed");
        out.addProperty("token", call.openSession(user));
        return out;
    }

    /** Keeps one code per phone; the code is what a renter or landlord would read in the SMS. */
    private Object sendCode(Call call) {
        String phone = call.need("phone");
        JsonObject row = call.store().table("smsCodes").first("phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            call.store().table("smsCodes").insert(row);
        }
        row.addProperty("code", String.format("%06d", random.nextInt(1000000)));
        row.addProperty("type", call.str("type"));
        return null;
    }

    private Object signOut(Call call) {
        JsonObject session = call.store().table("sessions").first("token", call.token());
        if (session != null) call.store().table("sessions").remove(session);
        return null;
    }
}
