/*
 * Connects a refund-info dialog fragment to its inflated layout. The constructor looks up required
 * views by id and stores four of them in the fragment's fields. It gives five clickable views
 * listeners that all forward to the fragment's single onClick, which must tell them apart by view
 * id. The clickable views are kept here so unbind can later detach their listeners, and unbind
 * works only once.
 */
package com.oblabex.partner.component.dialog.sales;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CompoundRadioGroup;

public class RefundInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state is what marks the bindings
   * as cleared.
   */
  private RefundInfoDialogFragment target;

  private View viewRbRefundInfoGather;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  private View viewLayoutRefundInfoNone;

  private View viewLayoutRefundInfoGather;

  public RefundInfoDialogFragment_ViewBinding(final RefundInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id or the view is not a RadioButton; the quoted text
    // names the field in that error.
    target.rbRefundInfoNone = Utils.findRequiredViewAsType(source, R.id.rb_refund_info_none, "field 'rbRefundInfoNone'", RadioButton.class);
    // This radio button is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather' and method 'onClick'");
    target.rbRefundInfoGather = Utils.castView(view, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather'", RadioButton.class);
    viewRbRefundInfoGather = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks; the anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRefundInfoGatherDetails = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_gather_details, "field 'tvRefundInfoGatherDetails'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", CompoundRadioGroup.class);
    // The confirm, cancel and two layout views are click targets only and are never stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_none, "method 'onClick'");
    viewLayoutRefundInfoNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_gather, "method 'onClick'");
    viewLayoutRefundInfoGather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefundInfoDialogFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach View fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the destroyed layout be freed while the
    // fragment object lives on.
    target.rbRefundInfoNone = null;
    target.rbRefundInfoGather = null;
    target.tvRefundInfoGatherDetails = null;
    target.radioGroup = null;

    viewRbRefundInfoGather.setOnClickListener(null);
    viewRbRefundInfoGather = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLayoutRefundInfoNone.setOnClickListener(null);
    viewLayoutRefundInfoNone = null;
    viewLayoutRefundInfoGather.setOnClickListener(null);
    viewLayoutRefundInfoGather = null;
  }
}
