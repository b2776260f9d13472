/*
 * Looks up ModifyRoomTemplateActivity's views under a root view, assigns them to its fields, and
 * routes save-button clicks to the activity's save method. unbind reverses this: it drops the
 * activity reference, nulls every bound field and removes the save listener. It may run only once.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ModifyRoomTemplateActivity_ViewBinding implements Unbinder {
  private ModifyRoomTemplateActivity target;

  /**
   * The save button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View btnSaveView;

  public ModifyRoomTemplateActivity_ViewBinding(final ModifyRoomTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message; every id here must exist in the layout the activity inflates.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'txtDesc'", TextView.class);
    target.layoutTemplateInfo = Utils.findRequiredViewAsType(source, R.id.layout_template_info, "field 'layoutTemplateInfo'", FrameLayout.class);
    target.ckbDefault = Utils.findRequiredViewAsType(source, R.id.ckb_default, "field 'ckbDefault'", CheckBox.class);
    target.layoutOtherTemplates = Utils.findRequiredViewAsType(source, R.id.layout_other_templates, "field 'layoutOtherTemplates'", LinearLayout.class);
    target.layoutOther = Utils.findRequiredViewAsType(source, R.id.layout_other, "field 'layoutOther'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    btnSaveView = view;
    // Debounced, so a rapid second tap on save is ignored while the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    ModifyRoomTemplateActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, since target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.title = null;
    target.toolbar = null;
    target.txtDesc = null;
    target.layoutTemplateInfo = null;
    target.ckbDefault = null;
    target.layoutOtherTemplates = null;
    target.layoutOther = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
