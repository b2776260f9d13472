/*
 * ButterKnife binding for the delete screen: it fills the toolbar, refund form and remark fields,
 * and routes taps on the confirm button to the activity's onClick through a debouncing listener.
 * unbind clears the fields and detaches that listener.
 */
package com.oblabex.partner.business.sale.view;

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

  private View btnSureView;

  public LeaseDeleteActivity_ViewBinding(final LeaseDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tifEarnest = Utils.findRequiredViewAsType(source, R.id.tif_earnest, "field 'tifEarnest'", TextInputForm.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
    // Kept so unbind can remove the listener from the same view.
    btnSureView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onClick once.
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
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tifEarnest = null;
    target.etRemark = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
