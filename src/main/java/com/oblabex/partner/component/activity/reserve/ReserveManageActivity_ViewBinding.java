/*
 * Connects the activity's annotated view fields to views found in the given source view and routes
 * clicks on the two section headers to the activity's onClick. The constructor does all the
 * lookups and listener setup; unbind reverses it by clearing every field and listener.
 */
package com.oblabex.partner.component.activity.reserve;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ReserveManageActivity_ViewBinding implements Unbinder {
    private ReserveManageActivity target;

    private View sectionAllView;
    private View sectionFilterView;

    /**
     * Each required lookup throws if the id is absent or the view has the wrong type, so a layout
     * change that drops one of these ids fails at bind time.
     */
    public ReserveManageActivity_ViewBinding(ReserveManageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The same view object is both assigned to the field and kept in sectionAllView so unbind
        // can later remove its listener.
        View view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onClick'");
        target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
        sectionAllView = view;
        // The debouncing listener swallows rapid repeat taps before forwarding to onClick, so a
        // double tap does not open a popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onClick'");
        target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
        sectionFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReserveManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rvSectionAll = null;
        target.tvSectionAll = null;
        target.rvSectionFilter = null;
        target.tvSectionFilter = null;
        target.recyclerView = null;
        target.title = null;
        target.mGrayLayout = null;
        target.swipeRefresh = null;

        sectionAllView.setOnClickListener(null);
        sectionAllView = null;
        sectionFilterView.setOnClickListener(null);
        sectionFilterView = null;
    }
}
