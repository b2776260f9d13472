/*
 * Tests for room 2's description screen and the description templates managed from its menu.
 * description() opens the screen and waits for its roomIntro request, so the tests act on a page
 * that has made its first call. A saved description is checked in two places, the result intent
 * and the stored room. A template is checked to be refused while both fields are empty and stored
 * once they are filled.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.ManageDescriptionTemplateActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDescriptionActivity;

import org.junit.Test;

/** Room details: writing a room's description, and the landlord's description templates. */
public class DescriptionTest extends RoomDetailsFlows {

    RoomDescriptionActivity description() {
        click(edit(details(2)), R.id.layout_room_desc);
        RoomDescriptionActivity description = next(RoomDescriptionActivity.class);
        // Waiting for the roomIntro request keeps clicks from running before the page has loaded
        // its intro.
        waitUntil("the description", () -> server.calls().contains("POST /papp-flat/roomDetail/v1/roomIntro"));
        return description;
    }

    @Test
    public void aWrittenDescriptionIsSaved() {
        RoomDescriptionActivity description = description();
        click(description, R.id.btn_change);
        // The generated text is checked by its opening and by the layout and area phrase it
        // contains, not as a whole.
        waitUntil("a description", () -> text(description, R.id.et_room_intro).startsWith("房源位于阳光花园"));
        String written = text(description, R.id.et_room_intro);
        assertTrue(written, written.contains("3室1厅1卫，面积15平米"));
        click(description, R.id.btn_save);
        waitUntil("the save", description::isFinishing);
        // The same text must come back twice: as the room_desc extra of the result intent and as
        // the intro stored on room 2.
        assertEquals(written, shadowOf(description).getResultIntent().getStringExtra("room_desc"));
        assertEquals(written, room(2).get("intro").getAsString());
    }

    @Test
    public void anEmptyDescriptionIsAskedFor() {
        RoomDescriptionActivity description = description();
        click(description, R.id.btn_save);
        assertEquals("请填写描述", lastToast());
    }

    @Test
    public void aTemplateIsCreated() {
        RoomDescriptionActivity description = description();
        shadowOf(description).clickMenuItem(R.id.action_operate);
        ManageDescriptionTemplateActivity manage = next(ManageDescriptionTemplateActivity.class);
        click(manage, R.id.layout_add_template);
        // The first save, made before any field is typed, is refused with a toast.
        click(manage, R.id.btn_save);
        assertEquals("标题或者内容不能为空", lastToast());
        type(manage, R.id.edit_title, "温馨主卧");
        type(manage, R.id.et_room_intro, "南向主卧，采光充足，家电齐全。");
        click(manage, R.id.btn_save);
        waitUntil("the save", () -> "保存成功".equals(lastToast()));
        JsonObject template = server.store().table("roomIntroTmpls").first("tmplName", "温馨主卧");
        assertEquals("南向主卧，采光充足，家电齐全。", template.get("tmplVal").getAsString());
        // Besides its name and content, the template is stored with a flatsType of 1.
        assertEquals(1, template.get("flatsType").getAsInt());
    }
}
