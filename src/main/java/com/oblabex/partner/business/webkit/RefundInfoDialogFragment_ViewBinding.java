/*
 * Assigns the refund-info dialog's two radio buttons, details text and radio group to the
 * fragment's fields. It also sets debounced click listeners that forward to its onClick on the
 * gather radio button, the confirm and cancel buttons and both option rows. Each view given a
 * listener is kept in a field, so unbind can remove the listener and drop every reference it set.
 */
package com.oblabex.partner.business.webkit;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.CompoundRadioGroup;

public class RefundInfoDialogFragment_ViewBinding implements Unbinder {
  private RefundInfoDialogFragment target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View rbRefundInfoGatherView;

  private View btnConfirmView;

  private View btnCancelView;

  private View layoutRefundInfoNoneView;

  private View layoutRefundInfoGatherView;

  public RefundInfoDialogFragment_ViewBinding(final RefundInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    target.rbRefundInfoNone = Utils.findRequiredViewAsType(source, R.id.rb_refund_info_none, "field 'rbRefundInfoNone'", RadioButton.class);
    // This view is both a field and a click target, so it is found untyped once and then cast.
    view = Utils.findRequiredView(source, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather' and method 'onClick'");
    target.rbRefundInfoGather = Utils.castView(view, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather'", RadioButton.class);
    rbRefundInfoGatherView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the re-enable it
    // posts after a click has run, so a fast double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRefundInfoGatherDetails = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_gather_details, "field 'tvRefundInfoGatherDetails'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", CompoundRadioGroup.class);
    // Buttons and rows only need a listener, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_none, "method 'onClick'");
    layoutRefundInfoNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_gather, "method 'onClick'");
    layoutRefundInfoGatherView = view;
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
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbRefundInfoNone = null;
    target.rbRefundInfoGather = null;
    target.tvRefundInfoGatherDetails = null;
    target.radioGroup = null;

    // Removing listeners keeps late clicks from reaching a fragment whose view fields are now
    // null.
    rbRefundInfoGatherView.setOnClickListener(null);
    rbRefundInfoGatherView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    layoutRefundInfoNoneView.setOnClickListener(null);
    layoutRefundInfoNoneView = null;
    layoutRefundInfoGatherView.setOnClickListener(null);
    layoutRefundInfoGatherView = null;
  }
}
