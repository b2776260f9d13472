/*
 * Text view that shows a badge string on a toolbar button or menu item.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {


    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null hides the badge. An empty string shows a bare 8 dp dot with no padding. Any other text
     * wraps its content with 3 dp side padding. Layout params must already exist, so the view
     * needs a parent first.
     */
    public void setBadge(String badge) {
        if (badge == null) {
            setVisibility(GONE);
        } else {
            ViewGroup.LayoutParams params;
            setVisibility(VISIBLE);
            setText(badge);
            params = getLayoutParams();
            if ("".equals(badge)) {
                params.width = params.height = BridgeUtils.dpToPx(getContext(), 8);
                setPadding(0, 0, 0, 0);
            } else {
                params.width = params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                int pad = BridgeUtils.dpToPx(getContext(), 3);
                setPadding(pad, 0, pad, 0);
            }
        }
    }


}
