/*
 * Fills the activity's frame layout, toolbar and color fields from the inflated view, and clears
 * the two view fields again on unbind.
 */
package com.oblabex.partner.business.zmxy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyWebActivity_ViewBinding implements Unbinder {
    private ZmxyWebActivity target;

    public ZmxyWebActivity_ViewBinding(ZmxyWebActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes findRequiredViewAsType throw, and the given field
        // description appears in the message.
        target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.color = ContextCompat.getColor(source.getContext(), R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyWebActivity target = this.target;
        // Unbinding twice throws, because the first call set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared; the int color value stays on the activity.
        target.lyWeb = null;
        target.toolbar = null;
    }
}
