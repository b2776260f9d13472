/*
 * Filter panel that slides down with a building-or-floor radio group and an optional status group,
 * built from data passed in by the caller. A confirm tap copies the checked choices into
 * selectedStatus and selectedBuilding, starts the 500 ms hide animation and calls
 * FilterCallback.onConfirm after the same delay. A background tap hides the panel and calls
 * onHidden, and reset checks the first button in each group. isFilterChanged compares the
 * confirmed choices with defaults set separately through setDefaultBuildingOrFloor and
 * setDefaultLogStatus.
 */
package com.oblabex.partner.sdm.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.sdm.R;
import com.oblabex.partner.sdm.data.model.FilterBuildingOrFloorBean;
import com.oblabex.partner.sdm.data.model.FilterItemBean;

import java.util.List;
import java.util.Objects;

public class SDMOtherFilterView extends RelativeLayout {
    /**
     * Baseline for isFilterChanged; only the two setDefault methods write these fields, not
     * setBuildingOrFloor's parameter of the same name.
     */
    Integer defaultStatus = null;
    String defaultBuilding = null;
    /**
     * Written only by onOtherFilterConfirm, so they stay null until the first confirm, and
     * selectedStatus keeps its old value when the status group is hidden.
     */
    Integer selectedStatus;
    String selectedBuilding;
    private FilterCallback callback;
    @BindView(R.id.llOtherFilterGroup)
    LinearLayout llOtherFilterGroup;
    @BindView(R.id.buildingOrFloorGroup)
    FlowRadioGroup buildingOrFloorGroup;
    @BindView(R.id.statusGroup)
    FlowRadioGroup statusGroup;
    @BindView(R.id.tvBuildingOrFloor)
    TextView tvBuildingOrFloor;
    @BindView(R.id.tvStatusName)
    TextView tvStatusName;

    public SDMOtherFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Margins and padding are converted from dp; the transparent button drawable hides the radio
     * circle, so the background drawable and text color list show the checked state, and
     * setTextSize(14) is in sp.
     */
    private RadioButton createRadioButton(Context context) {
        RadioButton radioButton = new RadioButton(context);

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dpToPx(context, 5);
        params.leftMargin = DensityUtil.dpToPx(context, 5);
        params.gravity = Gravity.CENTER;
        radioButton.setPadding(0, DensityUtil.dpToPx(getContext(), 7), 0, DensityUtil.dpToPx(getContext(), 7));
        radioButton.setLayoutParams(params);
        radioButton.setMinWidth(DensityUtil.dpToPx(context, 80));
        radioButton.setBackgroundResource(R.drawable.sdm_filter);
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        radioButton.setTextColor(context.getResources().getColorStateList(R.color.sdm_filter));
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setTextSize(14);

        return radioButton;
    }

    private void initView(Context context) {
        inflate(context, R.layout.sdm_view_other_filter, this);
        ButterKnife.bind(this);
    }

