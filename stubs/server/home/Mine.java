/*
 * Replacement server (stand-in for the app's backend), home area: the Mine tab's calls, answered from the
 * user's row (certification, hasSignMogoContract, payOffStatus, applySaasStatus, zggStatus, mogoScore), the
 * user's bank cards (the wallet area's bankCards: userId, bankName, lastFourNumber) and the tab's extra rows (table mineItems).
 */
package server.home;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.core.Call;
import server.core.Routes;

import static server.home.Rows.*;

final class Mine {

    void register(Routes routes) {
        routes.on("/papp-repo/userInfo/findUserExtension", this::extension);
        routes.on("/papp-sale/orderPayOff/getPayOffStatus", call -> obj("payOffStatus", (int) num(call.needUser(), "payOffStatus", 0)));
        routes.on("/papp-repo/userApi/v1/getUserStatus", call -> obj("applySaasStatus", (int) num(call.needUser(), "applySaasStatus", 0)));
        routes.on("/papp-repo/svas/findZggLordInfo", call -> obj("zggStatus", (int) num(call.needUser(), "zggStatus", 1)));
        routes.on("/papp-sale/mogoscoreV2/v1/findMogoScoreInfo", call -> {
            JsonObject user = call.needUser();
            return obj("mogoScore", str(user, "mogoScore"), "mogoScoreUrl", "mogopartner:///MGWebkit?url=" + h5(call) + "/minisite/mogoScore");
        });
        routes.on("/papp-host/personalCenter/v1/getUserMineDynamicItems", this::items);
    }

    /** The account's state: real-name check done, platform contract signed, and the first bound bank card. */
    private Object extension(Call call) {
        JsonObject user = call.needUser();
        JsonObject out = obj("identified", yes(user, "certification"), "openedCA", yes(user, "hasSignMogoContract"));
        JsonObject card = call.store().table("bankCards").first("userId", userId(user));
        if (card != null) {
            out.add("bankCardInfo", obj("bankName", str(card, "bankName"), "lastFourNumber", str(card, "lastFourNumber")));
        }
        return out;
    }

    /** The tab's extra rows for the user (mineItems with an fcode only for users granted it). */
    private Object items(Call call) {
        JsonObject user = call.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : sorted(call.store().table("mineItems").rows(), "sort")) {
            if (granted(user, item)) out.add(obj("name", str(item, "name"), "value", str(item, "value"), "icon", str(item, "icon"),
                    "redirect", str(item, "redirect"), "rightIcon", str(item, "rightIcon")));
        }
        return obj("data", array(out));
    }
}
