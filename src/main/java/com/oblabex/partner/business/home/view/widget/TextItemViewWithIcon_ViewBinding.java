/*
 * Binds TextItemViewWithIcon's icon, title, value and arrow views from source onto the target, and
 * unbind sets them back to null. Each lookup is required and typed, so a missing id or a wrong
 * view class fails at bind time. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.oblabex.partner.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class TextItemViewWithIcon_ViewBinding implements Unbinder {
  private TextItemViewWithIcon target;

  public TextItemViewWithIcon_ViewBinding(TextItemViewWithIcon target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextItemViewWithIcon target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvValue = null;
    target.ivArrow = null;
  }
}
