/*
 * Covers the room-picking, search, vacant-room and sharing screens, each reached by its route
 * after sign-in. Most tests tap a row, or a control inside a row, and check the next intent's
 * target activity and its roomId extra. The promotion test listens on the default EventBus for the
 * event the picker posts. The board search opens the search activity from the board, then hands
 * its result back to the board's activity.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.garmetor.partner.searchpager.SearchPanelView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.view.CommonSearchActivity;
import com.oblabex.partner.base.business.view.RoomSearchActivity;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.model.params.ImagePreviewParams;
import com.oblabex.partner.business.room.view.CommonDoubleClickRecyclerViewActivity;
import com.oblabex.partner.business.room.view.CommonDoubleRecyclerViewActivity;
import com.oblabex.partner.business.room.view.RoomShareSingleActivity;
import com.oblabex.partner.business.room.view.RoomsShareActivity;
import com.oblabex.partner.business.room.view.ShowAllEmptyRoomsActivity;
import com.oblabex.partner.house.HouseStatusFragment;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity;
import com.oblabex.partner.model.event.SpreadAlipayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Houses and rooms: picking rooms (to sign, to promote), searching them, vacant rooms and sharing them. */
public class RoomListsTest extends RoomsTest {

    @Test
    public void aVacantRoomIsPickedToSignALease() {
        HouseStatusBoardTest.rented(server.store().table("rooms").get(2), "张三");
        // from=1 opens the list in the mode that picks a room for signing.
        CommonDoubleClickRecyclerViewActivity list = route(signIn(), "/room/list?from=1", CommonDoubleClickRecyclerViewActivity.class);
        View rooms = list.findViewById(R.id.rv_items);
        tap(rooms, "1栋1单元101-A");
        // Room 2 is made let above, so only the vacant room 101-A is offered.
        assertNull("a let room is not offered", find(rooms, "1栋1单元101-B"));
        Intent sign = nextIntent();
        assertEquals(SignOrder_BaseInfoActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra("roomId", -1));
    }

    public static class Promotion {
        final List<SpreadAlipayEvent> events = new ArrayList<>();

        @Subscribe
        public void on(SpreadAlipayEvent e) {
            events.add(e);
        }
    }

    @Test
    public void roomsAreChosenForAPromotion() {
        Promotion page = new Promotion();
        // The listener is unregistered in finally, so a failed assertion does not leave it on the
        // shared default bus for other tests.
        EventBus.getDefault().register(page);
        try {
            CommonDoubleRecyclerViewActivity list = route(signIn(), "/room/list/select/multi", CommonDoubleRecyclerViewActivity.class);
            View rooms = list.findViewById(R.id.rv_items);
            click(inRow(rooms, "1栋1单元101-B", R.id.cb_select));
            click(list, R.id.btn_confirm);
            // Confirms the selection in the dialog that the confirm button raises, before the
            // event is expected.
            pick("确定");
            assertEquals(1, page.events.size());
            // Only 101-B's checkbox was ticked, so the event carries that single room id, 2.
            assertEquals(List.of(2), page.events.get(0).addRoomIds);
        } finally {
            EventBus.getDefault().unregister(page);
        }
    }

    @Test
    public void theBoardsSearchFindsARoomByItsNumber() {
        HouseStatusFragment board = HouseStatusBoardTest.board(signIn());
        waitUntil("the board's rooms", () -> find(HouseStatusBoardTest.rooms(board), "1栋1单元101-A") != null);
        click(board.getView().findViewById(R.id.btn_search));
        Intent search = nextIntent();
        // The search is opened from the intent that the board started, and that same intent is
        // used to return the result below.
        CommonSearchActivity page = open(search);
        EditText keyword = page.findViewById(R.id.et_keyword);
        keyword.setText("101-B");
        idleFor(400);                               // the search box waits for typing to pause
        tap(page.getWindow().getDecorView(), "阳光花园 1栋1单元101-B");
        waitUntil("the search to close", page::isFinishing);
        // The search activity's result code and intent are delivered by hand to the board's
        // activity as the answer to that request.
        shadowOf(board.getActivity()).receiveResult(search, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitUntil("the found room alone", () -> find(HouseStatusBoardTest.rooms(board), "1栋1单元101-A") == null);
        assertNotNull(find(HouseStatusBoardTest.rooms(board), "1栋1单元101-B"));
        // The chosen result's full label, community name and room number, is shown as the board's
        // keyword.
        assertEquals("阳光花园 1栋1单元101-B", ((android.widget.TextView) board.getView().findViewById(R.id.tv_keyword)).getText().toString());
    }

    @Test
    public void aRoomNumberThatNoRoomHasIsReportedNotFound() {
        RoomSearchActivity page = route(signIn(), "/room/search", RoomSearchActivity.class);
        ((EditText) page.findViewById(R.id.et_keyword)).setText("909");
        idleFor(400);                               // the search box waits for typing to pause
        android.widget.TextView answer = page.findViewById(R.id.tv_notFound);
        waitUntil("the answer", () -> answer.getVisibility() == View.VISIBLE);
        // The not-found message quotes the typed keyword, "909".
        assertEquals("没有找到“909”相关的结果", answer.getText().toString());
    }

    @Test
    public void vacantRoomsAreListedAndARoomsPhotosPreviewed() {
        ShowAllEmptyRoomsActivity list = route(signIn(), "/room/empty", ShowAllEmptyRoomsActivity.class);
        View rooms = list.findViewById(R.id.rv_items);
        // Tapping room 101-A's photo opens a preview of its photos.
        click(inRow(rooms, "1栋1单元101-A", R.id.ivRoom));
        // Both vacant rooms are listed with their layout, area, rent type and orientation; they
        // differ only in area and orientation.
        assertNotNull(find(rooms, "3室1厅1卫,20m²,合租,朝南"));
        assertNotNull(find(rooms, "3室1厅1卫,15m²,合租,朝北"));
        Intent preview = nextIntent();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's parameters arrive as JSON in the "params" extra and are parsed with Gson.
        ImagePreviewParams photos = new com.google.gson.Gson().fromJson(preview.getStringExtra("params"), ImagePreviewParams.class);
        // Room 1 has three photos in the store, so all three are passed to the preview.
        assertEquals(3, photos.images.size());
    }

    @Test
    public void aVacantRoomIsSharedFromTheSharingList() {
        RoomsShareActivity list = route(signIn(), "/room/empty/share", RoomsShareActivity.class);
        View rooms = list.findViewById(R.id.rv_items);
        click(inRow(rooms, "1栋1单元101-B", R.id.iv_share));
        Intent share = nextIntent();
        assertEquals(RoomShareSingleActivity.class.getName(), share.getComponent().getClassName());
        // The share icon in 101-B's row opens single-room sharing for room id 2.
        assertEquals(2, share.getIntExtra("roomId", -1));
    }
}
