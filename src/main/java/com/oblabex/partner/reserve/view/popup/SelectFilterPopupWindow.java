/*
 * Shows a popup form that filters reservations by community, renter name and a look-date range,
 * and writes the choices into a ReqQueryReservationList. show must run before the popup is
 * displayed and before confirm: it resets the form, then either creates a fresh query or copies
 * the given one into the widgets. Every widget click reaches onClick through the ButterKnife
 * binding. The three radio buttons and the two date fields edit the same date range. Confirm
 * copies the form back into the query and passes it to the FilterListener.
 */
package com.oblabex.partner.reserve.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.lib.mgutils.DateUtils;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.GsonUtil;
import com.oblabex.partner.base.business.data.model.CommunityVo;
import com.oblabex.partner.base.component.dialog.DateTimePickerHelper;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.reserve.R;
import com.oblabex.partner.reserve.R2;
import com.oblabex.partner.reserve.data.model.ReqQueryReservationList;

import java.util.Calendar;
import java.util.List;

public class SelectFilterPopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;

    /**
     * Zero keeps the PopupWindow's default animation.
     */
    private int animStyle;
    private FilterListener filterListener;

    @BindView(R2.id.rb_all)
    RadioButton rbAll;
    @BindView(R2.id.rb_today)
    RadioButton rbToday;
    @BindView(R2.id.rb_tomorrow)
    RadioButton rbTomorrow;
    @BindView(R2.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R2.id.et_renter_name)
    EditText etRenterName;
    @BindView(R2.id.dsf_start_earliest)
    DateSpinnerForm dsfStartEarliest;
    @BindView(R2.id.dsf_start_latest)
    DateSpinnerForm dsfStartLatest;
    @BindView(R2.id.btn_reset)
    Button btnReset;
    @BindView(R2.id.btn_confirm)
    Button btnConfirm;

    /**
     * Built from the first non-empty community list, then reused.
     */
    private ListPickerDialog pickerDialog;
    private List<CommunityVo> communities;
    /**
     * Null until show runs; confirm writes into it, so it depends on show having run first.
     */
    private ReqQueryReservationList query;

    public SelectFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener listener) {
        this(context, width, height, listener, 0);
    }

    public SelectFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener listener, int animStyle) {
        this.context = context;
        this.animStyle = animStyle;
        initPopup(width, height, listener);
    }

    private void initPopup(int width, int height, PopupWindow.OnDismissListener listener) {
        View layout = View.inflate(context, R.layout.popup_select_filter, null);
        // Binding must happen before anything touches the annotated fields, which are null until
        // then.
        ButterKnife.bind(this, layout);
        popupWindow = new PopupWindow(layout);
        if (animStyle != 0) {
            popupWindow.setAnimationStyle(animStyle);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        // A non-null background, here a transparent ColorDrawable, lets the focusable popup close
        // on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(listener);

    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show(ReqQueryReservationList query, List<CommunityVo> communities) {
        this.query = query;
        this.communities = communities;
        // The form is reset first, so any value the query lacks keeps its default: community key
        // "0" labelled 全部, no renter name and no dates.
        sfCommunity.setItem(String.valueOf(0), "全部");
        // performClick goes through onClick for rb_all, which clears both date fields as well as
        // checking the button.
        rbAll.performClick();
        etRenterName.setText(null);

        if (this.query == null){
            this.query = new ReqQueryReservationList();
        }else{
            fillFromQuery();
        }

    }

    private void fillFromQuery() {
        // Reset communityId
        if (query.communityId != null) {
            // Each community's value string is compared with communityId turned into a string; if
            // none matches, the community set by show stays.
            if (communities != null) {
                for (CommunityVo vo : communities) {
                    if (vo.value.equals(String.valueOf(query.communityId))) {
                        sfCommunity.setItem(vo.value, vo.name);
                        break;
                    }
                }
            }
        } else {
            sfCommunity.setItem(String.valueOf(0), "全部");
        }

        // Reset renterName, earliest, latest
        etRenterName.setText(query.renterName);
        String todayStr = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrowStr = DateUtils.formatDate(tomorrow, "yyyy-MM-dd");
        // A radio button is checked only for an exact one-day range of today or tomorrow. A start
        // of today with an end of tomorrow falls to the else branch, which writes the dates
        // directly and leaves rb_all checked from show.
        if (TextUtils.equals(query.lookStartDate, todayStr) && TextUtils.equals(query.lookEndDate, todayStr)) {
            rbToday.performClick();
            // 今天
        } else if (TextUtils.equals(query.lookStartDate, tomorrowStr) && TextUtils.equals(query.lookEndDate, tomorrowStr)) {
            rbTomorrow.performClick();
            // 明天
        } else {
            dsfStartEarliest.setValue(query.lookStartDate);
            dsfStartLatest.setValue(query.lookEndDate);
        }
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void showAsDropDown(View view) {
        View contentView = popupWindow.getContentView();
        if (popupWindow != null && contentView != null) {
            // The popup opens half a dp below the anchor view.
            popupWindow.showAsDropDown(view, 0, DimenUtils.dpToPx(context, 0.5f));
        }
    }

    public void showCommunityPicker(final List<CommunityVo> list) {
        // The dialog keeps the list it was first built with, and later calls ignore the list
        // passed in. A null or empty list on the first call builds nothing, so the next call tries
        // again.
        if (pickerDialog == null) {
            if (list != null && list.size() > 0) {
                // The list is passed as JSON with name as the display field; the callback maps the
                // picked position back into the captured list.
                pickerDialog = new ListPickerDialog<>(context, "小区/公寓选择",
                        GsonUtil.getGson().toJson(list),
                        "name",
                        new ListPickerDialog.OnItemPickedListener() {
                            @Override
                            public void onItemPicked(int pos, Object model) {
                                sfCommunity.setItem(list.get(pos).value, list.get(pos).name);
                            }
                        });
                pickerDialog.show();
            }
        } else {
            pickerDialog.show();
        }
    }

    @Override
    @OnClick({R2.id.rb_all, R2.id.rb_today, R2.id.rb_tomorrow, R2.id.sf_community, R2.id.dsf_start_earliest, R2.id.dsf_start_latest, R2.id.btn_reset, R2.id.btn_confirm})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rb_all) {
            // 全部
            dsfStartEarliest.setValue(null);
            dsfStartLatest.setValue(null);
        } else if (id == R.id.rb_today) {
            // 今天
            Calendar today = Calendar.getInstance();
            String todayStr = DateUtils.formatDate(today, "yyyy-MM-dd");
            dsfStartEarliest.setValue(todayStr);
            dsfStartLatest.setValue(todayStr);
        } else if (id == R.id.rb_tomorrow) {
            // 明天
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DAY_OF_MONTH, 1);
            String tomorrowStr = DateUtils.formatDate(tomorrow, "yyyy-MM-dd");
            dsfStartEarliest.setValue(tomorrowStr);
            dsfStartLatest.setValue(tomorrowStr);
        } else if (id == R.id.sf_community) {
            // 选择小区/公寓
            if (communities != null) {
                // With no community list, tapping the spinner does nothing.
                showCommunityPicker(communities);
            }
        } else if (id == R.id.dsf_start_earliest) {
            // 看房起始时间 (最早)
            if (context instanceof Activity) {
                // Date pickers need an Activity, and with any other Context the tap does nothing.
                // Each picker starts from its own field's date and also receives the other field's
                // date, placed in a different argument position for the earliest and latest
                // fields.
                DateTimePickerHelper dialog = new DateTimePickerHelper((Activity) context, new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String byDate) {
                        dsfStartEarliest.setValue(byDate);
                    }
                }, DateUtils.parseDate(dsfStartEarliest.getValue()), null, DateUtils.parseDate(dsfStartLatest.getValue()));
                dialog.show();
            }
        } else if (id == R.id.dsf_start_latest) {
            // 看房起始时间 (最晚)
            if (context instanceof Activity) {
                DateTimePickerHelper dialog = new DateTimePickerHelper((Activity)context, new DateTimePickerHelper.DateCallback() {
                    @Override
                    public void onDateSelected(String byDate) {
                        dsfStartLatest.setValue(byDate);
                    }
                }, DateUtils.parseDate(dsfStartLatest.getValue()), DateUtils.parseDate(dsfStartEarliest.getValue()), null);
                dialog.show();
            }
        } else if (id == R.id.btn_reset) {
            // 重置
            rbAll.setChecked(true);
            // The checks are set directly rather than through performClick, so onClick is not
            // re-entered and the date fields are cleared here by hand. The query itself is
            // untouched until confirm.
            rbToday.setChecked(false);
            rbTomorrow.setChecked(false);
            sfCommunity.setItem(String.valueOf(0), "全部");
            etRenterName.setText(null);
            dsfStartEarliest.setValue(null);
            dsfStartLatest.setValue(null);
        } else if (id == R.id.btn_confirm) {
            // 确定
            if (sfCommunity != null && sfCommunity.getItemKey() != null) {
                // The communityId is replaced only when the spinner has a key; otherwise the query
                // keeps its previous value.
                query.communityId = sfCommunity.getItemKey();
            }
            query.renterName = EditTextUtil.getText(etRenterName);
            query.lookStartDate = dsfStartEarliest.getValue();
            query.lookEndDate = dsfStartLatest.getValue();
            // setFilterListener must have been called before confirm, since the listener is used
            // without a null check.
            filterListener.onFilter(query);
        }
    }

    /**
     * Receives the same query object that was passed to show, or the new one, with its filter
     * fields overwritten.
     */
    public interface FilterListener {
        void onFilter(ReqQueryReservationList query);
    }
}
