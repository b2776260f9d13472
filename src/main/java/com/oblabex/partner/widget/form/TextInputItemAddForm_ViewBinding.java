/*
 * Binds the form's six child views by resource id and clears them again. The constructor fills
 * each field from the given source view. unbind sets them all to null and drops the target, so it
 * can run only once per binding.
 */
package com.oblabex.partner.widget.form;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

  public class TextInputItemAddForm_ViewBinding implements Unbinder {
  private TextInputItemAddForm target;

  public TextInputItemAddForm_ViewBinding(TextInputItemAddForm target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view has another type, and it
    // names the field in the message.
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
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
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
