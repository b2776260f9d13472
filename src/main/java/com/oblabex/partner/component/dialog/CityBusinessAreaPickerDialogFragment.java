/*
 * Shows a three-column picker of city, district and business area read from the local city
 * database through CityDbQuery, and reports the chosen combination to a SelectionListener.
 * getDialog builds the dialog once, binds the views, sets up the three lists and starts loadTask.
 * In the background, loadTask reads the cities, then the districts of the selected city, then the
 * business areas of the selected district; on the main thread it attaches the adapters. After
 * that, the click listeners re-query the next level on the main thread and push new data into the
 * existing adapters. The selected* and *Index fields are state shared by the loader and all three
 * listeners.
 */
package com.oblabex.partner.component.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 城市、区域、商圈选择弹层
 */
public class CityBusinessAreaPickerDialogFragment extends DialogFragment {

    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.btn_del)
    ImageButton btnDel;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.rv_city_district)
    RecyclerView rvCityDistrict;
    @BindView(R.id.rv_city_business_area)
    RecyclerView rvCityBusinessArea;

    /**
     * The current pick at each level. If a pick is non-null when the loader runs, it is located
     * with indexOf in the loaded list; otherwise the first city and the first district are chosen.
     */
    private City selectedCity;
    private CityDistrict selectedDistrict;
    private CityBusinessArea selectedBusinessArea;

    /**
     * The rows shown in each column; each list is replaced whenever the level above is picked
     * again.
     */
    private ArrayList<City> cities;
    private ArrayList<CityDistrict> districts;
    private ArrayList<CityBusinessArea> businessAreas;

    /**
     * The district and area adapters are created on first use and later fed through setData; the
     * city adapter is rebuilt in onPostExecute.
     */
    private CityAdapter cityAdapter;
    private DistrictAdapter districtAdapter;
    private BusinessAreaAdapter businessAreaAdapter;

    /**
     * The host activity, captured in onCreateDialog; the queries and adapters need it as their
     * context.
     */
    Activity activity;

    /**
     * Runs once per fragment; its PENDING status is also the flag getDialog uses to tell a first
     * call from later ones.
     */
    AsyncTask loadTask = new AsyncTask() {

        @Override
        protected Object doInBackground(Object[] objects) {
            cities = (ArrayList) CityDbQuery.queryCities(activity);
            if (cities != null && cities.size() > 0) {
                if (selectedCity != null) {
                    // indexOf uses City.equals and gives -1 when the earlier pick is not in the
                    // list, so no row is highlighted.
                    cityIndex = cities.indexOf(selectedCity);
                } else {
                    cityIndex = 0;
                    selectedCity = cities.get(0);
                }
                // Each level is queried only when the level above returned at least one row, so an
                // empty city list leaves districts and businessAreas null.
                districts = (ArrayList) CityDbQuery.queryDistricts(activity, selectedCity.id.intValue());
                if (districts != null && districts.size() > 0) {
                    if (selectedDistrict != null) {
                        districtIndex = districts.indexOf(selectedDistrict);
                    } else {
                        districtIndex = 0;
                        selectedDistrict = districts.get(0);
                    }
                    businessAreas = (ArrayList) CityDbQuery.queryBusinessAreas(activity, selectedDistrict.id);
                    if (businessAreas != null && businessAreas.size() > 0) {
                        if (selectedBusinessArea != null) {
                            businessAreaIndex = businessAreas.indexOf(selectedBusinessArea);
                        } else {
                            // With no earlier area pick the index stays -1, so onPostExecute does
                            // not fill the area column; areas appear after a district tap.
                            businessAreaIndex = -1;
                        }
                    } else {
                        businessAreaIndex = -1;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // Hides a column whose query returned null or never ran because the level above was
            // empty.
            if (districts == null) {
                rvCityDistrict.setVisibility(View.GONE);
            }
            if (businessAreas == null) {
                rvCityBusinessArea.setVisibility(View.GONE);
            }
            cityAdapter = new CityAdapter(activity, cities, cityIndex);
            rvCity.setAdapter(cityAdapter);
            cityAdapter.setListener(cityClickListener);

            if (districtAdapter == null) {
                districtAdapter = new DistrictAdapter(activity, districts, districtIndex);
                rvCityDistrict.setAdapter(districtAdapter);
                districtAdapter.setListener(districtClickListener);
            } else {
                districtAdapter.setData(districts);
            }
            // The area column is filled only when an earlier area pick was found in the list
            // (index 0 or more).
            if (businessAreaIndex >= 0 && businessAreas != null && businessAreas.size() > 0) {
                rvCityBusinessArea.setVisibility(View.VISIBLE);
                if (businessAreaAdapter == null) {
                    businessAreaAdapter = new BusinessAreaAdapter(activity, businessAreas, businessAreaIndex);
                    rvCityBusinessArea.setAdapter(businessAreaAdapter);
                    businessAreaAdapter.setListener(businessAreaClickListener);
                } else {
                    businessAreaAdapter.setData(businessAreas);
                }
            }
        }
    };

    /**
     * Positions of the highlighted rows passed to the adapters; -1 means none.
     */
    int cityIndex;
    int districtIndex;
    int businessAreaIndex = -1;

    /**
     * Any city tap hides the area column. Only a different city resets districtIndex to -1 and
     * reloads the district list, so a repeat tap on the same city leaves the districts as they
     * are.
     */
    CityAdapter.CityAdapterListener cityClickListener = new CityAdapter.CityAdapterListener() {
        @Override
        public void onCitySelected(City city, int index) {
            rvCityBusinessArea.setVisibility(View.GONE);
            if (cityIndex != index) {
                cityIndex = index;
                districtIndex = -1;
                selectedCity = city;
                // Runs on the main thread, unlike the first load.
                districts = (ArrayList) CityDbQuery.queryDistricts(activity, selectedCity.id.intValue());
                if (districtAdapter == null) {
                    districtAdapter = new DistrictAdapter(activity, districts, districtIndex);
                    rvCityDistrict.setAdapter(districtAdapter);
                    districtAdapter.setListener(districtClickListener);
                } else {
                    districtAdapter.setData(districts);
                }
            }
        }
    };

    /**
     * Handles a district tap; a selection is reported from here only when the district has no
     * business areas.
     */
    DistrictAdapter.DistrictAdapterListener districtClickListener = new DistrictAdapter.DistrictAdapterListener() {
        @Override
        public void onDistrictSelected(CityDistrict district, int index) {
            // A new district resets the business area position and pick, so no area is highlighted
            // in the new list.
            districtIndex = index;
            businessAreaIndex = -1;
            selectedBusinessArea = null;
            selectedDistrict = district;
            // Shown before the query and hidden again below if the query returns no rows.
            rvCityBusinessArea.setVisibility(View.VISIBLE);
            businessAreas = (ArrayList) CityDbQuery.queryBusinessAreas(activity, selectedDistrict.id);
            // With no business areas the district pick is final and is reported at once, with no
            // business area.
            if (businessAreas == null || businessAreas.size() == 0) {
                rvCityBusinessArea.setVisibility(View.GONE);
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedCity, selectedDistrict, selectedBusinessArea);
                }
            } else {
                if (businessAreaAdapter == null) {
                    businessAreaAdapter = new BusinessAreaAdapter(activity, businessAreas, businessAreaIndex);
                    rvCityBusinessArea.setAdapter(businessAreaAdapter);
                    businessAreaAdapter.setListener(businessAreaClickListener);
                } else {
                    businessAreaAdapter.setData(businessAreas);
                }
            }
        }
    };

    /**
     * Each area tap reports the full city, district and area triple; the dialog stays open.
     */
    BusinessAreaAdapter.BusinessAreaAdapterListener businessAreaClickListener = new
            BusinessAreaAdapter.BusinessAreaAdapterListener() {
        @Override
        public void onBusinessAreaSelected(CityBusinessArea businessArea, int index) {
            businessAreaIndex = index;
            selectedBusinessArea = businessArea;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectedCity, selectedDistrict, selectedBusinessArea);
            }
        }
    };

    /**
     * Receives each completed pick; while it is null, picks update the fields but are not
     * reported.
     */
    private SelectionListener selectionListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The loader, the listeners and the layout managers read it.
        activity = getActivity();
        // Delegates to getDialog, which builds the dialog on its first call.
        return getDialog();
    }

    /**
     * The first call inflates a new layout, builds a new dialog, binds the views to it and starts
     * the loader; later calls return the dialog held by the fragment.
     */
    @Override
    public Dialog getDialog() {
        // Once execute has run, the status is RUNNING or FINISHED. This check also keeps execute
        // from being called twice, which AsyncTask does not allow.
        if (loadTask.getStatus() != AsyncTask.Status.PENDING) {
            return super.getDialog();
        }

        View layout = getActivity().getLayoutInflater().inflate(R.layout.dialog_city_business_area_picker_layout, null);
        Dialog dialog = new Dialog(getActivity(), R.style.AlertDialogStyle);

        dialog.setContentView(layout);
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wl);

        // Binding must come before initRecyclerViews and the loader, since both use the bound
        // RecyclerViews.
        ButterKnife.bind(this, dialog);

        initRecyclerViews();
        //加载数据
        loadTask.execute();

        return dialog;
    }

    /**
     * Gives each column a vertical LinearLayoutManager and a divider of divider_size; it reads
     * activity, so onCreateDialog must have set it first.
     */
    private void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCity.setLayoutManager(layoutManager);
        rvCity.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        LinearLayoutManager layoutManagerDistrict = new LinearLayoutManager(activity);
        layoutManagerDistrict.setOrientation(LinearLayoutManager.VERTICAL);
        rvCityDistrict.setLayoutManager(layoutManagerDistrict);
        rvCityDistrict.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));

        LinearLayoutManager layoutManagerBusinessArea = new LinearLayoutManager(activity);
        layoutManagerBusinessArea.setOrientation(LinearLayoutManager.VERTICAL);
        rvCityBusinessArea.setLayoutManager(layoutManagerBusinessArea);
        rvCityBusinessArea.addItemDecoration(new DividerItemDecoration((int) getResources().getDimension(R.dimen.divider_size)));
    }

    /**
     * Adds a gap of dividerHeight pixels below every row and above every row except the first.
     */
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;

        public DividerItemDecoration(int dividerHeight) {
            this.dividerHeight = dividerHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // With a 2 px divider, row 0 gets top 0 and bottom 2, and row 1 gets top 2, so
            // adjacent rows sit 4 px apart.
            outRect.bottom = dividerHeight;

            // 除第一项外，顶部也留出分隔距离
            boolean isFirstItem = parent.getChildAdapterPosition(view) == 0;
            if (!isFirstItem) {
                outRect.top = dividerHeight;
            }
        }
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * cityBusinessArea is null when the chosen district has no business areas.
     */
    public interface SelectionListener {
        void onSelectionChanged(City city, CityDistrict cityDistrict, CityBusinessArea cityBusinessArea);
    }
}
