/*
 * Wires LeaseDeleteActivity's views to the inflated layout. Three fields are looked up by id, and
 * the confirm button's clicks go to the activity's onClick through a debouncing listener. unbind
 * detaches them again and may run only once.
 */
package com.oblabex.partner.component.activity.sale;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class LeaseDeleteActivity_ViewBinding implements Unbinder {
  private LeaseDeleteActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewBtnSure;

  public LeaseDeleteActivity_ViewBinding(final LeaseDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tifEarnest = Utils.findRequiredViewAsType(source, R.id.tif_earnest, "field 'tifEarnest'", TextInputForm.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    viewBtnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LeaseDeleteActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tifEarnest = null;
    target.etRemark = null;

    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
