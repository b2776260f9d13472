/*
 * Builds the room-list filter screen, shows the saved filter values and hands the user's choices
 * back to the presenter. The intent extras decide the wording and which rows are visible. initView
 * creates the presenter, which attaches itself through setPresenter, and then starts it. The
 * presenter later pushes saved values in through showFilterData and reads the form back through
 * collectFilterData. Community choices travel as integer ids, and the picker value "0" stands for
 * all communities, which is never stored as an id.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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
import com.oblabex.partner.base.session.OptionLists;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.ItemVo;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.business.room.contract.filter.RoomFilterPresenter;
import com.oblabex.partner.business.room.contract.filter.RoomFilterView;
import com.oblabex.partner.business.room.presenter.RoomFilterPresenterImpl;
import com.oblabex.partner.house.data.model.RoomFilterDataVo;
import com.oblabex.partner.model.room.CommunityInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomFilterActivity extends BaseActivity implements View.OnClickListener, RoomFilterView {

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
     * Assigned only in setPresenter, so any method that uses it depends on the presenter
     * construction in initView having called setPresenter first.
     */
    RoomFilterPresenter presenter;
    /**
     * Read from the "flats_type" extra with a default of 1. Value 1 selects the scattered-housing
     * wording and room-type row, and value 2 selects the apartment wording with that row hidden.
     */
    int flatsType;
    /**
     * Read from the "flats_type_status" extra with a default of 0. It only controls whether the
     * publish-status row is shown.
     */
    int flatsTypeStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_room);
        ButterKnife.bind(this);

        flatsType = getIntent().getIntExtra("flats_type", 1);
        flatsTypeStatus = getIntent().getIntExtra("flats_type_status", 0);
        initView();
    }

    /**
     * Sets the labels, hints and row visibility from flatsType and fills the option pickers, then
     * starts loading. A flatsType other than 1 or 2 leaves the toolbar title and labels at their
     * layout defaults.
     */
    public void initView() {

        //标题
        if (flatsType == 1) {
            setupToolbarWithIcon("分散式房源筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
            tvHouse.setText("门牌号");
            etHouse.setHint("请输入门牌号");
            llRoomType.setVisibility(View.VISIBLE);
            tvCommunityTag.setText("小区（可多选）");
        } else if (flatsType == 2) {
            setupToolbarWithIcon("集中式房源筛选", toolbar, R.mipmap.icon_toolbar_filter_indicator);
            tvHouse.setText("房间号");
            etHouse.setHint("请输入房间号");
            llRoomType.setVisibility(View.GONE);
            tvCommunityTag.setText("公寓（可多选）");
        }

        // Statuses 0 and 2 hide the publish-status row, and any other value shows it.
        if (flatsTypeStatus == 0 || flatsTypeStatus == 2) {
            llPublishStatus.setVisibility(View.GONE);
        } else {
            llPublishStatus.setVisibility(View.VISIBLE);
        }
        //发布筛选条件
        ipfPublishStatus.setData(OptionLists.getRoomDisplayStatuses(flatsType));

        //是否有图片
        ipfPicFlag.setData(OptionLists.getPhotoStatuses());

        //房间筛选条件
        ipfRoomType.setData(OptionLists.getRentTypes());
        // The check runs on the labels argument, not on values. When it equals "0", the all entry
        // is checked, and any other pick unchecks it.
        ipfCommunity.setOnPickListener(new ItemsPickerForm.OnItemPickListener() {
            @Override
            public void onItemPicked(String values, String labels) {
                // "0" 表示全部，与具体小区互斥
                if (TextUtils.equals("0", labels)) {
                    ipfCommunity.setChecked("0");
                } else {
                    ipfCommunity.setUnChecked("0");
                }
            }
        });
        //获取小区的公寓数据
        new RoomFilterPresenterImpl(this);
        // The constructor on the previous line must already have passed itself to setPresenter,
        // because otherwise presenter is still null here.
        presenter.start();
    }

    @Override
    public void setPresenter(RoomFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    @OnClick({R.id.btn_confirm, R.id.btn_reset})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both buttons arrive here through the generated bindings. The reset and confirm ids are
        // the only ones handled.
        switch (view.getId()) {
            case R.id.btn_reset:
                etHouse.setText(null);
                // Reset sets every picker back to its "0" value and clears the keyword, so the
                // community picker returns to the all entry.
                ipfPublishStatus.setChecked(String.valueOf(0));
                ipfRoomType.setChecked(String.valueOf(0));
                ipfPicFlag.setChecked(String.valueOf(0));
                ipfCommunity.setChecked(String.valueOf(0));
                break;
            case R.id.btn_confirm:
                // Saving goes through the presenter before the activity closes, so the list screen
                // can read the new filter when it resumes.
                presenter.saveFilterData();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the form from a saved filter. The community picker is rebuilt from the presenter's
     * list, with the saved ids checked.
     */
    @Override
    public void showFilterData(RoomFilterDataVo data) {
        //按门牌号/房间号查询
        etHouse.setText(data.keyword);

        //状态筛选
        ipfPublishStatus.setChecked(String.valueOf(data.displayStatus));
        //房间类型筛选
        ipfRoomType.setChecked(String.valueOf(data.flatsRentType));
        //图片筛选
        ipfPicFlag.setChecked(String.valueOf(data.roomNoPictureFlag));
        //小区或公寓筛选
        setCommunityData(presenter.getCommunityList(), data.communityIdList);
    }

    /**
     * Each single-choice picker must have at least one checked item whose value parses as an int.
     * Otherwise get(0) or parseInt throws. For example, with "2" checked for publish status,
     * displayStatus becomes 2.
     */
    @Override
    public void collectFilterData(RoomFilterDataVo data) {
        //状态筛选
        data.displayStatus = Integer.parseInt(ipfPublishStatus.getCheckedData().get(0).itemValue);
        //房间类型筛选
        data.flatsRentType = Integer.parseInt(ipfRoomType.getCheckedData().get(0).itemValue);
        //图片筛选
        data.roomNoPictureFlag = Integer.parseInt(ipfPicFlag.getCheckedData().get(0).itemValue);

        //小区多选
        data.communityIdList = getSelectedCommunityIds();
        //按门牌号/房间号查询
        data.keyword = etHouse.getText().toString().trim();
        //房源类型
        data.flatsType = flatsType;
    }

    /**
     * Rebuilds the community picker items. When the list is null or empty, the picker is left
     * unchanged. For example, ids [0, 12, 15] with saved ids [15] check only 15, while empty saved
     * ids check only the entry with value "0".
     */
    public void setCommunityData(List<CommunityInfo> list, ArrayList<Integer> filterCommunityIds) {
        if (list != null && list.size() > 0) {
            List<ItemVo> data = new ArrayList<>();
            for (CommunityInfo info : list) {
                ItemVo itemVo = new ItemVo(info.name, String.valueOf(info.id));
                // Ids are compared as strings, and the inner loop stops at the first match, so a
                // duplicate saved id has no extra effect.
                if (filterCommunityIds != null && filterCommunityIds.size() > 0) {
                    for (Integer id : filterCommunityIds) {
                        if (TextUtils.equals(String.valueOf(info.id), String.valueOf(id))) {
                            itemVo.isChecked = true;
                            break;
                        }
                    }
                } else {
                    //全选
                    if (TextUtils.equals(itemVo.itemValue, "0")) {
                        itemVo.isChecked = true;
                    }
                }
                data.add(itemVo);
            }
            // setData is reached only with a non-empty list, so an empty community list keeps
            // whatever items the picker already had.
            ipfCommunity.setData(data);
        }
    }

    /**
     * 获取用户选中的小区id
     */
    public ArrayList<Integer> getSelectedCommunityIds() {
        // Returns an empty list when nothing is checked or when only the all entry is checked.
        // Restoring an empty list through setCommunityData then rechecks the "0" entry.
        ArrayList<Integer> ids = new ArrayList<>();
        List<ItemVo> list = ipfCommunity.getCheckedData();
        if (list != null && list.size() > 0) {
            for (ItemVo itemVo : list) {
                // The all entry is dropped, so its value never ends up in the saved id list, and
                // every other checked value must parse as an int.
                if (!TextUtils.equals("0", itemVo.itemValue)) {
                    ids.add(Integer.parseInt(itemVo.itemValue));
                }
            }
        }
        return ids;
    }


}
