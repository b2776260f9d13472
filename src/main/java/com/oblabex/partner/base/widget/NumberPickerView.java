package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of text values: the value is the index of the shown text, and a hint can follow the
 * wheel's text (such as a unit).
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker, int oldVal, int newVal);
    }

    private String hintText;

    private int scrollState = NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;

    public NumberPickerView(Context context) {
        super(context);
        trackScrolling();
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackScrolling();
    }

    private void trackScrolling() {
        setOnScrollListener(new NumberPicker.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int state) {
                scrollState = state;
            }
        });
    }

    /**
     * The wheel has come to rest (it is not being dragged or flung).
     */
    public boolean isIdle() {
        return scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE;
    }

    /**
     * Shows these texts, from value 0; the current value is kept when it is still in range.
     */
    @Override
    public void setDisplayedValues(String[] values) {
        int current = getValue();
        super.setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values == null || values.length == 0 ? 0 : values.length - 1);
        super.setDisplayedValues(values);
        setValue(Math.min(current, getMaxValue()));
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getHintText() {
        return hintText;
    }

    public void setOnValueChangedListener(final OnValueChangedListener listener) {
        setOnValueChangedListener(listener == null ? null : new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChanged(NumberPickerView.this, oldVal, newVal);
            }
        });
    }
}
