/*
 * Stores the dialog's RecyclerView after looking it up by id in the inflated layout, and clears it
 * again when unbound.
 */
package com.oblabex.partner.component.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class PopListPickerDialog_ViewBinding implements Unbinder {
    private PopListPickerDialog target;

    public PopListPickerDialog_ViewBinding(PopListPickerDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so a second call throws.
        PopListPickerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
