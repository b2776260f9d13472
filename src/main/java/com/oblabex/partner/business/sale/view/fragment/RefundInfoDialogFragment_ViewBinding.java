/*
 * Binds the refund-info dialog's views to fields on the fragment, sends clicks from five views to
 * the fragment's single onClick method, and undoes both in unbind. The constructor looks up each
 * required view in source and casts it onto the typed target fields. It also keeps a private
 * reference to every clickable view so that unbind can detach that view's listener. unbind may run
 * only once, because it clears target and a second call then throws IllegalStateException.
 */
package com.oblabex.partner.business.sale.view.fragment;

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
   * The fragment whose fields are filled in; it is nulled in unbind, and that null marks the
   * binding as already cleared.
   */
  private RefundInfoDialogFragment target;

  /**
   * Kept only so that unbind can remove this view's listener; the same view is also stored on the
   * target as rbRefundInfoGather.
   */
  private View rbRefundInfoGatherView;
  private View btnConfirmView;
  private View btnCancelView;
  private View layoutRefundInfoNoneView;
  private View layoutRefundInfoGatherView;

  public RefundInfoDialogFragment_ViewBinding(final RefundInfoDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // RadioButton; the quoted text names the field in that error.
    target.rbRefundInfoNone = Utils.findRequiredViewAsType(source, R.id.rb_refund_info_none, "field 'rbRefundInfoNone'", RadioButton.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather' and method 'onClick'");
    target.rbRefundInfoGather = Utils.castView(view, R.id.rb_refund_info_gather, "field 'rbRefundInfoGather'", RadioButton.class);
    rbRefundInfoGatherView = view;
    // Every click source forwards to the same target.onClick, so that method has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRefundInfoGatherDetails = Utils.findRequiredViewAsType(source, R.id.tv_refund_info_gather_details, "field 'tvRefundInfoGatherDetails'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", CompoundRadioGroup.class);
    // The buttons and the two layouts are bound only to the method; the target gets no field for
    // them, and the reference here exists only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_none, "method 'onClick'");
    layoutRefundInfoNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_refund_info_gather, "method 'onClick'");
    layoutRefundInfoGatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RefundInfoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the fragment no longer holds views after the binding ends.
    target.rbRefundInfoNone = null;
    target.rbRefundInfoGather = null;
    target.tvRefundInfoGatherDetails = null;
    target.radioGroup = null;

    // Each anonymous listener captured target, so removing it stops the views from keeping the
    // fragment reachable.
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
