/*
 * Image view that shows a frame animation as a loading indicator. The animation starts while the
 * view is shown and stops when it is hidden or detached from the window.
 */
package com.oblabex.partner.base.widget.statusview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.oblabex.partner.base.R;

/**
 * 数据加载进度
 */
public class LoadingIV extends AppCompatImageView {
	AnimationDrawable animation = null;
	
	public LoadingIV(Context context) {
		super(context);
		
		init(context);
	}

	public LoadingIV(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(context);
	}
	
	void init(Context context) {
		// The resource is cast to AnimationDrawable, so it must be a frame animation or the
		// constructor throws ClassCastException.
		animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.frame_loading);
        setBackgroundDrawable(animation);
	}

	@Override
	protected void onAttachedToWindow(){
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animation != null && animation.isRunning()) {
			animation.stop();
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (animation != null) {
			// isShown() checks this view and all its ancestors, so a visibility change on any
			// parent also starts or stops the animation.
			if (isShown()) {
				animation.start();
			} else {
				animation.stop();
			}
		}
	}
}
