/*
 * EditText that shares vertical drags with its scrolling parent and can set text without firing
 * its registered watcher. The touch overrides stop the parent from intercepting while the text
 * itself can scroll. They hand the gesture back at the top or bottom edge, or when a drag moves
 * without scrolling the text.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class OnlyInputChangeEditText extends AppCompatEditText {
    private boolean atEdge = false;
    private boolean scrolled = false;
    private float downY = 0;
    private int maxScrollY;

    public OnlyInputChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each new gesture starts with the edge, scrolled and start-position state cleared.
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
        // This is the furthest scroll offset: a 400 px text layout plus 20 px of padding in a 200
        // px view gives 220.
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolled = true;
        if (t == maxScrollY || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = super.onTouchEvent(event);
        if (!atEdge)
            getParent().requestDisallowInterceptTouchEvent(true);
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (downY == 0) {
                downY = event.getRawY();
            }
            // The first MOVE stores the start Y; once the finger is more than 20 px away and the
            // text has not scrolled, the parent may intercept again.
            if (Math.abs(downY - event.getRawY()) > 20 && !scrolled) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return res;
    }

    TextWatcher textWatcher;
    private TextWatcher restoreWatcher;
    private boolean restorePending = false;

    /**
     * restoreWatcher is captured only when no restore is pending, so two quick calls still restore
     * the real watcher and not the temporary empty one; the posted runnable puts it back on a
     * later main-loop turn.
     */
    public void setNewText(CharSequence text) {
        if (!restorePending) {
            restoreWatcher = textWatcher;
            restorePending = true;
        }
        final TextWatcher previous = restoreWatcher;
        // 临时替换为空监听，避免设置文本时触发原监听
        setOnTextChangeListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                restorePending = false;
                setOnTextChangeListener(previous);
            }
        });
    }

    /**
     * Only the watcher set here is tracked and swapped; watchers added directly through
     * addTextChangedListener stay attached through setNewText.
     */
    public void setOnTextChangeListener(TextWatcher textWatcher) {
        try {
            removeTextChangedListener(this.textWatcher);
        } catch (Throwable ignored) {
        }
        if (textWatcher != null)
            addTextChangedListener(textWatcher);
        this.textWatcher = textWatcher;
    }
}
