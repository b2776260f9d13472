/*
 * Builds material date picker dialogs opened on a given calendar day, with a date-set listener
 * that does nothing.
 */
package com.garmetor.partner.rct.mgcalendar;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class ReactDatePickerDialog extends DatePickerDialog implements DatePickerDialog.OnDateSetListener{
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    /**
     * Returns a separate dialog from newInstance, with this object as its listener, rather than
     * this object itself.
     */
    public DatePickerDialog withCalendar(Calendar calendar) {
        return DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
