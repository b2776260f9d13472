/*
 * Lets the user pick a floor and, optionally, the building's total floor count on two wheels, then
 * returns both as strings. The constructor fixes the highest index and the two modes. onCreate
 * sizes the window, binds the views and calls initPickers, which fills both wheels and links them
 * so the total cannot fall below the chosen floor. Confirm reads the displayed strings at the
 * wheel positions and passes them to the listener.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.NumberPickerView;

public class FloorWheelPickerDialog extends Dialog implements View.OnClickListener {

    private Context context;

    /**
     * Highest total-floor index. Total floors are this plus one, so the default allows 99.
     */
    private int maxFloorIndex = 98;
    private int linkOffset = 10; // number of basement floors listed before floor 1

    private String floorPrefix = "第 ";
    private String totalPrefix = "共 ";
    private String[] pickerOneValues;
    private String[] pickerTwoValues;

    private boolean showSecondPicker = true;
    private boolean offsetLinked = true;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.picker_one)
    NumberPickerView pickerOne;
    @BindView(R.id.picker_two)
    NumberPickerView pickerTwo;

    private OnFloorSelectedListener listener;


    /**
     * A maxFloorNumber of zero or less keeps the default of 99 floors; 30, for example, makes the
     * highest index 29. The linkOffset parameter sets offsetLinked and leaves the basement-count
     * field at 10.
     */
    public FloorWheelPickerDialog(Context context, OnFloorSelectedListener onFloorSelectedListener, int maxFloorNumber, boolean showSecond, boolean linkOffset) {
        super(context, R.style.AlertDialogStyle);
        this.context = context;
        listener = onFloorSelectedListener;
        if (maxFloorNumber > 0) {
            maxFloorIndex = maxFloorNumber - 1;
        }
        showSecondPicker = showSecond;
        offsetLinked = linkOffset;
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // Returns without confirming unless both wheels report idle, the hidden second
                // wheel included.
                if (!pickerOne.isIdle() || !pickerTwo.isIdle()) return;
                confirmSelection();
        }
    }

    private void confirmSelection() {
        String floor = pickerOneValues[pickerOne.getValue()].replace(floorPrefix, "");
        String totalFloor;
        if (showSecondPicker) {
            totalFloor = pickerTwoValues[pickerTwo.getValue()].replace(totalPrefix, "");
        } else {
            // Without the second wheel, the total is the configured maximum, for example 99 by
            // default.
            totalFloor = String.valueOf(maxFloorIndex + 1);
        }

        // The listener is called without a null check, so it must be supplied.
        listener.onFloorPicked(floor, totalFloor);
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_wheel);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        int screenWidth = ScreenUtil.getScreenWidth(context);
        lp.width = screenWidth;
        getWindow().setAttributes(lp);

        ButterKnife.bind(this, this);

        initPickers();
    }

    private void initPickers() {
        tvTitle.setText("楼层选择");
        pickerOne.setHintText("层");
        pickerTwo.setHintText("层");
        populateFirstPicker(maxFloorIndex, 0);
        if (showSecondPicker) {
            populateSecondPicker(0, 0);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pickerOne.getLayoutParams();
            params.setMargins(0,0, DensityUtil.dpToPx(context, 15.0F), 0);
            pickerOne.setLayoutParams(params);

            pickerOne.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                    if (offsetLinked) {
                        // With basements, first-wheel index n shows floor n - 10 + 1, and
                        // second-wheel index n - 10 shows that same total, so this raises the
                        // total to match. For example, index 15 (floor 6) moves a second wheel at
                        // 0 to 5 ('共 6'). Basement indices give a negative target and never move
                        // it.
                        if (newVal - linkOffset > pickerTwo.getValue()) {
                            pickerTwo.setValue(newVal - linkOffset);
                        }
                    } else {
                        // Unlinked, both wheels start at 1, so equal indices mean equal floors.
                        if (newVal > pickerTwo.getValue()) {
                            pickerTwo.setValue(newVal);
                        }
                    }
                }
            });
            pickerTwo.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
                @Override
                public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
                    if (offsetLinked) {
                        // The reverse rule: lowering the total below the floor pulls the floor
                        // down. For example, total index 2 ('共 3') moves a first wheel at 15 down
                        // to 12 (floor 3).
                        if (newVal + linkOffset < pickerOne.getValue()) {
                            pickerOne.setValue(newVal + linkOffset);
                        }
                    } else {
                        if (newVal < pickerOne.getValue()) {
                            pickerOne.setValue(newVal);
                        }
                    }
                }
            });
        } else {
            pickerTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Builds maxTotalFloor + 1 floors, preceded by linkOffset basement entries when offsetLinked.
     * With the defaults the array has 109 entries: indices 0 to 9 show -10 to -1, index 10 shows 1
     * and index 108 shows 99, so there is no floor 0.
     */
    private void populateFirstPicker(int maxTotalFloor, int position) {
        int maxFloorIndexInPicker = maxTotalFloor + 1;
        if (offsetLinked) {
            maxFloorIndexInPicker = maxFloorIndexInPicker + linkOffset;
        }
        pickerOneValues = new String[maxFloorIndexInPicker];
        for (int i = 0; i < maxFloorIndexInPicker; i++) {
            int floor;
            if (offsetLinked) {
                if(i >= linkOffset) {
                    floor = i - linkOffset + 1;
                } else {
                    floor = i - linkOffset;
                }
            } else {
                floor = i + 1;
            }
            pickerOneValues[i] = String.valueOf(floor);
        }
        pickerOne.setDisplayedValues(pickerOneValues);
        // When basements are listed, this overrides the position argument so the wheel starts on
        // floor 1. The length check stops an offset from landing past the array end.
        if (offsetLinked && linkOffset < pickerOneValues.length) {
            position = linkOffset;
        }
        pickerOne.setValue(position);
    }

    private void populateSecondPicker(int minTotalFloor, int position) {

        // The second wheel starts at minTotalFloor + 1. initPickers passes 0, which gives entries
        // '共 1' to '共 99' with the default maximum. The prefix is stripped again on confirm.
        int maxFloorIndexInPicker = maxFloorIndex - minTotalFloor;

        pickerTwoValues = new String[maxFloorIndexInPicker + 1];
        for (int i = 0; i <= maxFloorIndexInPicker; i++) {
            int floor = minTotalFloor + (i + 1);
            pickerTwoValues[i] = totalPrefix + String.valueOf(floor);
        }
        pickerTwo.setDisplayedValues(pickerTwoValues);
        pickerTwo.setValue(position);
    }

    public interface OnFloorSelectedListener {
        void onFloorPicked(String floor, String totalFloor);
    }

}
