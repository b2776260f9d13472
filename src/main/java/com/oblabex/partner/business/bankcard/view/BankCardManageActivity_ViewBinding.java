/*
 * Connects BankCardManageActivity's annotated view fields to the views in its content layout, and
 * clears them again. The constructor looks each id up in source, checking presence and type, and
 * writes the result straight into the package-visible fields. unbind nulls the same seven fields
 * and its own target reference.
 */
package com.oblabex.partner.business.bankcard.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;

public class BankCardManageActivity_ViewBinding implements Unbinder {
    private BankCardManageActivity target;

    public BankCardManageActivity_ViewBinding(BankCardManageActivity target, View source) {
        this.target = target;
        // A missing id, or a view of another type, makes ButterKnife throw here with the field
        // named in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvBackName = Utils.findRequiredViewAsType(source, R.id.tvBackName, "field 'tvBackName'", TextView.class);
        target.tvBackCardType = Utils.findRequiredViewAsType(source, R.id.tvBackCardType, "field 'tvBackCardType'", TextView.class);
        target.tvBackCardNumber = Utils.findRequiredViewAsType(source, R.id.tvBackCardNumber, "field 'tvBackCardNumber'", TextView.class);
        target.tvRebind = Utils.findRequiredViewAsType(source, R.id.tvRebind, "field 'tvRebind'", TextView.class);
        target.tvUnbind = Utils.findRequiredViewAsType(source, R.id.tvUnbind, "field 'tvUnbind'", TextView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    }

    @Override
    public void unbind() {
        BankCardManageActivity target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tvBackName = null;
        target.tvBackCardType = null;
        target.tvBackCardNumber = null;
        target.tvRebind = null;
        target.tvUnbind = null;
        target.statusView = null;
    }
}
