/*
 * Connects AddNewHouseActivty's fields and single onClick handler to the views of its layout: a
 * map, a save button and two parallel groups of inputs, one with centralized ids and one with
 * decentralize ids. The constructor resolves every required view and attaches a click listener
 * only to the eight views bound with method 'onClick', which are the save button and seven
 * selector rows. Those eight views are also held in private fields, because unbind nulls the
 * activity's own fields first and still needs the views to remove the listeners.
 */
package com.oblabex.partner.component.activity.room;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;

public class AddNewHouseActivty_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind finds it null and throws.
   */
  private AddNewHouseActivty target;

  /**
   * Each of these eight fields keeps the clickable view itself, so unbind can call
   * setOnClickListener(null) on it after the activity's field is cleared.
   */
  private View btnSaveView;

  private View tvCityCentralizedView;

  private View tvHouseHighDecentralizeView;

  private View cmtvBusinessAreaCentralizedView;

  private View cmtvHouseHaveLiftView;

  private View cmtvCityDecentralizeView;

  private View cmtvHouseNameDecentralizeView;

  private View cmtvBusinessAreaDecentralizeView;

  public AddNewHouseActivty_ViewBinding(final AddNewHouseActivty target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong class makes findRequiredViewAsType throw, with the
    // quoted field name in the message, so any layout change must keep every one of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The map view only receives a field reference; this class attaches no listener to it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Every listener forwards to the same target.onClick, which must tell the views apart by id.
    // The debouncing base class drops a repeat tap that arrives before the first one is processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layouts, text inputs, ivAnchor, tvPrompt and the district rows are bound without listeners,
    // so taps on them never reach onClick.
    target.layoutCentralized = Utils.findRequiredViewAsType(source, R.id.layout_centralized, "field 'layoutCentralized'", LinearLayout.class);
    target.layoutMoreCentralized = Utils.findRequiredViewAsType(source, R.id.layout_more_centralized, "field 'layoutMoreCentralized'", LinearLayout.class);
    target.layoutDecentralize = Utils.findRequiredViewAsType(source, R.id.layout_decentralize, "field 'layoutDecentralize'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_city_centralized, "field 'tvCityCentralized' and method 'onClick'");
    target.tvCityCentralized = Utils.castView(view, R.id.tv_city_centralized, "field 'tvCityCentralized'", CommonTextViewWithBtn.class);
    tvCityCentralizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etHouseNameCentralized = Utils.findRequiredViewAsType(source, R.id.et_house_name_centralized, "field 'etHouseNameCentralized'", EditTextWithDelete.class);
    // This field is filled from the id cmtv_house_high_centralized, so its view sits among the
    // centralized inputs; error messages from this lookup name the field, not the id.
    view = Utils.findRequiredView(source, R.id.cmtv_house_high_centralized, "field 'tvHouseHighDecentralize' and method 'onClick'");
    target.tvHouseHighDecentralize = Utils.castView(view, R.id.cmtv_house_high_centralized, "field 'tvHouseHighDecentralize'", CommonTextViewWithBtn.class);
    tvHouseHighDecentralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etHouseAddressCentralized = Utils.findRequiredViewAsType(source, R.id.et_house_address_centralized, "field 'etHouseAddressCentralized'", EditTextWithDelete.class);
    // Unlike the business-area row after it, the centralized district row gets no click listener.
    target.cmtvDistrictCentralized = Utils.findRequiredViewAsType(source, R.id.cmtv_district_centralized, "field 'cmtvDistrictCentralized'", CommonTextViewWithBtn.class);
    view = Utils.findRequiredView(source, R.id.cmtv_business_area_centralized, "field 'cmtvBusinessAreaCentralized' and method 'onClick'");
    target.cmtvBusinessAreaCentralized = Utils.castView(view, R.id.cmtv_business_area_centralized, "field 'cmtvBusinessAreaCentralized'", CommonTextViewWithBtn.class);
    cmtvBusinessAreaCentralizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAnchor = Utils.findRequiredViewAsType(source, R.id.iv_anchor, "field 'ivAnchor'", ImageView.class);
    // cmtvHouseHaveLift has no centralized or decentralize suffix and is bound as a single row.
    view = Utils.findRequiredView(source, R.id.cmtv_house_have_lift, "field 'cmtvHouseHaveLift' and method 'onClick'");
    target.cmtvHouseHaveLift = Utils.castView(view, R.id.cmtv_house_have_lift, "field 'cmtvHouseHaveLift'", CommonTextViewWithBtn.class);
    cmtvHouseHaveLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmtv_city_decentralize, "field 'cmtvCityDecentralize' and method 'onClick'");
    target.cmtvCityDecentralize = Utils.castView(view, R.id.cmtv_city_decentralize, "field 'cmtvCityDecentralize'", CommonTextViewWithBtn.class);
    cmtvCityDecentralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cmtv_house_name_decentralize, "field 'cmtvHouseNameDecentralize' and method 'onClick'");
    target.cmtvHouseNameDecentralize = Utils.castView(view, R.id.cmtv_house_name_decentralize, "field 'cmtvHouseNameDecentralize'", CommonTextViewWithBtn.class);
    cmtvHouseNameDecentralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The decentralize group mirrors the centralized one with its own extra layout, address input,
    // district row and business-area row, while its house name is a clickable row rather than a
    // text input.
    target.layoutMoreDecentralize = Utils.findRequiredViewAsType(source, R.id.layout_more_decentralize, "field 'layoutMoreDecentralize'", LinearLayout.class);
    target.etHouseAddressDecentralize = Utils.findRequiredViewAsType(source, R.id.et_house_address_decentralize, "field 'etHouseAddressDecentralize'", EditTextWithDelete.class);
    target.cmtvDistrictDecentralize = Utils.findRequiredViewAsType(source, R.id.cmtv_district_decentralize, "field 'cmtvDistrictDecentralize'", CommonTextViewWithBtn.class);
    view = Utils.findRequiredView(source, R.id.cmtv_business_area_decentralize, "field 'cmtvBusinessAreaDecentralize' and method 'onClick'");
    target.cmtvBusinessAreaDecentralize = Utils.castView(view, R.id.cmtv_business_area_decentralize, "field 'cmtvBusinessAreaDecentralize'", CommonTextViewWithBtn.class);
    cmtvBusinessAreaDecentralizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNewHouseActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above trips on any later call, while the remaining
    // steps still use the local copy.
    this.target = null;

    // All twenty-one bound fields are nulled, including those that had no listener, so the
    // activity no longer holds any of the views.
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

    // Detaching each listener releases the anonymous class that captured target, after which the
    // private view fields are dropped too.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    tvCityCentralizedView.setOnClickListener(null);
    tvCityCentralizedView = null;
    tvHouseHighDecentralizeView.setOnClickListener(null);
    tvHouseHighDecentralizeView = null;
    cmtvBusinessAreaCentralizedView.setOnClickListener(null);
    cmtvBusinessAreaCentralizedView = null;
    cmtvHouseHaveLiftView.setOnClickListener(null);
    cmtvHouseHaveLiftView = null;
    cmtvCityDecentralizeView.setOnClickListener(null);
    cmtvCityDecentralizeView = null;
    cmtvHouseNameDecentralizeView.setOnClickListener(null);
    cmtvHouseNameDecentralizeView = null;
    cmtvBusinessAreaDecentralizeView.setOnClickListener(null);
    cmtvBusinessAreaDecentralizeView = null;
  }
}
