/*
 * Adds one equal-width TextView per text as a child of this horizontal layout. selectedIndex is
 * the only state, and setSelectedIndex repaints every child from it. The constructor splits the
 * texts attribute on "|". setTexts can later replace all segments and keeps the selection when it
 * still fits. A click repaints first and then tells the listener the segment's index.
 */
package com.oblabex.partner.base.widget.SegmentControl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.partner.base.R;

/**
 * A row of segments (the layout's texts attribute, separated by "|"), one of them selected; a
 * click selects a segment and tells the listener its index.
 */
public class SegmentControl extends LinearLayout {

    public interface OnSegmentClickListener {
        void onSegmentClick(int index);
    }

    /**
     * Used for every segment's stroke, for the selected segment's fill and for the other segments'
     * text.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#3983F2");

    private OnSegmentClickListener listener;
    /**
     * Starts at 0 and is not checked against the child count. An index with no matching child
     * leaves every segment unselected.
     */
    private int selectedIndex;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String texts = a.getString(R.styleable.SegmentControl_texts);
        a.recycle();
        if (!TextUtils.isEmpty(texts)) {
            // The pipe is escaped because split takes a regular expression; "A|B|C" gives three
            // segments.
            setTexts(texts.split("\\|"));
        }
    }

    public void setTexts(String... texts) {
        removeAllViews();
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView segment = new TextView(getContext());
            segment.setText(texts[i]);
            segment.setGravity(Gravity.CENTER);
            // These values are raw pixels, not dp.
            segment.setPadding(16, 12, 16, 12);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedIndex(index);
                    if (listener != null) {
                        listener.onSegmentClick(index);
                    }
                }
            });
            // Width 0 with weight 1 shares the row evenly among the segments.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Keeps the old selection if it still fits. Index 4 with 3 new texts becomes 2, and with
        // no texts at all it becomes 0.
        setSelectedIndex(Math.min(selectedIndex, Math.max(0, texts.length - 1)));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == index;
            // A fresh drawable per child on each call, so no two segments share a background.
            GradientDrawable bg = new GradientDrawable();
            bg.setStroke(2, SELECTED_COLOR);
            bg.setColor(selected ? SELECTED_COLOR : Color.WHITE);
            segment.setBackground(bg);
            segment.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
            segment.setSelected(selected);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentClickListener listener) {
        this.listener = listener;
    }
}
