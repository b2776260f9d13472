/*
 * Binds the seller-selection activity to its layout. It looks up the toolbar and recycler view in
 * the source view and stores them on the activity, and it routes clicks on the search bar through
 * a debouncing listener to the activity's onClick. unbind undoes this exactly once.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SignOrder_SellerActivity_ViewBinding implements Unbinder {
    private SignOrder_SellerActivity target;

    /**
     * Kept only so unbind can detach the click listener after the activity's fields are cleared.
     */
    private View searchView;

    public SignOrder_SellerActivity_ViewBinding(final SignOrder_SellerActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SignOrder_SellerActivity target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;

        // The listener is removed so the search view no longer calls into the activity.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
