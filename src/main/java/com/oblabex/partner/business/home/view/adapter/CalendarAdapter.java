/*
 * Renders a calendar in which each RecyclerView row is one CalendarEntity holding exactly seven
 * WorkScheduleEntity days, drawn into seven fixed day cells with one badge each. Binding reads
 * each day's label, checked state and count. Tapping an unchecked day rewrites the isChecked flag
 * of every day, so only days with the tapped date stay checked, redraws all rows and then reports
 * the date to the OnDateSelectListener. The isChecked flags stored in the entities are the only
 * selection state, and getSelectedDate reads them back.
 */
package com.oblabex.partner.business.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.resp.CalendarEntity;
import com.oblabex.partner.business.home.data.model.resp.WorkScheduleEntity;

import java.util.ArrayList;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarDayViewHolder> {

    /**
     * One entity per seven-day row. The list object is never replaced: setData clears and refills
     * it, and selectDate changes the entities inside it in place.
     */
    private List<CalendarEntity> days = new ArrayList<>();
    private Context context;
    private OnDateSelectListener listener;

    public CalendarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_home_work_bench_calendar, viewGroup, false);
        return new CalendarDayViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CalendarDayViewHolder h, int i) {
        // Guards against binding before setData has supplied any rows.
        if (h == null || days.isEmpty()) return;

        CalendarEntity entity = days.get(i);
        if (entity == null) return;

        List<WorkScheduleEntity> entities = entity.calendarRow;
        // A row must carry exactly seven days, one per cell. Any other size returns early, so the
        // recycled cells keep whatever they were last bound to.
        if (entities == null || entities.size() != 7) return;

        // Every cell is bound in the same four steps: label, checked state, click handler, then
        // badge. The click handler captures this exact entity, so rebinding keeps it pointing at
        // the current data.
        WorkScheduleEntity scheduleOne = entities.get(0);
        h.dayOneView.setText(getDayLabel(scheduleOne));
        bindChecked(h.dayOneView, scheduleOne);
        bindDayClick(h.dayOneView, scheduleOne);
        bindBadge(h.badgeOneView, scheduleOne);

        WorkScheduleEntity scheduleTwo = entities.get(1);
        h.dayTwoView.setText(getDayLabel(scheduleTwo));
        bindChecked(h.dayTwoView, scheduleTwo);
        bindDayClick(h.dayTwoView, scheduleTwo);
        bindBadge(h.badgeTwoView, scheduleTwo);

        WorkScheduleEntity scheduleThree = entities.get(2);
        h.dayThreeView.setText(getDayLabel(scheduleThree));
        bindChecked(h.dayThreeView, scheduleThree);
        bindDayClick(h.dayThreeView, scheduleThree);
        bindBadge(h.badgeThreeView, scheduleThree);

        WorkScheduleEntity scheduleFour = entities.get(3);
        h.dayFourView.setText(getDayLabel(scheduleFour));
        bindChecked(h.dayFourView, scheduleFour);
        bindDayClick(h.dayFourView, scheduleFour);
        bindBadge(h.badgeFourView, scheduleFour);

        WorkScheduleEntity scheduleFive = entities.get(4);
        h.dayFiveView.setText(getDayLabel(scheduleFive));
        bindChecked(h.dayFiveView, scheduleFive);
        bindDayClick(h.dayFiveView, scheduleFive);
        bindBadge(h.badgeFiveView, scheduleFive);

        WorkScheduleEntity scheduleSix = entities.get(5);
        h.daySixView.setText(getDayLabel(scheduleSix));
        bindChecked(h.daySixView, scheduleSix);
        bindDayClick(h.daySixView, scheduleSix);
        bindBadge(h.badgeSixView, scheduleSix);

        WorkScheduleEntity scheduleSeven = entities.get(6);
        h.daySevenView.setText(getDayLabel(scheduleSeven));
        bindChecked(h.daySevenView, scheduleSeven);
        bindDayClick(h.daySevenView, scheduleSeven);
        bindBadge(h.badgeSevenView, scheduleSeven);
    }

    /**
     * Today's cell shows a fixed marker character instead of a number. Other days show the last
     * hyphen-separated segment of date, parsed as an integer; for example a trailing "07" becomes
     * 7 and displays "7". A null entity, an empty date or a date without a hyphen gives an empty
     * label.
     */
    private String getDayLabel(WorkScheduleEntity scheduleEntity) {
        if (scheduleEntity == null) return "";
        if (scheduleEntity.isToday) {
            return "今";
        } else {
            if (!TextUtils.isEmpty(scheduleEntity.date) && scheduleEntity.date.contains("-")) {
                String[] dateStrs = scheduleEntity.date.split("-");
                // If that last segment is not a plain integer, Integer.valueOf throws
                // NumberFormatException out of the bind.
                Integer day = Integer.valueOf(dateStrs[dateStrs.length - 1]);
                return day.toString();
            }
            return "";
        }
    }

    private void bindChecked(AppCompatCheckedTextView dayView, WorkScheduleEntity scheduleEntity) {
        if (dayView == null || scheduleEntity == null) return;
        if (scheduleEntity.isChecked) {
            dayView.setChecked(true);
        } else {
            dayView.setChecked(false);
        }
    }

    /**
     * A count of zero or less hides the badge with INVISIBLE, which keeps its layout space so the
     * cells stay aligned. Counts from 1 to 99 show the number, so 42 shows "42". Anything above
     * 99, such as 150, shows "..".
     */
    private void bindBadge(TextView badgeView, WorkScheduleEntity scheduleEntity) {
        if (badgeView == null || scheduleEntity == null) return;
        int count = scheduleEntity.count;
        if (count <= 0) {
            badgeView.setVisibility(View.INVISIBLE);
        } else if (count > 99) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("..");
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        }
    }

    /**
     * Each bind attaches a new listener that replaces the old one, so a recycled cell always acts
     * on the entity it currently shows.
     */
    private void bindDayClick(final AppCompatCheckedTextView dayView, final WorkScheduleEntity scheduleEntity) {
        if (dayView == null || scheduleEntity == null) return;

        dayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the day that is already checked does nothing, so the listener fires only
                // when the selection changes.
                if (dayView.isChecked()) return;
                // The selection is updated before the listener runs, so a callback that calls
                // getSelectedDate already sees the new date.
                selectDate(scheduleEntity);
                if (listener != null) {
                    listener.onDateSelected(scheduleEntity.date);
                }
            }
        });
    }

    /**
     * Sets isChecked to true wherever a day's date matches the tapped date under TextUtils.equals,
     * where two null dates count as equal, and to false everywhere else. A date that appears in
     * several rows therefore ends up checked in each of them.
     */
    private void selectDate(WorkScheduleEntity scheduleEntity) {
        if (scheduleEntity == null) return;
        if (days != null && days.size() > 0) {
            for (CalendarEntity entity : days) {
                if (entity == null) continue;
                List<WorkScheduleEntity> rows = entity.calendarRow;
                if (rows != null && rows.size() > 0) {
                    for (WorkScheduleEntity row : entity.calendarRow) {
                        if (TextUtils.equals(scheduleEntity.date, row.date)) {
                            row.isChecked = true;
                        } else {
                            row.isChecked = false;
                        }
                    }
                }
            }
            // A full refresh is needed because the previously checked cell may sit in any other
            // row.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class CalendarDayViewHolder extends RecyclerView.ViewHolder {

        AppCompatCheckedTextView dayOneView;
        TextView badgeOneView;
        AppCompatCheckedTextView dayTwoView;
        TextView badgeTwoView;
        AppCompatCheckedTextView dayThreeView;
        TextView badgeThreeView;
        AppCompatCheckedTextView dayFourView;
        TextView badgeFourView;
        AppCompatCheckedTextView dayFiveView;
        TextView badgeFiveView;
        AppCompatCheckedTextView daySixView;
        TextView badgeSixView;
        AppCompatCheckedTextView daySevenView;
        TextView badgeSevenView;

        CalendarDayViewHolder(View itemView) {
            super(itemView);
            dayOneView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_one);
            badgeOneView = (TextView) itemView.findViewById(R.id.tv_badge_one);
            dayTwoView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_two);
            badgeTwoView = (TextView) itemView.findViewById(R.id.tv_badge_two);
            dayThreeView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_three);
            badgeThreeView = (TextView) itemView.findViewById(R.id.tv_badge_three);
            dayFourView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_four);
            badgeFourView = (TextView) itemView.findViewById(R.id.tv_badge_four);
            dayFiveView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_five);
            badgeFiveView = (TextView) itemView.findViewById(R.id.tv_badge_five);
            daySixView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_six);
            badgeSixView = (TextView) itemView.findViewById(R.id.tv_badge_six);
            daySevenView = (AppCompatCheckedTextView) itemView.findViewById(R.id.ct_day_seven);
            badgeSevenView = (TextView) itemView.findViewById(R.id.tv_badge_seven);
        }

    }

    public interface OnDateSelectListener {
        void onDateSelected(String date);
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Scans rows in order and returns the date of the first checked day. It returns an empty
     * string when nothing is checked or there is no data. Flags already set in the data passed to
     * setData count as a selection even before any tap.
     */
    public String getSelectedDate() {
        if (days != null && days.size() > 0) {
            for (CalendarEntity entity : days) {
                if (entity == null) continue;
                List<WorkScheduleEntity> rows = entity.calendarRow;
                if (rows != null && rows.size() > 0) {
                    for (WorkScheduleEntity row : entity.calendarRow) {
                        if (row.isChecked) return row.date;
                    }
                }
            }
        }
        return "";
    }

    public void setData(List<CalendarEntity> calendarEntities) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // object don't reach it. The argument must not be null, since the ArrayList copy
        // constructor throws NullPointerException.
        List<CalendarEntity> list = new ArrayList<>(calendarEntities);
        days.clear();
        days.addAll(list);
        notifyDataSetChanged();
    }
}
