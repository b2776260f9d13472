/*
 * Shows a drop-down filter panel for the reservation list and turns the user's choices into a
 * ReqQueryReservationList passed back through OnFilterConfirmListener. The constructors inflate
 * the layout, bind its views with ButterKnife and set up a focusable PopupWindow. Callers then
 * call fillFilter to seed the panel, and must call setFilterListener before confirm is tapped.
 * Every bound view sends its clicks to the one onClick, which either edits the widgets or, on
 * confirm, copies widget values into the shared query object. The radio buttons hold no dates of
 * their own: they write one date into both date forms, and confirm reads the dates from those
 * forms.
 */
package com.oblabex.partner.business.reserve.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import com.garmetor.partner.util.DensityUtils;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.EditTextUtils;
import com.garmetor.partner.util.GsonProvider;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.dialog.DatePickerDialog2;
import com.oblabex.partner.base.dialog.ListPickerDialog;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;
import com.oblabex.partner.model.common.CommunityVo;
import com.oblabex.partner.model.reserve.ReqQueryReservationList;

import java.util.Calendar;
import java.util.List;

/**
 * 预约管理 高级筛选弹出窗口
 */
public class SelectFilterPopupWindow implements View.OnClickListener {
    /**
     * Used for inflating, dp conversion and dialogs; it is cast to Activity for the date pickers
     * only when it is one.
     */
    private Context context;
    /**
     * Zero keeps the PopupWindow's default animation; any other value is applied as its animation
     * style.
     */
    private int animationStyle;
    private PopupWindow popupWindow;
    private OnFilterConfirmListener filterListener;
    /**
     * The same object that confirm fills in and returns; fillFilter swaps in a new instance when
     * it is given null.
     */
    private ReqQueryReservationList query;///初始的筛选过滤状态
    /**
     * Built on the first community pick and reused afterwards, so later calls show the list it was
     * first built with.
     */
    private ListPickerDialog communityPicker;//小区公寓选择dialog
    /**
     * Source for the community picker and for restoring the chosen community; when null, picking
     * and restoring are skipped.
     */
    private List<CommunityVo> communities;

    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_today)
    RadioButton rbToday;
    @BindView(R.id.rb_tomorrow)
    RadioButton rbTomorrow;
    @BindView(R.id.sf_community)
    SpinnerForm sfCommunity;
    @BindView(R.id.et_renter_name)
    EditText etRenterName;
    @BindView(R.id.dsf_start_earliest)
    DateSpinnerForm dsfStartEarliest;
    @BindView(R.id.dsf_start_latest)
    DateSpinnerForm dsfStartLatest;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Receives the instance held in the query field, filled in, each time confirm is tapped.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(ReqQueryReservationList query);
    }

    public SelectFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener dismissListener) {
        this(context, width, height, dismissListener, 0);
    }

    /**
     * animationStyle has to be stored before initPopup runs, because initPopup reads it.
     */
    public SelectFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener dismissListener, int animationStyle) {
        this.context = context;
        this.animationStyle = animationStyle;
        initPopup(width, height, dismissListener);
    }

    private void initPopup(int width, int height, PopupWindow.OnDismissListener dismissListener) {
        // Binding runs on the inflated view before it is wrapped, so the @BindView fields are set
        // by the time fillFilter or onClick uses them.
        View contentView = View.inflate(context, R.layout.popup_select_filter, null);
        ButterKnife.bind(this, contentView);
        popupWindow = new PopupWindow(contentView);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Focusable lets the renter-name EditText take keyboard input inside the popup.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(dismissListener);
    }

    /**
     * 在指定view下方展示
     */
    public void showAsDropDown(View anchor) {
        View contentView = popupWindow.getContentView();
        if (popupWindow != null && contentView != null) {
            // The panel is offset 0.5dp downward so it sits just below the anchor's edge.
            popupWindow.showAsDropDown(anchor, 0, DensityUtils.dp2px(context, 0.5f));
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Order matters: the community form is reset to 全部 and rbAll's click runs through onClick,
     * which clears both date forms; any saved state is then applied over those defaults.
     */
    public void fillFilter(ReqQueryReservationList query, List<CommunityVo> communities) {
        this.query = query;
        this.communities = communities;
        sfCommunity.setItem(String.valueOf(0), "全部");
        rbAll.performClick();//默认选中"全部"
        if (this.query == null) {
            this.query = new ReqQueryReservationList();
        } else {
            restoreFilterState();
        }
    }

    /**
     * A community matches when its value equals String.valueOf(communityId); if none matches, or
     * communities is null, the form keeps the 全部 item set by fillFilter.
     */
    private void restoreFilterState() {
        if (query.communityId != null) {
            if (communities != null) {
                for (CommunityVo communityVo : communities) {
                    if (communityVo.value.equals(String.valueOf(query.communityId))) {
                        sfCommunity.setItem(communityVo.value, communityVo.name);
                        break;
                    }
                }
            }
        } else {
            sfCommunity.setItem(String.valueOf(0), "全部");
        }
        etRenterName.setText(query.renterName);
        //查看日期恢复
        String today = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd");//今天
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DATE, 1);
        String tomorrow = DateUtils.formatDate(instance, "yyyy-MM-dd");//明天
        // Example: when start and end both equal today's yyyy-MM-dd string, the Today radio is
        // clicked so its branch refills both forms; a start of today and an end of tomorrow fit
        // neither pair and are copied into the forms as they are.
        if (TextUtils.equals(query.lookTimeStart, today) && TextUtils.equals(query.lookTimeEnd, today)) {
            rbToday.performClick();
        } else if (TextUtils.equals(query.lookTimeStart, tomorrow) && TextUtils.equals(query.lookTimeEnd, tomorrow)) {
            rbTomorrow.performClick();
        } else {
            dsfStartEarliest.setValue(query.lookTimeStart);
            dsfStartLatest.setValue(query.lookTimeEnd);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.sf_community, R.id.btn_reset, R.id.rb_all, R.id.rb_today,
            R.id.rb_tomorrow, R.id.dsf_start_earliest, R.id.dsf_start_latest})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm://确定
                // The key "0" of the 全部 item is copied too, so "all communities" is sent as key 0,
                // not null.
                if (sfCommunity != null && sfCommunity.getItemKey() != null) {
                    query.communityId = sfCommunity.getItemKey();
                }
                query.renterName = EditTextUtils.getText(etRenterName);
                // Dates come from the forms, not the radio buttons, so a manual date change after
                // tapping Today is what gets sent.
                query.lookTimeStart = dsfStartEarliest.getValue();
                query.lookTimeEnd = dsfStartLatest.getValue();
                // There is no null check here, so setFilterListener must have been called first.
                filterListener.onConfirm(query);
                break;
            case R.id.sf_community://选择小区公寓
                if (communities != null) {
                    showCommunityPicker(communities);
                }
                break;
            // Reset changes only the widgets; the query object keeps its old values until confirm
            // overwrites them.
            case R.id.btn_reset://重置
                rbAll.setChecked(true);
                rbToday.setChecked(false);
                rbTomorrow.setChecked(false);
                sfCommunity.setItem(String.valueOf(0), "全部");
                etRenterName.setText(null);
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;
            case R.id.dsf_start_earliest://查看日期 最早
                if (context instanceof Activity) {
                    // The earliest picker starts at its own current value and gets the latest
                    // form's value in the last argument slot; the latest picker gets the earliest
                    // form's value in the middle slot instead.
                    new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String date) {
                            dsfStartEarliest.setValue(date);
                        }
                    }, DateUtils.parseDate(dsfStartEarliest.getValue()), null, DateUtils.parseDate(dsfStartLatest.getValue())).show();
                }
                break;
            case R.id.dsf_start_latest://查看日期 最晚
                if (context instanceof Activity) {
                    new DatePickerDialog2((Activity) context, new DatePickerDialog2.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String date) {
                            dsfStartLatest.setValue(date);
                        }
                    }, DateUtils.parseDate(dsfStartLatest.getValue()), DateUtils.parseDate(dsfStartEarliest.getValue()), null).show();
                }
                break;
            // Choosing All clears both date forms, so confirm then reads whatever those empty
            // forms return.
            case R.id.rb_all://全部
                dsfStartEarliest.setValue(null);
                dsfStartLatest.setValue(null);
                break;
            case R.id.rb_today://今天
                String today = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd");
                dsfStartEarliest.setValue(today);
                dsfStartLatest.setValue(today);
                break;
            case R.id.rb_tomorrow://明天
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, 1);
                String tomorrow = DateUtils.formatDate(instance, "yyyy-MM-dd");
                dsfStartEarliest.setValue(tomorrow);
                dsfStartLatest.setValue(tomorrow);
                break;
        }
    }

    /**
     * 选择小区公寓
     */
    public void showCommunityPicker(final List<CommunityVo> communities) {
        // Only the first call builds the dialog, so the communities argument matters only on that
        // call.
        if (communityPicker == null) {
            if (communities != null && communities.size() > 0) {
                // The list is serialised to JSON with Gson, and the dialog is told to display each
                // item's name field.
                communityPicker = new ListPickerDialog(context, "小区/公寓选择", GsonProvider.getGson().toJson(communities), "name", new ListPickerDialog.ItemPickListener() {
                    @Override
                    public void onItemPick(int position, Object o) {
                        // position indexes the same list that was serialised, so it maps back to
                        // the matching CommunityVo.
                        sfCommunity.setItem(communities.get(position).value, communities.get(position).name);
                    }
                });
                communityPicker.show();
            }
        } else {
            communityPicker.show();
        }
    }

    public void setFilterListener(OnFilterConfirmListener filterListener) {
        this.filterListener = filterListener;
    }

}
