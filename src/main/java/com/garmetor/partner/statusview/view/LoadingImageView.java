/*
 * Image view whose background is a frame animation that runs only while the view is attached to a
 * window: it starts on attach and stops on detach.
 */
package com.garmetor.partner.statusview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.garmetor.partner.statusview.R;

public class LoadingImageView extends AppCompatImageView {
    AnimationDrawable loadingAnimation = null;

    public LoadingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initBackground(context);
    }

    void initBackground(Context context) {
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.status_view_loading);
        // The cast requires the status_view_loading drawable to be an AnimationDrawable; anything
        // else throws ClassCastException at construction.
        loadingAnimation = (AnimationDrawable) bg;
        setBackgroundDrawable(bg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // isRunning guards against stopping an animation that is not running.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }
}
