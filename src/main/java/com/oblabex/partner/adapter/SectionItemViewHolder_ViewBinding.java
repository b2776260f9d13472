/*
 * ButterKnife binding for SectionItemViewHolder that assigns its three views in the constructor
 * and clears them in unbind.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SectionItemViewHolder_ViewBinding implements Unbinder {

    private com.oblabex.partner.adapter.SectionItemViewHolder target;

    @UiThread
    public SectionItemViewHolder_ViewBinding(com.oblabex.partner.adapter.SectionItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
        target.tvContentPrefix = Utils.findRequiredViewAsType(source, R.id.tv_content_prefix, "field 'tvContentPrefix'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        com.oblabex.partner.adapter.SectionItemViewHolder target = this.target;
        // The null check on target makes a second unbind throw; the local copy lets the fields be
        // cleared after this.target is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutRoot = null;
        target.tvContentPrefix = null;
        target.tvContent = null;
    }
}
