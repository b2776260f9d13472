/*
 * An EditText that scrolls its own text inside a scrolling parent. While the user touches it, it
 * asks the parent not to intercept. It gives the gesture back when the text reaches its top or
 * bottom edge, or when a drag passes 20 pixels with no text scroll. Separately,
 * setOnTextChangeListener manages one text watcher at a time. setNewText swaps that watcher for a
 * no-op until a posted task puts it back.
 */
package com.garmetor.partner.mgitem.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ItemOnlyInputChangeEditText extends AppCompatEditText {
    private boolean atEdge = false;
    private boolean scrolled = false;
    private float downY = 0;
    private int overflowHeight;

    public ItemOnlyInputChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Clears the per-gesture flags at each new touch so the edge and scroll checks start
        // fresh.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            atEdge = false;
            scrolled = false;
            downY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The largest vertical scroll offset: a text layout of 300 plus 20 of padding in a view
        // 200 high gives 120.
        overflowHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        scrolled = true;
        // At either end of the text the parent may take the gesture. atEdge stops onTouchEvent
        // from asking for it back until the next touch.
        if (vert == overflowHeight || vert == 0) {

            getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean classSuper = super.onTouchEvent(event);
        if (!atEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY == 0) downY = event.getRawY();
            // downY is captured at the first move, because ACTION_DOWN resets it to 0. A drag of
            // more than 20 px with no text scroll hands the gesture to the parent.
            if (Math.abs(downY - event.getRawY()) > 20 && !scrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return classSuper;
    }

    TextWatcher textWatcher;
    private boolean muted = false;
    private TextWatcher restoreWatcher;

    public void setNewText(CharSequence text) {
        // If an earlier call's restore has not run yet, textWatcher is already the no-op. In that
        // case the saved real watcher is kept so the restore still brings it back.
        final TextWatcher previousWatcher = muted ? restoreWatcher : textWatcher;
        restoreWatcher = previousWatcher;
        muted = true;
        setOnTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setText(text);

        // Posted so that the real watcher returns only after setText's change callbacks have gone
        // to the no-op.
        post((new Runnable() {
            @Override
            public void run() {
                muted = false;
                setOnTextChangeListener(previousWatcher);
            }
        }));
    }

    public void setOnTextChangeListener(TextWatcher textWatcher) {
        try {
            // Any failure while removing the old watcher is ignored.
            removeTextChangedListener(this.textWatcher);
        } catch (Throwable e) {
        }
        if (textWatcher != null) {
            addTextChangedListener(textWatcher);
        }
        this.textWatcher = textWatcher;
    }


}
