/*
 * Collects the location of a new apartment building or residential community, or corrects the
 * address of an existing one, before the next entry step. onCreate binds the views, wires the map
 * and address listeners, reads the mode from the intent and loads the supported cities; only when
 * that list arrives does it either locate the device or pre-fill from the edit bean. Typed
 * addresses are geocoded and map positions reverse-geocoded, and these round trips share
 * anchorPoint, the district label and the flags locatedByAddress and mapMovedByUser. Picking a
 * business area fills cityId, districtId and businessId. Save then validates the form and either
 * edits the record or runs a duplicate-name check before adding. The selected city is kept in the
 * static BaiduMapUtil.shanghaiCityId and shanghaiCityName, which other calls here compare against.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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
import com.oblabex.partner.R;
import com.oblabex.partner.api.room.ApiService;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.dbs.entity.City;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.partner.util.KeyboardUtil;
import com.garmetor.partner.util.LocationUtil;
import com.garmetor.partner.util.Logger;
import com.garmetor.partner.util.AppEnvironment;
import com.garmetor.partner.util.PatternValidator;
import com.oblabex.partner.business.report.view.areas.BusinessAreaDialog;
import com.oblabex.partner.component.dialog.CityPickerDialog;
import com.oblabex.partner.base.dialog.ArrayPickerDialog;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.AppUtils;
import com.oblabex.partner.business.room.view.CentralizedHouseInputActivity;
import com.oblabex.partner.business.room.view.RoomSearchInputActivity;
import com.oblabex.partner.init.BaiduMapUtil;
import com.oblabex.partner.init.LocationService;
import com.oblabex.partner.utils.HouseRecordNavigator;
import com.oblabex.partner.utils.RoomDialogs;
import com.oblabex.partner.model.room.BusinessAreaInfo;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.MapSearchEvent;
import com.oblabex.partner.model.room.ReqCommunityListByName;
import com.oblabex.partner.model.room.RespCommunityListByName;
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
import com.oblabex.partner.base.widget.CommonTextViewWithBtn;
import com.oblabex.partner.widget.EditTextWithDelete;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 新增房源的首页
 */
