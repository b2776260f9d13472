/*
 * Attaches a BillRemarkDialogFragment to its layout. The constructor fills the fragment's
 * description field, counter, image form and confirm button, and sends confirm taps to its
 * onClick. unbind clears those fields and the listener. The confirm view is looked up once and
 * then serves both the button field and the click handler, which is why it is cast separately
 * instead of being found by type.
 */
package com.oblabex.partner.business.bill.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;

public class BillRemarkDialogFragment_ViewBinding implements Unbinder {
  private BillRemarkDialogFragment target;

  private View btnConfirmView;

  public BillRemarkDialogFragment_ViewBinding(final BillRemarkDialogFragment target, View source
  ) {
    this.target = target;

    View view;
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class
    );
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class
    );
    target.iif = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iif'", ImageInputForm.class
    );
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class
    );
    btnConfirmView = view;
    // Repeat taps in quick succession are dropped, so one press triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillRemarkDialogFragment target = this.target;
    // A second unbind throws here rather than working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
    target.tvNumber = null;
    target.iif = null;
    target.btnConfirm = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
