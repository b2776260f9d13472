/*
 * A NumberPicker that shows a list of strings in place of numbers, the value being the index into
 * that list. setData copies the list and rebuilds the range, and the value change listener maps
 * the new index back to its string for the select listener. setSelected looks a string up and
 * moves the wheel to it.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling wheel of texts; the selected text is reported to the listener as it changes.
 */
public class PickerView extends NumberPicker {

    public interface OnSelectListener {
        void onSelect(String text);
    }

    private List<String> data = new ArrayList<>();
    private OnSelectListener selectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // With an empty list the range is still 0 to 0, so this check keeps value 0 from
                // indexing an empty list.
                if (selectListener != null && newVal < data.size()) {
                    selectListener.onSelect(data.get(newVal));
                }
            }
        });
    }

    public void setData(List<String> data) {
        // The list is copied, so later changes to the caller's list do not reach the wheel.
        this.data = data != null ? new ArrayList<>(data) : new ArrayList<String>();
        // The old values are dropped first so an array that does not span the new range is never
        // held while the maximum changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, this.data.size() - 1));
        if (!this.data.isEmpty()) {
            setDisplayedValues(this.data.toArray(new String[0]));
        }
        // NumberPicker does not call its value change listener for a setValue from code, so
        // loading data reports nothing.
        setValue(0);
    }

    /** Selects the given text, if it is one of the data. */
    public void setSelected(String text) {
        // indexOf compares with equals and takes the first match if a text appears twice.
        int index = data.indexOf(text);
        if (index >= 0) {
            setValue(index);
        }
    }

    public void setCanScroll(boolean canScroll) {
        setEnabled(canScroll);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }
}
