/*
 * Binds AddNewHouseActivity's views for one source view. It covers the toolbar, a Baidu MapView,
 * the centralized and decentralized form layouts with their fields, a save button and a prompt.
 * Eight views get debouncing click listeners that forward to target.onClick. Each of those eight
 * views is also kept in a listener field. unbind nulls every activity field, then uses those
 * listener fields to detach the click handlers.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;

public class AddNewHouseActivity_ViewBinding implements Unbinder {
  private AddNewHouseActivity target;

  /**
   * Each listener field keeps a view that received a click listener so unbind can detach it; there
   * are eight, one per clickable id.
   */
  private View btnSaveListener;

  private View tvCityCentralizedListener;

  private View tvHouseHighListener;

  private View cmtvBusinessAreaCentralizedListener;

  private View cmtvHouseHaveLiftListener;

  private View cmtvCityDecentralizeListener;

  private View cmtvHouseNameDecentralizeListener;

  private View cmtvBusinessAreaDecentralizeListener;

  public AddNewHouseActivity_ViewBinding(final AddNewHouseActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so the layout must contain all 21 ids or binding throws
    // IllegalStateException.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The map is bound to the bmapView id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // The save button's clicks go to the same onClick as every other clickable view here, so
    // onClick must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three container layouts are bound without listeners.
    target.layoutCentralized = Utils.findRequiredViewAsType(source, R.id.layout_centralized, "field 'layoutCentralized'", LinearLayout.class);
    target.layoutMoreCentralized = Utils.findRequiredViewAsType(source, R.id.layout_more_centralized, "field 'layoutMoreCentralized'", LinearLayout.class);
    target.layoutDecentralize = Utils.findRequiredViewAsType(source, R.id.layout_decentralize, "field 'layoutDecentralize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city_centralized, "field 'tvCityCentralized' and method 'onClick'");
    target.tvCityCentralized = Utils.castView(view, R.id.tv_city_centralized, "field 'tvCityCentralized'", CommonTextViewWithBtn.class);
    tvCityCentralizedListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHouseNameCentralized = Utils.findRequiredViewAsType(source, R.id.et_house_name_centralized, "field 'etHouseNameCentralized'", EditTextWithDelete.class);
    // The centralized house-height id is bound to the field named tvHouseHighDecentralize and to
    // listener field tvHouseHighListener; code using that field gets this centralized view.
    view = Utils.findRequiredView(source, R.id.cmtv_house_high_centralized, "field 'tvHouseHighDecentralize' and method 'onClick'");
    target.tvHouseHighDecentralize = Utils.castView(view, R.id.cmtv_house_high_centralized, "field 'tvHouseHighDecentralize'", CommonTextViewWithBtn.class);
    tvHouseHighListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHouseAddressCentralized = Utils.findRequiredViewAsType(source, R.id.et_house_address_centralized, "field 'etHouseAddressCentralized'", EditTextWithDelete.class);
    // District views on both forms are bound without listeners, while the business-area views
    // beside them are clickable.
    target.cmtvDistrictCentralized = Utils.findRequiredViewAsType(source, R.id.cmtv_district_centralized, "field 'cmtvDistrictCentralized'", CommonTextViewWithBtn.class);
    view = Utils.findRequiredView(source, R.id.cmtv_business_area_centralized, "field 'cmtvBusinessAreaCentralized' and method 'onClick'");
    target.cmtvBusinessAreaCentralized = Utils.castView(view, R.id.cmtv_business_area_centralized, "field 'cmtvBusinessAreaCentralized'", CommonTextViewWithBtn.class);
    cmtvBusinessAreaCentralizedListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The anchor image is bound with no click handling.
    target.ivAnchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'ivAnchor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cmtv_house_have_lift, "field 'cmtvHouseHaveLift' and method 'onClick'");
    target.cmtvHouseHaveLift = Utils.castView(view, R.id.cmtv_house_have_lift, "field 'cmtvHouseHaveLift'", CommonTextViewWithBtn.class);
    cmtvHouseHaveLiftListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the decentralized form binds city, house name and business area as clickable, with
    // address and district as plain fields.
    view = Utils.findRequiredView(source, R.id.cmtv_city_decentralize, "field 'cmtvCityDecentralize' and method 'onClick'");
    target.cmtvCityDecentralize = Utils.castView(view, R.id.cmtv_city_decentralize, "field 'cmtvCityDecentralize'", CommonTextViewWithBtn.class);
    cmtvCityDecentralizeListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmtv_house_name_decentralize, "field 'cmtvHouseNameDecentralize' and method 'onClick'");
    target.cmtvHouseNameDecentralize = Utils.castView(view, R.id.cmtv_house_name_decentralize, "field 'cmtvHouseNameDecentralize'", CommonTextViewWithBtn.class);
    cmtvHouseNameDecentralizeListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutMoreDecentralize = Utils.findRequiredViewAsType(source, R.id.layout_more_decentralize, "field 'layoutMoreDecentralize'", LinearLayout.class);
    target.etHouseAddressDecentralize = Utils.findRequiredViewAsType(source, R.id.et_house_address_decentralize, "field 'etHouseAddressDecentralize'", EditTextWithDelete.class);
    target.cmtvDistrictDecentralize = Utils.findRequiredViewAsType(source, R.id.cmtv_district_decentralize, "field 'cmtvDistrictDecentralize'", CommonTextViewWithBtn.class);
    view = Utils.findRequiredView(source, R.id.cmtv_business_area_decentralize, "field 'cmtvBusinessAreaDecentralize' and method 'onClick'");
    target.cmtvBusinessAreaDecentralize = Utils.castView(view, R.id.cmtv_business_area_decentralize, "field 'cmtvBusinessAreaDecentralize'", CommonTextViewWithBtn.class);
    cmtvBusinessAreaDecentralizeListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPrompt is the last view bound and carries no listener.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNewHouseActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 activity fields are nulled, so any use of them after unbind sees null.
    target.toolbar = null;
    target.mMapView = null;
    target.btnSave = null;
    target.layoutCentralized = null;
    target.layoutMoreCentralized = null;
    target.layoutDecentralize = null;
    target.tvCityCentralized = null;
    target.etHouseNameCentralized = null;
    target.tvHouseHighDecentralize = null;
    target.etHouseAddressCentralized = null;
    target.cmtvDistrictCentralized = null;
    target.cmtvBusinessAreaCentralized = null;
    target.ivAnchor = null;
    target.cmtvHouseHaveLift = null;
    target.cmtvCityDecentralize = null;
    target.cmtvHouseNameDecentralize = null;
    target.layoutMoreDecentralize = null;
    target.etHouseAddressDecentralize = null;
    target.cmtvDistrictDecentralize = null;
    target.cmtvBusinessAreaDecentralize = null;
    target.tvPrompt = null;

    // The listener closures capture the activity, so removing them from the kept views releases
    // it; each reference is then dropped.
    btnSaveListener.setOnClickListener(null);
    btnSaveListener = null;
    tvCityCentralizedListener.setOnClickListener(null);
    tvCityCentralizedListener = null;
    tvHouseHighListener.setOnClickListener(null);
    tvHouseHighListener = null;
    cmtvBusinessAreaCentralizedListener.setOnClickListener(null);
    cmtvBusinessAreaCentralizedListener = null;
    cmtvHouseHaveLiftListener.setOnClickListener(null);
    cmtvHouseHaveLiftListener = null;
    cmtvCityDecentralizeListener.setOnClickListener(null);
    cmtvCityDecentralizeListener = null;
    cmtvHouseNameDecentralizeListener.setOnClickListener(null);
    cmtvHouseNameDecentralizeListener = null;
    cmtvBusinessAreaDecentralizeListener.setOnClickListener(null);
    cmtvBusinessAreaDecentralizeListener = null;
  }
}
