/*
 * Lets the user pick a start and an end date, each with year, month and day PickerViews, inside a
 * Dialog this class owns and shows. The constructor parses the starting dates and the class-wide
 * min/max bounds ("yyyy.MM.dd") and binds views; showDialog must then be called, which derives the
 * bounds, fills the shared year/month/day lists, loads both sides' pickers and installs their
 * listeners. A year change rebuilds the month list, and the month step rebuilds the day list 90 ms
 * later. Each step keeps the current choice where it can, or clamps it into the allowed range.
 * Tapping the start or end row switches which picker panel is visible, and only the visible side's
 * date text is rewritten. Confirm reports both texts only when the start is not after the end.
 */
package com.oblabex.partner.component.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 时间选择器
 */
public class TimeRangePickerDialog implements View.OnClickListener, Animator.AnimatorListener {

    /**
     * Static, so setRange changes these for every instance created later, not just the one it is
     * called on.
     */
    private static String minDate = "1989.01.01";
    private static String maxDate = "2020.12.31";    //min/max 日期标准格式

    /**
     * Copy of the start date, used only to size the first day list in buildDataLists.
     */
    private Calendar tempCalendar = Calendar.getInstance();
    private Context context;
    private OnTimeConfirmListener listener;
    private Calendar startCalendar;
    private Calendar endCalendar;
    private String startTimeText;
    private String endTimeText;
    private TextView startTimeView;
    private TextView endTimeView;
    private PickerView yearPicker1;
    private PickerView monthPicker1;
    private PickerView dayPicker1;
    private PickerView yearPicker2;
    private PickerView monthPicker2;
    private PickerView dayPicker2;
    private LinearLayout startLayout;
    private LinearLayout endLayout;
    private LinearLayout pickStartLayout;
    private LinearLayout pickEndLayout;
    private LinearLayout startContainer;
    private LinearLayout endContainer;
    private Button confirmButton;
    /**
     * The same three lists are given to both sides' pickers and refilled in place by the update
     * methods.
     */
    private ArrayList<String> years, months, days;
    private Dialog dialog;
    /**
     * Despite the names, these hold the min bound (start*) and max bound (end*) dates, with months
     * counted from 1.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * Current picker selections as two-digit strings; the day texts are what the day lists are
     * clamped against.
     */
    private String startYearText, startMonthText, startDayText;
    private String endYearText, endMonthText, endDayText;

    private Calendar minCalendar;
    private Calendar maxCalendar;
    /**
     * Says which of three range shapes buildDataLists uses; set in initSelectedValues from the
     * bounds.
     */
    private boolean yearsDiffer;
    private boolean sameYearDiffMonth;
    private boolean sameMonthDiffDay;

    /**
     * 时间选择回调接口
     */
    public interface OnTimeConfirmListener {
        void onTimeConfirmed(String start, String end);
    }

    /**
     * constructor
     *
     * @param context
     * @param listener       （not null）
     * @param startTime
     * @param endTime
     */
    public TimeRangePickerDialog(Context context, OnTimeConfirmListener listener, String startTime, String endTime) {
        this.context = context;
        this.listener = listener;

        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        // The bounds come from the static strings, while both starting dates must parse with the
        // same "yyyy.MM.dd" pattern.
        minCalendar.setTime(DateUtil.parseDate(minDate, "yyyy.MM.dd"));
        maxCalendar.setTime(DateUtil.parseDate(maxDate, "yyyy.MM.dd"));
        startTimeText = startTime;
        endTimeText = endTime;
        startCalendar.setTime(DateUtil.parseDate(startTime, "yyyy.MM.dd"));
        endCalendar.setTime(DateUtil.parseDate(endTime, "yyyy.MM.dd"));
        // The dialog and its content must exist before bindViews looks up views in it.
        initDialog();
        bindViews();
    }

