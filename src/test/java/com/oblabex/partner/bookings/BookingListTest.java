/*
 * Seeds bookings into the fake store, opens the booking list or a detail by route, and checks
 * filtering and voiding. The list is narrowed first by status, through the linked view inside the
 * drop-down, then by community, through the filter panel. Each time the test polls until the rows
 * match. Voiding an unpaid booking passes through a confirmation and a notice dialog. The test
 * then watches the store until the booking's status becomes 6 and the room's bookOrderId is
 * cleared.
 */
package com.oblabex.partner.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garmetor.widget.mglinkedlist.LinkedView;
import com.oblabex.partner.R;
import com.oblabex.partner.book.view.BookDetailActivity;
import com.oblabex.partner.book.view.BookListActivity;

import org.junit.Test;

/** Bookings: the list, by status and community, and a booking's detail, and voiding an unpaid one. */
public class BookingListTest extends BookingsTestBase {

    /** A second community of the landlord, with a room booked by 郑爽. */
    private void secondCommunity() {
        // Ids link the seeded rows: the house names community 2, the room names house 2 and
        // community 2, and booking 3 goes on room 3.
        JsonObject c = new JsonObject();
        c.addProperty("id", 2);
        c.addProperty("communityName", "星河湾");
        c.addProperty("landlordId", "10001");
        server.store().table("communities").insert(c);
        JsonObject h = new JsonObject();
        h.addProperty("id", 2);
        h.addProperty("communityId", 2);
        h.addProperty("building", "3");
        h.addProperty("unit", "2");
        h.addProperty("houseNo", "502");
        h.addProperty("landlordId", "10001");
        server.store().table("houses").insert(h);
        JsonObject r = new JsonObject();
        r.addProperty("id", 3);
        r.addProperty("houseId", 2);
        r.addProperty("communityId", 2);
        r.addProperty("roomNo", "A");
        r.addProperty("rentStatus", 1);
        server.store().table("rooms").insert(r);
        booking(3, "郑爽", 3, 1, false);
    }

    @Test
    public void bookingsAreListedByStatusAndCommunity() {
        booking(1, "周平", 3, 1, false);
        booking(2, "吴敏", 1, 0, false);
        secondCommunity();
        BookListActivity list = route("/bookorder/list", BookListActivity.class);
        View rows = list.findViewById(R.id.recyclerView);
        // Rows are located by the renter's name, and all three must be present before any filter
        // is applied.
        waitUntil("the bookings", () -> find(rows, "吴敏") != null && find(rows, "周平") != null && find(rows, "郑爽") != null);
        assertTrue(texts(rows).contains("阳光花园 1栋1单元101室 B间"));

        View tabs = list.findViewById(R.id.filterDownView);
        clickText(tabs, "全部状态");
        // The status options open in a LinkedView inside the drop-down, so the option is looked up
        // there; picking "待签约" must hide the other booking.
        clickText(first(tabs, LinkedView.class), "待签约");
        waitUntil("the bookings to be signed", () -> find(rows, "吴敏") == null && find(rows, "周平") != null);

        clickText(tabs, "筛选");
        // The community filter opens a dialog listing communities, and it must include the one
        // seeded above.
        click(list, R.id.form_allCommunity);
        clickText(window(lastDialog()), "星河湾");
        click(list, R.id.btn_confirm);
        waitUntil("the community's booking", () -> find(rows, "周平") == null && find(rows, "郑爽") != null);
        // The recorded calls must include listBookOrder.
        assertTrue(server.calls().toString().contains("listBookOrder"));

        // a row opens its booking
        clickText(rows, "郑爽");
        BookDetailActivity detail = next(BookDetailActivity.class);
        waitUntil("the detail", () -> "待签约".contentEquals(((TextView) detail.findViewById(R.id.tv_status_payment)).getText()));
        assertTrue(texts(detail.findViewById(R.id.ll_container)).contains("郑爽"));
    }

    @Test
    public void anUnpaidBookingIsVoidedAndItsRoomFreed() {
        JsonObject b = booking(2, "吴敏", 1, 0, false);
        // The detail route takes the booking id from the seeded row.
        BookDetailActivity detail = route("/bookorder/detail?id=" + b.get("id").getAsString(), BookDetailActivity.class);
        waitUntil("the detail", () -> find(detail.findViewById(R.id.action_buttons), "作废") != null);
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_status_payment)).getText().toString());
        clickText(detail.findViewById(R.id.action_buttons), "作废");
        clickText(window(lastDialog()), "确认");
        waitUntil("the void", () -> b.get("status").getAsInt() == 6);
        // Voiding also clears the room's link to the booking.
        assertNull(server.store().table("rooms").get(2).get("bookOrderId"));
        // A notice dialog follows the void and has to be dismissed before the detail reloads.
        waitUntil("the notice", () -> find(window(lastDialog()), "删除成功，房源可正常对外展示。") != null);
        clickText(window(lastDialog()), "确定");
        waitUntil("the reloaded detail", () -> "已作废".contentEquals(((TextView) detail.findViewById(R.id.tv_status_payment)).getText()));
        // find returns null for views that are not visible, so this fails only if a visible "作废"
        // is still found while the button bar itself is visible.
        assertFalse(find(detail.findViewById(R.id.action_buttons), "作废") != null && detail.findViewById(R.id.action_buttons).getVisibility() == View.VISIBLE);
    }
}
