/*
 * Connects CentralizedHousePrototypeEditActivity to its layout. The constructor looks up each
 * bound view by id in source, assigns it to the matching activity field, and routes clicks on the
 * picture-count, lift and floor-count rows to the activity's onClick. unbind reverses this,
 * clearing every field and listener, and can run only once.
 */
package com.oblabex.partner.component.activity.room;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CentralizedHousePrototypeEditActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a later unbind finds null and throws IllegalStateException.
   */
  private CentralizedHousePrototypeEditActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View viewLayoutPictureCount;

  private View viewLayoutHasLift;

  private View viewLayoutFloorCount;

  public CentralizedHousePrototypeEditActivity_ViewBinding(
      final CentralizedHousePrototypeEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout change therefore fails at bind time instead of leaving a
    // null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvFlatsName = Utils.findRequiredViewAsType(source, R.id.tv_flats_name, "field 'tvFlatsName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvHasLift = Utils.findRequiredViewAsType(source, R.id.tv_has_lift, "field 'tvHasLift'", TextView.class);
    target.tvFloorCount = Utils.findRequiredViewAsType(source, R.id.tv_floor_count, "field 'tvFloorCount'", TextView.class);
    target.tvPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_count, "field 'tvPictureCount'", TextView.class);
    target.tvPrototypeTag = Utils.findRequiredViewAsType(source, R.id.tv_prototype_tag, "field 'tvPrototypeTag'", TextView.class);
    target.rvPrototype = Utils.findRequiredViewAsType(source, R.id.rv_prototype, "field 'rvPrototype'", RecyclerView.class);
    // The picture-count row is both a field and a click target, so one lookup serves both, and
    // castView checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout_picture_count, "field 'layoutPictureCount' and method 'onClick'");
    target.layoutPictureCount = Utils.castView(view, R.id.layout_picture_count, "field 'layoutPictureCount'", LinearLayout.class);
    viewLayoutPictureCount = view;
    // Each of the three listeners forwards to the same onClick, which tells the rows apart by view
    // id; debouncing suppresses a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lift and floor rows have no field in the activity; they are looked up only to attach
    // click listeners.
    view = Utils.findRequiredView(source, R.id.layout_has_lift, "method 'onClick'");
    viewLayoutHasLift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_floor_count, "method 'onClick'");
    viewLayoutFloorCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CentralizedHousePrototypeEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvFlatsName = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvHasLift = null;
    target.tvFloorCount = null;
    target.tvPictureCount = null;
    target.tvPrototypeTag = null;
    target.rvPrototype = null;
    target.layoutPictureCount = null;

    // Listeners are detached before the references are dropped, so the rows can't call into an
    // activity whose fields are now null.
    viewLayoutPictureCount.setOnClickListener(null);
    viewLayoutPictureCount = null;
    viewLayoutHasLift.setOnClickListener(null);
    viewLayoutHasLift = null;
    viewLayoutFloorCount.setOnClickListener(null);
    viewLayoutFloorCount = null;
  }
}
