/*
 * A vertical layout with exactly two children, a header and a content view, that animates its own
 * height between showing only the header and showing both. The first useful measure pass records
 * the header's height and the content's height, measuring the content even while it is GONE.
 * expand and collapse each replace a shared animator. Its update listener sets the height to
 * collapsedHeight plus a 0-to-1 fraction of expandedHeight, requests layout and forwards each
 * frame to an optional external listener.
 */
package com.oblabex.partner.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ExpandCollapseLayoutExt extends LinearLayout {
    public final static String TAG = ExpandCollapseLayoutExt.class.getSimpleName();
    private View contentView;
    private View headerView;
    /**
     * Height of the content child, measured once in onMeasure; 0 means it has not been measured
     * yet.
     */
    int expandedHeight;
    /**
     * Header height, captured in the same pass; it is the lowest height both animations reach.
     */
    int collapsedHeight;
    /**
     * The current expand or collapse animation, shared so that a new call can cancel the previous
     * one.
     */
    ObjectAnimator animator;

    public ExpandCollapseLayoutExt(Context context) {
        this(context, null);
    }

    public ExpandCollapseLayoutExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default that skips drawing for this view.
        setWillNotDraw(false);
        this.context = context;
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating this layout from XML with any number of children other than two throws at
        // inflation time.
        if (getChildCount() != 2) {
            throw new RuntimeException("this layout need only two child!");
        }
        headerView = getChildAt(0);
        contentView = getChildAt(1);

        // Starts collapsed: the content is hidden until the first expand.
        contentView.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only while expandedHeight is 0, so a content view that measures 0 high is measured
        // again on every pass.
        if (expandedHeight == 0) {
            // 内容区域为GONE时也单独测量其高度
            final View view = getChildAt(1);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Builds child specs from this view's specs minus padding and margins, because the
            // normal pass skips a GONE child.
            widthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin, lp.width);
            heightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin, lp.height);
            view.measure(widthMeasureSpec, heightMeasureSpec);

            expandedHeight = view.getMeasuredHeight();
            collapsedHeight = getChildAt(0).getMeasuredHeight();
        }
    }

    /**
     * 展开或折叠内容区域
     */
    public void setExpanded(boolean enable) {
        if (enable) {
            // Both paths animate this layout's own height, since it passes itself as the view.
            expand(this);
        }
        else {
            collapse(this);
        }
    }

    /**
     * 展开
     */
    public void expand(final View view) {
        if (null != animator) {
            animator.removeAllListeners();
            // Cancels any running animation so that only one update listener drives the height.
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(view, "expand", 0.0f, 1.0f).
                setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float mutiple = (float) valueAnimator.getAnimatedValue();
                if (contentView.getVisibility() == GONE) {
                    contentView.setVisibility(View.VISIBLE);
                }
                // Height is header plus a fraction of content: with a 40 px header and 200 px
                // content, fraction 0.5 gives 140 px and 1.0 gives 240 px.
                view.getLayoutParams().height = (int) (mutiple * expandedHeight + collapsedHeight);
                requestLayout();
                if (null != toggleAnimUpdateListener) {
                    toggleAnimUpdateListener.onAnimationUpdate(animator);
                }
            }
        });
    }

    /**
     * 折叠
     */
    public void collapse(final View view) {
        requestLayout();

        if (null != animator) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Content stays visible while shrinking and is not hidden again; at fraction 0 the height
        // equals collapsedHeight, so only the header fits.
        contentView.setVisibility(View.VISIBLE);
        animator = ObjectAnimator.ofFloat(view, "collapse", 1.0f, 0.0f).
                setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float mutiple = (float) animation.getAnimatedValue();

                view.getLayoutParams().height = (int) (mutiple * expandedHeight + collapsedHeight);
                requestLayout();
                if (null != toggleAnimUpdateListener) {
                    toggleAnimUpdateListener.onAnimationUpdate(animator);
                }
            }
        });
    }

    /**
     * Optional observer called with the animator on each frame of either animation.
     */
    ValueAnimator.AnimatorUpdateListener toggleAnimUpdateListener;

    public void setToggleAnimUpdateListener(ValueAnimator.AnimatorUpdateListener toggleAnimUpdateListener) {
        this.toggleAnimUpdateListener = toggleAnimUpdateListener;
    }

    Context context;
}
