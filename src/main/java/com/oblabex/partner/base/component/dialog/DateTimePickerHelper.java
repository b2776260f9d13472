/*
 * Builds one of three material pickers at construction (date, time, or date followed by time) and
 * shows it with show(). Selections reach the caller as formatted strings: dates as year-MM-dd
 * through DateCallback and times as HH:mm through TimeCallback. Every public constructor funnels
 * into the ten-argument one, whose mode picks the factory. In mode 3 the date dialog opens a time
 * dialog once a date is set, so the date callback fires before the time is chosen.
 */
package com.oblabex.partner.base.component.dialog;

import android.app.Activity;
import android.app.DialogFragment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

public class DateTimePickerHelper {

    /**
     * Its fragment manager shows both the main dialog and the follow-up time dialog.
     */
    private Activity mActivity;

    /**
     * Assigned once by the constructor; every mode, including unrecognised ones, sets it.
     */
    private DialogFragment mDialog;

    public interface DateCallback {
        void onDateSelected(String date);
    }

    public interface TimeCallback {
        void onTimeSelected(String time);
    }

    /**
     * 日期选择器 从今天开始
     */
    public DateTimePickerHelper(Activity activity, DateCallback callback) {
        // All three calendars are null, so the picker opens on the current date with no min or max
        // applied.
        this(activity, callback, null, null, null);
    }

