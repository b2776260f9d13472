/*
 * Binds SDMHomeActivity's seven view fields to the inflated layout. It also wires debounced clicks
 * on the waiting-bill button to onWaitBill and on the help view to clickbusinessGuide. The two
 * clickable views are kept in fields so unbind can detach their listeners after nulling every
 * target field. A second unbind throws.
 */
package com.oblabex.partner.sdm;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.widget.mgrecyclerview.MGRecyclerView;

public class SDMHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null check at the start of unbind turns a repeated call into an
   * IllegalStateException.
   */
  private SDMHomeActivity target;

  private View waitingBillView;

  private View helpView;

  public SDMHomeActivity_ViewBinding(final SDMHomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MGRecyclerView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", MGStatusLayout.class);
    // The one lookup serves both the typed field and the click method, so the view is cast to
    // Button only for the field.
    view = Utils.findRequiredView(source, R.id.btnWaitingBill, "field 'btnWaitingBill' and method 'onWaitBill'");
    target.btnWaitingBill = Utils.castView(view, R.id.btnWaitingBill, "field 'btnWaitingBill'", Button.class);
    waitingBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitBill();
      }
    });
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    // btnHelp is stored as a plain View, because the activity only toggles its visibility.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'clickbusinessGuide'");
    target.btnHelp = view;
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbusinessGuide();
      }
    });
  }

  @Override
  public void unbind() {
    SDMHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
    target.statusView = null;
    target.btnWaitingBill = null;
    target.bottom_view = null;
    target.btnHelp = null;

    // Listeners are removed, so the views no longer hold a path back to the activity after unbind.
    waitingBillView.setOnClickListener(null);
    waitingBillView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
