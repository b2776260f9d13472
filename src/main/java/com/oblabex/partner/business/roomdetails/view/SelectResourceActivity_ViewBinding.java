/*
 * Binds a SelectResourceActivity to its inflated layout. The constructor looks up five required
 * views by id and stores each one in the activity's fields, then attaches a click handler on the
 * save button that calls the activity's save method. unbind reverses this once: it clears the
 * fields and detaches the handler, and a second call throws.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.SegmentControl.SegmentControl;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class SelectResourceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SelectResourceActivity target;

  /**
   * Kept only so unbind can detach the listener, since the save button has no field on the
   * activity.
   */
  private View viewBtnSave;

  public SelectResourceActivity_ViewBinding(final SelectResourceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    target.ipfTypes = Utils.findRequiredViewAsType(source, R.id.ipf_types, "field 'ipfTypes'", ItemsPickerForm.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_tips, "field 'txtTips'", TextView.class);
    // The description string appears in the exception thrown when btn_save is missing from source.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    SelectResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.segmentControl = null;
    target.ipfTypes = null;
    target.txtTips = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
