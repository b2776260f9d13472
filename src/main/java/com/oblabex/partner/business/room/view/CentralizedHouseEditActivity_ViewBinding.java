/*
 * Binds the edit activity's toolbar and floor list fields to views in the given root and sends
 * next-button clicks to the activity's onClick through a debouncing listener. The constructor does
 * the binding, and unbind reverses it.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CentralizedHouseEditActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws: each
    // binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvFloors = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
