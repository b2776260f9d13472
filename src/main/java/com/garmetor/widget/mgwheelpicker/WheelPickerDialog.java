/*
 * Builds a new NumberPicker over the option strings on each show and places it in an AlertDialog.
 * The index confirmed last is kept and starts the wheel the next time.
 */
package com.garmetor.widget.mgwheelpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

/**
 * A dialog with a title and a wheel of options; confirming reports the index of the option shown.
 */
public class WheelPickerDialog {

    public interface OnPickListener {
        void onPick(int index);
    }

    private final Context context;
    private final String title;
    private final String[] options;
    private final OnPickListener listener;
    /**
     * Starts at 0, the first option, until setSelectedValue or a confirm changes it.
     */
    private int selectedIndex;

    public WheelPickerDialog(Context context, String title, String[] options, OnPickListener listener) {
        this.context = context;
        this.title = title;
        this.options = options;
        this.listener = listener;
    }

    /** Starts the wheel at this option, when it is one of them. */
    public void setSelectedValue(String value) {
        // The first equal option wins, and a value not among the options leaves the index as it
        // was.
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(value)) {
                selectedIndex = i;
                return;
            }
        }
    }

    public void show() {
        final NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        // With no options the range is 0 to 0 and no labels are set, so the wheel shows the number
        // 0.
        wheel.setMaxValue(Math.max(0, options.length - 1));
        if (options.length > 0) {
            wheel.setDisplayedValues(options);
        }
        wheel.setValue(selectedIndex);
        // Stops the wheel from turning past the last option back to the first.
        wheel.setWrapSelectorWheel(false);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The index is read only on confirm, so cancelling keeps the earlier index.
                    selectedIndex = wheel.getValue();
                    if (listener != null) {
                        listener.onPick(selectedIndex);
                    }
                })
                .show();
    }
}
