/*
 * Tests for the room details page: opening it from the house-status board, reading its fields and
 * score, and deleting a room through menu action 3. Room 1 is the not-rented room A priced 2500,
 * and room 2 is room B. Deletion is tried for a vacant room, a room marked rented and a room tied
 * to a signed order.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.oblabex.partner.house.HouseStatusFragment;

import org.junit.Test;

/** Room details: a room's details, score and actions, and deleting a room. */
public class RoomDetailsTest extends RoomDetailsFlows {

    @Test
    public void theBoardOpensARoomsDetailsWithItsScore() {
        Activity home = signIn();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        // The board sits behind item 1 of the bottom navigation; the last attached
        // HouseStatusFragment is used, and if none is attached, board stays null and getView
        // throws.
        HouseStatusFragment board = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HouseStatusFragment) board = (HouseStatusFragment) f;
        }
        RecyclerView rooms = board.getView().findViewById(R.id.recycler_view);
        waitUntil("the board's rooms", () -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() > 0);
        // The room's row is tapped first, then its 推广 entry, which the test expects to start the
        // details page.
        tap(rooms, "1栋1单元101-A");
        tap(rooms, "推广");
        RoomDetailsActivity details = shown(then(RoomDetailsActivity.class));

        assertEquals("1栋1单元101-A", text(details, R.id.txt_doorplate_num));
        assertEquals("2500.00", text(details, R.id.txt_show_price));
        assertEquals("付一押一", text(details, R.id.txt_pay_type));
        assertEquals("未出租", text(details, R.id.txt_rent_status));
        // The score fills in later than the other fields, hence its own wait; six of eight items
        // give 6 / 8 × 100 = 75.
        waitUntil("the score", () -> text(details, R.id.tv_house_score).length() > 0);
        // price, area, orientation, photos, description and pay type of eight items
        assertEquals("（信息完善度：75分）", text(details, R.id.tv_house_score));
        // The action buttons offer tenant registration (租客登记) for this room.
        assertTrue(texts(details.findViewById(R.id.action_buttons)).contains("租客登记"));
    }

    @Test
    public void aVacantRoomIsDeletedAfterConfirming() {
        RoomDetailsActivity details = details(2);
        menu(details, 3);
        pick("确认");
        // A successful delete closes the page and removes room 2 from the store.
        waitUntil("the room to be deleted", () -> "删除房源成功".equals(lastToast()));
        assertTrue(details.isFinishing());
        assertNull(room(2));
    }

    @Test
    public void aRentedRoomIsNotOfferedForDeletion() {
        // rentStatus 2 marks the room rented, so the menu action only shows a toast and no delete
        // request is sent.
        room(2).addProperty("rentStatus", 2);
        RoomDetailsActivity details = details(2);
        menu(details, 3);
        assertEquals("已出租房源，不可删除", lastToast());
        assertFalse(server.calls().toString().contains("flatInput/v1/delete"));
    }

    @Test
    public void aRoomWithALeaseIsNotDeleted() {
        // With a signedOrderId set, the delete is refused after confirmation and room B stays
        // stored.
        room(2).addProperty("signedOrderId", 901);
        RoomDetailsActivity details = details(2);
        menu(details, 3);
        pick("确认");
        waitUntil("the refusal", () -> "该房源有未结束的租约，不可删除".equals(lastToast()));
        assertEquals("B", room(2).get("roomNo").getAsString());
    }
}
