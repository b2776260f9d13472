/*
 * Connects the five layout views of ReserveDetailsActivity to its fields, and clears them again
 * later. The constructor looks up each view by id in source and fails if any is absent or of the
 * wrong type. unbind nulls every field and may run only once.
 */
package com.oblabex.partner.reserve.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.reserve.R;

public class ReserveDetailsActivity_ViewBinding implements Unbinder {
    private ReserveDetailsActivity target;

    public ReserveDetailsActivity_ViewBinding(ReserveDetailsActivity target, View source) {
        this.target = target;

        // If a lookup fails, the description string names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivCallRenter = Utils.findRequiredViewAsType(source, R.id.iv_call_renter, "field 'ivCallRenter'", ImageView.class);
        target.containerLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLayout'", LinearLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", MGStatusLayout.class);
    }

    @Override
    public void unbind() {
        ReserveDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        target.toolbar = null;
        target.tvAddress = null;
        target.ivCallRenter = null;
        target.containerLayout = null;
        target.statusLayout = null;
    }
}
