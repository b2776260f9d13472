/*
 * Wraps a PopupWindow that offers one choice from a group of radio-style buttons plus a keyword
 * field, and reports both on confirm. The constructor inflates the layout, binds the group and
 * text field through ButterKnife, and configures the window; setFilterItems must run after that to
 * fill the group. Reset checks the first button and clears the keywords. Confirm passes the
 * checked button's text and the keywords to the listener, but only when some button is checked.
 * The dismiss listener given at construction is attached to the window.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.garmetor.partner.mgitem.util.DensityUtils;

import java.util.List;

public class SelectSDMFilterPopupWindow {

    private Context context;
    private PopupWindow popupWindow;
    /**
     * Zero means the window keeps its default animation.
     */
    private int animationStyle;

    @BindView(R.id.buildingOrFloorGroup)
    FlowRadioGroup buildingOrFloorGroup;
    @BindView(R.id.edtKeywords)
    EditText edtKeywords;

    private OnFilterConfirmListener confirmListener;

    public SelectSDMFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener
            onDismissListener) {
        this(context, width, height, onDismissListener, 0);
    }

    public SelectSDMFilterPopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener
            onDismissListener, int animationStyle) {
        this.context = context;
        this.animationStyle = animationStyle;
        initPopup(width, height, onDismissListener);
    }

    private void initPopup(int width, int height, PopupWindow.OnDismissListener onDismissListener) {
        View tradeTypeFilterView = View.inflate(context, com.oblabex.partner.sdm.R.layout.popup_select_sdm_filter, null);
        // Binding must happen before the fields are used: it fills buildingOrFloorGroup and
        // edtKeywords and wires the reset and confirm clicks.
        ButterKnife.bind(this, tradeTypeFilterView);
        popupWindow = new PopupWindow(tradeTypeFilterView);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // Focusable lets the keyword field take keyboard input while the popup is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * Replaces all buttons with one per item; a null list leaves the current buttons untouched.
     * With checked null, only the item equal to the literal below is checked; otherwise only items
     * equal to checked. Example: items A, B, C with checked B leave just B checked. If nothing
     * matches, no button is checked, so confirm does nothing until the user picks one.
     */
    public void setFilterItems(List<String> filterItems, String checked) {
        if (filterItems != null) {
            buildingOrFloorGroup.removeAllViews();
            for (String item : filterItems) {
                RadioButton filterButton = createFilterButton(context);
                filterButton.setText(item);
                buildingOrFloorGroup.addView(filterButton);
                if (checked == null) {
                    boolean isAll = "全部".equals(item);
                    filterButton.setChecked(isAll);
                } else {
                    filterButton.setChecked(checked.equals(item));
                }
            }
        }
    }

    /**
     * Builds one filter button 35dp tall and at least 80dp wide, with 5dp top and left margins.
     * The transparent button drawable hides the radio mark, so the background drawable and color
     * state list show the checked state; text size 14 is in sp.
     */
    private RadioButton createFilterButton(Context context) {
        RadioButton filterButton = new RadioButton(context);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils
                .dpToPx(context, 35.0f));
        params.topMargin = DensityUtils.dpToPx(context, 5.0f);
        params.leftMargin = DensityUtils.dpToPx(context, 5.0f);
        params.gravity = Gravity.CENTER;
        filterButton.setLayoutParams(params);
        filterButton.setMinWidth(DensityUtils.dpToPx(context, 80.0f));
        filterButton.setBackgroundResource(com.oblabex.partner.sdm.R.drawable.sdm_filter);
        filterButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        ColorStateList colorStateList = context.getResources().getColorStateList(com.oblabex.partner.sdm.R.color.sdm_filter);
        filterButton.setTextColor(colorStateList);
        filterButton.setGravity(Gravity.CENTER);
        filterButton.setTextSize(14.0f);
        return filterButton;
    }


    /**
     * Treats the first button as the default choice. The keywords are cleared even when the group
     * is empty.
     */
    @OnClick(R.id.btn_reset)
    public void onOtherFilterReset() {
        if (buildingOrFloorGroup.getChildCount() > 0) {
            RadioButton defaultButton = (RadioButton) buildingOrFloorGroup.getChildAt(0);
            defaultButton.setChecked(true);
        }
        edtKeywords.setText("");
    }

    /**
     * An id of -1 means no button is checked, and then the listener is not called.
     */
    @OnClick(R.id.btn_confirm)
    public void onOtherFilterConfirm() {
        int buildingOrFloorId = buildingOrFloorGroup.getCheckedRadioButtonId();
        if (buildingOrFloorId != -1) {
            RadioButton checkedButton = (RadioButton) buildingOrFloorGroup.getRootView().findViewById
                    (buildingOrFloorId);
            String tradeType = checkedButton.getText().toString();
            String keywords = edtKeywords.getText().toString();
            if (confirmListener != null) {
                confirmListener.onConfirm(tradeType, keywords);
            }
        }
    }

    public void showAsDropDown(View anchor) {
        View contentView = popupWindow.getContentView();
        if (popupWindow != null && contentView != null) {
            int verticalOffset = DensityUtils.dpToPx(context, .5f);
            popupWindow.showAsDropDown(anchor, 0, verticalOffset);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnFilterConfirmListener {
        void onConfirm(String tradeType, String keywords);
    }

}
