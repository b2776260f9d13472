/*
 * Wires the postponement screen's views to its fields and click handling. The constructor finds
 * the toolbar, the two TextSpinnerForm views and the AsyncButton by id, then casts them. The three
 * clickable views get a debouncing listener that forwards to BillPostponedActivity.onClick. unbind
 * reverses all of this, and only once.
 */
package com.oblabex.partner.business.bill.view;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class BillPostponedActivity_ViewBinding implements Unbinder {
  private BillPostponedActivity target;

  /**
   * Kept so that unbind can still detach the listeners after the activity's fields have been
   * nulled.
   */
  private View tsfReceiveView;
  private View tsfPaymentView;
  private View btnSureView;

  public BillPostponedActivity_ViewBinding(final BillPostponedActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are separate steps so the raw view can both receive the listener and
    // be stored. Either step throws if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.tsf_receive, "field 'tsfReceive' and method 'onClick'");
    target.tsfReceive = Utils.castView(view, R.id.tsf_receive, "field 'tsfReceive'", TextSpinnerForm.class);
    tsfReceiveView = view;
    // The debouncing listener drops rapid repeat clicks. onClick then tells the three views apart
    // by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tsf_payment, "field 'tsfPayment' and method 'onClick'");
    target.tsfPayment = Utils.castView(view, R.id.tsf_payment, "field 'tsfPayment'", TextSpinnerForm.class);
    tsfPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AsyncButton.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BillPostponedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind throw, instead of touching views that were
    // already cleared.
    this.target = null;

    target.toolbar = null;
    target.tsfReceive = null;
    target.tsfPayment = null;
    target.btnSure = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous listener classes.
    tsfReceiveView.setOnClickListener(null);
    tsfReceiveView = null;
    tsfPaymentView.setOnClickListener(null);
    tsfPaymentView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
