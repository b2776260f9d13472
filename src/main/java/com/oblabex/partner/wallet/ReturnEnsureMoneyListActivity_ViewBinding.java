/*
 * Assigns the list page's toolbar, recycler view and confirm button from the inflated layout. No
 * listeners are bound, so unbind only nulls the fields. A second unbind throws.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReturnEnsureMoneyListActivity_ViewBinding implements Unbinder {
    private ReturnEnsureMoneyListActivity target;

    public ReturnEnsureMoneyListActivity_ViewBinding(ReturnEnsureMoneyListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        ReturnEnsureMoneyListActivity target = this.target;
        // Nulling target first makes every later unbind call fail fast.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.btnConfirm = null;
    }
}
