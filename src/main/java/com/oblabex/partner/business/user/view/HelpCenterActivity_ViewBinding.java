/*
 * Butter Knife binder for HelpCenterActivity: the constructor fills the toolbar and the three row
 * fields from the given root view, and unbind nulls them again so the views are no longer held.
 * Unbinding is allowed only once.
 */
package com.oblabex.partner.business.user.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_help = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'll_help'", LinearLayout.class);
        target.ll_serverphone = Utils.findRequiredViewAsType(source, R.id.ll_serverphone, "field 'll_serverphone'", LinearLayout.class);
        target.ll_feedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any second unbind hit the check above and throw.
        this.target = null;

        target.toolbar = null;
        target.ll_help = null;
        target.ll_serverphone = null;
        target.ll_feedback = null;
    }
}
