/*
 * ButterKnife binding that assigns the title TextView and select CheckBox of
 * HouseTypeMatchHeaderViewHolder, and nulls them on unbind.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class HouseTypeMatchHeaderViewHolder_ViewBinding implements Unbinder {

    private HouseTypeMatchHeaderViewHolder target;

    @UiThread
    public HouseTypeMatchHeaderViewHolder_ViewBinding(HouseTypeMatchHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the view is absent or of the wrong type, so the layout must
        // contain both ids.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HouseTypeMatchHeaderViewHolder target = this.target;
        // Clearing target first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.cbSelect = null;
    }
}
