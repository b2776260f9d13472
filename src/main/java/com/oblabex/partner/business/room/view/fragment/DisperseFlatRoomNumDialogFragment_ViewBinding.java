/*
 * Binds the room number dialog's four EditTexts and two Buttons to the fragment's fields. Both
 * buttons get debouncing listeners that pass the clicked view to the fragment's single onClick,
 * which chooses an action from the view's id. unbind nulls the six fields, then removes the
 * listeners through the two kept button views, and a second unbind throws.
 */
package com.oblabex.partner.business.room.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class DisperseFlatRoomNumDialogFragment_ViewBinding implements Unbinder {
  private DisperseFlatRoomNumDialogFragment target;

  private View btnCancelView;

  private View btnConfirmView;

  public DisperseFlatRoomNumDialogFragment_ViewBinding(final DisperseFlatRoomNumDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The cancel and confirm buttons use the same handler, so the view v passed through is the
    // only thing that tells the two apart.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DisperseFlatRoomNumDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBuilding = null;
    target.etUnit = null;
    target.etNum = null;
    target.etName = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // The button views are kept in this object because the fragment's button fields have already
    // been nulled above.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
