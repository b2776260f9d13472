/*
 * Lets the user review and add room prototypes for one community before moving on to matching
 * rooms to them. onCreate reads the community and house type matches from the intent, creates the
 * presenter (which hands itself back through setPresenter), sets the community id and starts it.
 * The presenter then calls showCommunityInfo, which builds the adapter and its add handler, and
 * showPrototypes, which attaches that adapter to the list. showPrototypes therefore relies on the
 * adapter that showCommunityInfo creates. The next button runs validatePrototypes and, if it
 * passes, forwards the community, the matches and all prototypes to HouseTypeMatchActivity.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.oblabex.partner.adapter.HousePrototypeAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.common.util.NameValidator;
import com.oblabex.partner.contract.house.HousePrototypeContract;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.req.PayTypeListVo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;
import com.oblabex.partner.presenter.house.HousePrototypePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CentralizedHouseEditAddPrototypeActivity extends BaseActivity implements View.OnClickListener, HousePrototypeContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_flats_tag)
    TextView tvFlatsTag;
    @BindView(R.id.rv_house_prototypes)
    RecyclerView rvHousePrototypes;

    /**
     * Created in showCommunityInfo and null until then; showPrototypes, canAddPrototype,
     * validatePrototypes and onClick all read it without a null check.
     */
    HousePrototypeAdapter prototypeAdapter;
    LinearLayoutManager layoutManager;

    private CommunityInfo community;
    /**
     * Received from the previous screen and passed on unchanged to the next one.
     */
    private ArrayList<HouseTypeMatchInfo> houseTypeMatches;

    HousePrototypeContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_edit_add_prototype);
        ButterKnife.bind(this);

        initData();
    }

    public void initData() {
        // These extras use the same keys that onClick writes for the next screen.
        community = (CommunityInfo) this.getIntent().getSerializableExtra("CommunityInfo");
        houseTypeMatches = (ArrayList<HouseTypeMatchInfo>) this.getIntent().getSerializableExtra("HouseTypeMatchInfoList");

        initToolbar("", toolbar);

        // presenter 在构造时通过 setPresenter 注入
        new HousePrototypePresenter(this);
        // Requires the CommunityInfo extra to be present and its id to be a decimal integer
        // string, otherwise this line throws before the presenter starts.
        presenter.setCommunityId(Integer.parseInt(community.id));
        presenter.start();
    }


    @Override
    public void setPresenter(HousePrototypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @OnClick({R.id.btn_next})
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before the switch does this screen's own handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                // On failure validatePrototypes has already shown its message, so the click does
                // nothing more.
                if (validatePrototypes()) {
                    Intent intent = new Intent(this, HouseTypeMatchActivity.class);
                    intent.putExtra("CommunityInfo", community);
                    intent.putExtra("HouseTypeMatchInfoList", houseTypeMatches);
                    intent.putExtra("PrototypeInfoList", prototypeAdapter.getAllPrototypes());
                    // This screen always sends true here.
                    intent.putExtra("isManage", true);

                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showCommunityInfo(CommunityInfo communityInfo, final RespHousePrototypeDefaultConfigsVo defaultConfigsVo) {
        // A null community leaves both the title and the adapter untouched.
        if (communityInfo != null) {
            community = communityInfo;
            tvFlatsTag.setText(community.name);

            // Starts with no items; showPrototypes later fills it with the existing prototypes.
            prototypeAdapter = new HousePrototypeAdapter(this, null);
            prototypeAdapter.setConfigs(presenter.getConfigs());

            // The handler captures defaultConfigsVo, so each new prototype is seeded from the
            // defaults that arrived with this call.
            prototypeAdapter.setOnAddClickListener(new HousePrototypeAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    // canAddPrototype shows its own message when it refuses.
                    if (canAddPrototype()) {
                        PrototypeInfo prototypeInfo = new PrototypeInfo();
                        // Without default configs the new prototype gets no pay type list at all.
                        if (defaultConfigsVo != null) {
                            prototypeInfo.payTypeList = new ArrayList<>();
                            PayTypeListVo payTypeListVo = new PayTypeListVo();
                            prototypeInfo.payTypeList.add(payTypeListVo);
                            // The default booking price becomes the front money of the single pay
                            // type entry.
                            payTypeListVo.frontMoneyAmount = defaultConfigsVo.bookingPrice;
                            if (defaultConfigsVo.paytype != null) {
                                payTypeListVo.id = defaultConfigsVo.paytype.id;
                                // The leading empty strings force string concatenation, so the two
                                // period labels are joined with nothing between them, and a null
                                // label is written as "null".
                                prototypeInfo.payTypeItem = "" + defaultConfigsVo.paytype.rentPeriodsZh + "" + defaultConfigsVo.paytype.foregiftPeriodsZh;
                                prototypeInfo.foregiftPeriodsNum = defaultConfigsVo.paytype.foregiftPeriods;
                            }
                        }

                        prototypeAdapter.addPrototype(prototypeInfo);
                        rvHousePrototypes.a(prototypeAdapter.getItemCount() - 1);
                    }
                }
            });

        }
    }

    @Override
    public void showPrototypes(List<PrototypeInfo> prototypes) {
        // A null list is ignored and leaves the list without a layout manager or adapter.
        if (prototypes != null) {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.b(LinearLayoutManager.VERTICAL);   //设置RecyclerView 布局
            rvHousePrototypes.setLayoutManager(layoutManager);
            rvHousePrototypes.setHasFixedSize(true);
            // The data goes into the adapter before it is attached, so the first layout already
            // shows it.
            prototypeAdapter.setPrototypes(prototypes);
            rvHousePrototypes.setAdapter(prototypeAdapter);
        }
    }

    private boolean canAddPrototype() {
        // The cap of 30 counts existing prototypes and ones added on this screen together; e.g. 25
        // existing plus 5 added gives 30 and blocks the next add.
        int sizeAll = prototypeAdapter.getAddedCount() + prototypeAdapter.getExistingCount();
        if (sizeAll >= 30) {
            ToastUtils.show(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            return false;
        } else if (prototypeAdapter.getAddedCount() > 0) {
            return isPrototypeValid((PrototypeInfo) prototypeAdapter.getAddedPrototypes().get(prototypeAdapter.getAddedCount() - 1));
        }
        return true;
    }

    /**
     * 提交数据之前 判断所有模板信息是否已经完整
     */
    private boolean validatePrototypes() {
        List<PrototypeInfo> hasAddedPrototypes = prototypeAdapter.getAllPrototypes();
        // A null or empty list is rejected before any other check.
        if (hasAddedPrototypes == null || hasAddedPrototypes.size() < 1) {
            ToastUtils.show("");
            return false;
        }

        //查重
        Set<String> prototypeNameSet = new HashSet<>();
        // Stops at the first incomplete prototype; isPrototypeValid has already shown why.
        for (PrototypeInfo prototype : hasAddedPrototypes) {
            if (!isPrototypeValid(prototype)) {
                return false;
            }
            // Duplicates are judged on the trimmed name together with the room layout, so one name
            // with different layouts is allowed; e.g. name "A" with 1 bedroom, 1 parlor and 1
            // toilet gives "A-111".
            String msg = prototype.prototypeName.trim() + "-" + describePrototypeLayout(prototype.bedroomCount, prototype.parlorCount, prototype.toiletCount);
            prototypeNameSet.add(msg);
        }
        List<String> list = new ArrayList<>();
        for (PrototypeInfo prototype : hasAddedPrototypes) {
            String msg = prototype.prototypeName.trim() + "-" + describePrototypeLayout(prototype.bedroomCount, prototype.parlorCount, prototype.toiletCount);
            list.add(msg);
        }

        // The set drops repeated keys, so a set smaller than the list means two prototypes share a
        // key; e.g. two "A-111" give a set of 1 against a list of 2.
        if (prototypeNameSet.size() < list.size()) {
            ToastUtils.show("房型名称不能重复");
            return false;
        }

        // The cap of 30 is applied again to the whole list, existing prototypes included.
        if (hasAddedPrototypes.size() > 30) {
            ToastUtils.show(String.format(getString(R.string.tip_house_prototype_max_count), 30));
            return false;
        }

        return true;
    }

    /**
     * Joins the three counts with no separator, e.g. 2, 1, 1 gives "211"; a single null among them
     * is written as "null", and only when all three are null is the result null, which then
     * appears as "null" in the duplicate key.
     */
    private String describePrototypeLayout(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
        if (bedroomCount == null && parlorCount == null && toiletCount == null)
            return null;
        return bedroomCount + "" + parlorCount + "" + toiletCount + "";
    }

    /**
     * 判断房型如下字段是否为空
     * prototypeName 房型名称
     * bedroomCount 卧室
     * area 面积
     * frontMoneyAmount 定金
     * salePrice 房租（准售价）
     * foregiftAmount 应交押金
     */
    private boolean isPrototypeValid(PrototypeInfo p) {
        // Prototypes that already have a positive id skip every check below and count as valid.
        if (p.id != null && p.id > 0) {
            return true;
        }
        // The checks run in this order and stop at the first failure, showing one message for it.
        if (TextUtils.isEmpty(p.prototypeName)) {
            ToastUtils.show("");
            return false;
        }

        if (!NameValidator.isValid(p.prototypeName)) {
            ToastUtils.show("模板名称仅支持中英文和数字，且不能为纯数字");
            return false;
        }

        if (p.bedroomCount == null) {
            ToastUtils.show("");
            return false;
        }

        if (p.area == null) {
            ToastUtils.show("");
            return false;
        }

        // Bounds are inclusive: 5 and 300 pass, 4.9 fails.
        if (p.area.doubleValue() < 5 || p.area.doubleValue() > 300) {
            ToastUtils.show("面积范围必须为5-300m²");
            return false;
        }

        // Only the first pay type entry is checked.
        if (p.payTypeList.get(0).frontMoneyAmount == null) {
            ToastUtils.show("");
            return false;
        }

        // compareTo is used rather than equals, so a zero with any scale, such as 0.00, is also
        // rejected.
        if (p.payTypeList.get(0).frontMoneyAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("");
            return false;
        }

        if (p.payTypeList.get(0).salePrice == null) {
            ToastUtils.show("");
            return false;
        }

        // Inclusive range: 100 and 35000 pass, 99.99 fails.
        if (p.payTypeList.get(0).salePrice.doubleValue() < 100 || p.payTypeList.get(0).salePrice.doubleValue() > 35000) {
            ToastUtils.show("房租范围只能为100~35000");
            return false;
        }

        if (p.payTypeList.get(0).id == null) {
            ToastUtils.show("请选择付款方式");
            return false;
        }
        if (p.payTypeList.get(0).foregiftAmount == null) {
            ToastUtils.show("");
            return false;
        }
        if (p.payTypeList.get(0).foregiftAmount.compareTo(BigDecimal.ZERO) == 0) {
            ToastUtils.show("");
            return false;
        }

        return true;
    }
}
