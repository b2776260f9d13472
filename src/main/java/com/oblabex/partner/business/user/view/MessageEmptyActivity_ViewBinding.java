/*
 * Butter Knife binder for MessageEmptyActivity with a single binding: the constructor sets
 * target.toolbar from the root view and fails if R.id.toolbar is missing or not a Toolbar, while
 * unbind nulls it and a second unbind throws IllegalStateException.
 */
package com.oblabex.partner.business.user.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MessageEmptyActivity_ViewBinding implements Unbinder {
    private MessageEmptyActivity target;

    public MessageEmptyActivity_ViewBinding(MessageEmptyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MessageEmptyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
