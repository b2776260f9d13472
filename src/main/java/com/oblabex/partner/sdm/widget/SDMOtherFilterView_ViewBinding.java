/*
 * Connects an SDMOtherFilterView to the views in its layout and later removes those links. The
 * constructor looks up five required views by ID and stores them in the target's fields. It then
 * attaches debounced click listeners to the background, reset and confirm views, which call the
 * target's onHide, onOtherFilterReset and onOtherFilterConfirm. The three clickable views are kept
 * in fields so unbind can detach their listeners. unbind works only once.
 */
package com.oblabex.partner.sdm.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.FlowRadioGroup;
import com.oblabex.partner.sdm.R;

public class SDMOtherFilterView_ViewBinding implements Unbinder {
  private SDMOtherFilterView target;

  private View backgroundView;

  private View resetButton;

  private View confirmButton;

  public SDMOtherFilterView_ViewBinding(final SDMOtherFilterView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view has another type,
    // and the quoted description names the field in that error.
    target.statusGroup = Utils.findRequiredViewAsType(source, R.id.statusGroup, "field 'statusGroup'", FlowRadioGroup.class);
    target.tvStatusName = Utils.findRequiredViewAsType(source, R.id.tvStatusName, "field 'tvStatusName'", TextView.class);
    target.buildingOrFloorGroup = Utils.findRequiredViewAsType(source, R.id.buildingOrFloorGroup, "field 'buildingOrFloorGroup'", FlowRadioGroup.class);
    target.tvBuildingOrFloor = Utils.findRequiredViewAsType(source, R.id.tvBuildingOrFloor, "field 'tvBuildingOrFloor'", TextView.class);
    target.llOtherFilterGroup = Utils.findRequiredViewAsType(source, R.id.llOtherFilterGroup, "field 'llOtherFilterGroup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vBackground, "method 'onHide'");
    backgroundView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the background calls
    // onHide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHide();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtherFilterReset, "method 'onOtherFilterReset'");
    resetButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherFilterReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOtherFilterConfirm, "method 'onOtherFilterConfirm'");
    confirmButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOtherFilterConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    SDMOtherFilterView target = this.target;
    // A second unbind throws instead of silently doing nothing, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusGroup = null;
    target.tvStatusName = null;
    target.buildingOrFloorGroup = null;
    target.tvBuildingOrFloor = null;
    target.llOtherFilterGroup = null;

    // The listeners are removed so these views no longer hold a reference back to the target
    // through the anonymous classes.
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    resetButton.setOnClickListener(null);
    resetButton = null;
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
