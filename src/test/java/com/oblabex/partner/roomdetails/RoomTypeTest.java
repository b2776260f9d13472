/*
 * Tests for moving a building's room to another room type of the same building. building() seeds a
 * community with two types, one of 30 square metres at 3000 and one of 55 at 4800, plus room 305
 * of the first type. obj builds those rows from key/value pairs. After the change the room takes
 * the new type's area and price, and the type's name comes back in the result intent.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.ModifyRoomTemplateActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;

import org.junit.Test;

/** Room details: giving a building's room another of the building's room types. */
public class RoomTypeTest extends RoomDetailsFlows {

    @Test
    public void theRoomTakesTheNewTypesAreaAndRent() {
        int roomId = building(server);
        RoomDetailsActivity details = details(roomId);
        assertEquals("一居室", text(details, R.id.txt_template));
        // Menu action 9 opens the type picker, which lists the building's other types.
        menu(details, 9);
        ModifyRoomTemplateActivity modify = next(ModifyRoomTemplateActivity.class);
        // The other types arrive after the screen opens, so the test waits for the second type to
        // be listed.
        waitUntil("the room types", () -> find(modify.findViewById(R.id.layout_other_templates), "两居室") != null);
        assertEquals("一居室", text(modify, R.id.txt_name));
        tap(modify.findViewById(R.id.layout_other_templates), "两居室");
        click(modify, R.id.btn_save);
        // The change needs a confirmation before it is saved.
        pick("确认");
        waitUntil("the change", modify::isFinishing);
        assertEquals("两居室", shadowOf(modify).getResultIntent().getStringExtra("name"));
        JsonObject room = room(roomId);
        // 4800 and 55 are the second type's salePrice and area, replacing the room's 3000 and 30.
        assertEquals(4800, room.get("price").getAsInt());
        assertEquals(55, room.get("area").getAsInt());
    }

    /** A building of the seed landlord with two room types and one room of the first type; returns the room's id. */
    static int building(server.core.ReplacementServer server) {
        // Each insert returns the stored row with its id, and those ids link the house, the types
        // and the room to the community; landlord 10001 owns them all.
        JsonObject c = server.store().table("communities").insert(obj("communityName", "星河公寓", "flatsTag", 2, "landlordId", "10001",
                "floorCount", 10, "elevatorCount", 2));
        JsonObject h = server.store().table("houses").insert(obj("communityId", c.get("id"), "floor", "3", "landlordId", "10001",
                "flatsTag", 2, "flatsRentType", 1));
        JsonObject one = server.store().table("prototypes").insert(obj("communityId", c.get("id"), "prototypeName", "一居室", "area", 30,
                "bedroomCount", 1, "parlorCount", 0, "toiletCount", 1, "salePrice", 3000));
        server.store().table("prototypes").insert(obj("communityId", c.get("id"), "prototypeName", "两居室", "area", 55,
                "bedroomCount", 2, "parlorCount", 1, "toiletCount", 1, "salePrice", 4800));
        // The room starts vacant, with rentStatus 1, at its type's price and area.
        return server.store().table("rooms").insert(obj("houseId", h.get("id"), "communityId", c.get("id"), "roomNo", "305",
                "rentStatus", 1, "price", 3000, "area", 30, "prototypeId", one.get("id"))).get("id").getAsInt();
    }

    /**
     * Takes alternating keys and values: a Number stays numeric, a JsonElement such as a row's id
     * is added as it is, and anything else becomes its toString. An odd count of arguments throws
     * ArrayIndexOutOfBoundsException, a null value NullPointerException, and a non-String key
     * ClassCastException.
     */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof com.google.gson.JsonElement) o.add((String) kv[i], (com.google.gson.JsonElement) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }
}
