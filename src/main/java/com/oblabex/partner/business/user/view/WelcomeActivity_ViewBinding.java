/*
 * Butter Knife binder for WelcomeActivity: the constructor binds the toolbar, link text, sign
 * button and comment text from the root view, then resolves the welcome title string from that
 * view's resources. unbind nulls the four view fields and throws if called twice.
 */
package com.oblabex.partner.business.user.view;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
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
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        // title is read from the source view's resources rather than looked up as a view, and
        // being a plain string it is left set by unbind.
        Context context = source.getContext();
        target.title = context.getResources().getString(R.string.title_activity_welcome);
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.toolbar = null;
        target.tv_KnowCa = null;
        target.btn_Sign = null;
        target.tvComment = null;
    }
}
