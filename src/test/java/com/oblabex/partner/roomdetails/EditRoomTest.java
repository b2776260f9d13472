/*
 * Tests for a room's base-information editor, reached from its details page, using room 1 of a
 * shared flat and a building room seeded by RoomTypeTest.building. A save that passes the form's
 * checks is stored and closes the editor. A failing check leaves the stored room as it was.
 * Leaving with unsaved changes asks first.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.EditRoomDetailsActivity;

import org.junit.Test;

/** Room details: editing a room's base information (a shared flat's room, SeperateRoomFragment). */
public class EditRoomTest extends RoomDetailsFlows {

    @Test
    public void aNewRentIsSavedWithItsDeposit() {
        EditRoomDetailsActivity edit = edit(details(1));
        // The editor shows the seeded orientation, house type and pay type before anything is
        // changed.
        assertEquals("朝南", text(edit, R.id.txt_room_face));
        assertEquals("普通住宅", text(edit, R.id.txt_house_type));
        assertEquals("付一押一", text(edit, R.id.txt_pay_type));
        type(edit, R.id.edit_rent_money, "2800");
        // With the one-month-deposit pay type, typing a rent of 2800 fills the deposit with the
        // same 2800.
        assertEquals("2800", text(edit, R.id.edit_deposit));
        click(edit, R.id.btn_save);
        waitUntil("the save", () -> "保存成功".equals(lastToast()));
        assertTrue(edit.isFinishing());
        JsonObject room = room(1);
        assertEquals(2800, room.get("price").getAsInt());
        assertEquals("2800", room.getAsJsonObject("payType").get("foregiftAmount").getAsString());
        // The flat's area stays at 90 after the room's save.
        assertEquals("90", server.store().table("houses").get(1).get("flatArea").getAsString());
    }

    @Test
    public void aBuildingsRoomGetsANewRoomNumber() {
        int roomId = RoomTypeTest.building(server);
        EditRoomDetailsActivity edit = edit(details(roomId));
        // The building room's seeded price of 3000 is shown with two decimals.
        assertEquals("3000.00", text(edit, R.id.edit_rent_money));
        type(edit, R.id.txt_room_info_edit, "306");
        type(edit, R.id.edit_deposit, "3000");
        click(edit, R.id.btn_save);
        waitUntil("the save", () -> "保存成功".equals(lastToast()));
        assertEquals("306", room(roomId).get("roomNo").getAsString());
    }

    @Test
    public void aRoomMuchLargerThanItsFlatIsNotSaved() {
        EditRoomDetailsActivity edit = edit(details(1));
        // 130 square metres against the flat's 90 is too far apart, so the field shows an error
        // and no edit request goes out.
        type(edit, R.id.edit_room_area_hz, "130");
        click(edit, R.id.btn_save);
        assertEquals("您录入的房间面积与整套房源总面积存在较大差异，请核对后重新输入",
                ((android.widget.EditText) edit.findViewById(R.id.edit_room_area_hz)).getError().toString());
        assertFalse(server.calls().toString().contains("roomDetail/v1/editRoomDetail"));  // the form stops it: nothing is saved
    }

    @Test
    public void anEmptyRentIsAskedFor() {
        EditRoomDetailsActivity edit = edit(details(1));
        type(edit, R.id.edit_rent_money, "");
        click(edit, R.id.btn_save);
        assertEquals("请输入租金", lastToast());
        // The refused save leaves room 1 at its seeded price of 2500.
        assertEquals(2500, room(1).get("price").getAsInt());
    }

    @Test
    public void leavingWithChangesAsksFirst() {
        EditRoomDetailsActivity edit = edit(details(1));
        type(edit, R.id.edit_rent_money, "2600");
        // Back with an unsaved rent opens a dialog instead of closing, and choosing 放弃 (discard)
        // then closes the editor.
        edit.onBackPressed();
        assertFalse(edit.isFinishing());
        pick("放弃");
        assertTrue(edit.isFinishing());
    }
}
