/*
 * Connects a RepairInputDialog to its views. It looks up tvTitle and etRemark in the source view
 * and attaches click listeners to the confirm and cancel buttons, each forwarding to the dialog's
 * onClick. The button views are kept so unbind can detach their listeners later. Because unbind
 * clears target first, a second call throws IllegalStateException.
 */
package com.oblabex.partner.business.repair;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RepairInputDialog_ViewBinding implements Unbinder {
  private RepairInputDialog target;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  public RepairInputDialog_ViewBinding(final RepairInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    // doClick passes the clicked view on unchanged, so the dialog's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before nulling the fields makes the null check above reject any repeated
    // unbind.
    RepairInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etRemark = null;

    // Detaching the listeners drops the anonymous classes' reference to the dialog held through
    // target.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
