/*
 * Tests for adding a room to house 1, the shared flat of room 1, through menu action 4 of the
 * details page. Each test checks what the server stores, or that the form refuses the rent,
 * starting from seed data where house 1 holds two rooms.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.AddRoomActivity;

import org.junit.Test;

/** Room details: adding a room to a shared flat. */
public class AddRoomTest extends RoomDetailsFlows {

    @Test
    public void aRoomBeyondTheFlatsBedroomsIsAddedAfterConfirming() {
        // Setting bedroomCount to 2, the number of rooms house 1 already holds, makes the new room
        // one beyond the flat's bedrooms, so a dialog must be confirmed before the form opens.
        server.store().table("houses").get(1).addProperty("bedroomCount", 2);
        menu(details(1), 4);
        pick("确定");
        AddRoomActivity add = next(AddRoomActivity.class);
        type(add, R.id.edit_rent_money, "1800");
        click(add, R.id.btn_save);
        waitUntil("the new room", () -> "添加成功".equals(lastToast()));
        // The new room follows the existing rooms A and B, so it is stored as C, and the flat's
        // bedroom count rises from 2 to 3.
        JsonObject room = server.store().table("rooms").first("roomNo", "C");
        assertEquals(1800, room.get("price").getAsInt());
        assertEquals("1", room.get("houseId").getAsString());
        assertEquals(3, server.store().table("houses").get(1).get("bedroomCount").getAsInt());
    }

    @Test
    public void aRentBelowTheMinimumIsRefused() {
        menu(details(1), 4);
        AddRoomActivity add = next(AddRoomActivity.class);
        type(add, R.id.edit_rent_money, "50");
        click(add, R.id.btn_save);
        // 50 is below the lower bound of 100, so the save is refused with a toast and house 1
        // keeps its two rooms.
        assertEquals("租金范围在100~999999.99之间！", lastToast());
        assertEquals(2, server.store().table("rooms").where("houseId", 1).size());
    }

    @Test
    public void aRentOfOnlyADecimalPointAsksForTheRent() {
        menu(details(1), 4);
        AddRoomActivity add = next(AddRoomActivity.class);
        // A lone decimal point counts as no rent at all: the field shows an error rather than a
        // range toast.
        type(add, R.id.edit_rent_money, ".");
        click(add, R.id.btn_save);
        assertEquals("请输入租金", ((TextView) add.findViewById(R.id.edit_rent_money)).getError().toString());
        assertEquals(2, server.store().table("rooms").where("houseId", 1).size());
    }
}
