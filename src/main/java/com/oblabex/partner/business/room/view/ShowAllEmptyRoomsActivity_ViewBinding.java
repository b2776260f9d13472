/*
 * Finds each view the activity uses by id, assigns it to the matching activity field, and loads
 * the register string resource. It also routes clicks on the two section bars to onSectionAll and
 * onSectionFilter through debouncing listeners. unbind reverses this by nulling the fields and
 * removing both click listeners. It throws if called twice.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ShowAllEmptyRoomsActivity_ViewBinding implements Unbinder {
    private ShowAllEmptyRoomsActivity target;

    /**
     * Kept so that unbind can remove the click listeners it set.
     */
    private View viewSectionAll;
    private View viewSectionFilter;

    public ShowAllEmptyRoomsActivity_ViewBinding(ShowAllEmptyRoomsActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw when a view is missing or has the wrong type. The message
        // names the field, or the field and method, that needed it.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSectionAll = Utils.findRequiredViewAsType(source, R.id.tv_section_all, "field 'tvSectionAll'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rv_section_all, "field 'rvSectionAll' and method 'onSectionAll'");
        target.rvSectionAll = Utils.castView(view, R.id.rv_section_all, "field 'rvSectionAll'", RelativeLayout.class);
        viewSectionAll = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not open the popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSectionAll();
            }
        });
        target.tvSectionFilter = Utils.findRequiredViewAsType(source, R.id.tv_section_filter, "field 'tvSectionFilter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv_section_filter, "field 'rvSectionFilter' and method 'onSectionFilter'");
        target.rvSectionFilter = Utils.castView(view, R.id.rv_section_filter, "field 'rvSectionFilter'", RelativeLayout.class);
        viewSectionFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSectionFilter();
            }
        });
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.mGrayLayout = Utils.findRequiredView(source, R.id.gray_layout, "field 'mGrayLayout'");

        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved through the context of the source view's resources.
        target.fCodeRegister = res.getString(R.string.fcode_empty_room_register);
    }

    @Override
    public void unbind() {
        ShowAllEmptyRoomsActivity target = this.target;
        // target is nulled on the first call, so a second call fails here instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSectionAll = null;
        target.rvSectionAll = null;
        target.tvSectionFilter = null;
        target.rvSectionFilter = null;
        target.rvCategory = null;
        target.rvItems = null;
        target.mGrayLayout = null;

        // Removing the listeners drops the views' references to the activity.
        viewSectionAll.setOnClickListener(null);
        viewSectionAll = null;
        viewSectionFilter.setOnClickListener(null);
        viewSectionFilter = null;
    }
}
