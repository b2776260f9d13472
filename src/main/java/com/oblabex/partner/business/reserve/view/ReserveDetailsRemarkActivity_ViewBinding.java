/*
 * Assigns the remark screen's toolbar, text box and save button from the inflated layout, failing
 * through Utils if any id is missing or has another type. No click listener is bound here; the
 * save button's listener is set in the activity's code. unbind clears the three fields and throws
 * if called again.
 */
package com.oblabex.partner.business.reserve.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ReserveDetailsRemarkActivity_ViewBinding implements Unbinder {
    private ReserveDetailsRemarkActivity target;

    public ReserveDetailsRemarkActivity_ViewBinding(ReserveDetailsRemarkActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        ReserveDetailsRemarkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etRemark = null;
        target.btnSave = null;
    }
}
