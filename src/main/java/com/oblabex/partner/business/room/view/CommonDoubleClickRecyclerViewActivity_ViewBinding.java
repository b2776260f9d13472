/*
 * Connects the activity's view fields to the layout by id and sends clicks on the search row to
 * the activity's onClick, and unbind undoes both. The constructor needs the content view already
 * set, since every lookup is required. ButterKnife throws IllegalStateException when an id is
 * missing or a view has the wrong type.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CommonDoubleClickRecyclerViewActivity_ViewBinding implements Unbinder {
    private CommonDoubleClickRecyclerViewActivity target;

    /**
     * Kept so that unbind can remove the click listener after the matching field on the activity
     * has been cleared.
     */
    private View llSearchView;

    public CommonDoubleClickRecyclerViewActivity_ViewBinding(final CommonDoubleClickRecyclerViewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
        target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        llSearchView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled, so a quick double tap opens the search screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        CommonDoubleClickRecyclerViewActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views, so the activity no longer holds them after
        // unbind.
        target.llSearch = null;
        target.toolbar = null;
        target.rvCategory = null;
        target.rvItems = null;
        target.llContainer = null;
        target.layoutBottom = null;
        target.cbSelect = null;
        target.btnConfirm = null;

        llSearchView.setOnClickListener(null);
        llSearchView = null;
    }
}
