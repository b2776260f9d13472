/*
 * Base for full-screen popups whose content a subclass supplies through createContentView. That
 * method runs inside this constructor, so the subclass's field initialisers have not run yet when
 * it executes. The popup is focusable, dismisses on outside touches and sits over a translucent
 * dark background. show anchors it at the bottom of the Activity's content view, so context must
 * be an Activity.
 */
package com.garmetor.pratner.weight.listpicker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class PickerPopup extends PopupWindow {
    public Context context;

    public PickerPopup(Context context) {
        this.context = context;

        //设置View
        LayoutInflater inflater = LayoutInflater.from(context);
        View popContentView = createContentView(inflater);
        setContentView(popContentView);
        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the content layout decides where the visible panel
        // sits inside the full-screen window.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置属性
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    protected abstract View createContentView(LayoutInflater inflater);

    public void show(){
        //显示在父View的底部
        View parent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
