/*
 * Tests for room 1's facilities screen and the facility templates managed from its menu.
 * facilities() opens the screen and waits until the air-conditioner label is shown, so the list
 * has loaded before any tap. ticked reads a stored config array back as the keys whose val is 1.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.SelectResourceActivity;
import com.oblabex.partner.business.roomdetails.view.TemplateManageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Room details: ticking a room's facilities, and the landlord's facility templates. */
public class FacilitiesTest extends RoomDetailsFlows {

    SelectResourceActivity facilities() {
        click(edit(details(1)), R.id.layout_room_resource);
        SelectResourceActivity select = next(SelectResourceActivity.class);
        // The label appears only once the facility list has loaded.
        waitUntil("the facilities", () -> find(select.findViewById(R.id.ipf_types), "空调") != null);
        return select;
    }

    /**
     * Keys come out in array order, not tap order; an element lacking val or key makes the read
     * throw.
     */
    static List<String> ticked(JsonArray config) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : config) if (e.getAsJsonObject().get("val").getAsInt() == 1) out.add(e.getAsJsonObject().get("key").getAsString());
        return out;
    }

    @Test
    public void tickedFacilitiesAreSaved() {
        SelectResourceActivity select = facilities();
        tap(select.findViewById(R.id.ipf_types), "床");
        tap(select.findViewById(R.id.ipf_types), "空调");
        click(select, R.id.btn_save);
        waitUntil("the save", select::isFinishing);
        // Tapping bed, then air conditioning, stores exactly BED and AIR_CON as ticked, in the
        // array's order.
        assertEquals(List.of("BED", "AIR_CON"), ticked(room(1).getAsJsonArray("roomConfig")));
        // The configs list in the result intent is expected to hold six entries.
        assertEquals(6, ((List<?>) shadowOf(select).getResultIntent().getSerializableExtra("configs")).size());
    }

    @Test
    public void aTemplateIsCreatedOnlyWithAName() {
        SelectResourceActivity select = facilities();
        shadowOf(select).clickMenuItem(R.id.action_operate);
        TemplateManageActivity manage = next(TemplateManageActivity.class);
        click(manage, R.id.layout_add_template);
        tap(manage.findViewById(R.id.layout_templates), "书桌");
        // The save is refused for the missing name even though a facility is ticked.
        click(manage, R.id.btn_save);
        assertEquals("请输入模板名称", lastToast());
        type(manage, R.id.edit_title, "学生房");
        click(manage, R.id.btn_save);
        waitUntil("the save", () -> "保存成功".equals(lastToast()));
        JsonObject template = server.store().table("roomConfigTmpls").first("tmplName", "学生房");
        assertEquals(List.of("DESK"), ticked(template.getAsJsonArray("tmplVal")));
        // The new template stores only DESK as ticked, with a configType of 2.
        assertEquals(2, template.get("configType").getAsInt());
    }
}
