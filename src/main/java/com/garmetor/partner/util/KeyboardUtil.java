/*
 * Shows or hides the soft keyboard through the system InputMethodManager, either for an activity's
 * window or for one EditText.
 */
package com.garmetor.partner.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        // peekDecorView returns null before the window's decor view exists, so there is then no
        // window token and nothing is done.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏软键盘
     * @param et 焦点EditText
     */
    public static void hideKeyboard(Context c, EditText et) {
        // Focus is cleared first so the field no longer holds focus once the keyboard is hidden.
        et.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public static void showKeyboard(Context c,EditText et){
        // requestFocus succeeds only on a view that is focusable, and in touch mode also focusable
        // in touch mode, so both flags are set before asking for the keyboard.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                c.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, 0);
    }
}