    /**
     * monthOfYear is zero-based, so 1 is added, and indexes below 9 get a leading zero. For
     * example, monthOfYear 8 and dayOfMonth 5 give year-09-05, while monthOfYear 11 gives month
     * 12.
     */
    private String formatDate(int year, int monthOfYear, int dayOfMonth) {
        String month;
        if (monthOfYear < 9) {
            month = "0" + (monthOfYear + 1);
        }
        else {
            month = (monthOfYear + 1) + "";
        }
        String day;
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }
        else {
            day = "" + dayOfMonth;
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * Zero-pads both parts to two digits, so 9 and 5 give 09:05. The hour is the 0 to 23 value the
     * picker reports.
     */
    private String formatTime(int hourOfDay, int minuteOfHour) {
        String hh;
        if (hourOfDay < 10) {
            hh = "0" + hourOfDay;
        }
        else {
            hh = "" + hourOfDay;
        }
        String mm;
        if (minuteOfHour < 10) {
            mm = "0" + minuteOfHour;
        }
        else {
            mm = "" + minuteOfHour;
        }
        return hh + ":" + mm;
    }

    /**
     * 日期选择器
     * @param minDate 选择器中最小的日期
     * @param maxDate 选择器中最大的日期
     * @param callback 日期选定的回调
     */
    public DateTimePickerHelper(Activity activity, DateCallback callback, Calendar minDate, Calendar maxDate) {
        this(activity, 1, callback, null, null, minDate, maxDate, null, null, null);
    }

    /**
     * 日期选择器
     * @param initialDate 日历的初始日期
     * @param minDate 选择器中最小的日期
     * @param maxDate 选择器中最大的日期
     * @param callback 日期选定的回调
     */
    public DateTimePickerHelper(Activity activity, DateCallback callback, Calendar initialDate, Calendar minDate, Calendar maxDate) {
        this(activity, 1, callback, null, initialDate, minDate, maxDate, null, null, null);
    }

    /**
     * @param mode 1:日期 2:时间 3：日期 + 时间
     * @param callback 日期选定的回调
     * @param initialDate 日历的初始日期
     * @param minDate 选择器中最小的日期
     * @param maxDate 选择器中最大的日期
     */
    public DateTimePickerHelper(Activity activity, int mode, DateCallback callback, TimeCallback timeCallback, Calendar initialDate, Calendar minDate, Calendar maxDate,
                                Calendar initialTime, Calendar minTime, Calendar maxTime) {
        mActivity = activity;
        // Mode 1 and any unrecognised value build a date picker. Mode 2 ignores the date arguments
        // and DateCallback, and mode 3 ignores the initial, min and max times.
        switch (mode) {
            case 1:
                mDialog = createDatePicker(initialDate, minDate, maxDate, callback);
                break;
            case 2:
                mDialog = createTimePicker(initialTime, minTime, maxTime, timeCallback);
                break;
            case 3:
                mDialog = createDateTimePicker(initialDate, minDate, maxDate, callback, timeCallback);
                break;
            default:
                mDialog = createDatePicker(initialDate, minDate, maxDate, callback);
                break;
        }
    }

    private DatePickerDialog createDatePicker(Calendar initialDate, Calendar minDate, Calendar maxDate, final DateCallback callback) {
        // A missing initial date falls back to now; the min and max limits are applied only when
        // given.
        if (initialDate == null) {
            initialDate = Calendar.getInstance();
        }

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String date = formatDate(year, monthOfYear, dayOfMonth);
                if (callback != null) {
                    callback.onDateSelected(date);
                }
            }
        }, initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH), initialDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.vibrate(false);
        if (minDate != null)
            datePickerDialog.setMinDate(minDate);
        if (maxDate != null)
            datePickerDialog.setMaxDate(maxDate);
        return datePickerDialog;
    }

    private TimePickerDialog createTimePicker(Calendar initialTime, Calendar minTime, Calendar maxTime, final TimeCallback timeCallback){
         if (initialTime == null){
             initialTime = Calendar.getInstance();
         }

        // The false flag asks the library for 12-hour display.
        TimePickerDialog  timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,int second) {
                String time = formatTime(hourOfDay, minute);
                if (timeCallback != null) {
                    timeCallback.onTimeSelected(time);
                }
            }
        }, initialTime.get(Calendar.HOUR_OF_DAY),initialTime.get(Calendar.MINUTE),false);
        timePickerDialog.vibrate(false);

        // Hours step by one and minutes by five, so only minutes such as 0, 5 and 10 can be
        // picked.
        timePickerDialog.setTimeInterval(1, 5);
        timePickerDialog.setMenuVisibility(false);

        // Limits come from the hour, minute and second fields of the given calendars; their date
        // part is ignored.
        if (minTime != null)
            timePickerDialog.setMinTime(minTime.get(Calendar.HOUR_OF_DAY),minTime.get(Calendar.MINUTE),minTime.get(Calendar.SECOND));
        if (maxTime != null)
            timePickerDialog.setMaxTime(maxTime.get(Calendar.HOUR_OF_DAY),maxTime.get(Calendar.MINUTE),maxTime.get(Calendar.SECOND));
        return timePickerDialog;
    }

    private DatePickerDialog createDateTimePicker(Calendar initialDate, Calendar minDate, Calendar maxDate, final DateCallback callback, final TimeCallback timeCallback){
        final Calendar calendarTime;
        if (initialDate == null) {
            calendarTime = Calendar.getInstance();
        }else{
            calendarTime = initialDate;
        }

        int year = calendarTime.get(Calendar.YEAR);
        // The month is made one-based here and reduced by one again when passed to the dialog, so
        // the dialog still gets the zero-based value.
        int mouth = calendarTime.get(Calendar.MONTH) + 1;
        int day = calendarTime.get(Calendar.DAY_OF_MONTH);
        // The hour and minute of the initial calendar are captured now and become the starting
        // time of the follow-up time dialog.
        int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
        int minute = calendarTime.get(Calendar.MINUTE);




        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                String date = formatDate(year, monthOfYear, dayOfMonth);
                if (callback != null) {
                    callback.onDateSelected(date);
                }


                // A new time dialog is built each time a date is set, with five-minute steps and
                // no min or max time.
                TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,int second) {
                        String time = formatTime(hourOfDay, minute);
                        if (timeCallback != null) {
                            timeCallback.onTimeSelected(time);
                        }
                    }
                }, hour, minute,false);

                timePickerDialog.setTimeInterval(1, 5);
                // Shown on the activity's fragment manager after the date callback has already
                // run.
                timePickerDialog.show(mActivity.getFragmentManager(), "");
            }

        },year,mouth-1 ,day);
        datePickerDialog.vibrate(false);
        if (minDate != null)
            datePickerDialog.setMinDate(minDate);
        if (maxDate != null)
            datePickerDialog.setMaxDate(maxDate);
        return datePickerDialog;
    }


    public void show() {
        // Uses the framework fragment manager, matching the android.app DialogFragment type of
        // mDialog.
        mDialog.show(mActivity.getFragmentManager(), "");
    }
}
