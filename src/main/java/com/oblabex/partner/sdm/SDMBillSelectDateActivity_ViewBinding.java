/*
 * Binds SDMBillSelectDateActivity's fields to views under a source view, and sends clicks on the
 * date row to onSelectDate and clicks on the OK button to onOK. The constructor fails at once on
 * any missing or mistyped view. unbind nulls the fields on the activity and removes both
 * listeners, and it may run only once.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;

public class SDMBillSelectDateActivity_ViewBinding implements Unbinder {
  private SDMBillSelectDateActivity target;

  /**
   * Kept so unbind can remove the date row's listener after the activity's llDate field has been
   * nulled.
   */
  private View llDateView;

  private View btnOKView;

  public SDMBillSelectDateActivity_ViewBinding(final SDMBillSelectDateActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchCustomDate = Utils.findRequiredViewAsType(source, R.id.switchCustomDate, "field 'switchCustomDate'", SwitchCompat.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    // The date row is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.llDate, "field 'llDate' and method 'onSelectDate'");
    target.llDate = Utils.castView(view, R.id.llDate, "field 'llDate'", LinearLayout.class);
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.switchInLeaseDate = Utils.findRequiredViewAsType(source, R.id.switchInLeaseDate, "field 'switchInLeaseDate'", SwitchCompat.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    // The OK button has a click handler but no field on the activity, so only this raw view is
    // stored, and it is not cast.
    view = Utils.findRequiredView(source, R.id.btnOK, "method 'onOK'");
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  public void unbind() {
    SDMBillSelectDateActivity target = this.target;
    // A second unbind throws here, since the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchCustomDate = null;
    target.tvDate = null;
    target.llDate = null;
    target.switchInLeaseDate = null;
    target.statusView = null;

    // The listeners capture the activity, so they are removed from the views as well.
    llDateView.setOnClickListener(null);
    llDateView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
  }
}
