/*
 * Books a room for a renter from the create form. form() opens the form for a room by route, the
 * helpers fill the text fields and pick a start date, and choosing a lease period fills in the end
 * date. Submitting opens the booking's detail screen and closes the form. The tests then check
 * what the fake server stored, and that the form refuses a room that is already booked or a
 * booking with no renter's name.
 */
package com.oblabex.partner.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.book.view.BookDetailActivity;
import com.oblabex.partner.book.view.RenterBookActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;

import java.util.Calendar;

/** Bookings: a landlord books a room for a renter against a deposit. */
public class CreateBookingTest extends BookingsTestBase {

    /**
     * The room id goes into the route's query string; route() signs in and waits for
     * RenterBookActivity to start.
     */
    private RenterBookActivity form(int roomId) {
        RenterBookActivity form = route("/booking/create?id=" + roomId, RenterBookActivity.class);
        return form;
    }

    /**
     * Types straight into the EditText inside the TextInputForm, without key events.
     */
    private static void enter(Activity a, int form, String text) {
        ((TextInputForm) a.findViewById(form)).getEditText().setText(text);
    }

    /** Opens the start date's picker and takes the date it opens on (today), as its OK button does. */
    @SuppressWarnings("deprecation")
    private static void pickStartDate(Activity a) {
        // Clicking the start-date field is what shows the picker, so the lookup below only works
        // after this click.
        click(a, R.id.form_appointStartDate);
        // The picker is looked up by the tag the form shows it under.
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("");
        Calendar today = Calendar.getInstance();
        // Calls the OK listener directly with today's date; Calendar.MONTH counts from 0, which
        // matches what the picker's listener takes.
        picker.getOnDateSetListener().onDateSet(picker, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Gives the form a moment to handle the date before a period is chosen.
        idleFor(10);
    }

    @Test
    public void aRoomIsBookedForARenterAndHeldForHim() {
        RenterBookActivity form = form(1);
        waitUntil("the room", () -> ((TextView) form.findViewById(R.id.tv_roomDetails)).getText().length() > 0);
        assertEquals("阳光花园 1栋1单元101室 A间", ((TextView) form.findViewById(R.id.tv_roomDetails)).getText().toString());
        assertEquals("2500.00", ((TextInputForm) form.findViewById(R.id.form_appointRent)).getValue());
        // A new booking is expected to start as 未收款 (not yet collected), and that setting is left
        // unchanged.
        assertEquals("未收款", ((TextSpinnerForm) form.findViewById(R.id.form_gatheringState)).getValue());
        enter(form, R.id.form_bookedName, "孙悦");
        enter(form, R.id.form_cellPhone, "13900000031");
        enter(form, R.id.form_deposit, "800");
        pickStartDate(form);
        // Picking the 1年 period derives the end date from the start date, so the end-date field is
        // no longer empty.
        clickText(form.findViewById(R.id.form_picker), "1年");
        assertFalse(((TextSpinnerForm) form.findViewById(R.id.form_appointEndDate)).getValue().isEmpty());
        click(form, R.id.btn_submit);

        BookDetailActivity detail = next(BookDetailActivity.class);
        JsonObject b = server.store().table("bookOrders").first("bookerName", "孙悦");
        // The deposit typed as "800" is stored with two decimals.
        assertEquals("800.00", b.get("deposit").getAsString());
        // Status 1 is a booking still waiting for the renter's payment, unlike the status 3 the
        // other tests seed.
        assertEquals(1, b.get("status").getAsInt());
        // The room is linked to the new booking, which is what keeps it held for the renter.
        assertEquals(b.get("id").getAsString(), server.store().table("rooms").get(1).get("bookOrderId").getAsString());
        // the deposit is to be paid online: the detail counts down the renter's pay window
        waitUntil("the detail", () -> "待支付".contentEquals(((TextView) detail.findViewById(R.id.tv_status_payment)).getText()));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_status_desc).getVisibility());
        // Submitting finishes the form, so pressing back from the detail does not return to it.
        assertTrue(form.isFinishing());
    }

    @Test
    public void aBookedRoomCannotBeBookedAgain() {
        // Seeds a status-3 booking on room 2, so opening the create form for that room should show
        // the refusal in the form's status layout instead of a usable form.
        booking(2, "周平", 3, 1, false);
        RenterBookActivity form = form(2);
        waitUntil("the refusal", () -> find(form.findViewById(R.id.statusLayout), "该房间已被预定") != null);
    }

    @Test
    public void aBookingWithoutTheRentersNameIsNotSent() {
        RenterBookActivity form = form(1);
        waitUntil("the room", () -> ((TextView) form.findViewById(R.id.tv_roomDetails)).getText().length() > 0);
        click(form, R.id.btn_submit);
        assertEquals("请输入预定人", lastToast());
        // The missing-name check runs on the device before any request, so no addBookOrder call is
        // made.
        assertFalse(server.calls().toString().contains("addBookOrder"));
    }
}
