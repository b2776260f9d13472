/*
 * Works with renter appointments through the reservation list, its detail and the remark editor.
 * Tests add rows to the fake server's reservations, rooms and communities tables, usually by
 * deep-copying seeded reservation 1. They then open screens by route and read the server rows back
 * with reservation(). The list is narrowed through popup windows, one for the state and one for
 * the community filter. Opening an appointment's detail marks it as taken (dealStatus 3), and the
 * list is expected to reload from its first page afterwards.
 */
package com.oblabex.partner.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.reserve.view.ReserveDetailsActivity;
import com.oblabex.partner.reserve.view.ReserveDetailsRemarkActivity;
import com.oblabex.partner.reserve.view.ReserveManageActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Bookings: viewing appointments by community, taking one, calling the renter, and the landlord's remark. */
@Config(qualifiers = "h960dp") // all three appointments on screen at once
public class ReservationTest extends BookingsTestBase {

    /**
     * Robolectric's shadow of the application keeps the latest PopupWindow, which is how the state
     * and filter popups are reached.
     */
    private static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * Returns the live server row, so later reads see any change the app made through the fake
     * server.
     */
    private JsonObject reservation(int id) {
        return server.store().table("reservations").get(id);
    }

    @Test
    public void appointmentsAreListedByStateAndCommunity() {
        JsonObject c = new JsonObject();
        c.addProperty("id", 2);
        c.addProperty("communityName", "星河湾");
        c.addProperty("landlordId", "10001");
        server.store().table("communities").insert(c);
        JsonObject room = new JsonObject();
        room.addProperty("id", 3);
        room.addProperty("communityId", 2);
        room.addProperty("roomNo", "C");
        server.store().table("rooms").insert(room);
        // The copy is deep so that changing its id, room and renter leaves the seeded reservation
        // 1 as it was.
        JsonObject r = reservation(1).deepCopy();
        r.addProperty("id", 3);
        r.addProperty("roomId", 3);
        r.addProperty("renterName", "钱进");
        server.store().table("reservations").insert(r);

        ReserveManageActivity list = route("/manage/reserve", ReserveManageActivity.class);
        View rows = list.findViewById(R.id.recycler_view);
        // The taller screen lets all three appointments' renters be on screen together.
        waitUntil("the appointments", () -> find(rows, "租客：陈晨") != null && find(rows, "租客：赵雷") != null && find(rows, "租客：钱进") != null);

        click(list, R.id.rv_section_all);
        ((ListView) popup().getContentView().findViewById(R.id.list)).performItemClick(null, 1, 1);
        waitUntil("the open appointments", () -> find(rows, "租客：赵雷") == null && find(rows, "租客：陈晨") != null);
        assertEquals("未处理", ((android.widget.TextView) list.findViewById(R.id.tv_section_all)).getText().toString());

        // The community picker takes its choices from this call, so the filter is opened only
        // after the call has been made and the response has had time to show.
        waitUntil("the communities", () -> server.calls().toString().contains("cmnt/v2/findLandlordCommunityList"));
        idleFor(10);
        click(list, R.id.rv_section_filter);
        View filter = popup().getContentView();
        click(filter.findViewById(R.id.sf_community));
        // Choosing the community in the picker dialog only marks it; the filter is applied by the
        // confirm button.
        clickText(window(lastDialog()), "星河湾");
        click(filter.findViewById(R.id.btn_confirm));
        waitUntil("the community's appointment", () -> find(rows, "租客：陈晨") == null && find(rows, "租客：钱进") != null);
    }

