/*
 * Connects ShowAllEmptyRoomsActivity's fields to views looked up by id in a source view, and
 * routes clicks on the two section layouts to onSectionAll and onSectionFilter. The constructor
 * does all the binding; unbind reverses it once, clearing the fields and the click listeners, and
 * throws if it is called again.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ShowAllEmptyRoomsActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ShowAllEmptyRoomsActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View sectionAllView;
    private View sectionFilterView;

    public ShowAllEmptyRoomsActivity_ViewBinding(final ShowAllEmptyRoomsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
        // Looked up once and used both for the field and as the click host. findRequiredView fails
        // when the id is missing, and castView fails when the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onSectionAll'");
        target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
        sectionAllView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSectionAll();
            }
        });
        target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onSectionFilter'");
        target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
        sectionFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSectionFilter();
            }
        });
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");
    }

    @Override
    public void unbind() {
        ShowAllEmptyRoomsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvSectionAll = null;
        target.rvSectionAll = null;
        target.tvSectionFilter = null;
        target.rvSectionFilter = null;
        target.rvCategory = null;
        target.rvItems = null;
        target.mGrayLayout = null;

        // Removing the listeners stops these views from holding the anonymous listeners that
        // reference the activity.
        sectionAllView.setOnClickListener(null);
        sectionAllView = null;
        sectionFilterView.setOnClickListener(null);
        sectionFilterView = null;
    }
}
