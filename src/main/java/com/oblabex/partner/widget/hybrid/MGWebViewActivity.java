/*
 * Web container screen at the /MGWebkit route. It resizes its content around the soft keyboard and
 * hides the keyboard when it finishes.
 */
package com.oblabex.partner.widget.hybrid;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.garmetor.hybrid.mgwebkit.MGWebActivity;
import com.garmetor.router.annotation.Route;

@Route("/MGWebkit")
public class MGWebViewActivity extends MGWebActivity {
    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish; hideKeyboard returns quietly when no view has focus or the
        // focused view has no window token.
        hideKeyboard();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate because the adjuster reads the first child of the content
        // frame, which must exist by then.
        SoftInputAdjuster.attach(this);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
