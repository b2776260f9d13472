/*
 * Bridges a material date picker to JavaScript under the name DatePickerDialog. show resets the
 * module's fields and reads optional date, minDate and maxDate strings in yyyy-MM-dd form, parsing
 * each into a Calendar. It then, on the UI thread, replaces any open picker with a new one limited
 * to those bounds. The picked day goes back through the callback as a yyyy-MM-dd string. The dpd
 * field holds the latest dialog and is shared by the runnable that creates it and by dismiss.
 */
package com.garmetor.partner.rct.mgcalendar;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.UiThreadUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReactDatePickerDialogModule extends ReactContextBaseJavaModule {

    @Override
    public String getName() {
        return "DatePickerDialog";
    }
    /**
     * Most recent dialog; assigned only inside show's UI-thread runnable and null until the first
     * picker opens.
     */
    DatePickerDialog dpd;
    String initDate;
    String maxDate;
    String minDate;
    Calendar minCalendar;
    Calendar maxCalendar;
    Calendar calendar;
    public ReactDatePickerDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);

    }
    /**
     * Does nothing until a picker has been created; a later show also dismisses the old picker
     * itself before opening a new one.
     */
    @ReactMethod
    public void dismiss() {
        if (dpd != null) {
            this.dpd.dismiss();
        }
    }

    /**
     * Parses expectedDate with the pattern yyyy-MM-dd. On a ParseException the stack trace is
     * printed and the calendar keeps the time it already had, which for a fresh
     * Calendar.getInstance() is the current moment.
     */
    private void setCustomCalendar(Calendar calendar, String expectedDate){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTime(sdf.parse(expectedDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    @ReactMethod
    public void show(ReadableMap config, final Callback callback) {
        // Clears values from an earlier call so that a key absent from this config, such as
        // minDate, does not reuse the previous bound.
        recreate();
        ReadableMapKeySetIterator it = config.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (key) {
                case "date":
                    this.initDate = config.getString(key);
                    break;
                case "minDate":
                    this.minDate = config.getString(key);
                    break;
                case "maxDate":
                    this.maxDate = config.getString(key);
                    break;
            }
        }
        // Starts at the current moment, so the picker opens on today when no date is given.
        this.calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDate)) {
            setCustomCalendar(this.calendar, this.initDate);
        }
        if (!TextUtils.isEmpty(minDate)) {
            this.minCalendar = Calendar.getInstance();
            setCustomCalendar(this.minCalendar, this.minDate);
        }
        if (!TextUtils.isEmpty(maxDate)) {
            this.maxCalendar = Calendar.getInstance();
            setCustomCalendar(this.maxCalendar, this.maxDate);
        }
        // Snapshots for the runnable, which runs later on the UI thread, possibly after this
        // method has been called again and the fields reset.
        final Calendar pickCalendar = this.calendar;
        final Calendar pickMinCalendar = this.minCalendar;
        final Calendar pickMaxCalendar = this.maxCalendar;
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dpd != null) {
                    dpd.dismiss();
                }
                final Activity activity = getCurrentActivity();
                // Without an activity no dialog is shown and the callback is never invoked.
                if (activity == null) {
                    return;
                }
                dpd = new ReactDatePickerDialog().withCalendar(pickCalendar);
                dpd.setAccentColor(Color.parseColor("#3983f2"));
                FragmentManager fragmentManager = activity.getFragmentManager();
                if (!(dpd instanceof DialogFragment)) {
                    dpd.show(fragmentManager, "Datepickerdialog");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) dpd, fragmentManager, "Datepickerdialog");
                }
                // Bounds are applied after the dialog is shown; a null bound leaves that side of
                // the range open.
                if (pickMinCalendar != null){
                    dpd.setMinDate(pickMinCalendar);
                }
                if (pickMaxCalendar != null) {
                    dpd.setMaxDate(pickMaxCalendar);
                }
                dpd.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int month,int day) {
                        String stringMonth;
                        // The picker's month is zero-based like Calendar.MONTH, so 0 becomes 1 and
                        // is padded to 01; a day of 7 is likewise padded to 07.
                        month++;
                        if (month < 10) {
                            stringMonth = "0" + month;
                        } else {
                            stringMonth = ""+month;
                        }
                        String stringDay;
                        if (day < 10) {
                            stringDay = "0" + day;
                        } else {
                            stringDay = ""+day;
                        }
                        String date = String.format("%s-%s-%s",year, stringMonth, stringDay);
                        callback.invoke(date);
                    }
                });
            }
        });
    }

    private void recreate() {
        initDate = "";minDate="";maxDate="";
        calendar = null;minCalendar=null;maxCalendar=null;
    }
}
