/*
 * Fills the toolbar field of a MessageEmptyActivity from its layout by id and nulls it on unbind;
 * unbind works once, since target is cleared on the first call and a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.component.activity.user;

import android.support.v7.widget.Toolbar;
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
