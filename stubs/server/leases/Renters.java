/* Replacement server (stand-in for the app's backend), leases area: a lease's co-tenants and the real-name check. */
package server.leases;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import server.core.ApiError;
import server.core.Call;
import server.core.Routes;

final class Renters {
    private static final String SALE = "/papp-sale/";

    private Renters() {
    }

    static void register(Routes r) {
        r.on(SALE + "userVerified/v1/verified", Renters::verify);
        r.on(SALE + "livePeople/v1/findLivePeopleList", call -> {
            JsonObject lease = Data.lease(call, "signedOrderId");
            JsonArray out = new JsonArray();
            for (JsonObject p : call.store().table("leaseRenters").where("signedOrderId", Data.str(lease, "id"))) {
                if ("true".equals(Data.str(p, "isRenter"))) out.add(p);
            }
            for (JsonObject p : call.store().table("leaseRenters").where("signedOrderId", Data.str(lease, "id"))) {
                if (!"true".equals(Data.str(p, "isRenter"))) out.add(p);
            }
            return out;
        });
        r.on(SALE + "livePeople/v1/findLivePeople", call -> person(call));
        r.on(SALE + "livePeople/v1/saveLivePeople", Renters::save);
        r.on(SALE + "livePeople/v1/deleteLivePeople", call -> {
            call.store().table("leaseRenters").remove(person(call));
            return null;
        });
        r.on(SALE + "livePeople/v1/moveOutLivePeople", call -> {
            JsonObject p = person(call);
            String out = call.need("outTime");
            if (Data.date(out).isBefore(Data.date(Data.str(p, "inTime")))) throw new ApiError("MSALES0008", "搬离日期不能早于入住日期");
            p.addProperty("state", 1);
            p.addProperty("stateDesc", "已搬离");
            p.addProperty("outTime", out);
            return null;
        });
        r.on(SALE + "livePeople/v1/switchSignedManLive", Renters::switchSigner);
    }

    /** One resident of one of the landlord's leases. */
    private static JsonObject person(Call call) {
        JsonObject p = call.store().table("leaseRenters").get(call.need("livePeopleId"));
        if (p == null) throw new ApiError("MSALES0009", "入住人不存在");
        Data.ownLease(call, Data.str(p, "signedOrderId"));
        return p;
    }

    /** operationType 0 adds a co-tenant, 1 edits one (id); the form's fields are stored as sent. */
    private static Object save(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        String name = call.need("name");
        JsonObject p;
        if (call.integer("operationType", 0) == 0) {
            p = call.store().table("leaseRenters").insert(Data.obj("signedOrderId", Data.str(lease, "id"), "roomId", Data.str(lease, "roomId"),
                    "isRenter", false, "state", 0, "stateDesc", "在住", "inTime", call.has("inTime") ? call.str("inTime") : LocalDate.now().toString()));
        } else {
            p = call.store().table("leaseRenters").get(call.need("id"));
            if (p == null || !Data.str(lease, "id").equals(Data.str(p, "signedOrderId"))) throw new ApiError("MSALES0009", "入住人不存在");
        }
        for (String k : call.params().keySet()) {
            if (k.equals("id") || k.equals("signedOrderId") || k.equals("operationType") || k.equals("isRenter") || k.equals("state")) continue;
            JsonElement v = k.equals("picList") ? Data.array(call.json(k)) : call.params().get(k);
            p.add(k, v);
        }
        p.addProperty("name", name);
        if (p.has("idCard") && validIdCard(Data.str(p, "idCard"))) p.addProperty("isReal", true);
        return null;
    }

    /** Whether the signer lives in the room too: the signer is then the list's first resident. */
    private static Object switchSigner(Call call) {
        JsonObject lease = Data.lease(call, "signedOrderId");
        JsonObject signer = null;
        for (JsonObject p : call.store().table("leaseRenters").where("signedOrderId", Data.str(lease, "id"))) {
            if ("true".equals(Data.str(p, "isRenter"))) signer = p;
        }
        boolean lives = "true".equals(call.need("isRenter"));
        if (lives && signer == null) {
            call.store().table("leaseRenters").insert(Data.obj("signedOrderId", Data.str(lease, "id"), "roomId", Data.str(lease, "roomId"),
                    "isRenter", true, "state", 0, "stateDesc", "在住", "name", Data.str(lease, "renterName"), "phone", Data.str(lease, "renterPhone"),
                    "idCard", Data.str(lease, "idCard"), "sex", Data.num(lease, "sex"), "inTime", Data.str(lease, "startDate"),
                    "isReal", Data.str(lease, "idCard") != null));
        } else if (!lives && signer != null) {
            call.store().table("leaseRenters").remove(signer);
        }
        return null;
    }

    /**
     * The real-name check (the public-security service behind it can't be had): a name and an 18-digit ID number
     * whose check digit holds pass. A check that deducts (paper contracts) uses one of the landlord's real-name checks.
     */
    private static Object verify(Call call) {
        boolean ok = call.has("name") && validIdCard(call.str("idCard"));
        if (ok && "true".equals(call.str("isDeductPackageNum"))) {
            JsonObject l = Data.landlord(call);
            l.addProperty("realnameAuthPackageBalance", Data.num(l, "realnameAuthPackageBalance") - 1);
        }
        return Data.data(ok ? 1 : 0);
    }

    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
