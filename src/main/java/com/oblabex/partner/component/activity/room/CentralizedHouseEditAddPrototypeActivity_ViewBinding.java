/*
 * Binds the prototype screen's views. The constructor looks up the toolbar, title text and list in
 * the source view, stores them in the activity's fields, and sends btn_next clicks to the
 * activity's onClick. unbind reverses this and may run only once.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHouseEditAddPrototypeActivity_ViewBinding implements Unbinder {
    private CentralizedHouseEditAddPrototypeActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View viewBtnNext;

    public CentralizedHouseEditAddPrototypeActivity_ViewBinding(final CentralizedHouseEditAddPrototypeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvFlatsTag = Utils.findRequiredViewAsType(source, R.id.tv_flats_tag, "field 'tvFlatsTag'", TextView.class);
        target.rvHousePrototypes = Utils.findRequiredViewAsType(source, R.id.rv_house_prototypes, "field 'rvHousePrototypes'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        viewBtnNext = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // finished dispatching, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CentralizedHouseEditAddPrototypeActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvFlatsTag = null;
        target.rvHousePrototypes = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
