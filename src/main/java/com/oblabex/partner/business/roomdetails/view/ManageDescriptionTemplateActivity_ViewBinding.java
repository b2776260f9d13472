/*
 * Binds the template screen's toolbar, row container and add button. Clicks on the add button and
 * the save button both go to the activity's single onClick, which tells them apart by view id.
 * unbind may run once; it clears the fields and detaches both listeners.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ManageDescriptionTemplateActivity_ViewBinding implements Unbinder {
  private ManageDescriptionTemplateActivity target;

  private View viewSave;

  private View viewAddTemplate;

  public ManageDescriptionTemplateActivity_ViewBinding(ManageDescriptionTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutTemplates = Utils.findRequiredViewAsType(source, R.id.layout_templates, "field 'layoutTemplates'", LinearLayout.class);
    // The add button is both a field, needed to hide and show it, and a click target, so one
    // lookup serves both.
    view = Utils.findRequiredView(source, R.id.layout_add_template, "field 'layoutAddTemplate' and method 'onClick'");
    target.layoutAddTemplate = Utils.castView(view, R.id.layout_add_template, "field 'layoutAddTemplate'", LinearLayout.class);
    viewAddTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button has no field; viewSave is its only reference, kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ManageDescriptionTemplateActivity target = this.target;
    // A second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.layoutTemplates = null;
    target.layoutAddTemplate = null;

    viewAddTemplate.setOnClickListener(null);
    viewAddTemplate = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
