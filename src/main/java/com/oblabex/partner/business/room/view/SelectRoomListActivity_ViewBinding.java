/*
 * Binds the activity's toolbar and filterDownView fields from a source view and clears them again.
 * findRequiredViewAsType fails when the id is missing or the view has another type, and the error
 * message names the field.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.oblabex.partner.R;

public class SelectRoomListActivity_ViewBinding implements Unbinder {
    private SelectRoomListActivity activity;

    public SelectRoomListActivity_ViewBinding(SelectRoomListActivity target, View source) {
        this.activity = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.filterDownView = Utils.findRequiredViewAsType(source, R.id.filterDownView, "field 'filterDownView'", FilterDownView.class);
    }

    @Override
    public void unbind() {
        SelectRoomListActivity target = this.activity;
        // unbind works only once: it drops the activity reference, so a second call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.toolbar = null;
            target.filterDownView = null;
        }
    }
}
