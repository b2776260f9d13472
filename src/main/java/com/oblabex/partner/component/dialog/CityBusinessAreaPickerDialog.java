/*
 * Shows a dialog for choosing a city, then one of its districts, then a business area, reading
 * each level from CityDbQuery. onCreate sizes the window and starts loadTask, which fetches
 * cities, the selected city's districts and that district's business areas off the main thread,
 * then hands them to adapters in onPostExecute. After that the three click listeners drive the
 * flow: picking a city reloads districts, and picking a district reloads business areas. Picking a
 * business area, or a district that has none, reports city, district and area through
 * OnBusinessAreaPickedListener and closes the dialog. The selected objects and their indexes are
 * fields shared by the task and the listeners.
 */
package com.oblabex.partner.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.pratner.weight.listpicker.ScreenUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.BusinessAreaAdapter;
import com.oblabex.partner.adapter.CityAdapter;
import com.oblabex.partner.adapter.DistrictAdapter;
import com.oblabex.partner.base.dbs.CityDbQuery;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.dbs.entity.CityBusinessArea;
import com.oblabex.partner.base.dbs.entity.CityDistrict;

import java.util.ArrayList;

/**
 * Keeps the selection at each level both as an object and as an index into that level's list; an
 * index of -1 means nothing is chosen at that level.
 */
public class CityBusinessAreaPickerDialog extends Dialog {
    /**
     * The constructor's context as given, used for database queries, adapters and the screen
     * height.
     */
    Context appContext;

    @BindView(R.id.btn_del) ImageButton btnDel;
    @BindView(R.id.tv_area) TextView tvArea;
    @BindView(R.id.rv_city) RecyclerView rvCity;
    @BindView(R.id.rv_city_district) RecyclerView rvCityDistrict;
    @BindView(R.id.rv_city_business_area) RecyclerView rvCityBusinessArea;

    /**
     * May be null; both places that report a pick check it first.
     */
    private OnBusinessAreaPickedListener pickedListener;

    public CityBusinessAreaPickerDialog(Context context, OnBusinessAreaPickedListener listener) {
        super(context, R.style.dialog_city_picker_pop_up);
        appContext = context;
        pickedListener = listener;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_business_area_picker_layout);
        // Anchors the window at the bottom at full screen width and 70 percent of screen height:
        // on a 2000 px screen, 2000 * 0.7 = 1400, and the int cast drops any fraction.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = (int) (ScreenUtils.getScreenHeight(appContext) * 0.7);
        getWindow().setAttributes(windowLayoutParams);

        // Binding has to follow setContentView, because the @BindView fields are looked up in the
        // inflated layout, and has to precede initViews, which uses them.
        ButterKnife.bind(this, this);

        initViews();

