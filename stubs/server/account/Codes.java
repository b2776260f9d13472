/* Replacement server (stand-in for the app's backend): the verification codes it "sends" by SMS, kept in table smsCodes
 * (one row a phone, as server.login keeps them), where a test reads them as a person reads the phone. */
package server.account;

import com.google.gson.JsonObject;

import java.util.Random;

import server.core.ApiError;
import server.core.Store;

public final class Codes {
    private static final Random RANDOM = new Random();

    private Codes() {
    }

    static void send(Store store, String phone, String type) {
        JsonObject row = store.table("smsCodes").first("phone", phone);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("phone", phone);
            store.table("smsCodes").insert(row);
        }
        row.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        row.addProperty("type", type);
    }

    /** The last code sent to the phone; it can be used once. */
    public static void check(Store store, String phone, String code) {
        JsonObject row = store.table("smsCodes").first("phone", phone);
        if (row == null || !row.get("code").getAsString().equals(code)) throw new ApiError("YZM0001", "验证码错误或已失效");
        store.table("smsCodes").remove(row);
    }
}
