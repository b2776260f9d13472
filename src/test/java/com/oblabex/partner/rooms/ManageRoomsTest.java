/*
 * Exercises the room-management screens, each opened by its route after sign-in: showing and
 * hiding, rent status, batch management, a room's photos and its remark. Each test acts on the
 * screen, waits for a toast or a visible change, then checks the stored room rows directly.
 * visible() finds a button when several pages of a tabbed screen share one view id, returning only
 * the copy that is on screen.
 */
package com.oblabex.partner.rooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.oblabex.partner.R;
import com.oblabex.partner.business.room.view.DecentralizedIssueManageActivity;
import com.oblabex.partner.business.room.view.HouseImagesV2Activity;
import com.oblabex.partner.business.room.view.RoomBatchManagerActivity;
import com.oblabex.partner.business.room.view.RoomManagerActivity;
import com.oblabex.partner.business.room.view.RoomRemarkActivity;
import com.oblabex.partner.business.room.view.RoomRentStatusManageActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;

import org.junit.Test;

/** Houses and rooms: publishing and hiding rooms, rent status, batch management, missing information, photos, a remark. */
public class ManageRoomsTest extends RoomsTest {


    @Test
    public void aShownRoomIsHiddenAndACompleteOneShown() {
        // tabIndex=2 opens the screen on a chosen tab; the test then switches tabs by tapping
        // their counted titles.
        DecentralizedIssueManageActivity manage = route(signIn(), "/room/manage/show?tabIndex=2", DecentralizedIssueManageActivity.class);
        View page = manage.getWindow().getDecorView();
        tap(page, "展示中(1)");
        tap(page, "1栋1单元101-A");
        click(visible(page, R.id.btn_off));
        waitUntil("the room hidden", () -> "1间房源已下架隐藏".equals(lastToast()));
        // Hiding clears the stored room's publishFlag, and showing it again sets it back.
        assertFalse(server.store().table("rooms").get(1).get("publishFlag").getAsBoolean());
        tap(page, "隐藏中(1)");
        tap(page, "1栋1单元101-A");
        click(visible(page, R.id.btn_issue));
        waitUntil("the room shown again", () -> "已为您官网新增1间房源展示".equals(lastToast()));
        assertTrue(server.store().table("rooms").get(1).get("publishFlag").getAsBoolean());
    }

    @Test
    public void aRoomLackingInformationCannotBeShown() {
        // Room 2 gets an intro before sign-in, so the tab counts are computed from that data.
        server.store().table("rooms").get(2).addProperty("intro", "次卧");
        DecentralizedIssueManageActivity manage = route(signIn(), "/room/manage/show?tabIndex=0", DecentralizedIssueManageActivity.class);
        View page = manage.getWindow().getDecorView();
        waitUntil("the tabs' counts", () -> find(page, "信息未完善(1)") != null);
        // With the room lacking information counted on its own tab, nothing is counted as hidden.
        assertNotNull(find(page, "隐藏中(0)"));
    }

    @Test
    public void vacantRoomsAreMarkedLet() {
        RoomRentStatusManageActivity manage = route(signIn(), "/room/manage/rent", RoomRentStatusManageActivity.class);
        View page = manage.getWindow().getDecorView();
        tap(page, "1栋1单元101-B");
        click(visible(page, R.id.btn_occupancy));
        // The button's request is answered before the store is read, so the assertion sees the
        // update.
        waitUntil("the server's answer", () -> "1间房源状态修改成功".equals(lastToast()));
        // rentStatus 2 is the let state, matching the value that rented() writes.
        assertEquals(2, server.store().table("rooms").get(2).get("rentStatus").getAsInt());
        waitUntil("the lists reloaded", () -> find(page, "已出租(1)") != null);
        click(visible(page, R.id.btn_occupancy));
        // After the reload no room is selected, so a second press only gives the "请选择房间" toast.
        assertEquals("请选择房间", lastToast());
    }

    /** The view with the id that is shown (each tab's page has its own). */
    static View visible(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = visible(((android.view.ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void roomsWithoutPhotosLeadToWhatARoomLacks() {
        RoomBatchManagerActivity batch = route(signIn(), "/room/batchManager", RoomBatchManagerActivity.class);
        View page = batch.getWindow().getDecorView();
        tap(page, "1栋1单元101-B");
        RoomManagerActivity room = then(RoomManagerActivity.class);
        // Room 101-B is room id 2, which has no photos in the store, hence "0张" and the "未完善"
        // state.
        assertEquals(2, room.getIntent().getIntExtra("roomId", -1));
        waitUntil("what the room lacks", () -> find(room.findViewById(R.id.roomPicNum), "0张") != null);
        assertEquals("未完善", ((android.widget.TextView) room.findViewById(R.id.describeState)).getText().toString());
    }

    @Test
    public void aRoomsPhotosAreShownAndSavedInTheirOrder() {
        RoomManagerActivity room = route(signIn(), "/room/manager?roomId=1", RoomManagerActivity.class);
        waitUntil("what the room has", () -> find(room.findViewById(R.id.roomPicNum), "3张") != null);
        click(room, R.id.v_photo);
        HouseImagesV2Activity photos = then(HouseImagesV2Activity.class);
        // The photo screen is ready once picList has been posted twice and the tips layout is
        // hidden.
        waitUntil("the room's photos", () -> server.calls().stream().filter("POST /papp-flat/flatPicture/v1/picList"::equals).count() == 2
                && !photos.findViewById(R.id.rl_tips).isShown());
        // Clearing the stored first photo's cover after the screen has loaded means the cover of 1
        // checked below can come only from what the save sends.
        server.store().table("rooms").get(1).getAsJsonArray("pictures").get(0).getAsJsonObject().addProperty("cover", 0);
        click(photos, R.id.btn_save);
        waitUntil("the photos saved", photos::isFinishing);
        assertEquals("上传成功", lastToast());
        com.google.gson.JsonArray saved = server.store().table("rooms").get(1).getAsJsonArray("pictures");
        assertEquals(3, saved.size());
        // The first saved photo keeps the order and url that were loaded.
        assertEquals("rooms/1-1.jpg", saved.get(0).getAsJsonObject().get("url").getAsString());
        assertEquals(1, saved.get(0).getAsJsonObject().get("cover").getAsInt());
    }

    @Test
    public void aRemarkIsWrittenOnARoom() {
        RoomDetailsActivity details = route(signIn(), "/room/detail?roomId=2", RoomDetailsActivity.class);
        // Editing is started only once the room's doorplate number has loaded.
        waitUntil("the room's details", () -> ((android.widget.TextView) details.findViewById(R.id.txt_doorplate_num)).length() > 0);
        click(details, R.id.layout_room_remark_edit);
        Intent started = nextIntent();
        // The started intent is pinned to the activity the package manager resolves, so it can be
        // opened as RoomRemarkActivity.
        started.setComponent(app().getPackageManager().resolveActivity(started, 0).activityInfo.getComponentName());
        RoomRemarkActivity remark = open(started);
        // Saving with an empty remark shows toast_inputremark, and the screen stays open for the
        // next attempt.
        click(remark, R.id.btn_save);
        assertEquals(remark.getString(R.string.toast_inputremark), lastToast());
        ((EditText) remark.findViewById(R.id.et_description)).setText("租客下月退租");
        click(remark, R.id.btn_save);
        waitUntil("the remark saved", remark::isFinishing);
        assertEquals("租客下月退租", server.store().table("rooms").get(2).get("remark").getAsString());
    }
}
