/*
 * Wires ModifyDoorNumActivity's views into its fields and routes taps on the phone text and the
 * save button to the activity's callPhone and save methods. The constructor looks up each view
 * under the given root and fails fast if one is missing or of the wrong type. It keeps the two
 * clicked views so unbind can later detach their listeners. unbind nulls the activity's view
 * fields and listeners, and may run only once.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ModifyDoorNumActivity_ViewBinding implements Unbinder {
  private ModifyDoorNumActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View txtPhoneView;

  private View btnSaveView;

  public ModifyDoorNumActivity_ViewBinding(final ModifyDoorNumActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    target.editFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'editFloor'", EditText.class);
    target.editUnit = Utils.findRequiredViewAsType(source, R.id.edit_unit, "field 'editUnit'", EditText.class);
    target.editRoomnum = Utils.findRequiredViewAsType(source, R.id.edit_roomnum, "field 'editRoomnum'", EditText.class);
    // The phone view is both assigned to a field and given a click handler, so it is looked up
    // once as a plain View, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.txt_phone, "field 'txtPhone' and method 'callPhone'");
    target.txtPhone = Utils.castView(view, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    txtPhoneView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyDoorNumActivity target = this.target;
    // A second call throws, because target was nulled on the first; target is cleared before the
    // fields so the check holds even if clearing fails part way.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.layoutAction = null;
    target.editFloor = null;
    target.editUnit = null;
    target.editRoomnum = null;
    target.txtPhone = null;

    txtPhoneView.setOnClickListener(null);
    txtPhoneView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
