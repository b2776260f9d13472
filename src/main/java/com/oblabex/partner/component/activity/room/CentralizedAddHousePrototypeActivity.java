/*
 * Collects room prototypes for a community and hands them, together with the community and its
 * per-floor room list, to HouseTypeMatchActivity. On create it reads those inputs from the intent,
 * then loads pay types and default configs together; when both arrive it stores the defaults and
 * seeds the AddHousePrototypeView with one prototype. The add button appends another prototype
 * only when the last one passes validatePrototype and fewer than 30 exist. Save revalidates every
 * prototype, rejects duplicate name and room-count pairs, numbers the prototypes by position and
 * forwards them. Back press asks for confirmation before leaving.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.payment.PayTypeApi;
import com.oblabex.partner.api.room.PartnerApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.handler.ActivitySubscriber;
import com.oblabex.partner.base.net.handler.RequestTransformer;
import com.oblabex.partner.base.net.handler.ResponseTransformer;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.common.utils.NameValidator;
import com.oblabex.partner.utils.DialogUtils;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.req.PayTypeListVo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;
import com.oblabex.partner.widget.AddHousePrototypeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func2;

public class CentralizedAddHousePrototypeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the editable prototypes; its getItemList is what both the add and save checks read.
     */
    @BindView(R.id.ahttv)
    AddHousePrototypeView ahttv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_community_tag)
    TextView tvCommunityTag;

    /**
     * Community and per-floor room list come from the intent and are passed on to the next screen
     * by goToHouseTypeMatch.
     */
    private CommunityInfo community;
    private ArrayList<HouseTypeMatchInfo> houseTypeMatchList;
    /**
     * Stays null until the first save attempt, when validateAllPrototypes fills it from the view;
     * assignPrototypeIds then numbers it.
     */
    private ArrayList<PrototypeInfo> prototypeList;
    /**
     * Set only when the zipped load succeeds; until then buildPrototypeInfo makes prototypes with
     * no pay type entry.
     */
    private RespHousePrototypeDefaultConfigsVo defaultConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_add_house_prototype);
        ButterKnife.bind(this);
        initToolbar();
        // Must follow ButterKnife.bind, since loadIntentData writes to tvCommunityTag and the
        // default config load later fills ahttv.
        loadIntentData();
    }

    public void initToolbar() {
        setupToolbar("房间模板设置(3/4)", toolbar);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        community = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");
        houseTypeMatchList = (ArrayList<HouseTypeMatchInfo>) intent.getSerializableExtra("HouseTypeMatchInfoList");

        // Used only in the tag text; it shows 0 when the extra is absent.
        int totalRoomNum = intent.getIntExtra("totalRoomNum", 0);

        // Without a community extra the tag keeps its layout text, but the default config load
        // below still starts.
        if (community != null) {
            tvCommunityTag.setText(community.name + " (已为您生成" + totalRoomNum + "间房间，请先建立模板)");
        }

        loadDefaultConfigs();
    }

    @OnClick({R.id.btn_add, R.id.btn_save})
    @Override
    @Instrumented
    public void onClick(View sender) {
        VdsAgent.onClick(this, sender);
        switch (sender.getId()) {
            case R.id.btn_add:
                // Only the last item is checked here; earlier items that were edited later are
                // caught by the full check on save. New items pass true to the constructor, while
                // the item seeded after loading passes false.
                if (validateLastPrototype()) {
                    PrototypeInfo newPrototypeInfo = buildPrototypeInfo(true);
                    ahttv.addItem(newPrototypeInfo);
                }
                break;
            case R.id.btn_save:
                goToHouseTypeMatch();
                break;
        }
    }

    private void goToHouseTypeMatch() {
        if (validateAllPrototypes()) {
            // Ids are written only after every check passes, so a failed save leaves them as they
            // were.
            assignPrototypeIds();

            Intent intent = new Intent(CentralizedAddHousePrototypeActivity.this, HouseTypeMatchActivity.class);
            intent.putExtra("CommunityInfo", community);
            intent.putExtra("HouseTypeMatchInfoList", houseTypeMatchList);
            intent.putExtra("PrototypeInfoList", prototypeList);
            startActivity(intent);
        }
    }

    private boolean validateLastPrototype() {
        boolean success;

        List<PrototypeInfo> itemList = ahttv.getItemList();
        // An empty or missing list lets the first item through with no checks.
        if (itemList == null || itemList.size() == 0) {
            success = true;
        } else if (itemList.size() >= 30) {
            ToastUtils.show(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            success = false;
        } else {
            PrototypeInfo lastPrototypeInfo = itemList.get(itemList.size() - 1);
            success = validatePrototype(lastPrototypeInfo);
        }
        return success;
    }

    private boolean validateAllPrototypes() {
        // The cast requires the view to return an ArrayList.
        prototypeList = (ArrayList<PrototypeInfo>) ahttv.getItemList();

        if (prototypeList == null || prototypeList.size() < 1) {
            ToastUtils.show("请添加房型");
            return false;
        }

        // Each key is the trimmed name plus the room counts. Duplicates show up as a set smaller
        // than the list. Example: names "A" and "A " with the same counts give one key for two
        // items, so the save is refused. The same name with different counts passes. Every item is
        // validated first, so an invalid item's toast appears before any duplicate toast.
        Set set = new HashSet<>();
        for (PrototypeInfo prototypeInfo : prototypeList) {
            boolean ret = validatePrototype(prototypeInfo);
            if (!ret) {
                return false;
            }
            set.add(prototypeInfo.prototypeName.trim() + "-" + formatRoomCount(prototypeInfo.bedroomCount, prototypeInfo.parlorCount, prototypeInfo.toiletCount));
        }

        List l = new ArrayList();
        for (PrototypeInfo prototypeInfo : prototypeList) {
            l.add(prototypeInfo.prototypeName.trim() + "-" + formatRoomCount(prototypeInfo.bedroomCount, prototypeInfo.parlorCount, prototypeInfo.toiletCount));
        }

        if (set.size() < l.size()) {
            ToastUtils.show("房型名称不能重复");
            return false;
        }

        // A list longer than 30 is refused here even when every entry is valid and unique.
        if (prototypeList.size() > 30) {
            ToastUtils.show(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            return false;
        }

        return true;
    }

    /**
     * Returns null only when all three counts are null. Otherwise a null count prints as "null",
     * e.g. 2, null, 1 gives "2室null厅1卫".
     */
    private String formatRoomCount(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        return bedroomCount == null && parlorCount == null && toiletCount == null ? null :
                bedroomCount + "室" + parlorCount + "厅" + toiletCount + "卫";
    }

    /**
     * Checks stop at the first failure, and only its toast is shown. Only the first pay type entry
     * is read. Area must be 5-300 and rent 100-35000, both inclusive. Booking money and deposit
     * must be set and must not be zero in value.
     */
    private boolean validatePrototype(PrototypeInfo prototypeInfo) {
        boolean success;

        if (TextUtils.isEmpty(prototypeInfo.prototypeName)) {
            ToastUtils.show("房型名未填写");
            success = false;
        } else if (!NameValidator.isValidName(prototypeInfo.prototypeName)) {
            ToastUtils.show("模板名称仅支持中英文和数字，且不能为纯数字");
            success = false;
        } else if (prototypeInfo.bedroomCount == null) {
            ToastUtils.show("户型未填写");
            success = false;
        } else if (prototypeInfo.area == null) {
            ToastUtils.show("面积未填写");
            success = false;
        } else if (prototypeInfo.area.doubleValue() < 5.0 || prototypeInfo.area.doubleValue() > 300.0) {
            ToastUtils.show("面积范围必须为5-300m²");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).frontMoneyAmount == null) {
            ToastUtils.show("定金未填写");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).frontMoneyAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("定金不能为0");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).salePrice == null) {
            ToastUtils.show("房租未填写");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).salePrice.doubleValue() < 100.0 || prototypeInfo.payTypeList.get(0).salePrice.doubleValue() > 35000.0) {
            ToastUtils.show("房租范围只能为100~35000");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).id == null) {
            ToastUtils.show("请选择付款方式");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).foregiftAmount == null) {
            ToastUtils.show("押金未填写");
            success = false;
        } else if (prototypeInfo.payTypeList.get(0).foregiftAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("押金不能为0");
            success = false;
        } else {
            success = true;
        }

        return success;
    }

    // Each prototype's id is its position in the list
    private void assignPrototypeIds() {
        // Ids run 0 to n-1 in the view's order and overwrite earlier ids, so removing an item
        // renumbers the ones after it on the next save.
        for (int i = 0; i < prototypeList.size(); i++) {
            prototypeList.get(i).id = i;
        }
    }

    @Override
    public void onBackPressed() {
        // The button that keeps editing has a null listener, so tapping it only closes the dialog.
        // Only the discard button's listener reaches the default back handling.
        DialogUtils.showConfirmDialog(this, "提示", "是否放弃对页面的编辑", false,
                "继续编辑", null, "放弃", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The qualified super call reaches the superclass back handling from
                        // inside the listener; calling onBackPressed() here would open the dialog
                        // again.
                        CentralizedAddHousePrototypeActivity.super.onBackPressed();
                    }
                });
    }

    // Loads pay types and default configs together, then adds the first prototype
    private void loadDefaultConfigs() {

        // zip emits only after both requests respond, so neither result is used alone. An error
        // from either request errors the combined stream, and then no prototype is seeded.
        Observable.zip(
                ApiClient.create(PayTypeApi.class).getPayTypeList(new ReqBase()),
                ApiClient.create(PartnerApi.class).getHousePrototypeDefaultConfigs(new ReqBase()),

                new Func2<RespBase<RespForegiftPeriods>, RespBase<RespHousePrototypeDefaultConfigsVo>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> call(RespBase<RespForegiftPeriods> respForegiftPeriodsRespBase, RespBase<RespHousePrototypeDefaultConfigsVo> respHousePrototypeDefaultConfigsVoRespBase) {
                        Map<String, Object> map = new HashMap<>();
                        // These map keys must match the ones handleResult reads back.
                        map.put("payTypeList", new RequestTransformer<RespForegiftPeriods>().unwrap(respForegiftPeriodsRespBase));
                        map.put("defaultConfigs", new RequestTransformer<RespHousePrototypeDefaultConfigsVo>().unwrap(respHousePrototypeDefaultConfigsVoRespBase));

                        return map;
                    }
                }).
                compose(new ResponseTransformer<Map<String, Object>>()).
                subscribe(new ActivitySubscriber<Map<String, Object>>(this) {
                    @Override
                    public void onSuccess(Map<String, Object> o) {
                        Map<String, Object> data = (Map<String, Object>) o;

                        handleResult(data);
                    }

                    public void handleResult(Map<String, Object> data) {
                        if (data != null) {
                            // defaultConfigs is stored before buildPrototypeInfo runs below, so
                            // the seeded prototype gets the defaults.
                            defaultConfigs = (RespHousePrototypeDefaultConfigsVo) data.get("defaultConfigs");

                            RespForegiftPeriods respForegiftPeriods = (RespForegiftPeriods) data.get("payTypeList");
                            // The first prototype is seeded only when at least one pay type came
                            // back; otherwise the list stays empty until the user taps add.
                            if (respForegiftPeriods != null && respForegiftPeriods.listPayType != null && respForegiftPeriods.listPayType.size() > 0) {
                                ahttv.setPayTypeList(respForegiftPeriods.listPayType);

                                PrototypeInfo prototypeInfo = buildPrototypeInfo(false);
                                ahttv.addItem(prototypeInfo);
                            }
                        }

                    }
                });

    }

    /**
     * Only booking money, pay type id, pay type label and deposit period count are prefilled. Rent
     * and deposit amount stay unset, so validatePrototype asks the user for them. The label joins
     * the default's rent period text and deposit period text, each behind a fixed character.
     */
    private PrototypeInfo buildPrototypeInfo(boolean showDel) {
        PrototypeInfo prototypeInfo = new PrototypeInfo(showDel);
        if (defaultConfigs != null) {
            prototypeInfo.payTypeList = new ArrayList<>();

            PayTypeListVo payTypeInfo = new PayTypeListVo();
            // The entry is added to the list first and then filled in; the list holds the same
            // object, so later field writes show up through it.
            prototypeInfo.payTypeList.add(payTypeInfo);
            payTypeInfo.frontMoneyAmount = defaultConfigs.bookingPrice;

            if (defaultConfigs.paytype != null) {
                payTypeInfo.id = defaultConfigs.paytype.id;
                prototypeInfo.payTypeItem = "付" + defaultConfigs.paytype.rentPeriodsZh + "押" + defaultConfigs.paytype.foregiftPeriodsZh;
                prototypeInfo.foregiftPeriodsNum = defaultConfigs.paytype.foregiftPeriods;
            }
        }

        return prototypeInfo;
    }

}
