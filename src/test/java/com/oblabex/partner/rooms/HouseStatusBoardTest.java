/*
 * Covers the home screen's house-status tab: helpers that switch to it and read its room list, and
 * tests of its counts, rent-status filter and per-room actions. rented() edits a stored room in
 * place before sign-in, so the board's first load sees that room as let. The action tests follow
 * the board's taps to the intent it starts and check which activity it names and which extras it
 * carries.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.ahbottomnavigation.AHBottomNavigation;
import com.oblabex.partner.R;
import com.oblabex.partner.house.HouseStatusFragment;

import org.junit.Test;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;

/** Houses and rooms: the house-status board (home tab 2) with its filters. */
public class HouseStatusBoardTest extends RoomsTest {

    /**
     * Selects bottom-navigation index 1, the second tab, then returns the first
     * HouseStatusFragment the activity's fragment manager holds. It fails with an AssertionError
     * when none is attached.
     */
    static HouseStatusFragment board(Activity home) {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof HouseStatusFragment) return (HouseStatusFragment) f;
        }
        throw new AssertionError("no house-status tab");
    }

    static RecyclerView rooms(HouseStatusFragment board) {
        return board.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Changes the stored room in place: rentStatus 2 marks it let, and signedOrderId 501 later
     * comes back as the lease id "501".
     */
    static void rented(JsonObject room, String renter) {
        room.addProperty("rentStatus", 2);
        room.addProperty("renterName", renter);
        room.addProperty("signedOrderId", 501);
    }

    @Test
    public void boardShowsTheLandlordsRoomsAndFiltersThemByRentStatus() {
        // Room 2 is the one shown as 1栋1单元101-B, so after this the board lists one vacant and one
        // let room.
        rented(server.store().table("rooms").get(2), "张三");
        HouseStatusFragment board = board(signIn());
        waitUntil("the board's rooms", () -> find(rooms(board), "1栋1单元101-A") != null);
        TextView title = board.getView().findViewById(R.id.title);
        // Before filtering, the title counts both rooms: (2间).
        assertEquals("分散式房源(2间)", title.getText().toString());
        assertNotNull(find(rooms(board), "阳光花园(共2间)"));
        assertNotNull(find(rooms(board), "张三"));

        click(board.getView().findViewById(R.id.filterRentStatus));
        tap(board.getView(), "已出租");
        // Selecting "已出租" drops vacant room 101-A, and the title count falls from 2 to 1.
        waitUntil("the let rooms only", () -> find(rooms(board), "1栋1单元101-A") == null);
        assertNotNull(find(rooms(board), "1栋1单元101-B"));
        assertEquals("分散式房源(1间)", title.getText().toString());
        assertTrue(server.calls().contains("GET /papp-flat/community/v1/landlordGroupByDistrict"));
    }

    @Test
    public void aVacantRoomsActionsOpenTheSigningOfALease() {
        HouseStatusFragment board = board(signIn());
        tap(rooms(board), "1栋1单元101-A");
        tap(rooms(board), "签约");
        Intent sign = nextIntent();
        assertEquals(SignOrder_BaseInfoActivity.class.getName(), sign.getComponent().getClassName());
        // The vacant room 101-A is room id 1, passed as an int extra.
        assertEquals(1, sign.getIntExtra("roomId", -1));
    }

    @Test
    public void aLetRoomsActionOpensItsLease() {
        rented(server.store().table("rooms").get(2), "张三");
        HouseStatusFragment board = board(signIn());
        tap(rooms(board), "1栋1单元101-B");
        tap(rooms(board), "租约详情");
        Intent lease = nextIntent();
        assertEquals(LeaseDetailActivity.class.getName(), lease.getComponent().getClassName());
        // The lease id comes through as the string "501", from the signedOrderId that rented()
        // set.
        assertEquals("501", lease.getStringExtra("id"));
    }
}
