/*
 * Wraps a PopupWindow whose content is a NestedListView from a fixed layout, and shows it so its
 * bottom edge lines up with an anchor view's bottom. The constructor builds the window once.
 * Callers then set the adapter and item listener and call showAbove. The height is either fixed at
 * construction or measured from the content on the first show and then kept.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.oblabex.partner.lease.base.R;

public class NestedListPopup {

    private PopupWindow popupWindow;
    private Context context;
    private NestedListView listView;
    /**
     * Stays 0 when the popup wraps its content; showAbove then measures the content once and keeps
     * the result.
     */
    private int height;
    private int animationStyle = 0;


    /**
     * Same as the full constructor with no animation; 0 means the default window animation is
     * kept.
     */
    public NestedListPopup(Context context, int dismissWidth,int dismissHeight, PopupWindow.OnDismissListener onDismissListener) {
        this(context, dismissWidth, dismissHeight,  onDismissListener,0);
    }

    public NestedListPopup(Context context, int dismissWidth, int dismissHeight, PopupWindow.OnDismissListener onDismissListener, int animationStyleId) {
        this.context = context;
        this.animationStyle = animationStyleId;
        createPopup(dismissWidth, dismissHeight, onDismissListener);
    }

    private void createPopup( int dismissWidth, int dismissHeight, PopupWindow.OnDismissListener onDismissListener) {
        View contentView = View.inflate(context, R.layout.lease_base_order_layout_bill_plan_popup, null);
        listView = (NestedListView) contentView.findViewById(R.id.list);
        // A WRAP_CONTENT height makes both dimensions wrap and ignores dismissWidth.
        if (dismissHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The popup is created focusable, so it takes input while shown.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(contentView, dismissWidth, dismissHeight, true);
            this.height = dismissHeight;
        }

        if (this.animationStyle != 0) {
            popupWindow.setAnimationStyle(this.animationStyle);
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(onDismissListener);
    }

    public void dismiss() {
        // Safe to call when the popup is not showing; it then does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        listView.setOnItemClickListener(onItemClickListener);
    }

    public void showAbove(View anchorView) {
        View mView = popupWindow.getContentView();
        if (popupWindow != null && mView != null) {
            if (height == 0) {
                int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int hight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mView.measure(width, hight);
                height = mView.getMeasuredHeight();
            }
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // y = anchor top - popup height + anchor height. Example: anchor top 800, anchor
            // height 100 and popup height 300 give y = 600, so the popup spans 600 to 900 and ends
            // at the anchor's bottom.
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] - height + anchorView.getMeasuredHeight());
        }
    }
}
