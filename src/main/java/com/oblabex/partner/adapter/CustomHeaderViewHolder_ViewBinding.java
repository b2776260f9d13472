/*
 * ButterKnife binding for CustomHeaderViewHolder: the constructor looks up each required view and
 * assigns it to the holder, and unbind clears those fields once.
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

public class CustomHeaderViewHolder_ViewBinding implements Unbinder {

    private com.oblabex.partner.adapter.CustomHeaderViewHolder target;

    @UiThread
    public CustomHeaderViewHolder_ViewBinding(com.oblabex.partner.adapter.CustomHeaderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field through the description string.
        target.layoutHeadRoot = Utils.findRequiredViewAsType(source, R.id.layout_head_root, "field 'layoutHeadRoot'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        com.oblabex.partner.adapter.CustomHeaderViewHolder target = this.target;
        // A second unbind finds target null and throws, so bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHeadRoot = null;
        target.titleText = null;
        target.tvEmpty = null;
    }
}
