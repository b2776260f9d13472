/*
 * Lets the user choose room filters for listings of flats type 1 or 2: a house-number keyword,
 * publish status, room type, picture flag and a multi-choice community list. The screen works with
 * a RoomFilterContract presenter. It asks the presenter to load data, gets the current filter back
 * through setFilterData, and on confirm asks the presenter to confirm, while fillFilterData copies
 * the form's choices into a RoomFilterDataVo. In each picker, the item whose value is "0" is the
 * one reset selects.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.contract.room.RoomFilterContract;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.utils.DateRangeUtil;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.presenter.room.RoomFilterPresenter;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.sales.RoomFilterDataVo;

import java.util.ArrayList;
import java.util.List;

public class RoomFilterActivity extends BaseActivity implements View.OnClickListener, RoomFilterContract.View2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.et_house)
    EditText etHouse;
    @BindView(R.id.ipf_room_type)
    ItemsPickerForm ipfRoomType;
    @BindView(R.id.ll_publish_status)
    LinearLayout llPublishStatus;
    @BindView(R.id.ipf_publish_status)
    ItemsPickerForm ipfPublishStatus;
    @BindView(R.id.ll_room_type)
    LinearLayout llRoomType;
    @BindView(R.id.tv_community_tag)
    TextView tvCommunityTag;
    @BindView(R.id.ipf_community)
    ItemsPickerForm ipfCommunity;
    @BindView(R.id.ipf_pic_flag)
    ItemsPickerForm ipfPicFlag;

    /**
     * This field is assigned only through setPresenter; the RoomFilterPresenter built in
     * updateViewsByType is not stored anywhere else.
     */
    RoomFilterContract.Presenter presenter;

    int flatsType;//1 分散式 2集中式
    /**
     * Read from flats_type_status; 0 or 2 hides the publish status row, and any other value shows
     * it.
     */
    int flatsTypeStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_room);
        ButterKnife.bind(this);
        // When the extras are absent, the type defaults to 1 and the status to 0.
        flatsType = getIntent().getIntExtra("flats_type", 1);
        flatsTypeStatus = getIntent().getIntExtra("flats_type_status", 0);
        updateViewsByType();
    }

    /**
     * 根据 状态 同步视图
     */
    public void updateViewsByType() {
        // Type 1 shows the room type row and type 2 hides it; any other type leaves the toolbar
        // and labels as the layout set them.
        if (flatsType == 1) {
            initToolBar("分散式房源筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
            tvHouse.setText("门牌号");
            etHouse.setHint("请输入门牌号");
            llRoomType.setVisibility(View.VISIBLE);
            tvCommunityTag.setText("小区（可多选）");
        } else if (flatsType == 2) {
            initToolBar("集中式房源筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
            tvHouse.setText("房间号");
            etHouse.setHint("请输入房间号");
            llRoomType.setVisibility(View.GONE);
            tvCommunityTag.setText("公寓（可多选）");
        }
        if (flatsTypeStatus == 0 || flatsTypeStatus == 2) {
            llPublishStatus.setVisibility(View.GONE);
        } else {
            llPublishStatus.setVisibility(View.VISIBLE);
        }

        // The publish status items depend on flatsType; community items are not set here but by
        // setCommunityData when setFilterData runs.
        ipfPublishStatus.setData(DateRangeUtil.getPublishStatusItems(flatsType));
        ipfPicFlag.setData(DateRangeUtil.getPicFlagItems());
        ipfRoomType.setData(DateRangeUtil.getRoomTypeItems());
        ipfCommunity.setOnPickListener(new ItemsPickerForm.OnPickListener() {
            @Override
            public void onPick(String label, String param) {
                // Picking "0" checks it, and picking any other community unchecks "0", so "0" does
                // not stay checked beside a real pick.
                if (TextUtils.equals("0", param)) {
                    ipfCommunity.setChecked("0");
                } else {
                    ipfCommunity.setUnChecked("0");
                }
            }
        });

        // loadData works only if setPresenter has already stored a presenter, because the created
        // object is discarded here.
        new RoomFilterPresenter(this);
        presenter.loadData();
    }


    @Override
    public void setPresenter(RoomFilterContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }


    @OnClick({R.id.btn_confirm, R.id.btn_reset})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_reset:
                // Reset only changes the form by clearing the keyword and checking "0" in every
                // picker; nothing reaches the presenter until confirm.
                etHouse.setText(null);
                ipfPublishStatus.setChecked(String.valueOf(0));
                ipfRoomType.setChecked(String.valueOf(0));
                ipfPicFlag.setChecked(String.valueOf(0));
                ipfCommunity.setChecked(String.valueOf(0));
                break;
            case R.id.btn_confirm:
                // The presenter is asked to confirm before the screen closes.
                presenter.confirmFilter();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setFilterData(RoomFilterDataVo filterDataVo) {
        etHouse.setText(filterDataVo.keyword);
        // Each number is shown by checking the picker item whose value is its decimal text; for
        // example, displayStatus 2 checks item "2".
        ipfPublishStatus.setChecked(String.valueOf(filterDataVo.displayStatus));
        ipfRoomType.setChecked(String.valueOf(filterDataVo.flatsRentType));
        ipfPicFlag.setChecked(String.valueOf(filterDataVo.roomNoPictureFlag));
        setCommunityData(presenter.getCommunities(), filterDataVo.communityIdList);
    }


    @Override
    public void fillFilterData(RoomFilterDataVo filterDataVo) {
        // Only the first checked item of each single-choice picker is read and parsed as an int,
        // so each picker needs a checked item with a numeric value or get(0) or parseInt throws.
        filterDataVo.displayStatus = Integer.parseInt(ipfPublishStatus.getCheckedData().get(0).itemValue);
        filterDataVo.flatsRentType = Integer.parseInt(ipfRoomType.getCheckedData().get(0).itemValue);
        filterDataVo.roomNoPictureFlag = Integer.parseInt(ipfPicFlag.getCheckedData().get(0).itemValue);
        filterDataVo.communityIdList = getSelectedCommunityIds();
        filterDataVo.keyword = etHouse.getText().toString().trim();
        filterDataVo.flatsType = flatsType;
    }

    /**
     * 设置小区/公寓的筛选项，选中 selectedIds 中的项；未传入时选中值为 0 的项
     */
    public void setCommunityData(List<CommunityInfo> data, ArrayList<Integer> selectedIds) {
        // A null or empty list leaves the picker unchanged; for example, with ids [3, 5]
        // communities 3 and 5 are checked, and with no ids only the item with id 0 is checked.
        if (data != null && data.size() > 0) {
            List<ItemVo> tmpModel = new ArrayList<>();
            for (CommunityInfo bean : data) {
                ItemVo info = new ItemVo(bean.name, String.valueOf(bean.id));
                if (selectedIds != null && selectedIds.size() > 0) {
                    for (Integer selectedId : selectedIds) {
                        if (TextUtils.equals(String.valueOf(bean.id), String.valueOf(selectedId))) {
                            info.isChecked = true;
                            break;
                        }
                    }
                } else if (TextUtils.equals(info.itemValue, "0")) {
                    info.isChecked = true;
                }
                tmpModel.add(info);
            }
            ipfCommunity.setData(tmpModel);
        }
    }

    /**
     * 获取选中的小区/公寓 id，不含值为 0 的项
     */
    public ArrayList<Integer> getSelectedCommunityIds() {
        // Returns an empty list, never null, when only "0" or nothing is checked; for example,
        // checked "0" and "4" give [4].
        ArrayList<Integer> data = new ArrayList<>();

        List<ItemVo> selectedCommunities = ipfCommunity.getCheckedData();
        if (selectedCommunities != null && selectedCommunities.size() > 0) {
            for (ItemVo community : selectedCommunities) {
                if (!TextUtils.equals("0", community.itemValue)) {
                    data.add(Integer.parseInt(community.itemValue));
                }
            }
        }
        return data;
    }
}
