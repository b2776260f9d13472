/*
 * Binds RenterIdPhotoActivity's views by id, checking each one's type. Clicks on the three image
 * slots and the save button all go to the activity's onClick. Each clickable view is also kept in
 * a field, so unbind can detach its listener and drop the reference.
 */
package com.oblabex.parnter.lease.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.widget.LeaseImageUploadLayout;

public class RenterIdPhotoActivity_ViewBinding implements Unbinder {
  private RenterIdPhotoActivity target;

  private View iulForwardView;

  private View iulBackwardView;

  private View iulGroupView;

  private View btnSaveView;

  public RenterIdPhotoActivity_ViewBinding(final RenterIdPhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The string names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iul_forward, "field 'iulForward' and method 'onClick'");
    target.iulForward = Utils.castView(view, R.id.iul_forward, "field 'iulForward'", LeaseImageUploadLayout.class);
    iulForwardView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not start two selectors or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iul_backward, "field 'iulBackward' and method 'onClick'");
    target.iulBackward = Utils.castView(view, R.id.iul_backward, "field 'iulBackward'", LeaseImageUploadLayout.class);
    iulBackwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iul_group, "field 'iulGroup' and method 'onClick'");
    target.iulGroup = Utils.castView(view, R.id.iul_group, "field 'iulGroup'", LeaseImageUploadLayout.class);
    iulGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenterIdPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.toolbar = null;
    target.iulForward = null;
    target.iulBackward = null;
    target.iulGroup = null;
    target.btnSave = null;

    // Each listener is removed before its view reference is dropped. Otherwise the view would keep
    // the anonymous listener, which holds the activity.
    iulForwardView.setOnClickListener(null);
    iulForwardView = null;
    iulBackwardView.setOnClickListener(null);
    iulBackwardView = null;
    iulGroupView.setOnClickListener(null);
    iulGroupView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
