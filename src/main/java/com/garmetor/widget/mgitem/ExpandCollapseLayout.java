/*
 * Shows a header view and a content view stacked vertically, and slides the content open or shut
 * when the header is clicked. The header is always the first child and the content the second.
 * onMeasure records the content's natural height once. Each click flips expandState between 0
 * (collapsed) and 1 (expanded), starts the matching animation and notifies the callback at once.
 * Both animations scale the content's layout height by a fraction from 0 to 1 of that recorded
 * height and request a new layout on each frame.
 */
package com.garmetor.widget.mgitem;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * <pre>
 *     desc   : 折叠扩展布局
 * </pre>
 */
public class ExpandCollapseLayout extends LinearLayout {

    private View toggleView;
    private View contentView;
    /**
     * Natural height of the content, measured once in onMeasure. A value of 0 means it has not
     * been measured yet, so an animation run before the first measure keeps the content at height
     * 0.
     */
    int contentHeight;
    /**
     * 0 is collapsed and 1 is expanded. It changes only in toggle and setContentViewAndVisible.
     */
    int expandState = 0;

    /**
     * The one animation currently driving the content height, shared by expand and collapse.
     */
    ObjectAnimator animator;

    public interface ExpandCollapseCallback {
        void onCollapsed();
        void onExpanded();
    }

    private ExpandCollapseCallback callback;

    public ExpandCollapseLayout(Context context) {
        this(context, null);
    }

    public ExpandCollapseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default. This turns drawing back on for the layout.
        setWillNotDraw(false);
        setOrientation(VERTICAL);
    }

    /**
     * The state flips and the callback fires as soon as the animation starts, not when it ends.
     */
    private void toggle() {
        if (expandState == 0) {
            expand(contentView);
            expandState = 1;
            if (callback != null) {
                callback.onExpanded();
            }
        } else {
            collapse(contentView);
            expandState = 0;
            if (callback != null) {
                callback.onCollapsed();
            }
        }
    }

    public void collapse(final View view) {
        requestLayout();
        // Cancelling the previous run first means only one animation writes the content height at
        // a time.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // The content is made visible so the shrink can be seen. It ends visible, at height 0.
        contentView.setVisibility(View.VISIBLE);
        // 控制contentView 值为0-1 之间的float值
        animator = ObjectAnimator.ofFloat(view, "collapse", 1f, 0f).setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // For example, with contentHeight 200 and an animated value of 0.25, the height
                // becomes 50.
                view.getLayoutParams().height = (int) (value * contentHeight);
                requestLayout();
            }
        });
    }

    public void expand(final View view) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Like collapse, this reuses the shared animator and cancels any run still in progress.
        animator = ObjectAnimator.ofFloat(view, "expand", 0f, 1f).setDuration(300);
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.getLayoutParams().height = (int) (value * contentHeight);
                // The content starts out GONE. It is shown only after its height is set, so it
                // appears at the small starting height instead of at full size.
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
                requestLayout();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs after XML inflation, so a layout declared in XML must hold exactly
        // the toggle and the content. The add methods below are meant for instances built in code.
        if (getChildCount() != 2) {
            throw new RuntimeException("this layout need only two child!");
        }

        toggleView = getChildAt(0);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        contentView = getChildAt(1);
        // Hidden at first, to match expandState 0.
        contentView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measure the height of the content view (only one time).
        if (contentHeight == 0 && getChildCount() > 1) {
            View v = getChildAt(1);
            LinearLayout.LayoutParams lP = (LayoutParams) v.getLayoutParams();
            int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lP.leftMargin + lP.rightMargin, lP.width);
            int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lP.topMargin + lP.bottomMargin, lP.height);
            v.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            contentHeight = v.getMeasuredHeight();
        }
    }


    public void setCallback(ExpandCollapseCallback callback) {
        this.callback = callback;
    }

    /**
     * 设置内容视图，默认不可见
     */
    public void setContentView(View contentView) {
        // The view is appended after the existing children. Adding the toggle first keeps the
        // content at index 1, which is where onMeasure looks for it.
        addView(contentView);
        this.contentView = contentView;

        this.contentView.setVisibility(GONE);
    }

    /**
     * 设置内容视图，并标记为展开状态
     */
    public void setContentViewAndVisible(View contentView) {
        addView(contentView);
        this.contentView = contentView;

        // The content stays visible and is marked expanded without any animation. The callback
        // fires only if it was set before this call.
        expandState = 1;
        if (callback != null) {
            callback.onExpanded();
        }
    }

    public void setToggleView(View toggleView) {
        addView(toggleView);
        this.toggleView = toggleView;
        this.toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }
}
