/*
 * Button that drops clicks arriving within one second of the last accepted click; performClick
 * asks isFastClick before running the normal click handling.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 异步Button
 */
public class AsyncButton extends AppCompatButton {
    public AsyncButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private long lastClickTime;

    /**
     * Only accepted clicks move lastClickTime, so clicks at 0, 600 and 1200 ms give accept, drop,
     * accept.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean performClick() {
        if (isFastClick()) {
            return true;
        }
        return super.performClick();
    }
}
