/*
 * Attaches MessageSettingActivity's six annotated view fields to views found under a root view,
 * and clears them on unbind. Each lookup requires its id to exist with the named view type, and
 * reports a missing or mismatched view with the field name. unbind nulls all six fields and throws
 * if called a second time, since the first call drops the target.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class MessageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a null here is what makes a repeat call throw.
     */
    private MessageSettingActivity target;

    public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.switchPush = Utils.findRequiredViewAsType(source, R.id.switchPush, "field 'switchPush'", SwitchCompat.class);
        target.switchDnd = Utils.findRequiredViewAsType(source, R.id.switchDnd, "field 'switchDnd'", SwitchCompat.class);
        target.llBodyView = Utils.findRequiredViewAsType(source, R.id.llBodyView, "field 'llBodyView'", LinearLayout.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", MGStatusLayout.class);
        target.tsfVoice = Utils.findRequiredViewAsType(source, R.id.tsf_voice, "field 'tsfVoice'", TextSpinnerForm.class);
    }

    @Override
    public void unbind() {
        MessageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.switchPush = null;
        target.switchDnd = null;
        target.llBodyView = null;
        target.statusLayout = null;
        target.tsfVoice = null;
    }
}
