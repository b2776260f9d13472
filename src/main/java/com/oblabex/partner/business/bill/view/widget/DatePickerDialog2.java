/*
 * Shows a bottom-anchored date picker with year, month and day wheels, bounded to 2015-01-01
 * through 2025-12-31, in month mode (0) or day mode (1). The constructor parses the initial date
 * into selectedCalendar and builds the dialog. show() must then run initRange, initLists and
 * setListeners in that order, because the range fields, the lists and the picker callbacks are
 * only prepared there. Each wheel selection writes into selectedCalendar and cascades: a year
 * change rebuilds the months and then the days, and a month change rebuilds the days. Complete
 * hands the formatted selectedCalendar and the current mode to the listener.
 */
package com.oblabex.partner.business.bill.view.widget;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garmetor.partner.util.DateUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.widget.PickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerDialog2 implements View.OnClickListener, Animator.AnimatorListener, CompoundButton.OnCheckedChangeListener {

	public interface OnDateSelectListener {
		public void onDateSelected(String date, int pickerMode);
	}

	private Context context;
	private Dialog  dialog;

	private String initialDate;

	private PickerView yearPicker;
	private PickerView monthPicker;
	private PickerView dayPicker;
	private TextView   tvCancel;
	private TextView   tvComplete;
	private CheckBox   cbMonth;
	private CheckBox   cbDay;

	private Calendar startCalendar;
	private Calendar endCalendar;
	private Calendar selectedCalendar;

	private ArrayList<String> years;
	private ArrayList<String> months;
	private ArrayList<String> days;

	private int minYear;
	private int maxYear;
	private int minMonth;
	private int maxMonth;
	private int minDay;
	private int maxDay;

	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;

	/**
	 * Mode 0 hides the day wheel and checks the month box; any other value shows the day wheel.
	 * The check boxes later switch it between 0 and 1.
	 */
	private int     pickerMode = 0;
	/**
	 * Set by initRange. initLists tests these in order, so a multi-year range wins even if
	 * isMultiDay is also true.
	 */
	private boolean isMultiYear;
	private boolean isMultiMonth;
	private boolean isMultiDay;

	private OnDateSelectListener listener;

	public DatePickerDialog2(Context context, OnDateSelectListener listener, String date, int pickerMode) {
		this.context = context;
		this.listener = listener;
		this.initialDate = date;
		this.pickerMode = pickerMode;

		startCalendar = Calendar.getInstance();
		endCalendar = Calendar.getInstance();
		selectedCalendar = Calendar.getInstance();

		startCalendar.setTime(DateUtil.parseDate("2015-01-01", "yyyy-MM-dd"));
		endCalendar.setTime(DateUtil.parseDate("2025-12-31", "yyyy-MM-dd"));

		// The date must not be null. Two dash-separated parts are parsed as yyyy-MM and three as
		// yyyy-MM-dd. Any other count leaves selectedCalendar at the current time.
		String[] dates = initialDate.split("-");
		if (dates.length == 2) {
			selectedCalendar.setTime(DateUtil.parseDate(this.initialDate, "yyyy-MM"));
		} else if (dates.length == 3) {
			selectedCalendar.setTime(DateUtil.parseDate(this.initialDate, "yyyy-MM-dd"));
		}

		initDialog();
		bindViews();
	}

	private void setListeners() {
		yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				selectedCalendar.set(Calendar.YEAR, Integer.parseInt(text));
				updateMonths();
			}
		});
		monthPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				selectedMonth = text;
				// The day is reset to 1 before the month changes so a lenient Calendar cannot roll
				// over. For example, Jan 31 2021 set to February would otherwise become Mar 3.
				selectedCalendar.set(Calendar.DATE, 1);
				selectedCalendar.set(Calendar.MONTH, Integer.parseInt(selectedMonth) - 1);
				updateDays();
			}
		});
		dayPicker.setOnSelectListener(new PickerView.OnSelectListener() {
			@Override
			public void onSelect(String text) {
				selectedDay = text;
				selectedCalendar.set(Calendar.DATE, Integer.parseInt(text));
			}
		});
	}

	/**
	 * Rebuilds the day list for the selected year and month. The first month of the range starts
	 * at minDay, the last month ends at maxDay, and other months run from 1 to the month's length.
	 * The previously chosen day is then reapplied.
	 */
	private void updateDays() {
		days.clear();
		int currentYear = selectedCalendar.get(Calendar.YEAR);
		int currentMonth = selectedCalendar.get(Calendar.MONTH) + 1;
		if (currentYear == minYear && currentMonth == minMonth) {
			for (int i = minDay; i <= selectedCalendar.getActualMaximum(Calendar.DATE); i++) {
				days.add(formatTwoDigits(i));
			}
		}
		else if (currentYear == maxYear && currentMonth == maxMonth) {
			for (int i = 1; i <= maxDay; i++) {
				days.add(formatTwoDigits(i));
			}
		}
		else {
			for (int i = 1; i <= selectedCalendar.getActualMaximum(Calendar.DATE); i++) {
				days.add(formatTwoDigits(i));
			}
		}

		dayPicker.setData(days);
		// Clamps the remembered day to the new month's length. For example, selectedDay "31" in
		// Feb 2021 sets day 28 and selects "28". selectedDay itself stays "31", so returning to a
		// 31-day month restores 31.
		if (Integer.parseInt(selectedDay) > selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			selectedCalendar.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + ""));
			dayPicker.setSelected(selectedCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) + "");
		} else {
			selectedCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(selectedDay));
			dayPicker.setSelected(selectedDay);
		}
	}

	/**
	 * A wheel holding a single entry is locked against scrolling.
	 */
	private void updateScrollState() {
		yearPicker.setCanScroll(years.size() > 1);
		monthPicker.setCanScroll(months.size() > 1);
		dayPicker.setCanScroll(days.size() > 1);
	}

	/**
	 * Pads to two digits, e.g. 5 becomes "05" and 12 stays "12", so that selection strings match
	 * the list entries exactly.
	 */
	private String formatTwoDigits(int digit) {
		return digit < 10 ? "0" + String.valueOf(digit) : String.valueOf(digit);
	}

	/**
	 * Creates the lists lazily and empties them. The same list objects are reused across rebuilds.
	 */
	private void clearLists() {
		if (years == null)
			years = new ArrayList<String>();
		if (months == null)
			months = new ArrayList<String>();
		if (days == null)
			days = new ArrayList<String>();

		years.clear();
		months.clear();
		days.clear();
	}

	private void initDialog() {
		// Builds the dialog only once per instance. It is bottom-gravity and screen-wide, with a
		// transparent background and a pop-up animation.
		if (dialog == null) {
			dialog = new Dialog(context, R.style.time_dialog);
			dialog.setCancelable(true);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_timepicker);
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawableResource(android.R.color.transparent);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = ScreenUtil.getScreenWidth(context);
			window.setAttributes(params);
			window.setWindowAnimations(R.style.dialog_animation_pop_up);
		}
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {

	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	private void initRange() {
		minYear = startCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so 1 is added to keep every month value 1-based, matching the
		// two-digit list entries.
		minMonth = startCalendar.get(Calendar.MONTH) + 1;
		minDay = startCalendar.get(Calendar.DATE);

		maxYear = endCalendar.get(Calendar.YEAR);
		maxMonth = endCalendar.get(Calendar.MONTH) + 1;
		maxDay = endCalendar.get(Calendar.DATE);

		selectedYear = formatTwoDigits(selectedCalendar.get(Calendar.YEAR));
		selectedMonth = formatTwoDigits(selectedCalendar.get(Calendar.MONTH) + 1);
		selectedDay = formatTwoDigits(selectedCalendar.get(Calendar.DATE));

		isMultiYear = minYear != maxYear;
		isMultiMonth = !isMultiYear && (minMonth != maxMonth);
		isMultiDay = !isMultiMonth && (minDay != maxDay);
	}

	private void initLists() {
		clearLists();
		if (isMultiYear) {
			for (int year = minYear; year <= maxYear; year++) {
				years.add(String.valueOf(year));
			}

			// In the multi-year case all twelve months are listed here. updateMonths narrows the
			// list to the range only when a year is picked.
			for (int month = 1; month <= 12; month++) {
				months.add(formatTwoDigits(month));
			}

			// Day count comes from the selected month.
			for (int day = 1; day <= selectedCalendar.getActualMaximum(Calendar.DATE); day++) {
				days.add(formatTwoDigits(day));
			}
		} else if (isMultiMonth) {
			years.add(String.valueOf(minYear));

			for (int month = minMonth; month <= maxMonth; month++) {
				months.add(formatTwoDigits(month));
			}

			for (int day = minDay; day <= startCalendar.getActualMaximum(Calendar.DATE); day++) {
				days.add(formatTwoDigits(day));
			}
		} else if (isMultiDay) {
			years.add(String.valueOf(minYear));
			months.add(formatTwoDigits(minMonth));

			for (int day = minDay; day <= maxDay; day++) {
				days.add(formatTwoDigits(day));
			}
		}

		refreshPickers();
	}

	private void bindViews() {
		yearPicker = (PickerView) dialog.findViewById(R.id.year_pv);
		monthPicker = (PickerView) dialog.findViewById(R.id.month_pv);
		dayPicker = (PickerView) dialog.findViewById(R.id.day_pv);
		tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		tvComplete = (TextView) dialog.findViewById(R.id.tv_complete);
		cbMonth = (CheckBox) dialog.findViewById(R.id.cb_month);
		cbDay = (CheckBox) dialog.findViewById(R.id.cb_day);

		tvCancel.setOnClickListener(this);
		tvComplete.setOnClickListener(this);
		cbMonth.setOnCheckedChangeListener(this);
		cbDay.setOnCheckedChangeListener(this);

		// These setChecked calls run after the listener is attached, so onCheckedChanged also
		// fires and reasserts the mode and the day wheel's visibility.
		if (pickerMode == 0) {
			dayPicker.setVisibility(View.GONE);
			cbMonth.setChecked(true);
			cbDay.setChecked(false);
		} else {
			dayPicker.setVisibility(View.VISIBLE);
			cbMonth.setChecked(false);
			cbDay.setChecked(true);
		}
	}

	private void refreshPickers() {
		yearPicker.setData(years);
		monthPicker.setData(months);
		dayPicker.setData(days);

		// Selection is applied after setData so the selected value exists in the new list.
		yearPicker.setSelected("" + selectedYear);
		monthPicker.setSelected("" + selectedMonth);
		dayPicker.setSelected("" + selectedDay);

		updateScrollState();
	}

	/**
	 * The first year of the range starts at minMonth and the last ends at maxMonth. The remembered
	 * month is then reselected and written back to selectedCalendar.
	 */
	private void updateMonths() {
		months.clear();
		int currentYear = selectedCalendar.get(Calendar.YEAR);
		if (currentYear == minYear) {
			for (int i = minMonth; i <= 12; i++) {
				months.add(formatTwoDigits(i));
			}
		} else if (currentYear == maxYear) {
			for (int i = 1; i <= maxMonth; i++) {
				months.add(formatTwoDigits(i));
			}
		} else {
			for (int i = 1; i <= 12; i++) {
				months.add(formatTwoDigits(i));
			}
		}
		monthPicker.setData(months);
		monthPicker.setSelected(selectedMonth);
		selectedCalendar.set(Calendar.MONTH, Integer.parseInt(selectedMonth) - 1);

		// The days are rebuilt 90 ms later through the month wheel's message queue rather than in
		// this call.
		monthPicker.postDelayed(new Runnable() {
			@Override
			public void run() {
				updateDays();
			}
		}, 90);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The two boxes act as a radio pair: checking one unchecks the other and sets the mode.
		// Unchecking a box alone leaves the mode unchanged.
		switch (buttonView.getId()) {
			case R.id.cb_month:
				if (isChecked) {
					pickerMode = 0;
					cbDay.setChecked(false);
					dayPicker.setVisibility(View.GONE);
				}
				break;
			case R.id.cb_day:
				if (isChecked) {
					pickerMode = 1;
					cbMonth.setChecked(false);
					dayPicker.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_cancel:
				dialog.dismiss();
				break;
			case R.id.tv_complete:
				// The date is formatted with DateUtil.dashDateFormat whatever the mode. Cancel
				// dismisses the dialog without calling the listener.
				listener.onDateSelected(DateUtil.formatDate(selectedCalendar.getTime(), DateUtil.dashDateFormat), pickerMode);
				dialog.dismiss();
				break;
		}
	}

	public void show() {
		initRange();
		initLists();
		setListeners();
		dialog.show();
	}

}
