/*
 * Binds PaymentTimeoutActivity's toolbar and return button to views with matching ids under the
 * source view. unbind nulls them, and a second unbind throws.
 */
package com.oblabex.partner.wallet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PaymentTimeoutActivity_ViewBinding implements Unbinder {
  private PaymentTimeoutActivity target;

  public PaymentTimeoutActivity_ViewBinding(PaymentTimeoutActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnReturn = Utils.findRequiredViewAsType(source, R.id.btn_return, "field 'btnReturn'", Button.class);
  }

  @Override
  public void unbind() {
    PaymentTimeoutActivity target = this.target;
    // Nulling the target just after this check makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnReturn = null;
  }
}
