/*
 * A two-pin range slider whose pins always rest on tick indexes between 0 and tickCount - 1, with
 * the left never above the right. The tick range comes from layout attributes in the constructor;
 * onSizeChanged builds the drawing helpers from the measured size and places the thumbs from the
 * stored indexes. A touch presses a thumb and moves it freely along the track, and the release
 * snaps both thumbs to tick indexes through setRangePinsByIndex, which redraws and notifies the
 * listener. Until the first size change there are no helpers, so drawing and touch do nothing and
 * only the indexes are kept.
 */
package com.oblabex.partner.widget.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.oblabex.partner.R;

/**
 * A slider with two pins on a row of ticks (tickStart to tickEnd in steps of tickInterval, by
 * default 0 to 10000 in steps of 1000: monthly rents in yuan); moving
 * a pin snaps it to a tick and reports both pins' tick indexes and values.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int ACCENT = Color.parseColor("#3983F2");
    private static final int INACTIVE = Color.parseColor("#E5E5E5");

    private float tickStart;
    private float tickEnd;
    private float tickInterval;
    private int tickCount;

    private RangeBarTicks ticks;
    private RangeBarSelection selection;
    private RangeBarThumb leftThumb;
    private RangeBarThumb rightThumb;
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBar);
        tickStart = a.getFloat(R.styleable.RangeBar_tickStart, 0);
        tickEnd = a.getFloat(R.styleable.RangeBar_tickEnd, 10000);
        tickInterval = a.getFloat(R.styleable.RangeBar_tickInterval, 1000);
        a.recycle();
        // With the defaults (10000 - 0) / 1000 + 1 gives 11 ticks; the cast truncates, so 0 to
        // 10500 also gives 11, ending at 10000, and the floor of 2 keeps the spacing divisor
        // tickCount - 1 above zero.
        tickCount = Math.max(2, (int) ((tickEnd - tickStart) / tickInterval) + 1);
        // The pins start spread over the whole row, the left at index 0.
        rightIndex = tickCount - 1;
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public int getTickCount() {
        return tickCount;
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickEnd() {
        return tickEnd;
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRangePinsByIndex(int leftPinIndex, int rightPinIndex) {
        // An index out of range or a crossed pair is ignored without any notice to the listener.
        if (leftPinIndex < 0 || rightPinIndex >= tickCount || leftPinIndex > rightPinIndex) {
            return;
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        placeThumbs();
        // The listener hears every accepted call, from code or touch, even when the indexes did
        // not change.
        notifyChange();
        invalidate();
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        // Values round to the nearest tick: 2600 with the defaults gives 2.6, so index 3.
        setRangePinsByIndex(Math.round((leftPinValue - tickStart) / tickInterval),
                Math.round((rightPinValue - tickStart) / tickInterval));
    }

    private String valueAt(int index) {
        float value = tickStart + index * tickInterval;
        // Whole values print without a fraction: index 3 gives "3000", while a value of 2500.5
        // would print as "2500.5".
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Context context = getContext();
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // The track runs one thumb diameter above the bottom edge, and it is inset by one radius
        // at each end so thumbs at the ends fit.
        float y = h - radius * 2;
        float startX = getPaddingLeft() + radius;
        // With w 1000, no padding and a 30 px radius, the track starts at x 30 and is 940 px long.
        float length = w - getPaddingLeft() - getPaddingRight() - radius * 2;
        // New helpers are made on each size change, and placeThumbs restores their positions from
        // the kept indexes.
        ticks = new RangeBarTicks(context, startX, y, length, tickCount, 2, INACTIVE, 1, INACTIVE);
        selection = new RangeBarSelection(context, y, 4, ACCENT);
        leftThumb = new RangeBarThumb(context);
        leftThumb.init(context, y, -1, ACCENT, ACCENT, radius, ACCENT, 1, 12);
        rightThumb = new RangeBarThumb(context);
        rightThumb.init(context, y, -1, ACCENT, ACCENT, radius, ACCENT, 1, 12);
        placeThumbs();
    }

    private void placeThumbs() {
        if (ticks == null) {
            return;
        }
        // Continuing the example, 940 / 10 gives 94 px per tick, so left index 2 puts the left
        // thumb at x 218.
        float spacing = (ticks.getEndX() - ticks.getStartX()) / (tickCount - 1);
        leftThumb.setX(ticks.getStartX() + leftIndex * spacing);
        leftThumb.setXValue(valueAt(leftIndex));
        rightThumb.setX(ticks.getStartX() + rightIndex * spacing);
        rightThumb.setXValue(valueAt(rightIndex));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ticks == null) {
            return;
        }
        ticks.drawActiveBar(canvas);
        ticks.drawTicks(canvas);
        selection.drawSelectedRange(canvas, leftThumb, rightThumb);
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the touch go on to other views.
        if (ticks == null || !isEnabled()) {
            return false;
        }
        // The touch x is clamped to the track so a thumb can never be dragged past either end.
        float x = Math.max(ticks.getStartX(), Math.min(ticks.getEndX(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (leftThumb.isHit(event.getX(), event.getY())) {
                    leftThumb.press();
                } else if (rightThumb.isHit(event.getX(), event.getY())) {
                    rightThumb.press();
                } else {
                    // A touch off both thumbs moves the nearer one to the finger, and an exact tie
                    // picks the left.
                    RangeBarThumb nearest = Math.abs(x - leftThumb.getX()) <= Math.abs(x - rightThumb.getX()) ? leftThumb : rightThumb;
                    nearest.press();
                    nearest.setX(x);
                }
                // The parent is kept from taking over the gesture, for example a scrolling
                // container, until the release clears this.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each thumb moves only while the finger stays on its own side of the other, so
                // the pins cannot cross while dragging.
                if (leftThumb.isPressed() && x <= rightThumb.getX()) {
                    leftThumb.setX(x);
                } else if (rightThumb.isPressed() && x >= leftThumb.getX()) {
                    rightThumb.setX(x);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The snapped indexes are clamped to the tick range, and the right one is raised
                // to at least the left.
                int newLeft = Math.max(0, Math.min(tickCount - 1, ticks.getTickIndex(leftThumb)));
                int newRight = Math.max(newLeft, Math.min(tickCount - 1, ticks.getTickIndex(rightThumb)));
                leftThumb.release();
                rightThumb.release();
                getParent().requestDisallowInterceptTouchEvent(false);
                // Snapping, redrawing and the listener call all happen here, so each release
                // notifies even if no thumb moved.
                setRangePinsByIndex(newLeft, newRight);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
