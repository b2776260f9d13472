/*
 * Binds OrderRenterInfoActivity's toolbar and three photo slots to views in its layout. Each slot
 * and the save button get a debouncing listener that forwards to target.onClick. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.oblabex.partner.lease.base.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.widget.ImageUploadLayout;

public class OrderRenterInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private OrderRenterInfoActivity target;

    /**
     * Kept only so unbind can detach the listeners. viewBtnSave is the only reference to the save
     * button, which has no field on the activity.
     */
    private View viewIulForward;
    private View viewIulBackward;
    private View viewIulGroup;
    private View viewBtnSave;

    public OrderRenterInfoActivity_ViewBinding(final OrderRenterInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Each slot is both a field and a click source: it is found once, cast for the field, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.iul_forward, "field 'iulForward' and method 'onClick'");
        target.iulForward = Utils.castView(view, R.id.iul_forward, "field 'iulForward'", ImageUploadLayout.class);
        viewIulForward = view;
        // The listener captures target, so it has to be detached in unbind to stop the view from
        // holding on to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iul_backward, "field 'iulBackward' and method 'onClick'");
        target.iulBackward = Utils.castView(view, R.id.iul_backward, "field 'iulBackward'", ImageUploadLayout.class);
        viewIulBackward = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iul_group, "field 'iulGroup' and method 'onClick'");
        target.iulGroup = Utils.castView(view, R.id.iul_group, "field 'iulGroup'", ImageUploadLayout.class);
        viewIulGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button is bound only to the method, so no field on the activity is set.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderRenterInfoActivity target = this.target;
        // A second unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iulForward = null;
        target.iulBackward = null;
        target.iulGroup = null;

        // Detaching the listeners removes the views' references to the captured activity.
        viewIulForward.setOnClickListener(null);
        viewIulForward = null;
        viewIulBackward.setOnClickListener(null);
        viewIulBackward = null;
        viewIulGroup.setOnClickListener(null);
        viewIulGroup = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
