/*
 * Finds ten views of BookDetailActivity by id in the constructor and stores them in the activity's
 * fields. A missing view or a view of the wrong type throws at once, with the field named in the
 * message. No click listeners are set, and unbind clears the same fields.
 */
package com.oblabex.partner.business.book.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.BottomActionButtons;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  private BookDetailActivity target;

  public BookDetailActivity_ViewBinding(BookDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required, so the content view bound in onCreate must contain all ten ids.
    // The lookups are independent of each other, so their order does not matter.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llStatusPayment = Utils.findRequiredViewAsType(source, R.id.ll_status_payment, "field 'llStatusPayment'", LinearLayout.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'tvStatusName'", TextView.class);
    target.tvStatusPayment = Utils.findRequiredViewAsType(source, R.id.tv_status_payment, "field 'tvStatusPayment'", TextView.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
    target.ivStatusIcon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'ivStatusIcon'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.actionButtons = Utils.findRequiredViewAsType(source, R.id.action_buttons, "field 'actionButtons'", BottomActionButtons.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", MGStatusLayout.class);
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.llStatusPayment = null;
    target.tvStatusName = null;
    target.tvStatusPayment = null;
    target.tvStatusDesc = null;
    target.ivStatusIcon = null;
    target.tvInfo = null;
    target.llContainer = null;
    target.actionButtons = null;
    target.statusLayout = null;
  }
}
