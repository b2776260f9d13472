/*
 * Fills the two text views of a MessageOperatePopupWindow from the content view that initViews
 * passes to ButterKnife.bind, and nulls them on unbind. Because target is cleared on the first
 * unbind, a second call throws IllegalStateException.
 */
package com.oblabex.partner.component.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MessageOperatePopupWindow_ViewBinding implements Unbinder {
  private MessageOperatePopupWindow target;

  public MessageOperatePopupWindow_ViewBinding(MessageOperatePopupWindow target, View source) {
    this.target = target;

    target.tvAllRead = Utils.findRequiredViewAsType(source, R.id.tv_all_read, "field 'tvAllRead'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageOperatePopupWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllRead = null;
    target.tvClear = null;
  }
}