public class AddNewHouseActivty extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the apartment form; initFromIntent makes either it or the community form visible,
     * chosen by the is_centralized extra.
     */
    @BindView(R.id.layout_centralized)
    LinearLayout layoutCentralized;
    @BindView(R.id.layout_decentralize)
    LinearLayout layoutDecentralize;
    /**
     * Holds the district and business-area rows of the community form. It is hidden on a city
     * change and shown once a name suggestion, a MapSearchEvent or the edit lookup has run.
     */
    @BindView(R.id.layout_more_decentralize)
    LinearLayout layoutMoreDecentralize;
    /**
     * Holds the apartment form's district and business-area rows. It is shown only after a geocode
     * succeeds, and submitCentralized reads its visibility to tell whether the typed address has
     * been geocoded yet.
     */
    @BindView(R.id.layout_more_centralized)
    LinearLayout layoutMoreCentralized;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;

    @BindView(R.id.cmtv_city_decentralize)
    CommonTextViewWithBtn cmtvCityDecentralize;
    @BindView(R.id.et_house_address_decentralize)
    EditTextWithDelete etHouseAddressDecentralize;
    @BindView(R.id.cmtv_house_name_decentralize)
    CommonTextViewWithBtn cmtvHouseNameDecentralize;
    @BindView(R.id.cmtv_district_decentralize)
    CommonTextViewWithBtn cmtvDistrictDecentralize;
    @BindView(R.id.cmtv_business_area_decentralize)
    CommonTextViewWithBtn cmtvBusinessAreaDecentralize;

    @BindView(R.id.tv_city_centralized)
    CommonTextViewWithBtn tvCityCentralized;
    @BindView(R.id.et_house_name_centralized)
    EditTextWithDelete etHouseNameCentralized;
    /**
     * Although named for the community form, this is bound to the apartment's total-floor row. Its
     * text is filled from the floor dialog or the edit bean and later parsed as the floor count.
     */
    @BindView(R.id.cmtv_house_high_centralized)
    CommonTextViewWithBtn tvHouseHighDecentralize;
    @BindView(R.id.cmtv_house_have_lift)
    CommonTextViewWithBtn cmtvHouseHaveLift;
    @BindView(R.id.et_house_address_centralized)
    EditTextWithDelete etHouseAddressCentralized;
    @BindView(R.id.cmtv_district_centralized)
    CommonTextViewWithBtn cmtvDistrictCentralized;
    @BindView(R.id.cmtv_business_area_centralized)
    CommonTextViewWithBtn cmtvBusinessAreaCentralized;
    /**
     * The pin drawn over the map. Its visibility also switches map tracking on or off: only while
     * it is shown does the end of a map move replace anchorPoint and trigger a reverse geocode.
     */
    @BindView(R.id.iv_anchor)
    ImageView ivAnchor;

    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.btn_save)
    Button btnSave;

    /**
     * Comes from the is_centralized extra and defaults to true. It selects the visible form, the
     * flatsType sent to the server (2 here, 1 otherwise) and which views the callbacks update.
     */
    private boolean centralized;
    /**
     * When true, the screen corrects the address of an existing record from the edit_location_bean
     * extra, and save calls editCommunity instead of the add flow.
     */
    private boolean editLocation;

    /**
     * 传入房源的类型
     */
    private int houseType;

    /**
     * cityId and districtId are assigned only when a business area is picked from the dialog, and
     * businessId is assigned at the same point. businessId is also set back to null when the city
     * changes or the reverse-geocoded district changes. The add and edit requests send all three.
     */
    private Integer businessId;
    private Integer districtId;
    private Integer cityId;
    /**
     * Stays null until the lift dialog is used; a choice of "有" stores 1 and any other choice
     * stores 0. It is then copied into the CommunityInfo for apartments.
     */
    private Integer elevatorCount;
    /**
     * The district from the previous reverse geocode. A later result with a different district
     * clears the chosen business area, because business areas belong to a district.
     */
    private String lastDistrict;

    private BaiduMap baiduMap;
    /**
     * Created once by initOfflineMap and destroyed in onDestroy.
     */
    private MKOfflineMap offlineMap;
    /**
     * Set when geocodeAddress succeeds. The reverse geocode that follows then keeps the text the
     * user typed instead of replacing it with street plus number. reverseGeocode sets it back to
     * false after an in-city result.
     */
    private boolean locatedByAddress;
    /**
     * Set when a map move ends while the pin is shown. The next reverse-geocode result then moves
     * the map with a plain setMapStatus and clears the flag.
     */
    private boolean mapMovedByUser;
    /**
     * Set when the search key is pressed in the apartment address field, so the focus-loss
     * listener does not geocode the same address again. onTouchEvent clears it before removing
     * focus, so that focus-loss path geocodes.
     */
    private boolean addressEditing;

    /**
     * The coordinate the record will be saved with. It is set by the edit lookup, a successful
     * geocode, a finished map drag or a MapSearchEvent suggestion. Business-area queries and the
     * duplicate check refuse to run while it is null.
     */
    private LatLng anchorPoint;

    /**
     * The edit bean, stored by the two fill methods. editCommunity takes the record id and the
     * unchanged name from it, and does nothing while it is null.
     */
    private RoomDetailEditLocationVo editLocationVo;

    /**
     * The cities returned by findCityList, or null until that request succeeds. The city pickers
     * refuse to open while it is null, and isCityAvailable checks the device's city against it.
     */
    private List<City> cities;


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // Order matters: views must be bound before setupListeners touches them. loadCities runs
        // last because its success is what starts location or the edit pre-fill.
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_add_new_house );
        ButterKnife.bind( this );

        // Lets refresh receive MapSearchEvent posts on the main thread while this screen exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);

        setupListeners();
        initFromIntent();
        loadCities();
    }

    /**
     * Requests the city list with an empty ReqBase. Success stores the list and calls
     * initLocationSource, so a failed request leaves cities null and skips both device location
     * and the edit pre-fill; the user only sees a toast.
     */
    private void loadCities() {
        ApiClient.getService( ApiService.class )
                .findCityList( new ReqBase() )
                .map(new RequestTransformer() )
                .compose(new ResponseTransformer() )
                .subscribe(new ActivitySubscriber( this ) {
                    @Override
                    public void onSuccess( Object o ) {
                        handleCityList((RespFindCityList) o );
                    }

                    private void handleCityList(RespFindCityList resp) {
                        cities = resp.cityList;

                        initLocationSource();
                    }

                    @Override
                    public void onFailure(final Throwable e) {
                        super.onFailure(e);
                        ToastUtils.showToast("城市获取失败，请稍后重试");
                    }
                } );

    }

    /**
     * Reads the mode extras, with is_centralized defaulting to true and is_edit_location to false.
     * It then shows one form and sets the prompt text and toolbar title: create mode gets a step
     * title, edit mode gets an "improve address" title.
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        centralized = intent.getBooleanExtra( "is_centralized", true );
        editLocation = intent.getBooleanExtra("is_edit_location", false);
        if (centralized) {
            layoutCentralized.setVisibility(View.VISIBLE);
            tvPrompt.setText("新录入的公寓房源需经审核才能对外展示!");
            if (editLocation) {
                setupToolbar("完善公寓地址", toolbar);
            } else {
            setupToolbar( "添加新公寓(1/4)", toolbar );
            }
        } else {
            layoutDecentralize.setVisibility(View.VISIBLE);
            tvPrompt.setText("新录入的小区房源需经审核才能对外展示!");
            // A missing or non-positive type only shows a toast in create mode; the screen stays
            // open and addCommunity later passes the value on as it is.
            houseType = intent.getIntExtra( "record_house_type", -1 );
            if ( houseType < 1 && !editLocation) {
                ToastUtils.showToast( "录入小区类型没有传入" );
            }
            if (editLocation) {
                setupToolbar("完善小区地址", toolbar);
            } else {
            setupToolbar( "添加新小区(1/2)", toolbar );
            }
        }
    }

    /**
     * Picks one of four starts: edit mode pre-fills from the bean for either form, and create mode
     * asks for the device location.
     */
    private void initLocationSource() {
        if (centralized) {
            if (editLocation) {
                fillCentralizeEdit();
            } else {
                startLocation();
            }
        } else {
            if (editLocation) {
                fillDecentralizeEdit();
            } else {
                startLocation();
            }
        }
    }

    /**
     * Pre-fills the community form from the bean and locks the name. It then looks up coordinates
     * by searching the community name within the bean's city, because only the name and street are
     * shown here as inputs.
     */
    private void fillDecentralizeEdit() {
        RoomDetailEditLocationVo locationVo = (RoomDetailEditLocationVo) getIntent().getSerializableExtra("edit_location_bean");
        editLocationVo = locationVo;

        cmtvCityDecentralize.setSuffixContent(locationVo.cityName);
        cmtvHouseNameDecentralize.setSuffixContent(locationVo.name);
        etHouseAddressDecentralize.setText(locationVo.street);
        // 小区名称不允许修改
        cmtvHouseNameDecentralize.setEnabled(false);

        // Without a city id and name nothing is looked up. anchorPoint stays null and the district
        // section stays hidden until the user relocates by address.
        if (locationVo.cityId != null && !TextUtils.isEmpty(locationVo.cityName)) {

            // MapHelper's city is set before the lookup because reverseGeocode rejects points
            // outside BaiduMapUtil.shanghaiCityName.
            BaiduMapUtil.shanghaiCityId = locationVo.cityId;
            BaiduMapUtil.shanghaiCityName = locationVo.cityName;
            // 根据房源名称取回坐标信息
            final SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
            OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {

                @Override
                public void onGetSuggestionResult( SuggestionResult suggestionResult ) {
                    // The search object is used for one query only, so it is released on the first
                    // callback, whatever the outcome.
                    mSuggestionSearch.destroy();
                    // With no suggestions the district section is still shown, but anchorPoint
                    // stays unset. Business-area lookup and saving therefore wait until an address
                    // search or the name search sets a point.
                    if (suggestionResult == null || suggestionResult.getAllSuggestions() == null || suggestionResult.getAllSuggestions().size() <= 0) {
                        layoutMoreDecentralize.setVisibility( View.VISIBLE );
                        return;
                    }
                    // Only the first suggestion is used; a suggestion without a point still shows
                    // the pin but leaves the district empty.
                    SuggestionResult.SuggestionInfo sug = suggestionResult.getAllSuggestions().get(0);
                    anchorPoint = sug.pt;
                    if (anchorPoint != null) {
                        BaiduMapUtil.centerMap(baiduMap, anchorPoint);
                        reverseGeocode(anchorPoint);
                    }
                    ivAnchor.setVisibility(View.VISIBLE);
                    layoutMoreDecentralize.setVisibility( View.VISIBLE );
                }
            };
            mSuggestionSearch.setOnGetSuggestionResultListener( listener );

            mSuggestionSearch.requestSuggestion( (new SuggestionSearchOption())
                    .keyword( locationVo.name )
                    .city( locationVo.cityName ) );
        }
    }

    /**
     * Pre-fills the apartment form, showing the floor and elevator counts as text, then geocodes
     * the stored street in the stored city. That geocode is what sets anchorPoint and reveals the
     * district rows.
     */
    private void fillCentralizeEdit() {

        RoomDetailEditLocationVo locationVo = (RoomDetailEditLocationVo) getIntent().getSerializableExtra("edit_location_bean");
        editLocationVo = locationVo;

        etHouseNameCentralized.setText(locationVo.name);
        tvHouseHighDecentralize.setSuffixContent("" + locationVo.floorCount);
        cmtvHouseHaveLift.setSuffixContent("" + locationVo.elevatorCount);
        tvCityCentralized.setSuffixContent(locationVo.cityName);

        etHouseAddressCentralized.setText(locationVo.street);

        // All three values are required; if any is missing the form stays without a point and
        // without district rows until the user searches the address.
        if (locationVo.cityId != null && !TextUtils.isEmpty(locationVo.cityName) && !TextUtils.isEmpty(locationVo.street)) {

            BaiduMapUtil.shanghaiCityId = locationVo.cityId;
            BaiduMapUtil.shanghaiCityName = locationVo.cityName;

            geocodeAddress(locationVo.cityName, locationVo.street);
        }

    }

    /**
     * The map must be fetched before the map-status listener below is attached, since that
     * listener reads baiduMap.
     */
    private void setupListeners() {
        // 初始化地图
        if ( mMapView != null ) {
            baiduMap = mMapView.getMap();
            BaiduMapUtil.initMap( baiduMap );
        }
        etHouseAddressCentralized.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
                // A hardware enter key arrives twice, as down and up, while soft-keyboard actions
                // usually pass a null event. Skipping ACTION_DOWN makes one press start one
                // geocode.
                if ( event != null && event.getAction() == KeyEvent.ACTION_DOWN ) return false;
                if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    // Marks the geocode as already started so that the focus loss caused by hiding
                    // the keyboard does not send a second request.
                    addressEditing = true;
                    KeyboardUtil.hideKeyboard( AddNewHouseActivty.this, etHouseAddressCentralized );
                    String city = tvCityCentralized.getSuffixContent();
                    String address = EditTextUtil.getText(AddNewHouseActivty.this.etHouseAddressCentralized);
                    if ( !TextUtils.isEmpty( city ) && !TextUtils.isEmpty( address ) )
                        geocodeAddress(city, address);
                }
                return false;
            }
        } );
        etHouseAddressDecentralize.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction( TextView v, int actionId, KeyEvent event ) {
                if ( event != null && event.getAction() == KeyEvent.ACTION_DOWN ) return false;
                if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    KeyboardUtil.hideKeyboard( AddNewHouseActivty.this, etHouseAddressCentralized );
                    String city = cmtvCityDecentralize.getSuffixContent();
                    String address = EditTextUtil.getText(etHouseAddressDecentralize);
                    // Both a city and an address are needed; otherwise the key press only hides
                    // the keyboard.
                    if ( !TextUtils.isEmpty( city ) && !TextUtils.isEmpty( address ) )
                        geocodeAddress(city, address);
                }
                return false;
            }
        } );
        baiduMap.setOnMapStatusChangeListener( new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart( MapStatus mapStatus ) {}

            @Override
            public void onMapStatusChange( MapStatus mapStatus ) {}

            @Override
            public void onMapStatusChangeFinish( MapStatus mapStatus ) {
                // Moves are ignored while the pin is hidden, for example right after a city
                // change, so browsing the map does not overwrite the form.
                if ( ivAnchor.isShown() ) {
                    mapMovedByUser = true;
                    // The map target, the point under the centred pin, becomes the record's
                    // coordinate, and its district is then looked up.
                    anchorPoint = baiduMap.getMapStatus().target;
                    reverseGeocode(anchorPoint);
                }
            }
        } );
        etHouseAddressCentralized.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange( View view, boolean hasFocus ) {
                // Leaving the apartment address field geocodes what was typed, unless the search
                // key already did. This covers users who tap elsewhere instead of pressing search.
                if ( !hasFocus && !addressEditing ) {
                    String city = tvCityCentralized.getSuffixContent();
                    String address = EditTextUtil.getText(etHouseAddressCentralized);
                    if ( !TextUtils.isEmpty( city ) && !TextUtils.isEmpty( address ) )
                        geocodeAddress(city, address);
                }
            }
        } );
    }

    /**
     * Registers the location callback first and then starts the service, either after a runtime
     * permission grant or after checking that location is switched on. In both refusal cases only
     * a toast is shown and no location arrives.
     */
    private void startLocation() {
        LocationService.getInstance().init( getApplicationContext() );
        LocationService.getInstance().addCallback( new LocationService.LocationCallback() {
            @Override
            public void onReceiveLocation( BDLocation bdLocation ) {
                Logger.logDebug(tag, "--- bdlocation " + bdLocation);
                // A fix without a city code is ignored entirely, including the offline map setup
                // below.
                if (bdLocation == null || bdLocation.getCityCode() == null) return;
                // The Baidu city code is compared directly with City.id and BaiduMapUtil.shanghaiCityId, so
                // the two use the same numbering. A non-numeric code would throw here.
                int cityId = Integer.parseInt(bdLocation.getCityCode());
                if (cities != null) {
                    // The device's city is not in the supported list. After confirming, the user
                    // must pick a city from the dialog, which resets the form through
                    // onCitySelected.
                    if (!isCityAvailable(cityId)) {
                        AlertDialogs.showConfirmDialog(AddNewHouseActivty.this, "注意", "当前位置不可添加房源，请确认再试", false, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                RoomDialogs.showCityDialog(AddNewHouseActivty.this, cities, new CityPickerDialog.OnCitySelectedListener() {
                                    @Override
                                    public void onCitySelected(City city) {
                                        AddNewHouseActivty.this.onCitySelected(city);
                                    }
                                });
                            }
                        });
                    } else {
                        // The map is recentred on the device only when the city differs from the
                        // stored one; otherwise it stays where it is. The city label is filled in
                        // either case.
                        if (cityId != BaiduMapUtil.shanghaiCityId) {
                            BaiduMapUtil.shanghaiCityId = cityId;
                            BaiduMapUtil.shanghaiCityName = bdLocation.getCity();

                            moveMapToLocation(bdLocation);
                        }
                        if (centralized) {
                            tvCityCentralized.setSuffixContent(bdLocation.getCity());
                        } else {
                            cmtvCityDecentralize.setSuffixContent(bdLocation.getCity());
                        }
                    }
                }

                // Called on every usable fix; initOfflineMap returns at once after the first call.
                initOfflineMap();
            }
        } );

        // On platforms with runtime permissions, fine location is requested through RxPermissions;
        // otherwise the system location setting is checked directly.
        if (AppUtils.needsRuntimePermission()) {
            RxPermissions.getInstance(this).request(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                    .subscribe(new Action1() {
                              @Override
                              public void call(Object o) {
                                  handlePermissionResult((Boolean) o);
                              }

                              private void handlePermissionResult(Boolean granted) {
                                  if (granted) {
                                      LocationService.getInstance().start();
                                  } else {
                                      ToastUtils.showToast("请开启定位确定精确位置");
                                  }
                              }
                          });
        } else {
            if (LocationUtil.isLocationEnabled(this)){
                LocationService.getInstance().start();
            } else {
                ToastUtils.showToast("请开启定位确定精确位置");
            }
        }
    }

    /**
     * A linear scan for a matching id, returning false for a null list. For example, with city ids
     * 1 and 2 loaded, a device city of 3 returns false and triggers the warning dialog.
     */
    private boolean isCityAvailable( int cityId ) {
        if ( cities != null ) {
            for ( City city : cities )
                if ( city.id == cityId ) return true;
        }
        return false;
    }

    private void moveMapToLocation( BDLocation loc ) {
        BaiduMapUtil.centerMap( baiduMap, new LatLng(loc.getLatitude(), loc.getLongitude()) );
    }

    /**
     * Resets the form for a newly chosen city. It hides the pin so map moves stop updating the
     * point, drops businessId, stores the city in BaiduMapUtil, and clears the address, district
     * and business area. In create mode the community name is cleared as well.
     */
    private void onCitySelected(City city) {

        ivAnchor.setVisibility(View.GONE);

        businessId = null;

        if (centralized) {

            BaiduMapUtil.shanghaiCityId = city.id;
            BaiduMapUtil.shanghaiCityName = city.cityName;
            tvCityCentralized.setSuffixContent(city.cityName);

            etHouseAddressCentralized.setText("");
            layoutMoreCentralized.setVisibility(View.GONE);
            cmtvDistrictCentralized.setSuffixContent("");
            cmtvBusinessAreaCentralized.setSuffixContent("");
            cmtvBusinessAreaCentralized.setSuffixHint("请选择");

        } else {
            BaiduMapUtil.shanghaiCityId = city.id;
            BaiduMapUtil.shanghaiCityName = city.cityName;
            cmtvCityDecentralize.setSuffixContent(city.cityName);

            // In edit mode the community name is kept, because it is locked and comes from the
            // record being edited.
            if (!editLocation) {
                cmtvHouseNameDecentralize.setSuffixContent("");
                cmtvHouseNameDecentralize.setSuffixHint("请输入小区");
            }
            layoutMoreDecentralize.setVisibility(View.GONE);
            etHouseAddressDecentralize.setText("");
            cmtvDistrictDecentralize.setSuffixContent("");
            cmtvBusinessAreaDecentralize.setSuffixContent("");
            cmtvBusinessAreaDecentralize.setSuffixHint("请选择");
        }

        // Cities without coordinates keep the map where it was; otherwise it jumps to the city
        // centre at zoom level 12.5.
        if (city.lng != null && city.lat != null) {

            LatLng cityLoc = new LatLng(city.lat, city.lng);
            MapStatus cityStatus = (new MapStatus.Builder()).target(cityLoc).zoom(12.5F).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(cityStatus));

        }

    }

    /**
     * Used only after an out-of-city warning in edit mode. It updates the stored city and moves
     * the map like onCitySelected, but leaves the form fields, the city label and the pin as they
     * are.
     */
    private void applyCityToMap(City city) {
        BaiduMapUtil.shanghaiCityId = city.id;
        BaiduMapUtil.shanghaiCityName = city.cityName;
        if (city.lng != null && city.lat != null) {

            LatLng cityLoc = new LatLng(city.lat, city.lng);
            MapStatus cityStatus = (new MapStatus.Builder()).target(cityLoc).zoom(12.5F).build();
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(cityStatus));

        }
    }

    /**
     * ButterKnife routes clicks on the listed ids here; the address fields are not listed, since
     * they are edited directly.
     */
    @OnClick({R.id.cmtv_house_high_centralized, R.id.cmtv_house_have_lift, R.id.tv_city_centralized, R.id.cmtv_business_area_centralized, R.id.cmtv_city_decentralize, R.id.cmtv_house_name_decentralize, R.id.cmtv_business_area_decentralize, R.id.btn_save})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                submit();
                break;
            case R.id.tv_city_centralized:
                // Removing focus first fires the focus listener, which may geocode the typed
                // address before the city dialog opens.
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                if (cities == null) {
                    ToastUtils.showToast("城市获取失败，请稍后重试");
                    return;
                }
                RoomDialogs.showCityDialog(AddNewHouseActivty.this, cities, new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(City city) {
                        AddNewHouseActivty.this.onCitySelected(city);
                    }
                });
                break;
            case R.id.cmtv_business_area_centralized: {
                String city = tvCityCentralized.getSuffixContent();
                String district = cmtvDistrictCentralized.getSuffixContent();
                // Needs a city, a district from a reverse geocode and a point; if any is missing
                // the tap does nothing, with no message.
                if (city == null || TextUtils.isEmpty(district) || anchorPoint == null) break;
                ReqBusinessArea businessArea = new ReqBusinessArea();
                businessArea.cityName = city;
                businessArea.districtName = district;
                businessArea.lat = anchorPoint.latitude;
                businessArea.lng = anchorPoint.longitude;
                queryBusinessArea(businessArea);
            }
            break;
            case R.id.cmtv_city_decentralize:
                if (cities == null) {
                    ToastUtils.showToast("城市获取失败，请稍后重试");
                    return;
                }
                RoomDialogs.showCityDialog(AddNewHouseActivty.this, cities, new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(City city) {
                        AddNewHouseActivty.this.onCitySelected(city);
                    }
                });
                break;
            case R.id.cmtv_house_name_decentralize: {
                // The name is not typed on this screen; the search screen gets the current city,
                // and refresh later applies a MapSearchEvent to the name field.
                Intent intent = new Intent(AddNewHouseActivty.this, RoomSearchInputActivity.class);
                intent.putExtra("cityName", cmtvCityDecentralize.getSuffixContent());
                startActivity(intent);
            }
            break;
            case R.id.cmtv_business_area_decentralize: {
                String city = cmtvCityDecentralize.getSuffixContent();
                String district = cmtvDistrictDecentralize.getSuffixContent();
                if (city == null || TextUtils.isEmpty(district) || anchorPoint == null) break;
                ReqBusinessArea businessArea = new ReqBusinessArea();
                businessArea.cityName = city;
                businessArea.districtName = district;
                businessArea.lat = anchorPoint.latitude;
                businessArea.lng = anchorPoint.longitude;
                queryBusinessArea(businessArea);
            }
            break;
            //选择总楼层
            case R.id.cmtv_house_high_centralized: {
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                RoomDialogs.showTotalFloorsDialog(AddNewHouseActivty.this, new ArrayPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(final String reason) {
                        // Stores the picked text as it is; checkAndAddCommunity later parses it as
                        // an integer floor count.
                        tvHouseHighDecentralize.setSuffixContent(reason);
                    }
                });
            }
            break;
            //选择是否有电梯
            case R.id.cmtv_house_have_lift: {
                if (getCurrentFocus() == etHouseAddressCentralized) {
                    etHouseAddressCentralized.clearFocus();
                }
                RoomDialogs.showHaveLiftDialog(AddNewHouseActivty.this, new ArrayPickerDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(final String reason) {
                        // Only the exact text "有" counts as having a lift; every other choice
                        // stores 0.
                        if (TextUtils.equals(reason, "有")) {
                            elevatorCount = 1;
                        } else {
                            elevatorCount = 0;
                        }
                        cmtvHouseHaveLift.setSuffixContent(reason);
                    }
                });
            }
            break;
        }
    }

    
    /**
     * 提交表单
     */
    private void submit() {
        // Dispatches on the form shown, so only that form's fields are validated.
        if (centralized) {
            submitCentralized();
        } else {
            submitDecentralized();
        }
    }


    /**
     * 校验并提交集中式房源信息
     */
    private void submitCentralized() {
        //公寓名称
        String houseName = EditTextUtil.getText(etHouseNameCentralized);
        //公寓总楼层
        String houseFloor = tvHouseHighDecentralize.getSuffixContent();
        //有无电梯
        String haveLift = cmtvHouseHaveLift.getSuffixContent();
        //所在位置
        String city = tvCityCentralized.getSuffixContent();
        String address = EditTextUtil.getText(etHouseAddressCentralized);
        String district = cmtvDistrictCentralized.getSuffixContent();
        String businessArea = cmtvBusinessAreaCentralized.getSuffixContent();

        // Checks run in a fixed order and only the first failure is reported. The name is checked
        // first, then floors, lift, city and address.
        if ( TextUtils.isEmpty( houseName ) ) {
            ToastUtils.showToast( "请输入公寓名称" );
        } else if ( PatternValidator.isInvalidName( houseName ) ) {
            ToastUtils.showToast( "公寓名仅支持15位中英文、数字和括号，且不能为纯数字" );
        } else if ( TextUtils.isEmpty( houseFloor ) ) {
            ToastUtils.showToast( "请选择公寓总高" );
        }else if ( TextUtils.isEmpty( haveLift )) {
            ToastUtils.showToast( "请选择有无电梯" );
        } else if(TextUtils.isEmpty( city )){
            ToastUtils.showToast( "请选择城市" );
        } else if ( TextUtils.isEmpty( address ) ) {
            ToastUtils.showToast( "请输入详细地址" );
        } else if ( !layoutMoreCentralized.isShown() && !TextUtils.isEmpty( address ) ) {
            KeyboardUtil.hideKeyboard( AddNewHouseActivty.this, etHouseAddressCentralized );
            if ( !TextUtils.isEmpty( city ) && !TextUtils.isEmpty( address ) )
                geocodeAddress(city, address);
        } else if ( TextUtils.isEmpty( district ) ) {
            ToastUtils.showToast( "请选择行政区" );
        } else if ( TextUtils.isEmpty( businessArea ) ) {
            ToastUtils.showToast( "请选择商圈" );
        } else {
            // This name check request is built in both modes but is only sent by
            // checkAndAddCommunity; editCommunity does not use it.
            ReqCommunityListByName nameRequest = new ReqCommunityListByName();
            nameRequest.communityName = houseName;
            nameRequest.districtId = districtId;
            if (centralized) {
                nameRequest.flatsType = 2;
            } else {
                nameRequest.flatsType = 1;
            }
            if (editLocation) {
                editCommunity(address);
            } else {
            // The position line joins the city, district and business-area labels with spaces; for
            // example "A", "B" and "C" give "A B C" in the confirmation dialog.
            checkAndAddCommunity( nameRequest, city + " " + district + " " + businessArea, address ,houseFloor);
            }
        }
    }

    /**
     * 校验并提交分散式房源信息
     */
    private void submitDecentralized() {
        String city = cmtvCityDecentralize.getSuffixContent();
        String houseName = cmtvHouseNameDecentralize.getSuffixContent();
        String address = EditTextUtil.getText(etHouseAddressDecentralize);
        String district = cmtvDistrictDecentralize.getSuffixContent();
        String businessArea = cmtvBusinessAreaDecentralize.getSuffixContent();

        // Unlike the apartment form, a missing district, not a hidden section, is what means the
        // address has not been resolved yet.
        if ( TextUtils.isEmpty( city ) ) {
            ToastUtils.showToast( "请选择城市" );
        } else if ( TextUtils.isEmpty( houseName ) ) {
            ToastUtils.showToast( "请输入小区名称" );
        } else if ( PatternValidator.isInvalidName( houseName ) ) {
            ToastUtils.showToast( "小区名仅支持15位中英文、数字和括号，且不能为纯数字" );
        } else if ( TextUtils.isEmpty( address ) ) {
            ToastUtils.showToast( "请输入详细地址" );
        } else if ( TextUtils.isEmpty( district ) && !TextUtils.isEmpty( address ) ) {
            KeyboardUtil.hideKeyboard( AddNewHouseActivty.this, etHouseAddressDecentralize );
            if ( !TextUtils.isEmpty( city ) && !TextUtils.isEmpty( address ) )
                geocodeAddress(city, address);
        } else if ( TextUtils.isEmpty( district ) ) {
            ToastUtils.showToast( "请选择行政区" );
        } else if ( TextUtils.isEmpty( businessArea ) ) {
            ToastUtils.showToast( "请选择商圈" );
        } else {
            ReqCommunityListByName nameRequest = new ReqCommunityListByName();
            nameRequest.communityName = houseName;
            nameRequest.districtId = districtId;
            if (centralized) {
                nameRequest.flatsType = 2;
            } else {
                nameRequest.flatsType = 1;
            }
            if (editLocation) {
                editCommunity(address);
            } else {
            // Communities carry no floor count, so null is passed and only the apartment branch of
            // the confirmation parses it.
            checkAndAddCommunity(nameRequest, city + " " + district + " " + businessArea, address , null);
            }
        }
    }

    
    /**
     * 根据传入的数据编辑房源地址
     * @param address 详细地址
     */
    private void editCommunity(final String address) {
        // Builds the edit request from the bean's id and name plus the ids chosen in the
        // business-area dialog. It sends the current point as decimal strings and the typed
        // street.
        if (editLocationVo != null) {
            final ReqEditCommunity request = new ReqEditCommunity();
            request.businessId = businessId;
            request.cityId = cityId;
            request.districtId = districtId;
            if (centralized) {
                request.flatsType = 2;
            } else {
                request.flatsType = 1;
            }
            request.id = editLocationVo.id;
            request.lat = anchorPoint.latitude + "";
            request.lng = anchorPoint.longitude + "";
            request.name = editLocationVo.name;
            request.street = address;

            ApiClient.getService( ApiService.class )
                    .editCommunity( request )
                    .map(new RequestTransformer() )
                    .compose(new ResponseTransformer() )
                    .subscribe(new ActivitySubscriber<Object>(this) {
                        @Override
                        public void onSuccess( Object o ) {
                            // The request object itself is posted on the EventBus so other screens
                            // can pick up the new address; the screen closes right after.
                            EventBus.getDefault().post(request);
                            AddNewHouseActivty.this.finish();
                        }
                    } );
        }
        
    }


    /**
     * 校验公寓或小区是否可用，如果可用，
     * 分散式跳转到HouseLauncher选择房源录入
     * 集中式跳转到CentralizedHouseInputActivity
     */
    private void checkAndAddCommunity( final ReqCommunityListByName request, final String position, final String address, final String floorCount) {
        // A point is needed for the lat/lng of the new record, so nothing is sent until one has
        // been set.
        if ( anchorPoint == null ) {
            ToastUtils.showToast( "您还没有定位" );
            return;
        }
        ApiClient.getService( ApiService.class )
                .getCommunityListByName( request )
                .map(new RequestTransformer() )
                .compose(new ResponseTransformer() )
                .subscribe(new ActivitySubscriber( AddNewHouseActivty.this ) {
                    @Override
                    public void onSuccess( Object o ) {
                        handleCommunityList( (RespCommunityListByName) o );
                    }

                    private void handleCommunityList( RespCommunityListByName resp ) {
                        // Any existing record with this name in the district stops the flow with a
                        // toast; only an empty list continues.
                        if ( resp != null && resp.list.size() > 0 ) {
                            ToastUtils.showToast( "系统已存在此小区\n请检查小区名和所在地区" );
                            return;
                        }

                        String title;
                        if (centralized) {
                            title = "确定添加新公寓";
                        } else {
                            title = "确定添加新小区";
                        }
                        // The lines are joined with <br/>, the same line-break markup the other
                        // dialogs on this screen pass to AlertDialogs.
                        String content = "小区名：" + request.communityName
                                + "<br/>所在位置：" + position
                                + "<br/>详细地址：" + address;

                        AlertDialogs.showConfirmOrCancelDialog( AddNewHouseActivty.this, title, content, false, "确定",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick( View v ) {
                                        // Apartments are not created here. The data is packed into
                                        // a CommunityInfo and handed to the next input screen,
                                        // which explains the step counter in the toolbar title.
                                        // Communities are created right away through addCommunity.
                                        if (centralized) {
                                        CommunityInfo info = new CommunityInfo();
                                        info.businessId = businessId;
                                        info.cityId = cityId;
                                        info.districtId = districtId;
                                        info.name = request.communityName;
                                        info.street = address;
                                        info.elevatorCount = elevatorCount;
                                        // The floor text comes from the floor dialog or the edit
                                        // bean and is turned into the integer floor count.
                                        info.floorCount = Integer.parseInt(floorCount);
                                        info.lat = "" + anchorPoint.latitude;
                                        info.lng = "" + anchorPoint.longitude;

                                            Intent crateCentralizeIntent = new Intent(AddNewHouseActivty.this, CentralizedHouseInputActivity.class);

                                        crateCentralizeIntent.putExtra("CommunityInfo", info );
                                            startActivity(crateCentralizeIntent);
                                        } else {
                                            addCommunity(request.communityName, address, businessId, cityId, districtId);
                                        }

                                    }
                                }, "取消", null );
                    }
                } );
    }

    // 添加新小区
    private void addCommunity( final String name, final String address, final Integer businessId, final Integer cityId, final Integer districtId ) {
        // Creates the community with the point taken at call time. On success it opens the
        // record-entry flow for houseType with the new community id; this screen stays open
        // underneath.
        final ReqAddCommunity request = new ReqAddCommunity();
        request.name = name;
        request.businessId = businessId;
        request.cityId = cityId;
        request.districtId = districtId;
        request.street = address;
        request.lat = "" + anchorPoint.latitude;
        request.lng = "" + anchorPoint.longitude;
        ApiClient.getService( ApiService.class )
            .addCommunity( request )
            .map(new RequestTransformer() )
            .compose(new ResponseTransformer() )
            .subscribe(new ActivitySubscriber( AddNewHouseActivty.this ) {
                @Override
                public void onSuccess( Object o ) {
                    handleAddCommunity( (RespAddCommunity) o );
                }

                private void handleAddCommunity( RespAddCommunity resp ) {
                    CommunityInfo info = new CommunityInfo();
                    info.businessId = businessId;
                    info.cityId = cityId;
                    info.districtId = districtId;
                    info.name = name;
                    info.street = address;
                    info.lat = "" + anchorPoint.latitude;
                    info.lng = "" + anchorPoint.longitude;
                    info.id = "" + resp.communityId;
                    HouseRecordNavigator.openRecordHouse( AddNewHouseActivty.this, info, houseType );
                }
            } );
    }

    // 查询商圈
    private void queryBusinessArea( ReqBusinessArea businessArea ) {
        // Asks the server for business areas near the point in the given district and shows them
        // in a picker dialog.
        ApiClient.getService( ApiService.class )
                .findBusinessArea( businessArea )
                .map(new RequestTransformer() )
                .compose(new ResponseTransformer() )
                .subscribe(new ActivitySubscriber( AddNewHouseActivty.this ) {
                    @Override
                    public void onSuccess( Object o ) {
                        handleBusinessAreas( (RespBusinessArea) o );
                    }

                    private void handleBusinessAreas(RespBusinessArea resp) {
                        RoomDialogs.showBusinessAreaDialog(AddNewHouseActivty.this, resp.list, new BusinessAreaDialog.BusinessAreaPickListener() {
                            @Override
                            public void onAreaPicked(BusinessAreaInfo businessAreaInfo) {
                                // The picked area supplies the city, district and business ids
                                // together, which is the only place these ids are assigned.
                                cityId = businessAreaInfo.cityId;
                                districtId = businessAreaInfo.districtId;
                                businessId = businessAreaInfo.businessId;
                                if (centralized) {
                                    cmtvBusinessAreaCentralized.setSuffixContent(businessAreaInfo.businessName);
                                } else {
                                    cmtvBusinessAreaDecentralize.setSuffixContent(businessAreaInfo.businessName);
                                }
                            }
                        });

                    }
                } );
    }

    // 根据经纬度查找地址数据
    private void reverseGeocode(LatLng point) {
        // A null point is ignored, so callers may pass anchorPoint without checking it first.
        if ( point == null ) return;
        ReqLatLng2Address request = new ReqLatLng2Address( point );
        ApiClient.getService( ApiService.class )
                .findAddressByLatLng( request )
                .map(new RequestTransformer() )
                .compose(new ResponseTransformer() )
                .subscribe(new ActivitySubscriber( AddNewHouseActivty.this ) {
                    @Override
                    public void onSuccess( Object o ) {
                        handleAddress( (RespLatLng2Address) o );
                    }

                    private void handleAddress( RespLatLng2Address address ) {
                        // Status "0" marks success; anything else, or a missing address component,
                        // shows the not-found dialog and leaves the form as it was.
                        if ( address == null || !TextUtils.equals( address.status, "0" ) || address.result.addressComponent == null ) {
                            AlertDialogs.showConfirmDialog(AddNewHouseActivty.this, "未定位到您输入的地址", "推荐解决方案：<br/>" +
                                    "1.检查您输入的地址是否有误<br/>" +
                                    "2.搜索您的房源就近的地址，通过移动地图坐标来定位", false, "确定", null );
                        } else {
                            AddressComponent component = address.result.addressComponent;
                            // The point must fall in the city held in BaiduMapUtil.shanghaiCityName. If it
                            // doesn't, the district and business area are left as they were. Only
                            // in edit mode can the user pick another city from the dialog, and
                            // that choice moves the map without clearing the form.
                            if (!TextUtils.equals(component.city, BaiduMapUtil.shanghaiCityName)) {
                                AlertDialogs.showConfirmDialog(AddNewHouseActivty.this, "注意", "当前位置不可添加房源，请确认再试", false, "确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (editLocation) {
                                            if (cities != null) {
                                                RoomDialogs.showCityDialog(AddNewHouseActivty.this, cities, new CityPickerDialog.OnCitySelectedListener() {
                                                    @Override
                                                    public void onCitySelected(City city) {
                                                        applyCityToMap(city);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            } else {
                                // For example, if the previous result was district B and the pin
                                // is now dragged into district C, the business area is cleared and
                                // businessId dropped. A drag that stays inside B keeps them.
                                if (!TextUtils.equals(lastDistrict, component.district)) {
                                    businessId = null;
                                    if (centralized) {
                                        cmtvBusinessAreaCentralized.setSuffixContent("");
                                        cmtvBusinessAreaCentralized.setSuffixHint("请选择");
                                    } else {
                                        cmtvBusinessAreaDecentralize.setSuffixContent("");
                                        cmtvBusinessAreaDecentralize.setSuffixHint("请选择");
                                    }
                                }

                                lastDistrict = component.district;

                                // After a user drag the map is recentred directly and the flag is
                                // reset. This way the next result that came from a programmatic
                                // move goes through BaiduMapUtil.centerMap again.
                                if (!mapMovedByUser) {
                                    BaiduMapUtil.centerMap(baiduMap, address.result.location.toLatLng());
                                } else {
                                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(address.result.location.toLatLng()));
                                    mapMovedByUser = false;
                                }
                                // After a map drag or suggestion, the address text is replaced by
                                // street plus street number. After a typed-address geocode, the
                                // user's own wording is kept.
                                if (!locatedByAddress) {
                                    if (centralized) {
                                        etHouseAddressCentralized.setText(component.street + component.street_number);
                                    } else {
                                        etHouseAddressDecentralize.setText(component.street + component.street_number);
                                    }
                                }
                                if (centralized) {
                                    cmtvDistrictCentralized.setSuffixContent(lastDistrict);
                                } else {
                                    cmtvDistrictDecentralize.setSuffixContent(lastDistrict);
                                }
                                // Cleared only here, on an in-city result; an error or out-of-city
                                // result leaves it set for the next reverse geocode.
                                locatedByAddress = false;
                            }
                        }
                    }
                } );
    }

    // 地址转换经纬度
    private void geocodeAddress(String city, String address) {
        // A missing city or address returns at once without a request.
        if ( TextUtils.isEmpty( city ) || TextUtils.isEmpty( address ) ) return;
        ReqAddress2LatLng request = new ReqAddress2LatLng();
        request.city = city;
        request.address = address;
        ApiClient.getService( ApiService.class )
                .findLatLngByAddress( request )
                .map(new RequestTransformer() )
                .compose(new ResponseTransformer() )
                .subscribe(new ActivitySubscriber( AddNewHouseActivty.this ) {
                    @Override
                    public void onSuccess( Object o ) {
                        handleGeocodeResult( (RespAddress2LatLng) o );
                    }

                    private void handleGeocodeResult( RespAddress2LatLng resp ) {
                        if ( TextUtils.equals( resp.status, "0" ) ) {
                            // The flag must be set before reverseGeocode is called so that its
                            // result keeps the typed address.
                            locatedByAddress = true;
                            anchorPoint = resp.result.location.toLatLng();
                            reverseGeocode(anchorPoint);
                            BaiduMapUtil.centerMap(baiduMap, anchorPoint);
                            ivAnchor.setVisibility(View.VISIBLE);

                            // Only the apartment form reveals its district rows here; the
                            // community form's rows are revealed by the name search or the edit
                            // lookup.
                            if (centralized) {
                                layoutMoreCentralized.setVisibility(View.VISIBLE);
                            }
                        } else {
                            AlertDialogs.showConfirmDialog(AddNewHouseActivty.this, "未定位到您输入的地址", "推荐解决方案：<br/>" +
                                    "1.检查您输入的地址是否有误<br/>" +
                                    "2.搜索您的房源就近的地址，通过移动地图坐标来定位", false, "确定", null );
                        }
                    }
                } );
    }

    
    /**
     * 监听事件，如果触发Touch事件就隐藏软键盘
     */
    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Touches that no child view consumes land here. With a focused view, the keyboard is
        // hidden and the event is treated as handled instead of being passed to the base class.
        boolean result;
        if ( getCurrentFocus() != null ) {
            if ( getCurrentFocus() == etHouseAddressCentralized ) {
                // Clearing the flag before removing focus lets the focus listener geocode the
                // typed address as the field loses focus.
                addressEditing = false;
                etHouseAddressCentralized.clearFocus();
            }
            InputMethodManager manager = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
            result = manager.hideSoftInputFromWindow( getWindow().getDecorView().getWindowToken(), 0 );
        } else result = super.onTouchEvent( event );
        return result;
    }

    
    /**
     * 重写后退事件，提示是否放弃对页面的编辑
     */
    @Override
    public void onBackPressed() {
        // "继续编辑" has no listener, so that choice only closes the dialog; only "放弃" runs the normal
        // back handling and leaves the screen.
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", "是否放弃对页面的编辑", false, "继续编辑", null, "放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewHouseActivty.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity's lifecycle calls; onResume, onPause and onDestroy
        // here forward them.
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
        // The location service is a shared singleton, so it is stopped and its callbacks removed
        // to drop the callback that refers to this screen.
        LocationService.getInstance().stop();
        LocationService.getInstance().clearCallback();
        mMapView.onDestroy();
        if ( offlineMap != null ) offlineMap.destroy();

        EventBus.getDefault().unregister(this);
    }



    /**
     * Sets up offline map data once per screen. The listener logs download progress, and when a
     * newer version exists for the stored city it removes and re-downloads it, but only on Wi-Fi.
     */
    private void initOfflineMap() {
        if ( offlineMap != null ) return;
        offlineMap = new MKOfflineMap();
        offlineMap.init( new MKOfflineMapListener() {
            @Override
            public void onGetOfflineMapState( int type, int state ) {
                switch ( type ) {
                    case MKOfflineMap.TYPE_DOWNLOAD_UPDATE:
                        MKOLUpdateElement update = offlineMap.getUpdateInfo( state );
                        if ( update != null )
                            Logger.logDebug( tag, update.ratio + "%" );
                        break;
                    case MKOfflineMap.TYPE_NEW_OFFLINE:
                        Log.d( "Offline", String.format( "add offlinemap num:%d", state ) );
                        break;
                    case MKOfflineMap.TYPE_VER_UPDATE:
                        MKOLUpdateElement updateElement = offlineMap.getUpdateInfo( state );
                        // Only an update for the city currently stored in BaiduMapUtil is acted
                        // on; updates for other cities are ignored.
                        if ( updateElement.cityID == BaiduMapUtil.shanghaiCityId ) {
                            // 1 为 WiFi 网络
                            if ( AppEnvironment.getNetworkType( AddNewHouseActivty.this ) == ConnectivityManager.TYPE_WIFI ) {
                                offlineMap.remove( BaiduMapUtil.shanghaiCityId );
                                offlineMap.start( BaiduMapUtil.shanghaiCityId );
                            }
                        }
                        break;
                }
            }
        } );
        // The initial download is only considered on an available Wi-Fi connection. The
        // hasOfflineMap check runs on a background thread, and its true result starts the download
        // on the main thread.
        if ( AppEnvironment.isNetworkAvailable( AddNewHouseActivty.this )
                && AppEnvironment.getNetworkType( AddNewHouseActivty.this ) == ConnectivityManager.TYPE_WIFI ) {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground( Void... params ) {
                    return BaiduMapUtil.hasOfflineMap( offlineMap );
                }

                @Override
                protected void onPostExecute( Boolean prepared ) {
                    if ( prepared ) offlineMap.start( BaiduMapUtil.shanghaiCityId );
                    super.onPostExecute( prepared );
                }
            }.execute();
        }
    }

    /**
     * Applies a MapSearchEvent on the main thread to the community form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(MapSearchEvent event) {

        if (event != null) {
            // A suggestion carries a point: the name is filled, the map is moved and the district
            // reverse-geocoded, and the pin and district rows are shown.
            if (event.mapSuggestion != null) {
                cmtvHouseNameDecentralize.setSuffixContent(event.mapSuggestion.key);
                anchorPoint = event.mapSuggestion.pt;
                if (anchorPoint != null) {
                    BaiduMapUtil.centerMap( baiduMap, anchorPoint );
                    reverseGeocode(anchorPoint);
                }
                ivAnchor.setVisibility(View.VISIBLE);
                layoutMoreDecentralize.setVisibility(View.VISIBLE);
            } else if (event.query != null) {
                cmtvHouseNameDecentralize.setSuffixContent(event.query);
                layoutMoreDecentralize.setVisibility(View.VISIBLE);
            }

        }
    }


}
