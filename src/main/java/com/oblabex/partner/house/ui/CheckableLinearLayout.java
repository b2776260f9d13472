/*
 * Checked state lives in one boolean, and setChecked is the only method that changes it; toggle
 * and performClick both go through it. Each real change asks the view to rebuild its drawable
 * state, and onCreateDrawableState adds state_checked while the flag is set. The listener runs
 * after that refresh, so it sees the new background state.
 */
package com.oblabex.partner.house.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps a checked state, shows it through the checked drawable state of its
 * background, and toggles it on click.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
    /**
     * Holds the single drawable state added while checked; onCreateDrawableState merges it into
     * the inherited states.
     */
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public CheckableLinearLayout(Context context) {
        super(context);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener hears only real changes; setting the current state again is silent.
     */
    @Override
    public void setChecked(boolean checked) {
        // Returning here stops a repeated value from rebuilding drawables or notifying the
        // listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // This makes the view call onCreateDrawableState again, which is how the background picks
        // up or drops the checked look.
        refreshDrawableState();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        // The toggle runs before super.performClick, so any click listener already sees the new
        // checked value.
        toggle();
        return super.performClick();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the one state that mergeDrawableStates may add below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckableLinearLayout layout, boolean checked);
    }
}
