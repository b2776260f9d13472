/*
 * Shows a two-column province and city picker inside the base picker popup. The constructor wires
 * both adapters into the shared MultiPicker over list fields that are later cleared and refilled
 * in place. setData fills the provinces and, if a province is preselected, fetches its cities
 * through BankCardApi. Picking a province row starts a new city fetch, and picking a city row only
 * records it. Callers read the current choice back through the two getters.
 */
package com.oblabex.partner.business.bankcard.view.popup;

import android.content.Context;

import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.bankcard.api.BankCardApi;
import com.oblabex.partner.business.bankcard.data.model.CityBean;
import com.oblabex.partner.business.bankcard.data.model.ProvinceBean;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPickerAdapter;
import com.oblabex.partner.business.bankcard.view.widget.multilepicker.MultiPickerItemView;

import java.util.ArrayList;
import java.util.Objects;

public class AddressPickerPopupWindow extends BasePickerPopupWindow {

	/**
	 * The adapters receive these lists once and then always see the same instances, which are only
	 * cleared and refilled.
	 */
	private ArrayList<ProvinceBean> provinces;
	private ArrayList<CityBean> cities;
	private ProvincePickerAdapter provinceAdapter;
	private CityPickerAdapter cityAdapter;

	private ProvinceBean selectedProvince;
	private CityBean selectedCity;

	public AddressPickerPopupWindow(Context context) {
		super(context);

		initPickers();
	}

	private void initPickers() {
		provinces = new ArrayList<>();
		provinceAdapter = new ProvincePickerAdapter(provinces);

		cities = new ArrayList<>();
		cityAdapter = new CityPickerAdapter(cities);

		ArrayList<MultiPickerAdapter<?>> pickers = new ArrayList<>();
		pickers.add(provinceAdapter);
		pickers.add(cityAdapter);

		mpAddress.addPickers(pickers);
	}

	private void loadCities(String provinceCode) {

		// The reply replaces the city column. If the code of the previously selected city appears
		// in the new list, that entry is flagged as selected and selectedCity is kept. Otherwise
		// selectedCity is reset to null, for example after a switch to another province. A null
		// list empties the column but leaves selectedCity unchanged.
		BankCardApi.getInstance().listCities(provinceCode, new DialogCallback<ArrayList<CityBean>>() {
			@Override
			public void onSuccess(ArrayList<CityBean> cityBeen) {
				cities.clear();

				if (cityBeen != null) {
					// mark the previously selected city, if it is in the new list
					OUT:
					{
						if (selectedCity != null) {
							for (CityBean bean : cityBeen) {
								if (Objects.equals(bean.getCityCode(), selectedCity.getCityCode())) {
									bean.setSelected(true);
									// Leaving the labelled block skips the reset below.
									break OUT;
								}
							}
						}
						selectedCity = null;
					}

					cities.addAll(cityBeen);
				}
				cityAdapter.notifyDataSetChanged();
			}
		});
	}

	public void setData(ArrayList<ProvinceBean> provinceBeen, ProvinceBean selectedProvince, CityBean selectedCity) {
		this.selectedProvince = selectedProvince;
		this.selectedCity = selectedCity;

		provinces.clear();
		provinces.addAll(provinceBeen);
		provinceAdapter.notifyDataSetChanged();

		// Without a preselected province, the city column stays empty until the user picks a
		// province.
		if (this.selectedProvince != null) {
			loadCities(selectedProvince.code);
		}
	}

	public ProvinceBean getSelectedProvince() {
		return selectedProvince;
	}

	public CityBean getSelectedCity() {
		return selectedCity;
	}

	private class ProvincePickerAdapter extends MultiPickerAdapter<ProvinceBean> {
		ProvincePickerAdapter(ArrayList<ProvinceBean> items) {
			super(items);
		}

		@Override
		protected void onItemSelected(MultiPickerItemView<ProvinceBean> itemView, ProvinceBean item) {
			selectedProvince = item;
			loadCities(selectedProvince.code);
		}
	}

	private class CityPickerAdapter extends MultiPickerAdapter<CityBean> {
		CityPickerAdapter(ArrayList<CityBean> items) {
			super(items);
		}

		@Override
		protected void onItemSelected(MultiPickerItemView<CityBean> itemView, CityBean item) {
			selectedCity = item;
		}
	}
}