        // Starts the load only after every list has a layout manager, so onPostExecute can attach
        // adapters at once. loadTask is a single AsyncTask instance, and an AsyncTask can be
        // executed only once.
        loadTask.execute();
    }

    /**
     * Gives each list a vertical LinearLayoutManager; the adapters are set later by loadTask and
     * the click listeners.
     */
    private void initViews() {
        btnDel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(appContext);
        cityLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(cityLayoutManager);

        LinearLayoutManager distrctLayoutManager = new LinearLayoutManager(appContext);
        distrctLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCityDistrict.setLayoutManager(distrctLayoutManager);

        LinearLayoutManager businessAreaLayoutManager = new LinearLayoutManager(appContext);
        businessAreaLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCityBusinessArea.setLayoutManager(businessAreaLayoutManager);
    }

    /**
     * Loads all three levels in one background pass; a level is read only when the level above
     * gave a non-empty list and so has a selection to query with.
     */
    AsyncTask loadTask = new AsyncTask() {
        @Override protected Object doInBackground(Object[] objects) {
            cities = (ArrayList) CityDbQuery.getCities(appContext);
            if (cities != null && cities.size() > 0) {
                // An existing selection is found with indexOf, which returns -1 when the list
                // holds no equal element; with no selection the first city becomes the default.
                if (selectedCity != null) {
                    selectedCityIndex = cities.indexOf(selectedCity);
                } else {
                    selectedCityIndex = 0;
                    selectedCity = cities.get(0);
                }

                districts = (ArrayList) CityDbQuery.getDistricts(appContext, selectedCity.id.intValue());
                if (districts != null && districts.size() > 0) {
                    if (selectedDistrict != null) {
                        selectedDistrictIndex = districts.indexOf(selectedDistrict);
                    } else {
                        selectedDistrictIndex = 0;
                        selectedDistrict = districts.get(0);
                    }

                    // Areas are loaded for the chosen district, but none is preselected: the index
                    // stays -1 unless selectedBusinessArea was already set.
                    businessAreas = (ArrayList) CityDbQuery.getBusinessAreas(appContext, selectedDistrict.id);
                    if (businessAreas != null && businessAreas.size() > 0) {
                        if (selectedBusinessArea != null) {
                            selectedBusinessAreaIndex = businessAreas.indexOf(selectedBusinessArea);
                        } else {
                            selectedBusinessAreaIndex = -1;
                        }
                    } else {
                        selectedBusinessAreaIndex = -1;
                    }
                }
            }
            return null;
        }

        // Runs on the main thread, so all view and adapter work for the first load happens here.
        @Override protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Only a null list hides its column; an empty list leaves it visible.
            if (districts == null) {
                rvCityDistrict.setVisibility(View.GONE);
            }

            if (businessAreas == null) {
                rvCityBusinessArea.setVisibility(View.GONE);
            }

            cityAdapter = new CityAdapter(appContext, cities, selectedCityIndex);
            rvCity.setAdapter(cityAdapter);
            cityAdapter.setListener(cityClickListener);

            // If a district adapter already exists, only its data is replaced and its listener is
            // kept.
            if (districtAdapter == null) {
                districtAdapter = new DistrictAdapter(appContext, districts, selectedDistrictIndex);
                rvCityDistrict.setAdapter(districtAdapter);
                districtAdapter.setListener(districtClickListener);
            } else {
                districtAdapter.setData(districts);
            }

            // With no preselected area the index is -1, so the first load fills only the city and
            // district columns. For example, two cities and no earlier choice give city index 0,
            // district index 0 and area index -1, and the area column gets no adapter here.
            if (selectedBusinessAreaIndex >= 0 && businessAreas != null && businessAreas.size() > 0) {
                rvCityBusinessArea.setVisibility(View.VISIBLE);
                if (businessAreaAdapter == null) {
                    businessAreaAdapter =
                            new BusinessAreaAdapter(appContext, businessAreas, selectedBusinessAreaIndex);
                    rvCityBusinessArea.setAdapter(businessAreaAdapter);
                } else {
                    businessAreaAdapter.setData(businessAreas);
                }
            }
        }
    };

    //选择的城市
    private ArrayList<City> cities;
    private City selectedCity;
    //选择的区县
    private ArrayList<CityDistrict> districts;
    private CityDistrict selectedDistrict;
    //选择的商圈
    private ArrayList<CityBusinessArea> businessAreas;
    private CityBusinessArea selectedBusinessArea;
    //Adapters
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private BusinessAreaAdapter businessAreaAdapter;

    int selectedCityIndex;
    int selectedDistrictIndex;
    /**
     * Starts at -1 so that no business area counts as chosen until the user taps one.
     */
    int selectedBusinessAreaIndex = -1;

    CityAdapter.CityAdapterListener cityClickListener = new CityAdapter.CityAdapterListener() {
        // A new city hides the area column, sets the district index to -1 and reloads that city's
        // districts. Tapping the city already selected only hides the area column.
        @Override public void onCityPicked(City city, int cityIndex) {
            rvCityBusinessArea.setVisibility(View.GONE);
            if (selectedCityIndex != cityIndex) {
                selectedCityIndex = cityIndex;
                selectedDistrictIndex = -1;
                selectedCity = city;
                // Unlike the first load, this query runs on whatever thread delivers the adapter
                // callback.
                districts = (ArrayList) CityDbQuery.getDistricts(appContext, selectedCity.id.intValue());
                if (districtAdapter == null) {
                    districtAdapter = new DistrictAdapter(appContext, districts, selectedDistrictIndex);
                    rvCityDistrict.setAdapter(districtAdapter);
                    districtAdapter.setListener(districtClickListener);
                } else {
                    districtAdapter.setData(districts);
                }
            }
        }
    };

    DistrictAdapter.DistrictAdapterListener districtClickListener = new DistrictAdapter.DistrictAdapterListener() {
        // Any earlier area choice is cleared before the new district's areas load, so a pick
        // reported from here never carries an area from another district.
        @Override public void onDistrictPicked(CityDistrict district, int districtIndex) {
            selectedDistrictIndex = districtIndex;
            selectedBusinessAreaIndex = -1;
            selectedBusinessArea = null;
            selectedDistrict = district;
            rvCityBusinessArea.setVisibility(View.VISIBLE);
            businessAreas = (ArrayList) CityDbQuery.getBusinessAreas(appContext, selectedDistrict.id);
            // A district without business areas completes the pick at once. It passes a null
            // business area.
            if (businessAreas == null || businessAreas.size() == 0) {
                rvCityBusinessArea.setVisibility(View.GONE);
                if (pickedListener != null) {
                    pickedListener.onPicked(selectedCity, selectedDistrict, selectedBusinessArea);
                }
                dismiss();
            } else {
                // The area listener is attached only when the adapter is created in this branch;
                // setData replaces the list only.
                if (businessAreaAdapter == null) {
                    businessAreaAdapter =
                            new BusinessAreaAdapter(appContext, businessAreas, selectedBusinessAreaIndex);
                    rvCityBusinessArea.setAdapter(businessAreaAdapter);
                    businessAreaAdapter.setListener(businessAreaClickListener);
                } else {
                    businessAreaAdapter.setData(businessAreas);
                }
            }
        }
    };

    BusinessAreaAdapter.BusinessAreaAdapterListener businessAreaClickListener = new BusinessAreaAdapter.BusinessAreaAdapterListener() {
        // Ends the pick: stores the area and its index, reports all three selections and closes
        // the dialog.
        @Override public void onBusinessAreaPicked(CityBusinessArea businessArea, int businessAreaIndex) {
            selectedBusinessAreaIndex = businessAreaIndex;
            selectedBusinessArea = businessArea;
            if (pickedListener != null) {
                pickedListener.onPicked(selectedCity, selectedDistrict, selectedBusinessArea);
            }
            dismiss();
        }
    };

    /**
     * Receives the final choice; cityBusinessArea is null when the chosen district has no business
     * areas.
     */
    public interface OnBusinessAreaPickedListener {
        void onPicked(City city, CityDistrict cityDistrict, CityBusinessArea cityBusinessArea);
    }
}
