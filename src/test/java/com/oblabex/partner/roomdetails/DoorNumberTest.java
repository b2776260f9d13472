/*
 * Tests for changing the door number of room 1's flat through menu action 7, starting from its
 * seeded number 101. A new number is written to house 1. An empty building field stops the form
 * before any request is sent. A number another flat at the same address already uses is refused
 * with a toast.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.ModifyDoorNumActivity;

import org.junit.Test;

/** Room details: changing the door number of a room's flat. */
public class DoorNumberTest extends RoomDetailsFlows {

    ModifyDoorNumActivity doorNumber() {
        menu(details(1), 7);
        return next(ModifyDoorNumActivity.class);
    }

    @Test
    public void theFlatGetsItsNewNumber() {
        ModifyDoorNumActivity modify = doorNumber();
        // The form opens prefilled with the flat's current number.
        assertEquals("101", text(modify, R.id.edit_roomnum));
        type(modify, R.id.edit_roomnum, "102");
        click(modify, R.id.btn_save);
        waitUntil("the change", modify::isFinishing);
        assertEquals("102", server.store().table("houses").get(1).get("houseNo").getAsString());
    }

    @Test
    public void anEmptyBuildingIsAskedFor() {
        ModifyDoorNumActivity modify = doorNumber();
        type(modify, R.id.edit_floor, "");
        click(modify, R.id.btn_save);
        assertEquals("请输入再提交", ((EditText) modify.findViewById(R.id.edit_floor)).getError().toString());
        assertFalse(server.calls().toString().contains("roomDetail/v1/editDoorplateNum"));  // the form stops it: nothing is saved
    }

    @Test
    public void aNumberAnotherFlatHasIsRefused() {
        // The extra flat shares community 1, building 1, unit 1 and landlord 10001 with the seed
        // flat and already uses 102, so renaming 101 to 102 would duplicate it.
        com.google.gson.JsonObject other = new com.google.gson.JsonObject();
        other.addProperty("communityId", 1);
        other.addProperty("building", "1");
        other.addProperty("unit", "1");
        other.addProperty("houseNo", "102");
        other.addProperty("landlordId", "10001");
        server.store().table("houses").insert(other);
        ModifyDoorNumActivity modify = doorNumber();
        type(modify, R.id.edit_roomnum, "102");
        click(modify, R.id.btn_save);
        waitUntil("the refusal", () -> "该门牌号已存在".equals(lastToast()));
        // After the refusal the screen stays open and house 1 keeps 101.
        assertTrue(!modify.isFinishing());
        assertEquals("101", server.store().table("houses").get(1).get("houseNo").getAsString());
    }
}
