/*
 * Tests for room 2's status screen, reached from its details page: the rent switch, the
 * show-or-hide switch and a renovation period. As the assertions show, the stored rentStatus reads
 * 1 for vacant, 2 for rented and 3 under renovation. The renovation test sets its start and end
 * dates by calling each date picker's listener directly. datePicker returns the picker added last.
 */
package com.oblabex.partner.roomdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.business.roomdetails.view.EditRoomStatusActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;

import java.time.LocalDate;

/** Room details: a room's rent, display and renovation status. */
public class RoomStatusTest extends RoomDetailsFlows {

    static EditRoomStatusActivity status(RoomDetailsActivity details) {
        click(details, R.id.layout_room_status_edit);
        return next(EditRoomStatusActivity.class);
    }

    @Test
    public void aVacantRoomIsMarkedRented() {
        EditRoomStatusActivity status = status(details(2));
        click(status, R.id.switch_rent_status);
        // One tap turns the vacant room rented, stored as rentStatus 2.
        waitUntil("the change", () -> "成功修改房源出租状态".equals(lastToast()));
        assertEquals(2, room(2).get("rentStatus").getAsInt());
    }

    @Test
    public void aRoomMarkedRentedIsMarkedVacantAgain() {
        EditRoomStatusActivity status = status(details(2));
        click(status, R.id.switch_rent_status);
        // Waiting for the stored value before the second tap makes the switch go back from a saved
        // rented state rather than from a save still in flight.
        waitUntil("the rented room", () -> room(2).get("rentStatus").getAsInt() == 2);
        click(status, R.id.switch_rent_status);
        waitUntil("the vacant room", () -> room(2).get("rentStatus").getAsInt() == 1);
    }

    @Test
    public void anIncompleteRoomIsNotShownToRenters() {
        EditRoomStatusActivity status = status(details(2));
        CompoundButton show = status.findViewById(R.id.switch_show_or_hide);
        click(show);
        waitUntil("the refusal", () -> "房源信息不完整（价格、照片、描述），不可对外展示".equals(lastToast()));
        // After the refusal the switch is not checked and publishFlag stays false.
        assertFalse(show.isChecked());
        assertFalse(room(2).get("publishFlag").getAsBoolean());
    }

    @Test
    public void aRenovationPeriodFromTodayPutsTheRoomUnderRenovation() {
        EditRoomStatusActivity status = status(details(2));
        click(status, R.id.tsf_renovate);
        LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1);
        // The listener takes a zero-based month, as java.util.Calendar does, hence the minus one;
        // this first call sets the start date, today.
        datePicker(status).getOnDateSetListener().onDateSet(null, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        // The second picker takes the end date, tomorrow, which must be stored as decoEndTime in
        // LocalDate's yyyy-MM-dd form.
        datePicker(status).getOnDateSetListener().onDateSet(null, tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        waitUntil("the renovation", () -> "装修中".equals(text(status, R.id.txt_renovate)));
        JsonObject room = room(2);
        assertEquals(3, room.get("rentStatus").getAsInt());
        assertEquals(tomorrow.toString(), room.get("decoEndTime").getAsString());
    }

    /** The date picker shown last. */
    @SuppressWarnings("deprecation")
    static DatePickerDialog datePicker(EditRoomStatusActivity status) {
        waitUntil("a date picker", () -> {
            // Pending transactions run first, so a picker shown moments ago is already in the
            // fragment list.
            status.getFragmentManager().executePendingTransactions();
            return status.getFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DatePickerDialog && f.isAdded());
        });
        DatePickerDialog last = null;
        // The loop keeps the last DatePickerDialog in list order, so when more than one is listed
        // the one added most recently is returned.
        for (android.app.Fragment f : status.getFragmentManager().getFragments()) if (f instanceof DatePickerDialog) last = (DatePickerDialog) f;
        return last;
    }
}
