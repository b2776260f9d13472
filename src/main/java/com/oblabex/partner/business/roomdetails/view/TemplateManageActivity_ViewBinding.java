/*
 * Connects TemplateManageActivity's annotated fields to views in a source view and wires the add
 * and save clicks with debouncing listeners. unbind reverses this by nulling the fields and
 * removing both listeners.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class TemplateManageActivity_ViewBinding implements Unbinder {
  private TemplateManageActivity target;

  private View addTemplateButton;

  private View saveButton;

  public TemplateManageActivity_ViewBinding(final TemplateManageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layoutTemplates = Utils.findRequiredViewAsType(source, R.id.layout_templates, "field 'layoutTemplates'", LinearLayout.class);
    // The add-template layout serves both as a bound field and as the click target for
    // addTemplate.
    view = Utils.findRequiredView(source, R.id.layout_add_template, "field 'layoutAddTemplate' and method 'addTemplate'");
    target.layoutAddTemplate = Utils.castView(view, R.id.layout_add_template, "field 'layoutAddTemplate'", LinearLayout.class);
    addTemplateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTemplate();
      }
    });
    // The save button is not stored on the activity, only kept here so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    TemplateManageActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.layoutTemplates = null;
    target.layoutAddTemplate = null;

    addTemplateButton.setOnClickListener(null);
    addTemplateButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
