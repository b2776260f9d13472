/*
 * ButterKnife binding for CentralizedHouseEditActivity. It fills the toolbar and floor list fields
 * and sends next-button clicks to target.onClick; unbind clears them.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHouseEditActivity_ViewBinding implements Unbinder {
  private CentralizedHouseEditActivity target;

  private View btnNextView;

  public CentralizedHouseEditActivity_ViewBinding(final CentralizedHouseEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvFloors = Utils.findRequiredViewAsType(source, R.id.rv_floors, "field 'rvFloors'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    btnNextView = view;
    // The debouncing listener ignores repeat taps until the current click's dispatch is reset, so
    // a double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CentralizedHouseEditActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFloors = null;

    // Removing the listener stops the button from referring to the activity once it is unbound.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
