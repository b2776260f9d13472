/*
 * Binds the tvArea, btnDel and three RecyclerView fields of a CityBusinessAreaPickerDialog to the
 * views with matching ids under a source view, and clears them on unbind. Unbinding is allowed
 * once.
 */
package com.oblabex.partner.component.dialog;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class CityBusinessAreaPickerDialog_ViewBinding implements Unbinder {
  private CityBusinessAreaPickerDialog target;

  public CityBusinessAreaPickerDialog_ViewBinding(CityBusinessAreaPickerDialog target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, naming the quoted field.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", ImageButton.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.rvCityDistrict = Utils.findRequiredViewAsType(source, R.id.rv_city_district, "field 'rvCityDistrict'", RecyclerView.class);
    target.rvCityBusinessArea = Utils.findRequiredViewAsType(source, R.id.rv_city_business_area, "field 'rvCityBusinessArea'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CityBusinessAreaPickerDialog target = this.target;
    // Clearing target below is what makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArea = null;
    target.btnDel = null;
    target.rvCity = null;
    target.rvCityDistrict = null;
    target.rvCityBusinessArea = null;
  }
}
