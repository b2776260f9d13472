/*
 * Lets the user finish room entry for a community. It shows each floor's rooms in a four-column
 * sectioned grid, lets the user check rooms and bulk-assign a prototype or rent status, then
 * checks all rooms and sends them to the server. The community, the floor groups and the prototype
 * list arrive as intent extras and are held in fields that the adapter, the pickers and the submit
 * path all read and change in place. Submission runs buildFlatsList, hasInvalidFlat,
 * hasUnmatchedPrototype (which may ask for confirmation) and addCommunityAndCenter in that order.
 * The request and the prototype filtering depend on the manage flag, and success opens
 * AddHouseSuccessActivity.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.ConvertUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.HouseTypeMatchAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.view.picker.PrototypePickerDialog;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.room.req.FlatsInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.room.req.ReqAddCommunityAndCenter;
import com.oblabex.partner.model.room.resp.RespAddCommunityAndCenter;
import com.oblabex.partner.utils.RoomDialogs;
import com.oblabex.partner.base.widget.AsyncButton;
import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HouseTypeMatchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_next)
    AsyncButton btnNext;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_set_complete)
    TextView tvSetComplete;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_set_house_type)
    Button btnSetHouseType;
    @BindView(R.id.btn_set_lease_status)
    Button btnSetLeaseStatus;
    @BindView(R.id.layout_setting)
    LinearLayout layoutSetting;

    /**
     * Check marks are read back from each item's isChecked flag, not from the adapter.
     */
    private HouseTypeMatchAdapter adapter;
    private CommunityInfo community;
    /**
     * Floor groups, each holding its rooms in itemInfo; the bulk actions change these objects in
     * place and buildFlatsList flattens them.
     */
    private List<HouseTypeMatchInfo> houseTypeMatchInfos;
    /**
     * The picker's position indexes this list, and on submit either the whole list or only its
     * negative-id entries is sent.
     */
    private List<PrototypeInfo> prototypes;
    /**
     * Taken from the isManage extra, false when absent; it selects the toolbar title, the
     * endpoint, which prototypes are sent and how unmatched prototypes are counted.
     */
    private boolean manage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type_match);
        ButterKnife.bind(this);

        initRecyclerView();

        loadIntentData();
    }

    private void initRecyclerView() {
        adapter = new HouseTypeMatchAdapter(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Four columns; SectionedSpanSizeLookup asks the sectioned adapter for each position's
        // span, so headers and footers can fill a whole row while rooms take one cell each.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        final SectionedSpanSizeLookup spanSizeLookup = new SectionedSpanSizeLookup(adapter, layoutManager);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Only forwards the flag to the adapter; onClick shows and hides the surrounding buttons
     * itself.
     */
    private void setEditMode(boolean isEditMode) {
        adapter.setSelectionMode(isEditMode);
    }

    private void loadIntentData() {
        final Intent intent = getIntent();
        community = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");
        // Unchecked casts: the extras must hold serializable lists of these element types, or a
        // ClassCastException appears later when the lists are iterated.
        houseTypeMatchInfos = (List<HouseTypeMatchInfo>) intent.getSerializableExtra("HouseTypeMatchInfoList");
        prototypes = (List<PrototypeInfo>) intent.getSerializableExtra("PrototypeInfoList");
        manage = intent.getBooleanExtra("isManage", false);

        // Manage mode drops the step counter from the title.
        if (manage) {
            setupToolbar("房间信息设置", toolbar);
        } else {
            setupToolbar("房间信息设置(4/4)", toolbar);
        }

        if (community != null) {
            tvHouseName.setText(community.name);
        }

        // Without the room list extra the grid stays empty.
        if (houseTypeMatchInfos != null) {
            adapter.setData(houseTypeMatchInfos, prototypes);
        }
    }

    @Override
    @OnClick({R.id.btn_next, R.id.tv_set, R.id.tv_set_complete, R.id.btn_clear, R.id.btn_set_house_type, R.id.btn_set_lease_status})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                submit();
                break;
            // Entering edit mode hides the next button and shows the bulk-action bar, so rooms
            // cannot be submitted while checks are being changed.
            case R.id.tv_set:
                tvSet.setVisibility(View.GONE);
                tvSetComplete.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE);
                layoutSetting.setVisibility(View.VISIBLE);
                setEditMode(true);
                break;
            case R.id.tv_set_complete:
                tvSet.setVisibility(View.VISIBLE);
                tvSetComplete.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                layoutSetting.setVisibility(View.GONE);
                setEditMode(false);
                break;
            case R.id.btn_clear:
                adapter.clearAllChecked();
                break;
            case R.id.btn_set_house_type:
                // Bulk actions need at least one checked room; otherwise a toast is shown and no
                // dialog opens.
                if (noItemChecked()) {
                    ToastUtils.showToast("请先选择需要操作的房间");
                    break;
                }
                new PrototypePickerDialog(this, "房型选择", prototypes, new PrototypePickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // A position of -1 or a null item means nothing was chosen, so no room
                        // changes.
                        if (position != -1 && item != null) {
                            Integer prototypeId = prototypes.get(position).id;
                            String prototypeName = prototypes.get(position).prototypeName;
                            BigDecimal salePrice = null;
                            // The sale price comes from the prototype's first pay type and stays
                            // null when there is none; for example, pay types [A, B] give every
                            // checked room A's salePrice.
                            if (prototypes.get(position).payTypeList != null && prototypes.get(position).payTypeList.size() > 0) {
                                salePrice = prototypes.get(position).payTypeList.get(0).salePrice;
                            }

                            // Every checked room on every floor gets the prototype, and the checks
                            // stay set afterwards.
                            for (HouseTypeMatchInfo houseTypeMatchInfo : houseTypeMatchInfos) {
                                for (HouseTypeMatchItemInfo itemInfo : houseTypeMatchInfo.itemInfo) {
                                    if (itemInfo.isChecked) {
                                        itemInfo.prototypeId = prototypeId;
                                        itemInfo.prototypeName = prototypeName;
                                        itemInfo.salePrice = salePrice;
                                    }
                                }
                            }
                            // The rooms were changed in place, so the whole grid is redrawn to
                            // show the new values.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).show();
                break;
            case R.id.btn_set_lease_status:
                if (noItemChecked()) {
                    ToastUtils.showToast("请先选择需要操作的房间");
                    break;
                }
                RoomDialogs.showRentStatusDialog(HouseTypeMatchActivity.this, new RoomDialogs.RentStatusCallback() {
                    @Override
                    public void onRentStatusChanged(boolean available) {
                        for (HouseTypeMatchInfo houseTypeMatchInfo : houseTypeMatchInfos) {
                            for (HouseTypeMatchItemInfo itemInfo : houseTypeMatchInfo.itemInfo) {
                                if (itemInfo.isChecked) {
                                    // An available choice stores rentStatus 2 and any other choice
                                    // stores 1; these values go unchanged into each FlatsInfo on
                                    // submit.
                                    if (available) {
                                        itemInfo.rentStatus = 2;
                                    } else {
                                        itemInfo.rentStatus = 1;
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Counts checked rooms across all floors and returns true only when the count is zero.
     */
    private boolean noItemChecked() {
        int count = 0;
        for (HouseTypeMatchInfo houseTypeMatchInfo : houseTypeMatchInfos) {
            for (HouseTypeMatchItemInfo itemInfo : houseTypeMatchInfo.itemInfo) {
                if (itemInfo.isChecked) {
                    count++;
                }
            }
        }
        return count == 0;
    }

    /**
     * Stops with a toast at the first room that lacks a name or a prototype, and asks for
     * confirmation before sending when some prototype is assigned to no room.
     */
    private void submit() {
        final List<FlatsInfo> flats = buildFlatsList();

        if (hasInvalidFlat(flats)) {
            return;
        }

        // flats is final so the confirm listener sends the same list; cancel has no listener, so
        // nothing is sent.
        if (hasUnmatchedPrototype(flats)) {
            AlertDialogs.showConfirmOrCancelDialog(HouseTypeMatchActivity.this, "提示", "您还有房间模板未被匹配，确认删除这些模板后录入所有房间吗？", false,
                    "确定", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            addCommunityAndCenter(flats);
                        }
                    },
                    "取消", null);
            return;
        }

        addCommunityAndCenter(flats);
    }

    /**
     * In manage mode, posts to addCenterFlats with only the negative-id prototypes; otherwise
     * posts to addCommunityAndCenterFlats with the community and every prototype. On success, both
     * paths open AddHouseSuccessActivity with the count of returned flat ids, and this activity
     * stays open.
     */
    private void addCommunityAndCenter(List<FlatsInfo> flats) {
        if (manage) {
            // In manage mode without a community, nothing is sent.
            if (community != null) {
                final List<PrototypeInfo> actualPrototypeList = new ArrayList<>();
                for (PrototypeInfo prototypeInfo : prototypes) {
                    // Each negative-id prototype is stamped with this community's id; for example,
                    // ids -1, -2 and 9 send only the first two.
                    if (prototypeInfo.id < 0) {
                        prototypeInfo.communityId = ConvertUtil.toInteger(community.id);
                        actualPrototypeList.add(prototypeInfo);
                    }
                }
                final ReqAddCommunityAndCenter addCommunityAndCenter = new ReqAddCommunityAndCenter();
                addCommunityAndCenter.flatsList = flats;
                addCommunityAndCenter.prototypeList = actualPrototypeList;

                // The response passes through ContentMapper and IoMainTransformer before the
                // activity-bound observer gets it; onSuccess forwards to navigateToSuccess.
                ApiClient.getService(RoomApi.class).addCenterFlats(addCommunityAndCenter)
                        .map(new ContentMapper<>())
                        .compose(new IoMainTransformer<>())
                        .subscribe(new DialogRequestObserver<RespAddCommunityAndCenter>(this) {
                            @Override
                            public void onSuccess(RespAddCommunityAndCenter data) {
                                navigateToSuccess(data);
                            }

                            // Passes on the community received in the intent unchanged.
                            public void navigateToSuccess(RespAddCommunityAndCenter data) {
                                final Intent intent = new Intent(HouseTypeMatchActivity.this, AddHouseSuccessActivity.class);
                                intent.putExtra("size", data.flatsIds.size());
                                intent.putExtra("CommunityInfo", community);
                                HouseTypeMatchActivity.this.startActivity(intent);
                            }
                        });
            }
        } else {
            // This request also carries the community itself and the full prototype list, whatever
            // the ids.
            final ReqAddCommunityAndCenter addCommunityAndCenter = new ReqAddCommunityAndCenter();
            addCommunityAndCenter.community = community;
            addCommunityAndCenter.flatsList = flats;
            addCommunityAndCenter.prototypeList = prototypes;

            ApiClient.getService(RoomApi.class).addCommunityAndCenterFlats(addCommunityAndCenter)
                    .map(new ContentMapper<>())
                    .compose(new IoMainTransformer<>())
                    .subscribe(new DialogRequestObserver<RespAddCommunityAndCenter>(this) {
                        @Override
                        public void onSuccess(RespAddCommunityAndCenter data) {
                            navigateToSuccess(data);
                        }

                        public void navigateToSuccess(RespAddCommunityAndCenter data) {
                            // The response's communityId goes into a new CommunityInfo with the
                            // entered name, so the next screen gets the id returned by the server.
                            final CommunityInfo responseCommunity = new CommunityInfo();
                            responseCommunity.id = data.communityId;
                            responseCommunity.name = community.name;
                            final Intent intent = new Intent(HouseTypeMatchActivity.this, AddHouseSuccessActivity.class);
                            intent.putExtra("size", data.flatsIds.size());
                            intent.putExtra("CommunityInfo", responseCommunity);
                            HouseTypeMatchActivity.this.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * Produces one FlatsInfo per room, checked or not, copying the community's floor count and id
     * into each; for example, two floors of three rooms give six entries in floor order.
     */
    private List<FlatsInfo> buildFlatsList() {
        List<FlatsInfo> list = new ArrayList<>();

        for (HouseTypeMatchInfo houseTypeMatchInfo : houseTypeMatchInfos) {
            for (HouseTypeMatchItemInfo itemInfo : houseTypeMatchInfo.itemInfo) {
                final FlatsInfo flatsInfo = new FlatsInfo();
                flatsInfo.floorCountNum = community.floorCount;
                flatsInfo.floorNum = houseTypeMatchInfo.floorNum;
                flatsInfo.prototypeId = itemInfo.prototypeId;
                flatsInfo.rentStatus = itemInfo.rentStatus;
                flatsInfo.roomNum = itemInfo.roomNum;
                flatsInfo.communityId = ConvertUtil.toInteger(community.id);
                list.add(flatsInfo);
            }
        }
        return list;
    }

    /**
     * Returns true at the first room with a null room number or prototype id, after a toast for
     * that case. A null list also counts as invalid but shows no toast. Because submit runs this
     * first, the later check never sees a null prototype id.
     */
    private boolean hasInvalidFlat(List<FlatsInfo> list) {
        if (list != null) {
            for (FlatsInfo flatsInfo : list) {
                if (flatsInfo.roomNum == null) {
                    ToastUtils.showToast("请填写房间名信息");
                    return true;
                }
                if (flatsInfo.prototypeId == null) {
                    ToastUtils.showToast("请选择房型");
                    return true;
                }
            }
            return false;
        }
        // A null list counts as invalid.
        return true;
    }

    /**
     * Compares how many prototypes exist with how many distinct prototype ids the rooms use; more
     * prototypes than used ids returns true.
     */
    private boolean hasUnmatchedPrototype(List<FlatsInfo> list) {
        if (prototypes == null || list == null) {
            return false;
        }

        // The set removes duplicates, so ten rooms all on prototype 5 count as one used id.
        Set<Integer> typeSet = new HashSet<>();
        for (FlatsInfo flatsInfo : list) {
            typeSet.add(flatsInfo.prototypeId);
        }

        // Manage mode counts only negative ids on both sides; for example, prototypes -1, -2 and 9
        // with rooms on -1 and 9 give 2 against 1, so the method returns true.
        if (manage) {
            List<PrototypeInfo> actualPrototypeList = new ArrayList<>();
            for (PrototypeInfo prototypeInfo : prototypes) {
                if (prototypeInfo.id != null && prototypeInfo.id < 0) {
                    actualPrototypeList.add(prototypeInfo);
                }
            }

            List<Integer> actualTypeList = new ArrayList<>();
            for (Integer integer : typeSet) {
                if (integer != null && integer < 0) {
                    actualTypeList.add(integer);
                }
            }

            if (actualPrototypeList.size() > actualTypeList.size()) {
                return true;
            }
        } else {
            // Here every prototype counts; for example, three prototypes with rooms on ids 5 and 7
            // give 3 against 2, so the method returns true.
            if (prototypes.size() > typeSet.size()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back always asks first; the continue-editing button has no listener and keeps the screen,
     * while the discard button leaves.
     */
    @Override
    public void onBackPressed() {
        AlertDialogs.showConfirmOrCancelDialog(this, "提示", "是否放弃对页面的编辑", false,
                "继续编辑", null, "放弃", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Calls the superclass directly, because calling this class's
                        // onBackPressed would show the dialog again.
                        HouseTypeMatchActivity.super.onBackPressed();
                    }
                });
    }
}
