/*
 * Performs the ButterKnife binding for BasePickerPopupWindow. It looks up the four annotated views
 * in the inflated layout, stores them in the target's fields, and attaches debounced click
 * listeners that call onCancel or onOK. unbind reverses all of this and may run only once.
 */
package com.oblabex.partner.business.bankcard.view.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPicker;

public class BasePickerPopupWindow_ViewBinding implements Unbinder {
  private BasePickerPopupWindow target;

  private View viewTvCancel;

  private View viewTvOK;

  private View viewBackGroup;

  public BasePickerPopupWindow_ViewBinding(final BasePickerPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancel'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onOK'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    viewTvOK = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOK();
      }
    });
    target.mpAddress = Utils.findRequiredViewAsType(source, R.id.mpAddress, "field 'mpAddress'", MultiPicker.class);
    // The backdrop has no field, only a click handler, so its view is kept here just so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.backGroupView, "method 'onCancel'");
    viewBackGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    BasePickerPopupWindow target = this.target;
    // Because the first unbind call nulls target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvTitle = null;
    target.tvOK = null;
    target.mpAddress = null;

    // Listeners are removed before the views are dropped, so the views no longer point back to the
    // popup.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvOK.setOnClickListener(null);
    viewTvOK = null;
    viewBackGroup.setOnClickListener(null);
    viewBackGroup = null;
  }
}
