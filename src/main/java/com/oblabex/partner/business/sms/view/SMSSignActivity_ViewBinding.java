/*
 * Links SMSSignActivity's toolbar, sign field and save button to views found by id under a source
 * view, and clears them again on unbind. Each lookup goes through findRequiredViewAsType, which
 * needs the view to exist with the stated type.
 */
package com.oblabex.partner.business.sms.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SMSSignActivity_ViewBinding implements Unbinder {
    private SMSSignActivity target;

    public SMSSignActivity_ViewBinding(SMSSignActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        SMSSignActivity target = this.target;
        // unbind works once per binding; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer holds the activity.
        this.target = null;


        target.toolbar = null;
        target.etSign = null;
        target.btnSave = null;
    }
}
