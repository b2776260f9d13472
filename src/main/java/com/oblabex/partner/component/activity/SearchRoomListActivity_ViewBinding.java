/*
 * Connects a SearchRoomListActivity to its layout: the constructor finds each required view by id,
 * casts it to the field's type, stores it on the activity, and routes confirm button clicks to the
 * activity's onClick. unbind reverses this and may be called only once.
 */
package com.oblabex.partner.component.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

/**
 * Binding:com.oblabex.partner.component.activity.SearchRoomListActivity
 */

public class SearchRoomListActivity_ViewBinding implements Unbinder {
    private SearchRoomListActivity target;
    private View confirmButtonView;

    /**
     * The Utils.findRequired lookups throw when an id is missing from source, so the layout must
     * contain every id used here.
     */
    public SearchRoomListActivity_ViewBinding(final SearchRoomListActivity target, View source) {
        this.target = target;
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", SearchView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        confirmButtonView = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(confirmButtonView, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        // The debouncing listener drops further clicks until it re-enables itself, so a quick
        // double tap on confirm does not reach onClick twice.
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchRoomListActivity target = this.target;
        // A second unbind finds target already null and throws; the first clears every field and
        // removes the confirm listener, so the views no longer reach the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchView = null;
        target.tvSearch = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.llBottomButton = null;
        target.cbSelect = null;
        target.btnConfirm = null;
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;
    }
}
