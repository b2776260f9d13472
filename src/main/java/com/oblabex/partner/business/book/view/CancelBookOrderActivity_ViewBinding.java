/*
 * Wires CancelBookOrderActivity to its layout: it finds and casts the required views, hooks the
 * submit button and the call icon to the activity's single onClick handler, and loads the title
 * string. unbind reverses this by nulling the fields and detaching both click listeners.
 */
package com.oblabex.partner.business.book.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextInputForm;

public class CancelBookOrderActivity_ViewBinding implements Unbinder {
  private CancelBookOrderActivity target;

  /**
   * The call icon has no field in the activity, so this reference is the only one kept, and unbind
   * needs it to remove the listener.
   */
  private View cellPhoneView;

  private View submitView;

  public CancelBookOrderActivity_ViewBinding(final CancelBookOrderActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", MGStatusLayout.class);
    target.tvRoomAddress = Utils.findRequiredViewAsType(source, R.id.tv_roomAddress, "field 'tvRoomAddress'", TextView.class);
    target.tvUserDesc = Utils.findRequiredViewAsType(source, R.id.tv_userDesc, "field 'tvUserDesc'", TextView.class);
    target.formcancelAmount = Utils.findRequiredViewAsType(source, R.id.form_cancelAmount, "field 'formcancelAmount'", TextInputForm.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // The submit button is both stored in a field and given a click handler. The id is looked up
    // once and then cast, so a wrong view type fails here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks that arrive while a click is still being
    // handled, which guards against a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a click handler is bound for the call icon. Both listeners call the same onClick, which
    // dispatches on the view id.
    view = Utils.findRequiredView(source, R.id.iv_cellPhone, "method 'onClick'");
    cellPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.title = res.getString(R.string.title_activity_cancel_book);
  }

  @Override
  public void unbind() {
    CancelBookOrderActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.statusLayout = null;
    target.tvRoomAddress = null;
    target.tvUserDesc = null;
    target.formcancelAmount = null;
    target.etRemark = null;
    target.btnSubmit = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    cellPhoneView.setOnClickListener(null);
    cellPhoneView = null;
  }
}
