/*
 * Assigns MoGoBaoAllFragment's rv from the view with id rv in the inflated layout, failing if that
 * view is missing or is not a RecyclerView, and clears it on unbind.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoAllFragment_ViewBinding implements Unbinder {
    private MoGoBaoAllFragment target;

    public MoGoBaoAllFragment_ViewBinding(MoGoBaoAllFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoGoBaoAllFragment target = this.target;
        // A second unbind throws, because the first nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
