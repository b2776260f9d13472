/*
 * Layout that animates its own height between zero and the height it measured on its first layout
 * pass. The constructor posts a measurement that records that height once. After that, collapse
 * and expand drive a ValueAnimator that rewrites the layout params height on each frame.
 */
package com.oblabex.partner.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 收缩布局
 */
public class ExpandLayout extends RelativeLayout {

    private View target;
    private boolean expanded;
    private int targetHeight;
    private long animationDuration;

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs for half the given duration, so the default 300 ms gives a 150 ms animation; the
     * direction follows the expanded flag, which callers set before calling this.
     */
    private void animateHeight(long duration) {
        ValueAnimator valueAnimator;
        if (expanded) {
            valueAnimator = ValueAnimator.ofFloat(0, targetHeight);
        } else {
            valueAnimator = ValueAnimator.ofFloat(targetHeight, 0);
        }
        valueAnimator.setDuration(duration / 2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float values = (Float) valueAnimator.getAnimatedValue();
                setViewHeight(target, values.intValue());
            }
        });
        valueAnimator.start();
    }

    private void init() {
        target = this;
        expanded = true;
        animationDuration = 300;//默认动画持续时间
        measureTarget();
    }

    /**
     * The post defers reading the height until after the first measure; if setExpanded(false) was
     * called before then, the view collapses with a near-instant 5 ms animation.
     */
    private void measureTarget() {
        target.post(new Runnable() {
            @Override
            public void run() {
                if (targetHeight <= 0) {
                    targetHeight = target.getMeasuredHeight();
                    if (!expanded) {
                        animateHeight(10L);
                    }
                }
            }
        });
    }

    /**
     * Needs the view to have layout params, which it has once added to a parent.
     */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.requestLayout();
    }

    public void collapse() {
        expanded = false;
        animateHeight(animationDuration);
    }

    public void expand() {
        expanded = true;
        animateHeight(animationDuration);
    }

    /**
     * Only records the flag without animating; it matters mainly before the first measurement
     * runs, where false triggers the quick collapse.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setListener(ExpandListener expandListener) {

    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public interface ExpandListener {
    }


}
