/*
 * Binds a WelcomeActivity's toolbar, link text view and sign button to views found in a source
 * view, and loads the title string from that view's resources. unbind clears the three view fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_KnowCa = Utils.findRequiredViewAsType(source, R.id.tv_knowCa, "field 'tv_KnowCa'", TextView.class);
        target.btn_Sign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btn_Sign'", Button.class);
        // The title is read through the source view's context. unbind leaves it set because it is
        // a string, not a view.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.title = res.getString(R.string.title_activity_welcome);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.tv_KnowCa = null;
        target.btn_Sign = null;

    }
}
