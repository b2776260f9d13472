/*
 * Wraps the platform DatePickerDialog. The constructors only store their arguments, and the
 * calendars are kept as given. Each call to show builds a fresh platform dialog from them, so
 * calling show twice opens two independent dialogs.
 */
package com.oblabex.partner.base.component.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker of the older form screens: opens on the given day (today when null), keeps the pick
 * between the optional earliest and latest days and reports it as yyyy-MM-dd text.
 */
public class DatePickerDialog2 {

    public interface OnDateSelectedListener {
        void onDateSelected(String dateValue);
    }

    private final Context context;
    private final OnDateSelectedListener listener;
    private final Calendar selected;
    private final Calendar min;
    private final Calendar max;

    /**
     * No preset day and no bounds: the picker opens on the current day and any date can be picked.
     */
    public DatePickerDialog2(Context context, OnDateSelectedListener listener) {
        this(context, listener, null, null, null);
    }

    public DatePickerDialog2(Context context, OnDateSelectedListener listener, Calendar selected, Calendar min, Calendar max) {
        this.context = context;
        this.listener = listener;
        this.selected = selected;
        this.min = min;
        this.max = max;
    }

    public void show() {
        // The current day is read when show runs, not when the object is built.
        Calendar day = selected != null ? selected : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    // The platform reports months from 0, hence month + 1: month 0, day 7 gives
                    // "-01-07". The fixed locale keeps ASCII digits whatever the device language.
                    listener.onDateSelected(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                }
            }
        }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Each bound is applied only when given, as the instant of that calendar in milliseconds.
        if (min != null) {
            dialog.getDatePicker().setMinDate(min.getTimeInMillis());
        }
        if (max != null) {
            dialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        }
        dialog.show();
    }
}
