/*
 * Stores the section picker's RecyclerView after looking it up by id, and clears it again when
 * unbound.
 */
package com.oblabex.partner.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class PopSectionListPickerDialog_ViewBinding implements Unbinder {
    private PopSectionListPickerDialog target;

    public PopSectionListPickerDialog_ViewBinding(PopSectionListPickerDialog target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so calling unbind twice throws.
        PopSectionListPickerDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
    }
}
