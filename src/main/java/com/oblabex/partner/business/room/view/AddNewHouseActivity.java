/*
 * Screen for entering the location of a new apartment building (centralized mode) or residential
 * community (decentralized mode), or for editing the location of an existing one. Startup binds
 * views, registers on the event bus, wires the map and address listeners, then fetches the allowed
 * city list; only when that list arrives does it either prefill the edit data or start device
 * location. Typed addresses are forward-geocoded to coordinates, and while the anchor pin is shown
 * each finished map move is reverse-geocoded to fill district and street, clearing the business
 * area when the district changes. The location, districtId, cityId, businessAreaId and hasElevator
 * fields are shared state read by save, by the business-area lookup and by CommunityCheckCallback
 * and ConfirmAddListener in this package.
 */
package com.oblabex.partner.business.room.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.garmetor.partner.util.AppEnvironment;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.LocationUtil;
import com.garmetor.partner.util.PatternValidator;
import com.garmetor.router.annotation.Route;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.dialog.ArrayPickerDialog;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.business.report.view.areas.BusinessAreaDialog;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.component.dialog.CityPickerDialog;
import com.oblabex.partner.init.BaiduMapUtil;
import com.oblabex.partner.init.LocationService;
import com.oblabex.partner.model.room.BusinessAreaInfo;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.MapSearchEvent;
import com.oblabex.partner.model.room.ReqCommunityListByName;
import com.oblabex.partner.model.room.RoomDetailEditLocationVo;
import com.oblabex.partner.model.room.req.ReqAddCommunity;
import com.oblabex.partner.model.room.req.ReqAddress2LatLng;
import com.oblabex.partner.model.room.req.ReqBusinessArea;
import com.oblabex.partner.model.room.req.ReqEditCommunity;
import com.oblabex.partner.model.room.req.ReqLatLng2Address;
import com.oblabex.partner.model.room.resp.AddressComponent;
import com.oblabex.partner.model.room.resp.RespAddCommunity;
import com.oblabex.partner.model.room.resp.RespAddress2LatLng;
import com.oblabex.partner.model.room.resp.RespBusinessArea;
import com.oblabex.partner.model.room.resp.RespFindCityList;
import com.oblabex.partner.model.room.resp.RespLatLng2Address;
import com.oblabex.partner.utils.HouseRecordNavigator;
import com.oblabex.partner.utils.RoomDialogs;
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.io.Serializable;
import java.util.List;

import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity reached through the router path below; it is its own click listener, and ButterKnife
 * routes the view ids listed on onClick to it.
 */