    /**
     * Showing makes the view visible at once and slides the group in from one own-height above.
     * Hiding slides it up and applies the visibility only when the animation ends, so the view
     * stays on screen for the 500 ms.
     */
    @Override
    public void setVisibility(final int visibility) {
        Animation translateAnimation;
        if (visibility == View.VISIBLE) {
            // Detaching the listener of an animation still running stops a pending hide from
            // setting GONE after the panel has been shown again.
            Animation running = llOtherFilterGroup.getAnimation();
            if (running != null) running.setAnimationListener(null);
            super.setVisibility(visibility);
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SDMOtherFilterView.super.setVisibility(visibility);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        translateAnimation.setDuration(500);
        // Any animation in progress is cleared so the new slide starts from its own start
        // position.
        llOtherFilterGroup.clearAnimation();
        llOtherFilterGroup.startAnimation(translateAnimation);
    }

    public boolean isFilterChanged() {
        // Objects.equals treats two nulls as equal, so with no default and no confirm yet the
        // filter counts as unchanged.
        return !Objects.equals(selectedStatus, defaultStatus)
                || !Objects.equals(selectedBuilding, defaultBuilding);
    }

    @OnClick(R.id.vBackground)
    void onHide() {
        setVisibility(View.GONE);
        // The 500 ms delay matches the animation length, so onHidden runs once the panel has slid
        // out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onHidden(SDMOtherFilterView.this);
                }
            }
        }, 500);
    }

    @OnClick(R.id.btnOtherFilterConfirm)
    public void onOtherFilterConfirm() {
        // When the status group is shown, a checked status is required; without one the method
        // returns without hiding or notifying.
        if (statusGroup.getVisibility() == VISIBLE) {
            int selectId = statusGroup.getCheckedRadioButtonId();
            if (selectId == -1) {
                return;
            }
            // The tag holds the item value set in setStatusItems, so the status is read from it
            // and not from the label.
            selectedStatus = (Integer) findViewById(selectId).getTag();
        }

        int selectId = buildingOrFloorGroup.getCheckedRadioButtonId();
        if (selectId == -1) {
            return;
        }
        // The building is taken from the button text, which is the same string that
        // setBuildingOrFloor compares against its default.
        selectedBuilding = ((RadioButton) findViewById(selectId)).getText().toString();

        setVisibility(View.GONE);

        // The runnable reads the fields when it runs, 500 ms later, after the hide animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConfirm(selectedStatus, selectedBuilding);
                }
            }
        }, 500);
    }

    @OnClick(R.id.btnOtherFilterReset)
    public void onOtherFilterReset() {
        // Reset only checks the first button in each group; the confirmed selections and the panel
        // visibility stay as they are until confirm.
        if (statusGroup.getChildCount() > 0) {
            ((RadioButton) statusGroup.getChildAt(0)).setChecked(true);
        }
        if (buildingOrFloorGroup.getChildCount() > 0) {
            ((RadioButton) buildingOrFloorGroup.getChildAt(0)).setChecked(true);
        }

        if (callback != null) {
            callback.onReset();
        }
    }

    public void setBuildingOrFloor(FilterBuildingOrFloorBean data, String defaultBuilding) {
        // 标签名
        tvBuildingOrFloor.setText(data.getName());

        // 楼或楼层号
        buildingOrFloorGroup.removeAllViews();
        // The group is rebuilt from scratch; with a null default, the item whose text equals the
        // literal in the next line is checked, otherwise the item equal to the default.
        for (String item : data.getItems()) {
            RadioButton button = createRadioButton(getContext());
            button.setText(item);
            buildingOrFloorGroup.addView(button);
            if (defaultBuilding == null) {
                button.setChecked("全部".equals(item));
            } else {
                button.setChecked(defaultBuilding.equals(item));
            }
        }
    }

    /**
     * 状态
     */
    public void setStatusItems(List<FilterItemBean> items, Integer selectId) {
        tvStatusName.setGravity(Gravity.NO_GRAVITY);
        // Making the group visible here is what makes onOtherFilterConfirm require a status
        // choice.
        statusGroup.setVisibility(VISIBLE);
        statusGroup.removeAllViews();

        for (FilterItemBean item : items) {
            RadioButton button = createRadioButton(getContext());
            button.setText(item.getName());
            button.setTag(item.getValue());
            statusGroup.addView(button);
            // Checks the item whose value equals selectId; a null selectId matches only an item
            // whose value is null.
            button.setChecked(Objects.equals(selectId, item.getValue()));
        }
    }

    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the baseline only; the checked button is chosen by setBuildingOrFloor's own parameter.
     */
    public void setDefaultBuildingOrFloor(String defaultBuilding) {
        this.defaultBuilding = defaultBuilding;
    }

    public void setDefaultLogStatus(Integer defaultLogStatus) {
        this.defaultStatus = defaultLogStatus;
    }

    /**
     * Hosts receive the confirmed choices, the hidden panel itself, or a reset notice.
     */
    public interface FilterCallback {
        void onConfirm(Integer status, String building);

        void onHidden(SDMOtherFilterView otherFilterView);

        void onReset();
    }
}
