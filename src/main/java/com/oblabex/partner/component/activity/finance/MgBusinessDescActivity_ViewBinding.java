/*
 * Binds MgBusinessDescActivity's toolbar, confirm button and info text, routes confirm clicks to
 * clickConfirm, and resolves colorPrimary into the color field. unbind clears the view fields and
 * the confirm listener but leaves color, which is a plain int.
 */
package com.oblabex.partner.component.activity.finance;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MgBusinessDescActivity_ViewBinding implements Unbinder {
  private MgBusinessDescActivity target;

  private View viewApplyConfirm;

  public MgBusinessDescActivity_ViewBinding(final MgBusinessDescActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_apply_confirm, "field 'btnApplyConfirm' and method 'clickConfirm'");
    target.btnApplyConfirm = Utils.castView(view, R.id.btn_apply_confirm, "field 'btnApplyConfirm'", AppCompatButton.class);
    // Kept only so unbind can remove the listener from this view.
    viewApplyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);

    Context context = source.getContext();
    // ContextCompat.getColor chooses the color lookup that suits the device's API level.
    target.color = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  public void unbind() {
    MgBusinessDescActivity target = this.target;
    // A second unbind throws IllegalStateException, so it must be called only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnApplyConfirm = null;
    target.tvInfo = null;

    viewApplyConfirm.setOnClickListener(null);
    viewApplyConfirm = null;
  }
}
