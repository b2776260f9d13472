/*
 * Binds only the toolbar of SettingActivity, because the activity looks up its web view itself.
 * unbind clears the toolbar and may run only once, since a second call finds target null and
 * throws.
 */
package com.oblabex.partner.component.activity.user;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class SettingActivity_ViewBinding implements Unbinder {

    private SettingActivity target;


    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
    }
}
