/*
 * Fills a TextForm's title and value TextViews from the given view tree when constructed, and sets
 * both fields back to null in unbind.
 */
package com.oblabex.partner.lease.base.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.lease.base.R;

public class TextForm_ViewBinding implements Unbinder
{
  private TextForm target;

  public TextForm_ViewBinding(TextForm target, View source)
  {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  public void unbind()
  {
    TextForm target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvValue = null;
  }
}
