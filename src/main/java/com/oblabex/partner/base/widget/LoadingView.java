/*
 * ImageView whose background is a frame animation that runs only while the view is shown and
 * attached; the attach, detach and visibility callbacks start and stop it.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.oblabex.partner.base.R;

public class LoadingView extends ImageView {
    boolean mAttached;

    AnimationDrawable frameDrawable = null;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadDrawable(context);
    }

    /**
     * Stopping first makes the following start play from the first frame again; nothing starts
     * unless the view and all its ancestors are visible.
     */
    private void updateAnimation() {
        if (mAttached && frameDrawable != null) {
            frameDrawable.stop();
        }

        if (isShown() && frameDrawable != null) {
            frameDrawable.start();
        }
    }

    void loadDrawable(Context context) {
        // The cast needs R.drawable.frame_loading to be an animation-list, or a ClassCastException
        // is thrown.
        frameDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.frame_loading);
        setBackgroundDrawable(frameDrawable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (frameDrawable != null) frameDrawable.stop();
        mAttached = false;
    }

    /**
     * Fires for visibility changes of this view or any ancestor, so hiding a parent also stops the
     * frames.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (frameDrawable != null) {
            if (isShown()) {
                frameDrawable.start();
            } else {
                frameDrawable.stop();
            }
        }
    }
}
