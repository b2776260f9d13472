/*
 * Binds the activity's toolbar, price list and body layout from the root view and sends
 * save-button clicks to onSavePrice through a debouncing listener. unbind nulls those fields and
 * detaches the click listener; a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.sdm;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.sdm.R;

public class SDMSetPricesActivity_ViewBinding implements Unbinder {
    private SDMSetPricesActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View btnSaveView;

    public SDMSetPricesActivity_ViewBinding(SDMSetPricesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llPriceItems = Utils.findRequiredViewAsType(source, R.id.llPriceItems, "field 'llPriceItems'", LinearLayout.class);
        target.llBodyLayout = Utils.findRequiredViewAsType(source, R.id.llBodyLayout, "field 'llBodyLayout'", LinearLayout.class);
        // findRequiredView throws if the button is absent; the description names the method for
        // that error.
        View view = Utils.findRequiredView(source, R.id.btnSave, "method 'onSavePrice'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSavePrice();
            }
        });
    }

    @Override
    public void unbind() {
        SDMSetPricesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind hits the check above and throws.
        this.target = null;

        target.toolbar = null;
        target.llPriceItems = null;
        target.llBodyLayout = null;

        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
