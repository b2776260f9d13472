/*
 * Binds ZmxyWebActivity's frame layout and toolbar fields to the given view and resolves its green
 * color from that view's context. unbind clears the fields and the binding's target reference. The
 * web view and button are not part of this binding.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyWebActivity_ViewBinding implements Unbinder {
    private ZmxyWebActivity target;


    public ZmxyWebActivity_ViewBinding(ZmxyWebActivity target, View source) {
        this.target = target;
        target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        Context context = source.getContext();
        // The color is resolved once at bind time and is not cleared in unbind, because it is a
        // primitive value.
        target.color = ContextCompat.getColor(context, R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyWebActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lyWeb = null;
        target.toolbar = null;
    }
}
