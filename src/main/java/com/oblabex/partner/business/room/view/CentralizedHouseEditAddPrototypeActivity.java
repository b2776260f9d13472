/*
 * Screen for adding room prototypes to a community. It reads the community and its house-type
 * matches from the launching intent, asks the presenter for default configs and existing
 * prototypes, and shows them in a list through PrototypeAdapter. onDefaultConfigsLoaded must run
 * before onPrototypesLoaded, because it creates the adapter that the latter fills. Each add-room
 * request is gated by canAddPrototype and pre-filled from the defaults, and each data change
 * refreshes a credit-rent banner. The next button validates every prototype and forwards them,
 * with the original extras, to HouseTypeMatchActivity.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.StringValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.PrototypeAdapter;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.room.contract.PayTypeView;
import com.oblabex.partner.business.room.contract.PrototypePresenter;
import com.oblabex.partner.business.room.presenter.RoomPrototypePresenter;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.req.PayTypeListVo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CentralizedHouseEditAddPrototypeActivity extends BaseActivity
        implements PayTypeView, View.OnClickListener, PrototypeAdapter.OnDataChangedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_flats_tag)
    TextView tvFlatsTag;
    @BindView(R.id.rv_house_prototypes)
    RecyclerView rvHousePrototypes;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.ll_xyz_credit)
    LinearLayout llxyzCredit;
    @BindView(R.id.tv_xyzCredit)
    TextView tvxyzCredit;
    @BindView(R.id.iv_xyzClose)
    ImageView ivxyzClose;

    /**
     * Starts as the intent extra and is replaced by the presenter's loaded community when that is
     * non-null.
     */
    private CommunityInfo communityInfo;
    /**
     * Read from the intent and passed on unchanged to the next screen.
     */
    private ArrayList<HouseTypeMatchInfo> houseTypeMatchInfos;
    PrototypeAdapter prototypeAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Set true on each init and false once the user closes the credit banner, which keeps the
     * banner hidden for the rest of this activity's life.
     */
    private boolean creditEnabled;
    PrototypePresenter presenter;

    /**
     * Shows the credit banner in place of the plain prompt only when three things hold: the
     * account has credit rent, some new prototype has an installment pay type, and the user has
     * not closed the banner. Otherwise the prompt is shown. Both click listeners are reattached on
     * every call.
     */
    private void updateCreditView() {
        if (isCreditRentEnabled() && hasInstallmentPayType() && creditEnabled) {
            llxyzCredit.setVisibility(View.VISIBLE);
            tvPrompt.setVisibility(View.GONE);
            String fullString = String.format(getString(R.string.credit_recommend));
            // API 24 added the flags overload of fromHtml; older versions only have the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                tvxyzCredit.setText(Html.fromHtml(fullString, Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
            } else {
                tvxyzCredit.setText(Html.fromHtml(fullString));
            }
            tvxyzCredit.setOnClickListener(v -> {
                String ulr = "/minisite/commonPage/imageUrlPage.html?imageUrl=" + ServerConfig.assetsHost + "/h5img/2d4394ac62a8f23652bd17b3c61f10ff.jpeg" + "&title=%E4%BF%A1%E7%94%A8%E7%A7%9F%E6%A1%88%E4%BE%8B";
                WebPageActivity_Router.intent(this).setUrl(ServerConfig.h5Host + ulr).navigate();
            });

            ivxyzClose.setOnClickListener(v -> {
                creditEnabled = false;
                llxyzCredit.setVisibility(View.GONE);
                tvPrompt.setVisibility(View.VISIBLE);
            });
        } else {
            llxyzCredit.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCreditRentEnabled() {
        // Reads the current user's fixedInfo, so a logged-in user must be present; only the value
        // 1 counts as enabled.
        return UserManager.getInstance().user.fixedInfo.hasCreditRent == 1;
    }

    /**
     * Scans only new prototypes, not existing ones, for a pay-type label containing 付一; this label
     * is the one built in onAddRoom.
     */
    private boolean hasInstallmentPayType() {
        for (PrototypeInfo info : prototypeAdapter.getNewPrototypes()) {
            if (info.payTypeItem != null && info.payTypeItem.contains("付一")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: 28 existing plus 2 new is 30, so a toast shows and adding is refused. Below the
     * cap, adding is allowed when there are no new prototypes yet, or when the last new one passes
     * validatePrototype, so the user must finish one before starting another.
     */
    private boolean canAddPrototype() {
        if (prototypeAdapter.getNewCount() + prototypeAdapter.getExistingCount() >= 30) {
            ToastUtils.showToast(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            return false;
        }

        return prototypeAdapter.getNewCount() <= 0 || validatePrototype(prototypeAdapter.getNewPrototypes().get(prototypeAdapter.getNewCount() - 1));
    }

    /**
     * Returns null only when all three counts are null; otherwise each value is concatenated as it
     * stands, e.g. 2, 1, 1 gives 2室1厅1卫.
     */
    private String formatLayout(Integer bedCount, Integer livingCount, Integer toiletCount) {
        if (bedCount == null && livingCount == null && toiletCount == null) {
            return null;
        }

        return bedCount + "室" + livingCount + "厅" + toiletCount + "卫";
    }

    /**
     * Checks all prototypes, existing and new. Each of these stops with a toast and false: an
     * empty list, the first failing prototype, a repeated name-and-layout key, or more than 30
     * entries.
     */
    private boolean validatePrototypes() {
        List<PrototypeInfo> prototypes = prototypeAdapter.getAllPrototypes();
        if (prototypes == null || prototypes.size() < 1) {
            ToastUtils.showToast("请添加房型");
            return false;
        }
        Set<String> allNewAddedPrototypeNameSet = new HashSet<>();
        for (PrototypeInfo prototype : prototypes) {
            if (!validatePrototype(prototype)) {
                return false;
            }
            // Keys join the trimmed name and the layout, so 'A ' and 'A' with the same layout
            // collide, while the same name with different layouts does not.
            allNewAddedPrototypeNameSet.add(prototype.prototypeName.trim() + "-" + formatLayout(prototype.bedroomCount, prototype.parlorCount, prototype.toiletCount));
        }
        List<String> allPrototypeNameList = new ArrayList<>();
        for (PrototypeInfo prototype : prototypes) {
            allPrototypeNameList.add(prototype.prototypeName.trim() + "-" + formatLayout(prototype.bedroomCount, prototype.parlorCount, prototype.toiletCount));
        }

        // The set drops repeated keys and the list keeps them, so a smaller set means at least one
        // duplicate; e.g. three prototypes with two equal keys give 2 < 3.
        if (allNewAddedPrototypeNameSet.size() < allPrototypeNameList.size()) {

            ToastUtils.showToast("房型名称不能重复");
            return false;
        } else if (prototypes.size() > 30) {
            ToastUtils.showToast(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            return false;
        }

        return true;
    }


    /**
     * Runs the checks in a fixed order and stops at the first failure, each with its own toast. A
     * positive id marks a saved prototype and skips every check. Only the first pay type entry is
     * examined, so a new prototype's payTypeList must hold at least one entry.
     */
    private boolean validatePrototype(PrototypeInfo prototype) {
        if (prototype.id != null && prototype.id > 0) {
            // 已存在的prototype 无需重复校验
            return true;
        } else if (TextUtils.isEmpty(prototype.prototypeName)) {
            ToastUtils.showToast("房型名未填写");
            return false;
        } else if (!StringValidator.isValidNickname(prototype.prototypeName)) {
            ToastUtils.showToast("模板名称仅支持中英文和数字，且不能为纯数字");
            return false;
        } else if (prototype.bedroomCount == null) {
            ToastUtils.showToast("户型未填写");
            return false;
        } else if (prototype.area == null) {
            ToastUtils.showToast("面积未填写");
            return false;
        } else if (prototype.area.doubleValue() < 5 || prototype.area.doubleValue() > 300) {
            ToastUtils.showToast("面积范围必须为5-300m\u00B2");
            return false;
        }  else if (prototype.payTypeList.get(0).frontMoneyAmount == null) {
            ToastUtils.showToast("定金未填写");
            return false;
        } else if (prototype.payTypeList.get(0).frontMoneyAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.showToast("定金不能为0");
            return false;
        }else if (prototype.payTypeList.get(0).salePrice == null) {
            ToastUtils.showToast("房租未填写");
            return false;
        } else if (prototype.payTypeList.get(0).salePrice.doubleValue() < 100 || prototype.payTypeList.get(0).salePrice.doubleValue() > 999999.99) {
            ToastUtils.showToast("租金范围在100~999999.99之间！");
            return false;
        } else if (prototype.payTypeList.get(0).id == null) {
            ToastUtils.showToast("请选择付款方式");
            return false;
        } else if (prototype.payTypeList.get(0).foregiftAmount == null) {
            ToastUtils.showToast("押金未填写");
            return false;
        } else if (prototype.payTypeList.get(0).foregiftAmount.doubleValue() < 0.01 || prototype.payTypeList.get(0).foregiftAmount.doubleValue() > 999999.99) {
            ToastUtils.showToast("押金范围在0.01~999999.99之间！");
            return false;
        }
        return true;
    }

    @Override
    public void setPresenter(PrototypePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ignores null. Otherwise it creates a new vertical layout manager and attaches the adapter
     * after filling it; prototypeAdapter must already exist from onDefaultConfigsLoaded.
     */
    @Override
    public void onPrototypesLoaded(List<PrototypeInfo> prototypes) {
        if (prototypes != null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvHousePrototypes.setLayoutManager(layoutManager);
            rvHousePrototypes.setHasFixedSize(true);
            prototypeAdapter.setData(prototypes);
            rvHousePrototypes.setAdapter(prototypeAdapter);
            // The listener is set last, so later adapter changes call onDataChanged and refresh
            // the banner.
            prototypeAdapter.setOnDataChangedListener(this);
        }
    }

    /**
     * Reads the extras before the presenter starts, because selectCommunity needs the community
     * id; parseInt throws if the id is not a plain integer.
     */
    @Override
    public void init() {
        creditEnabled = true;
        communityInfo = (CommunityInfo) getIntent().getSerializableExtra("CommunityInfo");
        houseTypeMatchInfos = (ArrayList<HouseTypeMatchInfo>) getIntent().getSerializableExtra("HouseTypeMatchInfoList");
        setupToolbar("房间模板设置",toolbar);
        // presenter is only assigned in setPresenter, so the next two lines rely on this
        // constructor having called it with the new instance.
        new RoomPrototypePresenter(this);
        presenter.selectCommunity(Integer.parseInt(communityInfo.id));
        presenter.start();
    }

    @Override
    public void onDataChanged() {
        updateCreditView();
    }

    /**
     * Ignores a null community, in which case no adapter is created. The listener captures
     * configs, so every later add reuses these defaults.
     */
    @Override
    public void onDefaultConfigsLoaded(final CommunityInfo communityInfo, final RespHousePrototypeDefaultConfigsVo configs) {
        if (communityInfo != null) {
            this.communityInfo = communityInfo;
            tvFlatsTag.setText(communityInfo.name);
            prototypeAdapter = new PrototypeAdapter(this, null);
            prototypeAdapter.setPayTypes(presenter.getPayTypes());
            prototypeAdapter.setOnRoomAddListener(new PrototypeAdapter.OnRoomAddListener() {
                @Override
                public void onAddRoom() {
                    if (canAddPrototype()) {
                        PrototypeInfo prototypeInfo = new PrototypeInfo();
                        // Pre-fill the new prototype from the default configs when available
                        if (configs != null) {
                            // Only when configs exist does the new prototype get a one-entry pay
                            // type list, with the booking price copied into frontMoneyAmount. The
                            // pay type id, label and foregift period count are filled only when
                            // configs.paytype is also present.
                            prototypeInfo.payTypeList = new ArrayList<PayTypeListVo>();
                            PayTypeListVo payTypeListVo=new PayTypeListVo();
                            prototypeInfo.payTypeList.add(payTypeListVo);
                            payTypeListVo.frontMoneyAmount = configs.bookingPrice;
                            if (configs.paytype != null) {
                                payTypeListVo.id = configs.paytype.id;
                                prototypeInfo.payTypeItem = "付" + configs.paytype.rentPeriodsZh + "押" + configs.paytype.foregiftPeriodsZh;
                                prototypeInfo.foregiftPeriodsNum = configs.paytype.foregiftPeriods;
                            }
                        }
                        prototypeAdapter.addNewPrototype(prototypeInfo);
                        // Scrolls to the new last row and refreshes the banner, since the added
                        // prototype may carry an installment pay type.
                        rvHousePrototypes.scrollToPosition(prototypeAdapter.getItemCount() - 1);
                        updateCreditView();
                    }
                }
            });
        }
    }


    /**
     * Back is routed to the discard dialog instead of closing the screen directly.
     */
    @Override
    public void onBackPressed() {
        showDiscardEditDialog();
    }

    /**
     * The id check stops other views sharing this listener from starting the next screen. The
     * extras use the same keys init reads, plus the prototype list and an isManage flag.
     */
    @OnClick(R.id.btn_next)
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.btn_next) {
            if (validatePrototypes()) {
                Intent intent = new Intent(this, HouseTypeMatchActivity.class);
                intent.putExtra("CommunityInfo", communityInfo);
                intent.putExtra("HouseTypeMatchInfoList", houseTypeMatchInfos);
                intent.putExtra("PrototypeInfoList", prototypeAdapter.getAllPrototypes());
                intent.putExtra("isManage",true);
                startActivity(intent);
            }
        }
    }

    /**
     * ButterKnife.bind must come before init, since init uses toolbar and later callbacks use the
     * other bound views.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_edit_add_prototype);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
