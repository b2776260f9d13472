package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

/** The system tip messages of a page (the helper tips are account's HelpTest). */
public class TipMessagesTest extends AppTest {

    @Test
    public void theRoomEditorShowsTheTipsPublishedForIt() {
        JsonObject tip = new JsonObject();                 // published by the back office for the page
        tip.addProperty("pageCode", "PappRoomDetail");
        tip.addProperty("content", "完善房源信息可提升曝光");
        server.store().table("tipMessages").insert(tip);
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///room/detail/edit?roomId=1&isFlat=false&rentType=2&flatsId=1").navigate(home);
        EditRoomDetailsActivity edit = next(EditRoomDetailsActivity.class);
        TextView tips = edit.findViewById(R.id.tv_page_tips);
        waitUntil("the tips", () -> tips.getText().toString().startsWith("完善房源信息可提升曝光"));
        assertTrue(server.calls().contains("GET /papp-host/tipMessage/findTipMessage"));
        assertEquals(false, tips.hasOnClickListeners());   // no page given for these tips
    }
}
