/*
 * Lays filter items out in one horizontal row and passes each item's checked-state change on to a
 * single group listener. Any MGFilterItem added as a child gets this group as its checked
 * listener, which replaces any listener it had before. The items themselves keep only one of them
 * checked; this group does not.
 */
package com.oblabex.partner.base.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * @描述： 用于包含一组FilterItem
 */
public class MGFilterGroup extends LinearLayout implements MGFilterItem.OnCheckedChangeListener {

    public interface OnItemCheckedChangedListener {
        void onItemChecked(MGFilterItem item, boolean isChecked);
    }

    /** 条目选中状态变化的监听 */
    OnItemCheckedChangedListener listener;

    public MGFilterGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalOrientation();
    }

    @Override
    public void onCheckedChanged(MGFilterItem item, boolean isChecked) {
        if (listener != null) {
            listener.onItemChecked(item, isChecked);
        }
    }

    @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The framework's shorter addView overloads end in this one, and so do children inflated
        // from XML, so every item child gets wired here.
        if (child instanceof MGFilterItem) {
            ((MGFilterItem) child).setOnCheckedChangeListener(this);
        }
        super.addView(child, index, params);
    }

    /**
     * 设置成横向.
     */
    public void setHorizontalOrientation() {
        setOrientation(HORIZONTAL);
    }

    /**
     * 监听开关变化.
     *
     * @param listener 监听者
     */
    public void setOnItemCheckedChangedListener(OnItemCheckedChangedListener listener) {
        this.listener = listener;
    }
}
