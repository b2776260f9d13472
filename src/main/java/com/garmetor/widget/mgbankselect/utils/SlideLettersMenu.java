/*
 * Draws 27 labels, A to Z and then #, in equal-height rows and turns touches into callbacks. A
 * press reports the start and the letter under the finger. Moving into another row reports only
 * the new letter. Lifting or cancelling reports the end with the last row index. The current field
 * links these steps and is reset to -1 between gestures.
 */
package com.garmetor.widget.mgbankselect.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z index bar beside a list: touching or sliding over a letter reports it, and the slide's
 * start and end are reported too.
 */
public class SlideLettersMenu extends View {

    public interface OnSlideListener {
        void onSlideStart(String letter);

        /**
         * position is an index into the letter array, or -1 when no press was seen before the
         * gesture ended.
         */
        void onSlideEnd(int position);

        void onLetterSelected(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlideListener listener;
    /**
     * The row of the last reported letter, which lets MOVE skip repeats; -1 outside a gesture.
     */
    private int current = -1;

    public SlideLettersMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp scaled by scaledDensity, so the labels follow the user's font size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each row is height / 27 tall, with the baseline a quarter row above its bottom: at a
        // height of 540 a row is 20, so A sits at 15.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The same division as in drawing: at a height of 540, y 95 gives 95 / 540 * 27 = 4.75,
        // which is row 4, E.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A slide can leave the view, giving a negative Y or an index of 27 or more, so the index
        // is clamped.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            // Returning true on DOWN claims the gesture, so the later MOVE and UP events reach
            // this view.
            case MotionEvent.ACTION_DOWN:
                current = index;
                if (listener != null) {
                    listener.onSlideStart(LETTERS[index]);
                    listener.onLetterSelected(LETTERS[index]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (index != current) {
                    current = index;
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onSlideEnd(current);
                }
                current = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
