/*
 * A text field that shows a grey round mark at its right end only while it has focus and holds
 * text, and empties itself when that mark is tapped. A text watcher and a focus listener both call
 * updateDeleteMark, which swaps just the right-hand compound drawable. onTouchEvent then uses that
 * drawable's presence and its width to decide whether an up event landed on the mark, clears the
 * text and calls the optional delete listener.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.oblabex.partner.base.widget.OnlyInputChangeEditText;

/**
 * An input with a clear mark at its end, shown while it has focus and text; touching the mark
 * empties the field and tells the delete listener.
 */
public class EditTextWithDelete extends OnlyInputChangeEditText {

    public interface OnClickDeleteListener {
        void onClickDelete();
    }

    /**
     * Built once in the constructor and reused each time the mark is shown.
     */
    private final Drawable deleteDrawable;
    private OnClickDeleteListener onClickDeleteListener;

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        mark.setColor(0xFFBDBDBD);
        // The mark is 16 dp, so at density 3 it is 48 by 48 pixels.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        mark.setSize(size, size);
        // setCompoundDrawables draws a drawable at its own bounds, so without this the mark would
        // have no size.
        mark.setBounds(0, 0, size, size);
        deleteDrawable = mark;
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteMark();
            }
        });
        // A view keeps one focus listener, so a caller setting its own later replaces this one and
        // the mark stops following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateDeleteMark());
    }

    public void setOnClickDeleteListener(OnClickDeleteListener listener) {
        this.onClickDeleteListener = listener;
    }

    private void updateDeleteMark() {
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Index 0 to 3 is left, top, right, bottom; the other three drawables are passed back
        // unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lift while the mark shows counts, and only inside the mark's width plus the right
        // padding: width 600, padding 30, mark 48 means x of 522 or more.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteDrawable.getBounds().width()) {
            // Emptying the text runs afterTextChanged, which hides the mark again.
            setText("");
            if (onClickDeleteListener != null) {
                onClickDeleteListener.onClickDelete();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
