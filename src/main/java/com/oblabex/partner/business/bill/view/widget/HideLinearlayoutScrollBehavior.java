/*
 * A CoordinatorLayout behavior that depends on every sibling and, on any change, just returns the
 * base behavior's result, so the child is neither moved nor resized.
 */
package com.oblabex.partner.business.bill.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class HideLinearlayoutScrollBehavior extends CoordinatorLayout.Behavior<View> {
    private static final String TAG = HideLinearlayoutScrollBehavior.class.getSimpleName();

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a
     * layout_behavior attribute.
     */
    public HideLinearlayoutScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View directTargetChild) {
        //对任意视图都返回true
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View target) {
        return super.onDependentViewChanged(coordinatorLayout, child, target);
    }
}