    private void setPickerListeners() {
        yearPicker1.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                // Only the calendar year changes here; updateMonths then rebuilds months and,
                // after its delay, days.
                startCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                updateMonths(1);
            }
        });
        monthPicker1.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                startMonthText = text;

                // Day 1 is set before the month so that, for example, the 31st followed by
                // February does not roll into March; updateDays restores the day afterwards.
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
                startCalendar.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                updateDays(1);
            }
        });
        dayPicker1.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                startDayText = text;
                // The start calendar and the start day text are both updated, so later clamping
                // compares against this day.
                startCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                updateTimeText();
            }
        });

        yearPicker2.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                endCalendar.set(Calendar.YEAR, Integer.parseInt(text));
                updateMonths(2);
            }
        });
        monthPicker2.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                endMonthText = text;
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
                endCalendar.set(Calendar.MONTH, Integer.parseInt(text) - 1);
                updateDays(2);
            }
        });
        dayPicker2.setOnSelectListener(new PickerView.OnSelectListener() {

            @Override
            public void onSelect(String text) {
                endDayText = text;
                endCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
                updateTimeText();
            }
        });
    }

    /**
     * Rebuilds the day list for one side (1 = start, anything else = end). In the min bound's
     * month the list runs from the min day to the month's end; in the max bound's month it runs
     * from 1 to the max day; any other month gets its full length. Example: min 1989.01.15 and
     * start month 1989-01 give 15..31. If the bounds fall in the same month, the min branch wins.
     */
    private void updateDays(int type) {
        days.clear();
        if (type == 1) {
            int yearStart = startCalendar.get(Calendar.YEAR);
            int monthStart = startCalendar.get(Calendar.MONTH) + 1;
            if (yearStart == startYear && monthStart == startMonth) {
                // getActualMaximum reads the calendar's current month, which the month step set
                // with day 1, so the month length is correct.
                for (int i = startDay; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    days.add(formatTwoDigits(i));
                }
            } else if (yearStart == endYear && monthStart == endMonth) {
                for (int i = 1; i <= endDay; i++) {
                    days.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 1; i <= startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    days.add(formatTwoDigits(i));
                }
            }
        } else {
            int yearEnd = endCalendar.get(Calendar.YEAR);
            int monthEnd = endCalendar.get(Calendar.MONTH) + 1;
            if (yearEnd == startYear && monthEnd == startMonth) {
                for (int i = startDay; i <= endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    days.add(formatTwoDigits(i));
                }
            } else if (yearEnd == endYear && monthEnd == endMonth) {
                for (int i = 1; i <= endDay; i++) {
                    days.add(formatTwoDigits(i));
                }
            } else {
                for (int i = 1; i <= endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                    days.add(formatTwoDigits(i));
                }
            }
        }

        if (type == 1) {
            dayPicker1.setData(days);//更新数据
            // The previously chosen day is kept if the new list has it; otherwise it is clamped
            // to the nearest listed day. For example, 31 followed by a switch to April selects 30.
            int firstListDay = Integer.parseInt(days.get(0));
            int lastListDay = Integer.parseInt(days.get(days.size() - 1));
            // A clamped day goes to the calendar and the picker, but startDayText keeps the
            // earlier value, so the next month change compares against that value again.
            if (Integer.parseInt(startDayText) > lastListDay) {
                startCalendar.set(Calendar.DAY_OF_MONTH, lastListDay);//更新日历
                dayPicker1.setSelected(formatTwoDigits(lastListDay)); //更新选中
            } else if (Integer.parseInt(startDayText) < firstListDay) {
                startCalendar.set(Calendar.DAY_OF_MONTH, firstListDay);
                dayPicker1.setSelected(formatTwoDigits(firstListDay));
            } else {
                startCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(startDayText));//更新日历
                dayPicker1.setSelected(startDayText); //更新选中
            }
            updateTimeText();
        } else if (type == 2) {
            // Same steps as the start side, applied to the end calendar and the end day text.
            dayPicker2.setData(days);
            int firstListDay = Integer.parseInt(days.get(0));
            int lastListDay = Integer.parseInt(days.get(days.size() - 1));
            if (Integer.parseInt(endDayText) > lastListDay) {
                endCalendar.set(Calendar.DAY_OF_MONTH, lastListDay);
                dayPicker2.setSelected(formatTwoDigits(lastListDay));
            } else if (Integer.parseInt(endDayText) < firstListDay) {
                endCalendar.set(Calendar.DAY_OF_MONTH, firstListDay);
                dayPicker2.setSelected(formatTwoDigits(firstListDay));
            } else {
                endCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(endDayText));
                dayPicker2.setSelected(endDayText);
            }
            updateTimeText();
        }
    }

    /**
     * A picker whose list has one entry or none is locked against scrolling.
     */
    private void updateScrollStates() {
        yearPicker1.setCanScroll(years.size() > 1);
        monthPicker1.setCanScroll(months.size() > 1);
        dayPicker1.setCanScroll(days.size() > 1);
        yearPicker2.setCanScroll(years.size() > 1);
        monthPicker2.setCanScroll(months.size() > 1);
        dayPicker2.setCanScroll(days.size() > 1);
    }

    /*Formats a year/month/day number to 2-digit, eg. "3" to "03" */
    private String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + String.valueOf(value);
        } else {
            return String.valueOf(value);
        }
    }

    /**
     * Creates the lists on first use and afterwards only empties them, so the same instances stay
     * with the pickers across showDialog calls.
     */
    private void clearDataLists() {
        if (years == null) {
            years = new ArrayList<String>();
        }
        if (months == null) {
            months = new ArrayList<String>();
        }
        if (days == null) {
            days = new ArrayList<String>();
        }
        years.clear();
        months.clear();
        days.clear();
    }

    /**
     * The guard builds the dialog once. Its width is the screen width in pixels, and its
     * background is transparent so the layout's own background shows.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.time_dialog);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.layout_timeselector);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ScreenUtil.getScreenWidth(context);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.dialog_animation_pop_up);
        }
    }

    /**
     * The bound fields come from the min/max calendars, while the selection texts come from the
     * chosen start/end dates. The flags are tested in order in buildDataLists, so sameMonthDiffDay
     * only counts when the bounds share both year and month. Example: bounds 1989.01.01 and
     * 2020.12.31 set yearsDiffer.
     */
    private void initSelectedValues() {
        startYear = minCalendar.get(Calendar.YEAR);
        startMonth = minCalendar.get(Calendar.MONTH) + 1;
        startDay = minCalendar.get(Calendar.DAY_OF_MONTH);
        endYear = maxCalendar.get(Calendar.YEAR);
        endMonth = maxCalendar.get(Calendar.MONTH) + 1;
        endDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        startYearText = formatTwoDigits(startCalendar.get(Calendar.YEAR));
        startMonthText = formatTwoDigits(startCalendar.get(Calendar.MONTH) + 1);
        startDayText = formatTwoDigits(startCalendar.get(Calendar.DAY_OF_MONTH));
        endYearText = formatTwoDigits(endCalendar.get(Calendar.YEAR));
        endMonthText = formatTwoDigits(endCalendar.get(Calendar.MONTH) + 1);
        endDayText = formatTwoDigits(endCalendar.get(Calendar.DAY_OF_MONTH));

        yearsDiffer = startYear != endYear;
        sameYearDiffMonth = !yearsDiffer && startMonth != endMonth;
        sameMonthDiffDay = !sameYearDiffMonth && startDay != endDay;
        // Copies the start date so the first day list is sized for the start date's month.
        tempCalendar.setTime(startCalendar.getTime());
    }

    private void buildDataLists() {
        clearDataLists();

        // Bounds in different years: every year from min to max, all twelve months, and every day
        // of the start date's month, with no clamp to the bounds.
        if (yearsDiffer) { //min/max 年份不一致
            for (int i = startYear; i <= endYear; i++) { // years
                years.add(String.valueOf(i));
            }
            for (int i = 1; i <= 12; i++) { // months
                months.add(formatTwoDigits(i));
            }
            for (int i = 1; i <= tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) { // days
                days.add(formatTwoDigits(i));
            }
        } else if (sameYearDiffMonth) { //同年不同月
            years.add(String.valueOf(startYear)); //add year
            for (int i = startMonth; i <= endMonth; i++) { // months
                months.add(formatTwoDigits(i));
            }
            for (int i = startDay; i <= tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) { // days
                days.add(formatTwoDigits(i));
            }
        } else if (sameMonthDiffDay) { //同年同月
            years.add(String.valueOf(startYear)); //add year
            months.add(formatTwoDigits(startMonth)); //add month
            for (int i = startDay; i <= endDay; i++) { // days
                days.add(formatTwoDigits(i));
            }
        }
        // Loads the same lists into both sides and selects the current texts.
        refreshPickers();
        if (yearsDiffer) {
            // The end picker gets its own day list sized for the end date's month.
            ArrayList<String> endDays = new ArrayList<String>();
            for (int i = 1; i <= endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                endDays.add(formatTwoDigits(i));
            }
            dayPicker2.setData(endDays);
            dayPicker2.setSelected(endDayText);
        }
    }

    /**
     * Only finds views and wires clicks; the date texts are shown exactly as passed to the
     * constructor.
     */
    private void bindViews() {
        yearPicker1 = (PickerView) dialog.findViewById(R.id.year_pv1);
        monthPicker1 = (PickerView) dialog.findViewById(R.id.month_pv1);
        dayPicker1 = (PickerView) dialog.findViewById(R.id.day_pv1);
        yearPicker2 = (PickerView) dialog.findViewById(R.id.year_pv2);
        monthPicker2 = (PickerView) dialog.findViewById(R.id.month_pv2);
        dayPicker2 = (PickerView) dialog.findViewById(R.id.day_pv2);
        startTimeView = (TextView) dialog.findViewById(R.id.tv_startTime);
        endTimeView = (TextView) dialog.findViewById(R.id.tv_endTime);
        startLayout = (LinearLayout) dialog.findViewById(R.id.ll_start);
        endLayout = (LinearLayout) dialog.findViewById(R.id.ll_end);
        pickStartLayout = (LinearLayout) dialog.findViewById(R.id.pick_start);
        pickEndLayout = (LinearLayout) dialog.findViewById(R.id.pick_end);
        startContainer = (LinearLayout) dialog.findViewById(R.id.start);
        endContainer = (LinearLayout) dialog.findViewById(R.id.end);
        startLayout.setOnClickListener(this);
        endLayout.setOnClickListener(this);
        confirmButton = (Button) dialog.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        startTimeView.setText(startTimeText);
        endTimeView.setText(endTimeText);
    }

    /**
     * Data is set before selection, so each text is looked up in the new list; scroll locks are
     * refreshed last.
     */
    private void refreshPickers() {
        yearPicker1.setData(years);
        monthPicker1.setData(months);
        dayPicker1.setData(days);
        yearPicker1.setSelected("" + startYearText);
        monthPicker1.setSelected("" + startMonthText);
        dayPicker1.setSelected("" + startDayText);
        yearPicker2.setData(years);
        monthPicker2.setData(months);
        dayPicker2.setData(days);
        yearPicker2.setSelected("" + endYearText);
        monthPicker2.setSelected("" + endMonthText);
        dayPicker2.setSelected("" + endDayText);
        updateScrollStates();
    }

    /**
     * Rebuilds the month list for one side's year. The min year gives min month..12, the max year
     * gives 1..max month, and other years give all twelve. Example: min 1989.03.01 with year 1989
     * gives 03..12. When the bounds share a year, the min branch is taken.
     */
    private void updateMonths(int type) {
        months.clear();
        int selectYear;
        if (type == 1) {
            selectYear = startCalendar.get(Calendar.YEAR);
        } else {
            selectYear = endCalendar.get(Calendar.YEAR);
        }
        if (selectYear == startYear) {
            for (int i = startMonth; i <= 12; i++) {
                months.add(formatTwoDigits(i));
            }
        } else if (selectYear == endYear) {
            for (int i = 1; i <= endMonth; i++) {
                months.add(formatTwoDigits(i));
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                months.add(formatTwoDigits(i));
            }
        }
        if (type == 1) {
            monthPicker1.setData(months);
            // The month chosen earlier is reselected, or the nearest listed month if it is no
            // longer in the list.
            if (!months.contains(startMonthText)) {
                // Example: with the list 03..12, a kept "01" becomes "03"; with 01..06, "11"
                // becomes "06".
                startMonthText = Integer.parseInt(startMonthText) < Integer.parseInt(months.get(0)) ? months.get(0) : months.get(months.size() - 1);
                // Day 1 first, so a day such as 31 cannot roll the new month over; updateDays
                // restores the day.
                startCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            monthPicker1.setSelected(startMonthText); //（联动）update month text
            startCalendar.set(Calendar.MONTH, Integer.parseInt(startMonthText) - 1);   //（联动）update month Instance
            updateTimeText();
            // The day list is rebuilt 90 ms later on the view's thread, so until then the day
            // picker still shows the previous month's days.
            monthPicker1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDays(1);
                }
            }, 90);
        } else if (type == 2) {
            monthPicker2.setData(months);
            if (!months.contains(endMonthText)) {
                endMonthText = Integer.parseInt(endMonthText) < Integer.parseInt(months.get(0)) ? months.get(0) : months.get(months.size() - 1);
                endCalendar.set(Calendar.DAY_OF_MONTH, 1);
            }
            monthPicker2.setSelected(endMonthText); //（联动）update month text
            endCalendar.set(Calendar.MONTH, Integer.parseInt(endMonthText) - 1);  //（联动）update month Instance
            updateTimeText();
            monthPicker2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateDays(2);
                }
            }, 90);
        }
    }

    /**
     * Writes only the side whose panel is visible; if neither panel is visible, neither text
     * changes.
     */
    private void updateTimeText() {
        if (pickStartLayout.getVisibility() == View.VISIBLE) {
            startTimeView.setText(DateUtil.formatDate(startCalendar.getTime(), DateUtil.dotDateFormat));
        } else if (pickEndLayout.getVisibility() == View.VISIBLE) {
            endTimeView.setText(DateUtil.formatDate(endCalendar.getTime(), DateUtil.dotDateFormat));
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (pickStartLayout.getVisibility() == View.VISIBLE) {
            startTimeView.setText(DateUtil.formatDate(startCalendar.getTime(), DateUtil.dotDateFormat));
        } else if (pickEndLayout.getVisibility() == View.VISIBLE) {
            endTimeView.setText(DateUtil.formatDate(endCalendar.getTime(), DateUtil.dotDateFormat));
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                //判断 start<=end
                if (DateUtil.parseMillis(startTimeView.getText().toString(), DateUtil.dotDateFormat) > DateUtil.parseMillis(endTimeView.getText().toString(), DateUtil.dotDateFormat)) {
                    Toast.makeText(context, "\u5f00\u59cb\u65e5\u671f\u4e0d\u53ef\u5927\u4e8e\u7ed3\u675f\u65e5\u671f!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissed first; the listener is called unguarded, so it must not be null.
                dialog.dismiss();
                listener.onTimeConfirmed(startTimeView.getText().toString(), endTimeView.getText().toString());
                break;
            // Shows the end panel and hides the start panel, so later picker changes update only
            // the end text.
            case R.id.ll_end:
                pickEndLayout.setVisibility(View.VISIBLE);
                pickStartLayout.setVisibility(View.GONE);
                Animation animationDown = AnimationUtils.loadAnimation(context, R.anim.dialog_array_pop_up_enter);
                endContainer.setAnimation(animationDown);
                break;
            case R.id.ll_start:
                pickStartLayout.setVisibility(View.VISIBLE);
                pickEndLayout.setVisibility(View.GONE);
                Animation animationUp = AnimationUtils.loadAnimation(context, R.anim.dialog_array_pop_down_enter);
                startContainer.setAnimation(animationUp);
                break;
            default:
        }
    }

    /**
     * Writes the static strings and this instance's bound calendars, and returns this for
     * chaining. Call it before showDialog, which derives the bounds from these calendars.
     */
    public TimeRangePickerDialog setRange(String minStartDate, String maxEndDate) {
        minDate = minStartDate;
        maxDate = maxEndDate;
        minCalendar.setTime(DateUtil.parseDate(minDate, "yyyy.MM.dd"));
        maxCalendar.setTime(DateUtil.parseDate(maxDate, "yyyy.MM.dd"));
        return this;
    }

    public void showDialog() {
        // A min bound equal to or after the max bound shows a toast, and the dialog is not shown.
        if (minCalendar.getTime().getTime() >= maxCalendar.getTime().getTime()) {
            Toast.makeText(context, "start>end", Toast.LENGTH_LONG).show();
            return;
        }
        initSelectedValues();
        buildDataLists();      //build pickers
        // Listeners are attached after the lists are loaded and selected, so the initial
        // setSelected calls happen before any listener is set.
        setPickerListeners();  //set listeners
        dialog.show();
    }
}
