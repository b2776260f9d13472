/* Replacement server (stand-in for the app's backend): signing in and out, verification codes. */
package server.login;

import com.google.gson.JsonObject;
import com.oblabex.partner.base.session.UserCache;

import java.util.Random;

import server.core.ApiError;
import server.core.Area;
import server.core.Call;
import server.core.Routes;
import server.core.Store;

public class Endpoints implements Area {
    private final Random random = new Random();

    @Override
    public void register(Routes routes, Store store) {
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

    /** loginType 1: the password as the app hashes it (UserCache.buildKey); 2: the last code sent to the phone. */
    private Object appLogin(Call call) {
        String phone = call.need("phone");
        String password = call.need("password");
        JsonObject user = call.store().table("users").first("phone", phone);
        if (user == null) throw new ApiError("LOGIN0001", "该手机号未注册");
        boolean ok;
        if (call.integer("loginType", 1) == 2) {
            JsonObject code = call.store().table("smsCodes").first("phone", phone);
            ok = code != null && code.get("code").getAsString().equals(password);
        } else {
            ok = UserCache.buildKey(user.get("password").getAsString()).equals(password);
        }
        if (!ok) throw new ApiError("LOGIN0002", "账号或密码错误");
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("payPassword");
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
