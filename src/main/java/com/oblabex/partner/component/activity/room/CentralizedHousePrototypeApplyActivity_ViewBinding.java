/*
 * Connects CentralizedHousePrototypeApplyActivity to its layout. The constructor finds each bound
 * view by id in source, stores it in the activity's field, and sends clicks on the select box,
 * Cancel and Save to the activity's onClick. unbind undoes all of that.
 */
package com.oblabex.partner.component.activity.room;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHousePrototypeApplyActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws IllegalStateException.
   */
  private CentralizedHousePrototypeApplyActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View viewCbSelect;

  private View viewBtnCancel;

  private View viewBtnSave;

  public CentralizedHousePrototypeApplyActivity_ViewBinding(
      final CentralizedHousePrototypeApplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPrototypeName = Utils.findRequiredViewAsType(source, R.id.tv_prototype_name, "field 'tvPrototypeName'", TextView.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'rvRooms'", RecyclerView.class);
    // The select box is looked up once as a plain View; the same reference becomes the cbSelect
    // field and gets the click listener.
    view = Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect' and method 'onClick'");
    target.cbSelect = Utils.castView(view, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    viewCbSelect = view;
    // ButterKnife's DebouncingOnClickListener suppresses a rapid repeat click, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CentralizedHousePrototypeApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPrototypeName = null;
    target.rvRooms = null;
    target.cbSelect = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity whose fields were just cleared.
    viewCbSelect.setOnClickListener(null);
    viewCbSelect = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
