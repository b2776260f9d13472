/*
 * Fills the fragment's two annotated views, tabStatus and filterDownView, by looking up their ids
 * in the inflated view. The lookup fails if a view is missing or has another type. unbind sets
 * both fields back to null.
 */
package com.oblabex.partner.zgg.view.house;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.oblabex.partner.zgg.R;

public class HouseListPublishFragment_ViewBinding implements Unbinder {
  private HouseListPublishFragment target;

  public HouseListPublishFragment_ViewBinding(HouseListPublishFragment target, View source) {
    this.target = target;

    target.tabStatus = Utils.findRequiredViewAsType(source, R.id.tab_status, "field 'tabStatus'", TabLayout.class);
    target.filterDownView = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filterDownView'", FilterDownView.class);
  }

  @Override
  public void unbind() {
    HouseListPublishFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabStatus = null;
    target.filterDownView = null;
  }
}
