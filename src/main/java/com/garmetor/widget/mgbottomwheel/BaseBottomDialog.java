/*
 * Shows a dialog fragment as a full-width sheet pinned to the bottom of the screen, with no title
 * bar. Subclasses supply the layout id and fill its views in bindView, which onCreateView calls
 * right after inflating. onStart then sizes, dims and places the window. The height, tag, dim
 * amount and outside-touch methods are hooks with defaults that subclasses can override.
 */
package com.garmetor.widget.mgbottomwheel;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseBottomDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window's title feature is requested before the content view is returned, while the
        // dialog has not yet been shown.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        View view = inflater.inflate(getLayoutId(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = getDimAmount();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Any height of zero or less, such as the default -1, falls back to wrapping the content.
        if (getDialogHeight() > 0) {
            lp.height = getDialogHeight();
        }else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    public int getDialogHeight(){
        return -1;
    }

    public String getDialogTag(){
        return "base_bottom_dialog";
    }

    public float getDimAmount() {
        return 0.2f;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public abstract int getLayoutId();

    public abstract void bindView(View v);
}
