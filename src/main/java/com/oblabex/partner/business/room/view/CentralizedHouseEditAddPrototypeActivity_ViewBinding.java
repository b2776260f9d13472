/*
 * Binds the prototype activity's seven view fields to views in the given root, each required and
 * type-checked, and sends next-button clicks to the activity's onClick through a debouncing
 * listener. The button view is kept in a field so that unbind can detach its listener. unbind then
 * clears every bound field and the target.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHouseEditAddPrototypeActivity_ViewBinding implements Unbinder {
  private CentralizedHouseEditAddPrototypeActivity target;

  private View btnNextView;

  public CentralizedHouseEditAddPrototypeActivity_ViewBinding(
      final CentralizedHouseEditAddPrototypeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFlatsTag = Utils.findRequiredViewAsType(source, R.id.tv_flats_tag, "field 'tvFlatsTag'", TextView.class);
    target.rvHousePrototypes = Utils.findRequiredViewAsType(source, R.id.rv_house_prototypes, "field 'rvHousePrototypes'", RecyclerView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.llxyzCredit = Utils.findRequiredViewAsType(source, R.id.ll_xyz_credit, "field 'llxyzCredit'", LinearLayout.class);
    target.tvxyzCredit = Utils.findRequiredViewAsType(source, R.id.tv_xyzCredit, "field 'tvxyzCredit'", TextView.class);
    target.ivxyzClose = Utils.findRequiredViewAsType(source, R.id.iv_xyzClose, "field 'ivxyzClose'", ImageView.class);
    // The button is bound only for its click method, so it is looked up without a type check and
    // is not stored on the activity.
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
    CentralizedHouseEditAddPrototypeActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFlatsTag = null;
    target.rvHousePrototypes = null;
    target.tvPrompt = null;
    target.llxyzCredit = null;
    target.tvxyzCredit = null;
    target.ivxyzClose = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captures as
    // target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
