/*
 * Wraps a PopupWindow that holds a single ListView. The caller supplies the list's adapter and
 * item-click handling through setAdapter and setOnItemClickListener. It then shows the popup below
 * an anchor with showAsDropDown and closes it with dismiss.
 */
package com.oblabex.partner.reserve.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.reserve.R;

public class SelectTypePopupWindow {

    private Context context;

    private PopupWindow popupWindow;
    private ListView listView;

    private int animStyle;

    public SelectTypePopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener listener) {
        this(context, width, height, listener, 0);
    }

    public SelectTypePopupWindow(Context context, int width, int height, PopupWindow.OnDismissListener listener, int animStyle) {
        this.context = context;
        this.animStyle = animStyle;
        initPopup(width, height, listener);
    }

    private void initPopup(int width, int height, PopupWindow.OnDismissListener listener) {
        View layout = View.inflate(context, R.layout.popup_select_type, null);
        // listView is set during construction, so setAdapter and setOnItemClickListener can be
        // called before the popup is first shown.
        listView = (ListView) layout.findViewById(R.id.list);
        popupWindow = new PopupWindow(layout);
        if (animStyle != 0) {
            popupWindow.setAnimationStyle(animStyle);
        }
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        popupWindow.setFocusable(true);
        // A transparent background together with focus lets the popup close on outside touches and
        // the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(listener);

    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        // Reports false instead of throwing when popupWindow is null.
        return popupWindow == null ? false : popupWindow.isShowing();
    }


    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showAsDropDown(View view) {
        // Opens half a dp below the anchor's bottom edge, with no horizontal offset.
        popupWindow.showAsDropDown(view, 0, DensityUtil.dpToPx(context, 0.5f));
    }

}