    @Test
    public void takingAnAppointmentReloadsTheListFromItsFirstPage() {
        // Ten copies with ids 3 to 12 join the two seeded reservations, 12 in all, so the list
        // needs a first page of 10 and a second page of 2.
        for (int i = 3; i <= 12; i++) {
            JsonObject r = reservation(1).deepCopy();
            r.addProperty("id", i);
            r.addProperty("renterName", "租客" + i);
            server.store().table("reservations").insert(r);
        }
        ReserveManageActivity list = route("/manage/reserve", ReserveManageActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler_view);
        com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter<?> adapter =
                (com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter<?>) rows.getAdapter();
        waitUntil("the first page", () -> adapter.getData() != null && adapter.getData().size() == 10);
        // Scrolling to the last row is what loads the second page.
        rows.smoothScrollToPosition(adapter.getItemCount() - 1);
        waitUntil("the second page", () -> { idleFor(100); return adapter.getData().size() == 12; });
        // The list is scrolled to the end again and again until the oldest appointment is laid
        // out, because find skips views that are not in the tree.
        waitUntil("the oldest appointment", () -> {
            rows.scrollToPosition(adapter.getItemCount() - 1);
            idleFor(100);
            return find(rows, "租客：陈晨") != null;
        });
        clickText(rows, "租客：陈晨");
        next(ReserveDetailsActivity.class);
        waitUntil("the appointment to be taken", () -> reservation(1).get("dealStatus").getAsInt() == 3);
        idleFor(100);
        // After the appointment is taken, the list is expected to reload only its first page, so
        // it goes back to 10 rows from 12.
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void openingAnAppointmentTakesItAndTheRenterCanBeCalled() {
        ReserveManageActivity list = route("/manage/reserve", ReserveManageActivity.class);
        View rows = list.findViewById(R.id.recycler_view);
        waitUntil("the appointments", () -> find(rows, "租客：陈晨") != null);
        clickText(rows, "租客：陈晨");
        ReserveDetailsActivity detail = next(ReserveDetailsActivity.class);
        waitUntil("the appointment", () -> texts(detail.findViewById(R.id.ll_container)).contains("周末也可以"));
        // Just opening the detail marks the appointment as taken, and nothing is clicked for that.
        waitUntil("the appointment to be taken", () -> reservation(1).get("dealStatus").getAsInt() == 3);

        click(detail, R.id.iv_call_renter);
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button of the call dialog does not dial, so no activity is started.
        assertNull(shadowOf(app()).peekNextStartedActivity());
        click(detail, R.id.iv_call_renter);
        assertTrue(texts(window(lastDialog())).contains("13900000011"));
        ((AlertDialog) lastDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    @Test
    public void theLandlordsRemarkIsSavedAndShown() {
        // Reservation 2 is seeded with the remark 已带看, which the detail shows as a clickable line.
        ReserveDetailsActivity detail = route("/reserveorder/detail?id=2", ReserveDetailsActivity.class);
        waitUntil("the appointment", () -> find(detail.findViewById(R.id.ll_container), "已带看") != null);
        clickText(detail.findViewById(R.id.ll_container), "已带看");
        ReserveDetailsRemarkActivity remark = next(ReserveDetailsRemarkActivity.class);
        // The remark editor opens with the remark it is changing already filled in.
        assertEquals("已带看", ((EditText) remark.findViewById(R.id.et_remark)).getText().toString());
        type(remark, R.id.et_remark, "周六下午再约一次");
        click(remark, R.id.btn_save);
        // Saving asks for confirmation in a dialog, and the request goes out only after 确认.
        clickText(window(lastDialog()), "确认");
        waitUntil("the remark to be saved", () -> "保存成功".equals(lastToast()));
        assertEquals("周六下午再约一次", reservation(2).get("landlordRemark").getAsString());
        waitUntil("the detail to show it", () -> find(detail.findViewById(R.id.ll_container), "周六下午再约一次") != null);
    }

    @Test
    public void aRemarkOver200CharactersIsNotSent() {
        ReserveDetailsRemarkActivity remark = route("/reserveorder/detail/remark?id=2&content=", ReserveDetailsRemarkActivity.class);
        // new char[201] is 201 NUL characters, and replacing them gives 201 copies of one
        // character, one over the limit of 200.
        type(remark, R.id.et_remark, new String(new char[201]).replace('\0', '约'));
        click(remark, R.id.btn_save);
        clickText(window(lastDialog()), "确认");
        assertEquals("不能超过200个字符", lastToast());
        // The length check rejects the remark on the device, so no request is made.
        assertFalse(server.calls().toString().contains("editReservationOrderLandlordRemark"));
    }
}
