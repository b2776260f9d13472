/*
 * Binds the six view fields of a TextInputItemAddForm to views with matching ids under a source
 * view, checking each one's type. unbind sets those fields back to null. It may run only once per
 * binding, because the first call drops the target and any later call throws.
 */
package com.oblabex.partner.view.signForm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class TextInputItemAddForm_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound.
   */
  private TextInputItemAddForm target;

  public TextInputItemAddForm_ViewBinding(TextInputItemAddForm target, View source) {
    this.target = target;

    target.llTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'llTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    target.tvRequired = Utils.findRequiredViewAsType(source, R.id.tv_required, "field 'tvRequired'", TextView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TextInputItemAddForm target = this.target;
    // Because the target is nulled just after this check, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvTitle = null;
    target.tvErrorTip = null;
    target.tvRequired = null;
    target.btnAdd = null;
    target.rvItems = null;
  }
}