@Route("/room/jz/add")
public class AddNewHouseActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.layout_decentralize)
    LinearLayout layoutDecentralize;
    @BindView(R.id.layout_centralized)
    LinearLayout layoutCentralized;
    /**
     * Bound to the floor-count row of the centralized form; its text is the floors value that
     * ConfirmAddListener parses as an integer.
     */
    @BindView(R.id.cmtv_house_high_centralized)
    CommonTextViewWithBtn tvHouseHighDecentralize;
    @BindView(R.id.cmtv_house_have_lift)
    CommonTextViewWithBtn cmtvHouseHaveLift;
    @BindView(R.id.tv_city_centralized)
    CommonTextViewWithBtn tvCityCentralized;
    @BindView(R.id.et_house_address_centralized)
    EditTextWithDelete etHouseAddressCentralized;
    @BindView(R.id.cmtv_business_area_centralized)
    CommonTextViewWithBtn cmtvBusinessAreaCentralized;
    @BindView(R.id.cmtv_district_centralized)
    CommonTextViewWithBtn cmtvDistrictCentralized;
    @BindView(R.id.cmtv_house_name_decentralize)
    CommonTextViewWithBtn cmtvHouseNameDecentralize;
    @BindView(R.id.cmtv_city_decentralize)
    CommonTextViewWithBtn cmtvCityDecentralize;
    @BindView(R.id.cmtv_district_decentralize)
    CommonTextViewWithBtn cmtvDistrictDecentralize;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.et_house_name_centralized)
    EditTextWithDelete etHouseNameCentralized;
    @BindView(R.id.et_house_address_decentralize)
    EditTextWithDelete etHouseAddressDecentralize;
    @BindView(R.id.cmtv_business_area_decentralize)
    CommonTextViewWithBtn cmtvBusinessAreaDecentralize;
    /**
     * Centre pin; while it is shown, every finished map move updates location and reverse-geocodes
     * it, so hiding it (as onCitySelected does) stops drags from rewriting the address.
     */
    @BindView(R.id.iv_anchor)
    ImageView ivAnchor;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Extra community fields, revealed by a name suggestion or a search event.
     */
    @BindView(R.id.layout_more_decentralize)
    LinearLayout layoutMoreDecentralize;
    /**
     * Extra apartment fields, revealed by a successful geocode; submitCentralized treats them
     * being hidden as "address not resolved yet".
     */
    @BindView(R.id.layout_more_centralized)
    LinearLayout layoutMoreCentralized;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Map controller taken from mMapView in setupListeners and used afterwards for centring and
     * status changes.
     */
    private BaiduMap baiduMap;

    /**
     * True for the apartment flow (flatsType 2), false for communities (flatsType 1); set in init
     * from the intent, default true, and also read by the confirm helpers.
     */
    boolean isCentralized;
    /**
     * Currently chosen coordinates, set by geocoding, map drags, suggestions and search events;
     * must be non-null before a business-area lookup or a duplicate check.
     */
    LatLng location;

    /**
     * District from the last reverse geocode, kept only to detect a district change, which clears
     * the chosen business area.
     */
    private String districtName;
    /**
     * districtId and cityId receive values only when a business area is picked in
     * loadBusinessAreas, so they stay null until then.
     */
    Integer districtId;
    Integer cityId;
    Integer businessAreaId;
    /**
     * 1 when the elevator picker returns "有", 0 for any other choice, null until picked.
     */
    Integer hasElevator;

    /**
     * Set when a drag ends so the next reverse-geocode result only recentres the map instead of
     * calling centerMap; cleared once that result is applied.
     */
    private boolean mapMoved;
    private List<City> cityList;
    private RoomDetailEditLocationVo editLocation;
    private MKOfflineMap offlineMap;
    private SuggestionSearch suggestionSearch;
    /**
     * Set when the search key submits the centralized address so the focus-loss listener does not
     * geocode it again; reset by onTouchEvent.
     */
    private boolean addressEditDone;
    /**
     * Set by a forward geocode so the reverse geocode that follows keeps the typed street instead
     * of overwriting it; cleared after each in-city reverse result.
     */
    private boolean addressFromInput;
    /**
     * Record type from the intent, -1 when absent; only addCommunity passes it on, to
     * HouseRecordNavigator.
     */
    private int houseType;
    /**
     * Location-permission request, disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Edit mode: prefill from the intent's edit_location_bean and save through editCommunity
     * instead of adding.
     */
    private boolean isEditLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_house);
        ButterKnife.bind(this);
        // Registration lets MapSearchEvent posts reach refresh; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Obtains baiduMap, which every later geocode and location callback centres, so it runs
        // before anything that can produce a location.
        setupListeners();
        init();
        // init has already set isCentralized and isEditLocation, which onCityLoaded reads once
        // this request succeeds.
        loadCityList();
    }

    /**
     * Fetches the cities where records may be added. Success stores them and continues startup
     * through onCityLoaded; failure only toasts, so neither prefill nor location starts and
     * cityList stays null, which makes the city rows toast instead of opening a picker.
     */
    private void loadCityList() {
        ApiClient.getService(RoomApi.class).findCityList(new ReqBase())
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespFindCityList>(this) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        ToastUtils.showToast("城市获取失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(RespFindCityList response) {
                        cityList = response.cityList;
                        onCityLoaded();
                    }
                });
    }

    /**
     * Both modes make the same choice: edit mode prefills from the intent, add mode starts device
     * location. Only the prefill method differs between apartment and community.
     */
    private void onCityLoaded() {
        if (isCentralized) {
            // 公寓
            if (isEditLocation) {
                prefillCentralizedEdit();
            } else {
                startLocation();
            }
        } else {
            // 小区
            if (isEditLocation) {
                prefillDecentralizedEdit();
            } else {
                startLocation();
            }
        }
    }

    /**
     * Last step before adding: refuses without coordinates, then asks the server for communities
     * matching req (name, districtId, flatsType). CommunityCheckCallback reports a duplicate or
     * shows the confirm dialog carrying btnStr, address and floors.
     */
    private void checkCommunityExists(ReqCommunityListByName req, String btnStr, String address, String floors) {
        if (location == null) {
            ToastUtils.showToast("您还没有定位");
            return;
        }

        ApiClient.getService(RoomApi.class).listByName(AppInfo.getInstance().getVersionName(), req)
        .map(new ContentMapper<>())
        .compose(new IoMainTransformer<>())
        .subscribe(new CommunityCheckCallback(this, this, req, btnStr, address, floors));
    }

    /**
     * Fills the apartment form from the edit bean, showing the floor and elevator counts as text.
     * Only when city id, city name and street are all present does it adopt that city and geocode
     * the street, which then places the map, pin and extra fields.
     */
    private void prefillCentralizedEdit() {
        Serializable intent = getIntent().getSerializableExtra("edit_location_bean");
        editLocation = (RoomDetailEditLocationVo) intent;
        etHouseNameCentralized.setText(editLocation.name);
        tvHouseHighDecentralize.setSuffixContent("" + editLocation.floorCount);
        cmtvHouseHaveLift.setSuffixContent("" + editLocation.elevatorCount);
        tvCityCentralized.setSuffixContent(editLocation.cityName);
        etHouseAddressCentralized.setText(editLocation.street);

        if (editLocation.cityId != null &&
                !TextUtils.isEmpty(editLocation.cityName) &&
                !TextUtils.isEmpty(editLocation.street)) {
            // The shared current city is set before geocoding because reverseGeocode rejects any
            // result whose city name differs from shanghaiCityName.
            BaiduMapUtil.shanghaiCityId = editLocation.cityId;
            BaiduMapUtil.shanghaiCityName = editLocation.cityName;
            geocodeAddress(editLocation.cityName, editLocation.street);
        }
    }

    /**
     * Fills the community form and locks the name row; editCommunity sends editLocation.name, not
     * this row. With a city present it searches the community name as a map suggestion within that
     * city and uses the first hit's point.
     */
    private void prefillDecentralizedEdit() {
        Serializable intent = getIntent().getSerializableExtra("edit_location_bean");
        editLocation = (RoomDetailEditLocationVo) intent;
        cmtvCityDecentralize.setSuffixContent(editLocation.cityName);
        cmtvHouseNameDecentralize.setSuffixContent(editLocation.name);
        etHouseAddressDecentralize.setText(editLocation.street);
        cmtvHouseNameDecentralize.setEnabled(false);

        if (editLocation.cityId != null && !TextUtils.isEmpty(editLocation.cityName)) {
            BaiduMapUtil.shanghaiCityId = editLocation.cityId;
            BaiduMapUtil.shanghaiCityName = editLocation.cityName;

            SuggestionSearch search = SuggestionSearch.newInstance();
            // Kept in a field so onDestroy can destroy it.
            suggestionSearch = search;
            search.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
                @Override
                public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                    // With at least one suggestion the first one is taken; with none, only the
                    // extra fields are shown and the pin stays hidden, so drags do not
                    // reverse-geocode.
                    if (suggestionResult != null && suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                        SuggestionResult.SuggestionInfo result = suggestionResult.getAllSuggestions().get(0);
                        location = result.pt;
                        // A suggestion may carry no point; then the map is not moved and no
                        // reverse geocode runs, but pin and fields are still shown.
                        if (location != null) {
                            BaiduMapUtil.centerMap(baiduMap, location);
                            reverseGeocode(location);
                        }
                        ivAnchor.setVisibility(View.VISIBLE);
                        layoutMoreDecentralize.setVisibility(View.VISIBLE);
                    } else {
                        layoutMoreDecentralize.setVisibility(View.VISIBLE);
                    }
                }
            });

            SuggestionSearchOption option = new SuggestionSearchOption()
                    .keyword(editLocation.name)
                    .city(editLocation.cityName);
            search.requestSuggestion(option);
        }
    }

    /**
     * Registers the location callback first, then starts the service only when the location
     * permission is granted (on platforms that ask at runtime) or the system location setting is
     * on; otherwise a toast is the only result and no fix arrives.
     */
    private void startLocation() {
        LocationService.getInstance().init(getApplicationContext());
        LocationService.getInstance().addCallback(new LocationService.LocationCallback() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Logger.logDebug(tag, "--- bdlocation " + bdLocation);
                if (bdLocation != null) {
                    String cityCode = bdLocation.getCityCode();
                    if (cityCode != null) {
                        // The fix's city code is parsed and compared directly with City.id values
                        // in cityList.
                        int selectedCityId = Integer.parseInt(cityCode);
                        if (cityList != null) {
                            // For a city outside the list, the dialog's button opens the city
                            // picker so a permitted city can be chosen through onCitySelected.
                            if (!isCityInList(selectedCityId)) {
                                AlertDialogs.showConfirmDialog(AddNewHouseActivity.this, "注意", "当前位置不可添加房源，请确认再试", false, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        RoomDialogs.showCityDialog(AddNewHouseActivity.this, cityList, new CityPickerDialog.OnCitySelectedListener() {
                                            @Override
                                            public void onCitySelected(City city) {
                                                AddNewHouseActivity.this.onCitySelected(city);
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Only a change of city adopts the fix's city and moves the map,
                                // so a fix in the current city leaves the map where it is; the
                                // city row is filled in both cases.
                                if (selectedCityId != BaiduMapUtil.shanghaiCityId) {
                                    BaiduMapUtil.shanghaiCityId = selectedCityId;
                                    BaiduMapUtil.shanghaiCityName = bdLocation.getCity();
                                    moveMapTo(bdLocation);
                                }
                                if (isCentralized) {
                                    tvCityCentralized.setSuffixContent(bdLocation.getCity());
                                } else {
                                    cmtvCityDecentralize.setSuffixContent(bdLocation.getCity());
                                }
                            }
                        }

                        // Reached for every fix that has a city code, also when cityList is null
                        // or the city was rejected.
                        initOfflineMap();
                    }
                }
            }
        });

        if (AppUtils.needsRuntimePermission()) {
            subscription = new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(granted -> {
                        if (granted) {
                            LocationService.getInstance().start();
                        } else {
                            ToastUtils.showToast("请开启定位确定精确位置");
                        }
                    });
        } else {
            if (LocationUtil.isLocationEnabled(AddNewHouseActivity.this)) {
                LocationService.getInstance().start();
            } else {
                ToastUtils.showToast("请开启定位确定精确位置");
            }
        }
    }

    /**
     * Linear scan of cityList; false when the list is null or empty.
     */
    private boolean isCityInList(int selectedCityId) {
        if (cityList != null) {
            for (City city : cityList) {
                if (city.id == selectedCityId) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Recreates the offline map manager, destroying any previous one first. Its listener logs
     * download progress and new installs, and on a version update for the current city while on
     * Wi-Fi removes and re-downloads that city. On Wi-Fi it also checks in the background whether
     * an offline map exists and, if so, starts its update.
     */
    private void initOfflineMap() {
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        offlineMap = new MKOfflineMap();
        offlineMap.init(new MKOfflineMapListener() {

            @Override
            public void onGetOfflineMapState(int type, int state) {
                switch (type) {
                    case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                        MKOLUpdateElement update = offlineMap.getUpdateInfo(state);
                        // 处理下载进度更新提示
                        if (update != null) {
                            Logger.logDebug(tag, update.ratio + "%");
                        }
                        break;
                    case MKOfflineMap.TYPE_NEW_OFFLINE:
                        // 有新离线地图安装
                        Log.d("Offline", String.format("add offlinemap num:%d", state));
                        break;
                    case MKOfflineMap.TYPE_VER_UPDATE:
                        // Re-download only for the shared current city and only on a Wi-Fi
                        // connection.
                        if (offlineMap.getUpdateInfo(state).cityID == BaiduMapUtil.shanghaiCityId &&
                                AppEnvironment.getNetworkType(AddNewHouseActivity.this) == ConnectivityManager.TYPE_WIFI) {

                            offlineMap.remove(BaiduMapUtil.shanghaiCityId);
                            offlineMap.start(BaiduMapUtil.shanghaiCityId);
                        }
                        break;
                }
            }
        });

        if (AppEnvironment.isNetworkAvailable(AddNewHouseActivity.this) &&
                AppEnvironment.getNetworkType(AddNewHouseActivity.this) == ConnectivityManager.TYPE_WIFI) {
            // hasOfflineMap runs off the main thread; onPostExecute runs on the main thread and
            // starts the current city's download only when it returned true.
            AsyncTask<Void, Integer, Boolean> checkOfflinetask = new AsyncTask<Void, Integer, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    return BaiduMapUtil.hasOfflineMap(offlineMap);
                }

                @Override
                protected void onPostExecute(Boolean state) {
                    if (state) {
                        // 更新离线地图
                        offlineMap.start(BaiduMapUtil.shanghaiCityId);
                    }
                    super.onPostExecute(state);
                }
            };
            checkOfflinetask.execute();
        }
    }

    /**
     * Obtains and initialises the map, then wires the address and map listeners: address entry in
     * either form resolves through geocodeAddress, a finished map move through reverseGeocode.
     */
    private void setupListeners() {
        if (mMapView != null) {
            baiduMap = mMapView.getMap();
            BaiduMapUtil.initMap(baiduMap);
        }

        etHouseAddressCentralized.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key calls this for key-down and key-up; ignoring the down event
                // keeps the search from running twice, while soft-keyboard actions arrive with a
                // null event.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return false;
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Marks the entry as submitted so the focus-loss listener below skips a second
                    // geocode.
                    addressEditDone = true;
                    KeyboardUtil.hideKeyboard(AddNewHouseActivity.this, etHouseAddressCentralized);
                    String city = tvCityCentralized.getSuffixContent();
                    String address = EditTextUtil.getTrimmedText(etHouseAddressCentralized);
                    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
                        geocodeAddress(city, address);
                    }
                }

                return false;
            }
        });

        etHouseAddressDecentralize.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return false;
                }

                // Community addresses geocode only from the search key or from save, since only
                // the centralized field has a focus-loss listener.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(AddNewHouseActivity.this, etHouseAddressCentralized);
                    String city = cmtvCityDecentralize.getSuffixContent();
                    String address = EditTextUtil.getTrimmedText(etHouseAddressDecentralize);
                    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
                        geocodeAddress(city, address);
                    }
                }

                return false;
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Only while the pin is shown: before any address resolves, or after a city change
                // hides it, dragging leaves location unchanged.
                if (ivAnchor.isShown()) {
                    mapMoved = true;
                    location = baiduMap.getMapStatus().target;
                    reverseGeocode(location);
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }
        });

        etHouseAddressCentralized.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Geocodes when the field loses focus, unless the search key already did; tapping
                // a picker row clears focus and so lands here.
                if (!hasFocus && !addressEditDone) {
                    String city = tvCityCentralized.getSuffixContent();
                    String address = EditTextUtil.getTrimmedText(etHouseAddressCentralized);
                    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
                        geocodeAddress(city, address);
                    }
                }
            }
        });

    }

    /**
     * Forward-geocodes city plus address on the server. Status "0" counts as success: it stores
     * location, marks the address as typed, reverse-geocodes for the district, centres the map,
     * shows the pin and, in apartment mode only, reveals the extra fields. Any other status shows
     * the address-not-found dialog.
     */
    private void geocodeAddress(String cityName, String address) {
        if (!TextUtils.isEmpty(cityName) &&
                !TextUtils.isEmpty(address)) {
            ReqAddress2LatLng req = new ReqAddress2LatLng();
            req.city = cityName;
            req.address = address;

            ApiClient.getService(RoomApi.class).address2LatLng(req)
                    .map(new ContentMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<RespAddress2LatLng>(this) {
                        @Override
                        public void onSuccess(RespAddress2LatLng response) {
                            if (TextUtils.equals(response.status, "0")) {
                                // Set before reverseGeocode so its result keeps the typed street
                                // rather than replacing it.
                                addressFromInput = true;
                                location = response.result.location.toLatLng();
                                reverseGeocode(location);
                                BaiduMapUtil.centerMap(baiduMap, location);
                                ivAnchor.setVisibility(View.VISIBLE);

                                if (isCentralized) {
                                    layoutMoreCentralized.setVisibility(View.VISIBLE);
                                }
                            } else {
                                AlertDialogs.showConfirmDialog(AddNewHouseActivity.this, "未定位到您输入的地址", "推荐解决方案：<br/>1.检查您输入的地址是否有误<br/>2.搜索您的房源就近的地址，通过移动地图坐标来定位", false, "确定", null);
                            }
                        }
                    });
        }
    }

    /**
     * Applies a city chosen in the picker: makes it the shared current city, hides the pin so
     * drags stop resolving, clears the business-area id and the active form's address, district,
     * business area and extra fields, then frames the city centre at zoom 12.5 when it has both
     * coordinates.
     */
    private void onCitySelected(City city) {
        ivAnchor.setVisibility(View.GONE);
        businessAreaId = null;
        if (isCentralized) {
            BaiduMapUtil.shanghaiCityId = city.id;
            BaiduMapUtil.shanghaiCityName = city.cityName;
            tvCityCentralized.setSuffixContent(BaiduMapUtil.shanghaiCityName);
            etHouseAddressCentralized.setText("");
            layoutMoreCentralized.setVisibility(View.GONE);

            cmtvDistrictCentralized.setSuffixContent("");
            cmtvBusinessAreaCentralized.setSuffixContent("");
            cmtvBusinessAreaCentralized.setSuffixHint("请选择");
        } else {
            BaiduMapUtil.shanghaiCityId = city.id;
            BaiduMapUtil.shanghaiCityName = city.cityName;
            cmtvCityDecentralize.setSuffixContent(BaiduMapUtil.shanghaiCityName);
            // In edit mode the community name comes from the record, so it is kept.
            if (!isEditLocation) {
                cmtvHouseNameDecentralize.setSuffixContent("");
                cmtvHouseNameDecentralize.setSuffixHint("请输入小区");
            }
            layoutMoreDecentralize.setVisibility(View.GONE);
            etHouseAddressDecentralize.setText("");

            cmtvDistrictDecentralize.setSuffixContent("");
            cmtvBusinessAreaDecentralize.setSuffixContent("");
            cmtvBusinessAreaDecentralize.setSuffixHint("请选择");
        }
        if (city.lng != null && city.lat != null) {
            LatLng point = new LatLng(city.lat, city.lng);
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(point)
                    .zoom(12.5f)
                    .build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    /**
     * Used from the out-of-city warning in reverseGeocode: changes the shared city and recentres
     * at zoom 12.5, but leaves pin, fields and business area untouched.
     */
    private void switchCity(City city) {
        BaiduMapUtil.shanghaiCityId = city.id;
        BaiduMapUtil.shanghaiCityName = city.cityName;
        if (city.lng != null && city.lat != null) {
            LatLng point = new LatLng(city.lat, city.lng);
            MapStatus mapStatus = new MapStatus.Builder()
                    .target(point)
                    .zoom(12.5f)
                    .build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
    }

    private void moveMapTo(BDLocation bdLocation) {
        LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        BaiduMapUtil.centerMap(baiduMap, point);
    }

    /**
     * Reads the mode flags from the intent (is_centralized defaults to true, is_edit_location to
     * false), shows the matching form and prompt, and sets the toolbar title; add titles carry
     * step counts, 1/4 for apartments and 1/2 for communities.
     */
    public void init() {
        Intent intent = getIntent();
        isCentralized = intent.getBooleanExtra("is_centralized", true);
        isEditLocation = intent.getBooleanExtra("is_edit_location", false);
        if (isCentralized) {
            layoutCentralized.setVisibility(View.VISIBLE);
            tvPrompt.setText("新录入的公寓房源需经审核才能对外展示!");
            if (isEditLocation) {
                setupToolbar("完善公寓地址", toolbar);
            } else {
                setupToolbar("添加新公寓(1/4)", toolbar);
            }
        } else {
            layoutDecentralize.setVisibility(View.VISIBLE);
            tvPrompt.setText("新录入的小区房源需经审核才能对外展示!");
            houseType = intent.getIntExtra("record_house_type", -1);
            // A missing or non-positive record_house_type (the default is -1) only shows a toast,
            // and only when adding, since houseType is used only by addCommunity.
            if (houseType < 1) {
                if (!isEditLocation) {
                    ToastUtils.showToast("录入小区类型没有传入");
                }
            }
            if (isEditLocation) {
                setupToolbar("完善小区地址", toolbar);
            } else {
                setupToolbar("添加新小区(1/2)", toolbar);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and destroy forwarded to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location callback and service, map view, bus registration, permission
        // request, offline map and suggestion search created by this screen.
        LocationService.getInstance().clearCallback();
        LocationService.getInstance().stop();
        mMapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null) {
            subscription.dispose();
        }
        if (offlineMap != null) {
            offlineMap.destroy();
        }
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through showDiscardEditDialog instead of the default finish.
        showDiscardEditDialog();
    }

    @Override
    @OnClick({R.id.tv_city_centralized, R.id.cmtv_house_have_lift, R.id.cmtv_house_high_centralized,
            R.id.cmtv_city_decentralize, R.id.cmtv_house_name_decentralize, R.id.cmtv_business_area_decentralize,
            R.id.cmtv_business_area_centralized, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                onSaveClicked();
                break;
            case R.id.cmtv_business_area_centralized:
                String centralizeCityName = tvCityCentralized.getSuffixContent();
                String centralizeDistrictName = cmtvDistrictCentralized.getSuffixContent();
                // A business-area lookup needs a city, a district from reverse geocoding and
                // coordinates; if any is missing the tap does nothing.
                if (centralizeCityName != null && !TextUtils.isEmpty(centralizeDistrictName) && location != null) {
                    ReqBusinessArea req = new ReqBusinessArea();
                    req.cityName =  centralizeCityName;
                    req.districtName = centralizeDistrictName;
                    req.lat = location.latitude;
                    req.lng = location.longitude;
                    loadBusinessAreas(req);
                }
                break;
            case R.id.cmtv_business_area_decentralize:
                String cityName = cmtvCityDecentralize.getSuffixContent();
                String districtName = cmtvDistrictDecentralize.getSuffixContent();
                if (cityName != null && !TextUtils.isEmpty(districtName) && location != null) {
                    ReqBusinessArea req = new ReqBusinessArea();
                    req.cityName =  cityName;
                    req.districtName = districtName;
                    req.lat = location.latitude;
                    req.lng = location.longitude;
                    loadBusinessAreas(req);
                }
                break;
            case R.id.cmtv_house_name_decentralize:
                // The name row opens a search screen with the current city; refresh is where this
                // row is set from a MapSearchEvent.
                Intent intent = new Intent(AddNewHouseActivity.this, RoomSearchInputActivity.class);
                intent.putExtra("cityName", cmtvCityDecentralize.getSuffixContent());
                startActivity(intent);
                break;
            case R.id.cmtv_house_have_lift:
                // Clearing focus first lets the address field's focus-loss geocode run before the
                // picker opens.
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                RoomDialogs.showHaveLiftDialog(AddNewHouseActivity.this, new ArrayPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String text) {
                        if (TextUtils.equals(text, "有")) {
                            hasElevator = 1;
                        } else {
                            hasElevator = 0;
                        }
                        cmtvHouseHaveLift.setSuffixContent(text);
                    }
                });
                break;
            case R.id.tv_city_centralized:
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                // Without a loaded city list the picker cannot open, so the load-failure toast is
                // repeated.
                if (cityList != null) {
                    RoomDialogs.showCityDialog(AddNewHouseActivity.this, cityList, new CityPickerDialog.OnCitySelectedListener() {
                        @Override
                        public void onCitySelected(City city) {
                            AddNewHouseActivity.this.onCitySelected(city);
                        }
                    });
                } else {
                    ToastUtils.showToast("城市获取失败，请稍后重试");
                }
                break;
            case R.id.cmtv_city_decentralize:
                if (cityList != null) {
                    RoomDialogs.showCityDialog(AddNewHouseActivity.this, cityList, new CityPickerDialog.OnCitySelectedListener() {
                        @Override
                        public void onCitySelected(City city) {
                            AddNewHouseActivity.this.onCitySelected(city);
                        }
                    });
                } else {
                    ToastUtils.showToast("城市获取失败，请稍后重试");
                }
                break;
            case R.id.cmtv_house_high_centralized:
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                RoomDialogs.showTotalFloorsDialog(AddNewHouseActivity.this, new ArrayPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(String text) {
                        tvHouseHighDecentralize.setSuffixContent(text);
                    }
                });
        }
    }

    /**
     * Save branches on mode; both paths validate first and may geocode instead of saving.
     */
    private void onSaveClicked() {
        if (isCentralized) {
            submitCentralized();
        } else {
            submitDecentralized();
        }
    }

    /**
     * Resolves a point to an address on the server. A city name different from the shared current
     * city shows a warning, whose button only in edit mode opens a picker that calls switchCity.
     * Within the city it clears the business area when the district changed, stores the district,
     * moves the map to the returned point, fills the street unless it was typed, and shows the
     * district.
     */
    private void reverseGeocode(LatLng location) {
        if (location != null) {
            ReqLatLng2Address req = new ReqLatLng2Address(location);
            ApiClient.getService(RoomApi.class).latLng2Address(req)
                    .map(new ContentMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<RespLatLng2Address>(this) {
                        @Override
                        public void onSuccess(RespLatLng2Address response) {
                            if (response != null && TextUtils.equals(response.status, "0") && response.result.addressComponent != null) {
                                AddressComponent address = response.result.addressComponent;

                                // Exact string comparison: the reverse-geocoded city text must
                                // equal the name set from the city list or the fix.
                                if (!TextUtils.equals(address.city, BaiduMapUtil.shanghaiCityName)) {
                                    AlertDialogs.showConfirmDialog(AddNewHouseActivity.this, "注意", "当前位置不可添加房源，请确认再试", false, "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (!isEditLocation) {
                                                return;
                                            }
                                            if (cityList != null) {
                                                RoomDialogs.showCityDialog(AddNewHouseActivity.this, cityList, new CityPickerDialog.OnCitySelectedListener() {
                                                    @Override
                                                    public void onCitySelected(City city) {
                                                        switchCity(city);
                                                    }
                                                });
                                            }
                                        }
                                    });
                                } else {
                                    // On the first result districtName is still null, so any
                                    // district counts as a change; later, dragging into another
                                    // district clears an already chosen business area.
                                    if (!TextUtils.equals(districtName, address.district)) {
                                        businessAreaId = null;
                                        if (isCentralized) {
                                            cmtvBusinessAreaCentralized.setSuffixContent("");
                                            cmtvBusinessAreaCentralized.setSuffixHint("请选择");
                                        } else {
                                            cmtvBusinessAreaDecentralize.setSuffixContent("");
                                            cmtvBusinessAreaDecentralize.setSuffixHint("请选择");
                                        }
                                    }
                                    districtName = address.district;

                                    // After a drag only the centre is moved, newLatLng keeping the
                                    // current zoom; otherwise BaiduMapUtil.centerMap places the
                                    // point.
                                    if (!mapMoved) {
                                        BaiduMapUtil.centerMap(baiduMap, response.result.location.toLatLng());
                                    } else {
                                        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(response.result.location.toLatLng()));
                                        mapMoved = false;
                                    }
                                    if (!addressFromInput) {
                                        if (isCentralized) {
                                            // Street and number are joined without a separator,
                                            // e.g. "X Road" and "12" give "X Road12".
                                            etHouseAddressCentralized.setText(address.street + address.street_number);
                                        } else {
                                            etHouseAddressDecentralize.setText(address.street + address.street_number);
                                        }
                                    }

                                    if (isCentralized) {
                                        cmtvDistrictCentralized.setSuffixContent(districtName);
                                    } else {
                                        cmtvDistrictDecentralize.setSuffixContent(districtName);
                                    }
                                    // Cleared so that later drags fill the street from the map
                                    // again.
                                    addressFromInput = false;
                                }
                            } else {
                                AlertDialogs.showConfirmDialog(AddNewHouseActivity.this, "未定位到您输入的地址", "推荐解决方案：<br/>1.检查您输入的地址是否有误<br/>2.搜索您的房源就近的地址，通过移动地图坐标来定位", false, "确定", null);
                            }
                        }
                    });
        }
    }

    /**
     * Validates the apartment form in order and stops at the first problem with a toast. While the
     * extra fields are hidden, save geocodes the address instead and returns, so a first tap may
     * only resolve the location and a second tap continues. It then edits the existing record or
     * checks for duplicates before adding.
     */
    private void submitCentralized() {
        String houseName = EditTextUtil.getTrimmedText(etHouseNameCentralized);
        String floors = tvHouseHighDecentralize.getSuffixContent();
        String haveLift = cmtvHouseHaveLift.getSuffixContent();
        String city = tvCityCentralized.getSuffixContent();
        String address = EditTextUtil.getTrimmedText(etHouseAddressCentralized);
        String districtName = cmtvDistrictCentralized.getSuffixContent();
        String businessName = cmtvBusinessAreaCentralized.getSuffixContent();

        if (TextUtils.isEmpty(houseName)) {
            ToastUtils.showToast("请输入公寓名称");
            return;
        } else if (PatternValidator.isInvalidName(houseName)) {
            ToastUtils.showToast("公寓名仅支持15位中英文、数字和括号，且不能为纯数字");
            return;
        }
        if (TextUtils.isEmpty(floors)) {
            ToastUtils.showToast("请选择公寓总高");
            return;
        } else if (TextUtils.isEmpty(haveLift)){
            ToastUtils.showToast("请选择有无电梯");
            return;
        } else if (TextUtils.isEmpty(city)) {
            ToastUtils.showToast("请选择城市");
            return;
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast("请输入详细地址");
            return;
        } else if (!layoutMoreCentralized.isShown() && !TextUtils.isEmpty(address)) {
            KeyboardUtil.hideKeyboard(this, etHouseAddressCentralized);
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(address)) {
                geocodeAddress(city, address);
            }
            return;
        } else if (TextUtils.isEmpty(districtName)) {
            ToastUtils.showToast("请选择行政区");
            return;
        } else if (TextUtils.isEmpty(businessName)) {
            ToastUtils.showToast("请选择商圈");
            return;
        }

        ReqCommunityListByName req = new ReqCommunityListByName();
        req.communityName = houseName;
        req.districtId = districtId;
        // 2 for apartments, 1 for communities, matching editCommunity.
        req.flatsType = isCentralized ? 2 : 1;

        if (isEditLocation) {
            editCommunity(address);
        } else {
            // Location summary for the confirm dialog, e.g. city "A", district "B", area "C"
            // become "A B C".
            String btnStr = city + " " + districtName + " " + businessName;
            checkCommunityExists(req, btnStr, address, floors);
        }
    }

    /**
     * Sends the new location and ids for the record in the edit bean, keeping its name; does
     * nothing when no bean was loaded. On success the request object itself is posted on the event
     * bus and the screen finishes.
     */
    private void editCommunity(String address) {
        if (editLocation != null) {
            final ReqEditCommunity req = new ReqEditCommunity();
            req.businessId = businessAreaId;
            req.cityId = cityId;
            req.districtId = districtId;
            req.flatsType = isCentralized ? 2 : 1;
            req.id = editLocation.id;
            req.lat = "" + location.latitude;
            req.lng = "" + location.longitude;
            req.name = editLocation.name;
            req.street = address;

            ApiClient.getService(RoomApi.class).editCommunity(req)
                    .map(new ContentMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<Object>(this) {
                        @Override
                        public void onSuccess(Object response) {
                            EventBus.getDefault().post(req);
                            finish();
                        }
                    });
        }
    }

    /**
     * Same sequence for communities, except that an empty district, not hidden extra fields,
     * triggers geocoding, and floors is passed as null since this form has no floor row.
     */
    private void submitDecentralized() {
        String cityName = cmtvCityDecentralize.getSuffixContent();
        String houseName = cmtvHouseNameDecentralize.getSuffixContent();
        String address = EditTextUtil.getTrimmedText(etHouseAddressDecentralize);
        String districtName = cmtvDistrictDecentralize.getSuffixContent();
        String businessName = cmtvBusinessAreaDecentralize.getSuffixContent();

        if (TextUtils.isEmpty(cityName)) {
            ToastUtils.showToast("请选择城市");
            return;
        } else if (TextUtils.isEmpty(houseName)) {
            ToastUtils.showToast("请输入小区名称");
            return;
        } else if (PatternValidator.isInvalidName(houseName)) {
            ToastUtils.showToast("小区名仅支持15位中英文、数字和括号，且不能为纯数字");
            return;
        } else if (TextUtils.isEmpty(address)){
            ToastUtils.showToast("请输入详细地址");
            return;
        } else if (TextUtils.isEmpty(districtName) && !TextUtils.isEmpty(address)) {
            KeyboardUtil.hideKeyboard(this, etHouseAddressDecentralize);
            if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(address)) {
                geocodeAddress(cityName, address);
            }
            return;
        } else if (TextUtils.isEmpty(districtName)) {
            ToastUtils.showToast("请选择行政区");
            return;
        } else if (TextUtils.isEmpty(businessName)) {
            ToastUtils.showToast("请选择商圈");
            return;
        }

        ReqCommunityListByName req = new ReqCommunityListByName();
        req.communityName = houseName;
        req.districtId = districtId;
        req.flatsType = isCentralized ? 2 : 1;

        if (isEditLocation) {
            editCommunity(address);
        } else {
            // Add community
            String btnStr = cityName + " " + districtName + " " + businessName;
            checkCommunityExists(req, btnStr, address, null);
        }
    }

    /**
     * Called by ConfirmAddListener in the community flow. Creates the community on the server with
     * the current coordinates as strings, then opens the house-record step with a CommunityInfo
     * built from the same values plus the returned id and houseType. The id parameters shadow the
     * fields of the same names.
     */
    final void addCommunity(final String name, final String address, final Integer businessAreaId, final Integer cityId, final Integer districtId) {
        final ReqAddCommunity req = new ReqAddCommunity();
        req.name = name;
        req.businessId = businessAreaId;
        req.cityId = cityId;
        req.districtId = districtId;
        req.street = address;
        req.lat = "" + location.latitude;
        req.lng = "" + location.longitude;
        ApiClient.getService(RoomApi.class).addCommunity(req)
                .map(new ContentMapper<>())
                .compose(new IoMainTransformer<>())
                .subscribe(new DialogRequestObserver<RespAddCommunity>(this) {
                    @Override
                    public void onSuccess(RespAddCommunity response) {
                        CommunityInfo newCommunity = new CommunityInfo();
                        newCommunity.businessId = businessAreaId;
                        newCommunity.cityId = cityId;
                        newCommunity.districtId = districtId;
                        newCommunity.name = name;
                        newCommunity.street = address;
                        newCommunity.lat = "" + location.latitude;
                        newCommunity.lng = "" + location.longitude;
                        newCommunity.id = "" + response.communityId;

                        HouseRecordNavigator.openRecordHouse(AddNewHouseActivity.this, newCommunity, houseType);
                    }
                });
    }

    /**
     * Fetches business areas for the district and point and shows a picker. A pick stores city,
     * district and area ids from the chosen item, the only place these ids get values, and shows
     * the area name in the active form.
     */
    private void loadBusinessAreas(ReqBusinessArea req) {
        RoomHttpApi.getInstance().getBusinessAreas(req, new DialogCallback<RespBusinessArea>(this) {
            @Override
            public void onSuccess(RespBusinessArea response) {
                RoomDialogs.showBusinessAreaDialog(AddNewHouseActivity.this, response.list, new BusinessAreaDialog.BusinessAreaPickListener() {
                    @Override
                    public void onAreaPicked(BusinessAreaInfo businessArea) {
                        cityId = businessArea.cityId;
                        districtId = businessArea.districtId;
                        businessAreaId = businessArea.businessId;
                        if (isCentralized) {
                            cmtvBusinessAreaCentralized.setSuffixContent(businessArea.businessName);
                        } else {
                            cmtvBusinessAreaDecentralize.setSuffixContent(businessArea.businessName);
                        }
                    }
                });
            }
        });
    }

    /**
     * A touch reaching the activity hides the keyboard of the focused view and returns the hide
     * call's result instead of super's. For the centralized address field it first clears
     * addressEditDone and then focus, so the focus-loss listener geocodes the typed address.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() == etHouseAddressCentralized) {
                addressEditDone = false;
                etHouseAddressCentralized.clearFocus();
                if (inputManager != null ) {
                    return inputManager.hideSoftInputFromWindow(etHouseAddressCentralized.getWindowToken(), 0);
                }
            }
            if (inputManager != null) {
                return inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Main-thread handler for MapSearchEvent. A suggestion sets the name, takes its point, centres
     * and reverse-geocodes it when present, and reveals pin and extra fields; a bare query only
     * sets the name and reveals the fields, leaving location and pin as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MapSearchEvent event){
        if (event != null) {
            if (event.mapSuggestion != null) {
                cmtvHouseNameDecentralize.setSuffixContent(event.mapSuggestion.key);
                location = event.mapSuggestion.pt;
                if (location != null) {
                    BaiduMapUtil.centerMap(baiduMap, location);
                    reverseGeocode(location);
                }
                ivAnchor.setVisibility(View.VISIBLE);
                layoutMoreDecentralize.setVisibility(View.VISIBLE);
            } else {
                if (event.query != null) {
                    cmtvHouseNameDecentralize.setSuffixContent(event.query);
                    layoutMoreDecentralize.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
