/*
 * Collects floors and room counts for a community and expands them into per-room slots for the
 * prototype step. init reads the community from the intent, builds HouseEditPresenter, which hands
 * itself back through setPresenter, then gives it the community id and starts it. The view
 * callbacks showCommunity and showFloors build the FloorAdapter and attach it. showFloors uses the
 * adapter made in showCommunity, so it must be called second. The next button runs validateFloors,
 * keeps floors that have both numbers, turns each into one slot per room, and opens
 * CentralizedHouseEditAddPrototypeActivity with the community and that list.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.FloorAdapter;
import com.oblabex.partner.contract.house.EditContract;
import com.oblabex.partner.base.utils.ToastUtils;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.presenter.house.HouseEditPresenter;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CentralizedHouseEditActivity extends BaseActivity implements View.OnClickListener, EditContract.EditView {

    /**
     * Stays null until HouseEditPresenter's constructor calls setPresenter.
     */
    EditContract.EditPresenter presenter;

    @BindView(R.id.rv_floors)
    RecyclerView rvFloors;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    FloorAdapter floorAdapter;
    /**
     * Starts as the intent's community and is replaced by any non-null community passed to
     * showCommunity. Its floorCount limits both adding floors and extra floor numbers.
     */
    CommunityInfo community;
    LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_edit_new);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        community = (CommunityInfo) getIntent().getSerializableExtra("CommunityInfo");

        setupToolbar("添加房间", toolbar);

        // The presenter registers itself through setPresenter
        new HouseEditPresenter(this);
        // The intent must carry a community whose id parses as an int, or this line throws.
        presenter.setCommunityId(Integer.parseInt(community.id));
        presenter.start();
    }

    @Override
    public void setPresenter(EditContract.EditPresenter presenter) {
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


    @OnClick(R.id.btn_next)
    @Override
    @Instrumented
    public void onClick(View sender) {
        VdsAgent.onClick(this, sender);
        switch (sender.getId()){
            case R.id.btn_next:
                // Validation ignores normal floors with no room number, and collectValidFloors
                // then drops them. Only floors with both numbers set become room slots.
                if (validateFloors()) {
                    Intent intent = new Intent(this, CentralizedHouseEditAddPrototypeActivity.class);
                    intent.putExtra("CommunityInfo", community);

                    List<AddHouseFloorItemVo> floorList = collectValidFloors();
                    ArrayList<HouseTypeMatchInfo> houseTypeMatchList = buildHouseTypeMatches(floorList);
                    intent.putExtra("HouseTypeMatchInfoList", houseTypeMatchList);

                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void showCommunity(CommunityInfo community) {
        if (community != null) {
            this.community = community;

            // A new adapter is created on every call, with the add-floor handler attached to it.
            floorAdapter = new FloorAdapter(this, this.community.name);
            floorAdapter.setOnAddFloorListener(new FloorAdapter.OnAddFloorListener() {
                @Override
                public void onAddFloor() {
                    // Normal plus extra floors must stay below community.floorCount. Example:
                    // floorCount 10 with 6 normal and 3 extra floors allows one more; the next tap
                    // shows the toast.
                    if (floorAdapter.getExtraFloorCount() + floorAdapter.getNormalFloorCount() < CentralizedHouseEditActivity.this.community.floorCount) {
                        floorAdapter.addFloor(new AddHouseFloorItemVo(nextFloorNumber()));
                        rvFloors.a(floorAdapter.getItemCount() - 1);
                    } else {
                        ToastUtils.show("您添加的楼层数量不能超过公寓总楼层数");
                    }
                }
            });
        }
    }

    @Override
    public void showFloors(List<AddHouseFloorItemVo> data) {
        if (data != null) {
            // The layout manager and adapter are attached only for non-null data, so with null
            // data the list stays empty.
            layoutManager = new LinearLayoutManager(this);
            layoutManager.b(LinearLayoutManager.VERTICAL);
            rvFloors.setLayoutManager(layoutManager);
            rvFloors.setHasFixedSize(true);

            floorAdapter.setData(data);
            rvFloors.setAdapter(floorAdapter);
        }
    }

    /**
     * Returns one above the last extra floor, else one above the last normal floor, else 1. A last
     * floor without a floor number is passed over.
     * Example: extra floors ending at 7 give 8.
     */
    private int nextFloorNumber() {
        // The index is count minus one, so each count must match the size of its list.
        if(floorAdapter.getExtraFloors() != null && floorAdapter.getExtraFloors().size() != 0
                && floorAdapter.getExtraFloors().get(floorAdapter.getExtraFloorCount() - 1).floorNum != null){
            return floorAdapter.getExtraFloors().get(floorAdapter.getExtraFloorCount() - 1).floorNum + 1;
        }
        if (floorAdapter.getNormalFloors() != null && floorAdapter.getNormalFloors().size() != 0
                && floorAdapter.getNormalFloors().get(floorAdapter.getNormalFloorCount() - 1).floorNum != null) {
            return floorAdapter.getNormalFloors().get(floorAdapter.getNormalFloorCount() - 1).floorNum + 1;
        }
        return 1;
    }

    private boolean validateFloors() {
        // Returns false with no toast when both floor lists are empty.
        boolean success = false;
        List<AddHouseFloorItemVo> normalList = floorAdapter.getNormalFloors();
        List<AddHouseFloorItemVo> architectList = floorAdapter.getExtraFloors();
        if ((normalList == null || normalList.size() == 0) && (architectList == null || architectList.size() < 1)) {
            return success;
        }

        int totalFloorCount = 0;
        //楼层校验
        //加建楼层房间数
        int architectRoomCount = 0;
        // Each extra floor needs a floor number no higher than community.floorCount and a room
        // number; the first failure stops the check with its toast.
        for (AddHouseFloorItemVo floorItem : architectList) {
            if (floorItem.floorNum == null) {
                ToastUtils.show("所在楼层不能为0");
                return success;
            }

            if (floorItem.floorNum > community.floorCount) {
                ToastUtils.show("楼层数不可大于楼层总高");
                return success;
            }

            if (floorItem.roomNum == null) {
                ToastUtils.show("房间数不能为0");
                return success;
            }
            architectRoomCount += floorItem.roomNum;
        }

        //总房间数
        totalFloorCount += architectRoomCount;
        //正常楼层房间数
        for (AddHouseFloorItemVo floorItem : normalList) {
            if (floorItem.roomNum != null) {
                totalFloorCount += floorItem.roomNum;
            }
        }

        // Despite its name, totalFloorCount counts rooms. Example: extra floors with 2 and 3 rooms
        // plus a normal floor with 10 give 15, which is within 1 to 100.
        if (totalFloorCount == 0) {
            ToastUtils.show("请添加房间数");
            return success;
        }

        if (totalFloorCount > 100) {
            ToastUtils.show("新添加的房间总数不能超过100间");
            return success;
        }

        // Floor numbers from both lists go into one set, and duplicates make it smaller than the
        // combined size. Example: normal floors 1 and 2 plus extra floor 2 give 2 against 3, so
        // the check fails. Two normal floors with null numbers also count as duplicates.
        Set floorSet = new HashSet();
        int listSize = 0;
        if (normalList.size() > 0) {
            listSize = listSize + normalList.size();
            for (AddHouseFloorItemVo floorItem : normalList) {
                floorSet.add(floorItem.floorNum);
            }
        }

        if (architectList.size() > 0) {
            listSize = listSize + architectList.size();
            for (AddHouseFloorItemVo floorItem : architectList) {
                floorSet.add(floorItem.floorNum);
            }
        }

        if (floorSet.size() < listSize) {
            ToastUtils.show("楼层号不能重复");
            return success;
        }

        return true;
    }

    /**
     * Normal floors come first, then extra floors, each in adapter order. Any floor missing its
     * floor number or room number is left out.
     */
    private List<AddHouseFloorItemVo> collectValidFloors() {
        List<AddHouseFloorItemVo> floorItemList = new ArrayList<>();

        List<AddHouseFloorItemVo> normalList = floorAdapter.getNormalFloors();
        List<AddHouseFloorItemVo> architectList = floorAdapter.getExtraFloors();

        if (normalList != null && normalList.size() > 0) {
            for (AddHouseFloorItemVo item : normalList) {
                if (item.floorNum != null && item.roomNum != null) {
                    floorItemList.add(item);
                }
            }
        }
        if (architectList != null && architectList.size() > 0) {
            for (AddHouseFloorItemVo item : architectList) {
                if (item.floorNum != null && item.roomNum != null) {
                    floorItemList.add(item);
                }
            }
        }
        return floorItemList;
    }

    private ArrayList<HouseTypeMatchInfo> buildHouseTypeMatches(List<AddHouseFloorItemVo> floorInfoList) {
        ArrayList<HouseTypeMatchInfo> houseTypeMatchList = new ArrayList<>();

        for (AddHouseFloorItemVo floorInfo : floorInfoList) {
            HouseTypeMatchInfo houseTypeMatchInfo = new HouseTypeMatchInfo();

            // Unboxing does not fail here, because collectValidFloors kept only floors with both
            // numbers set.
            int floorNumber = floorInfo.floorNum;
            int roomNumber = floorInfo.roomNum;
            houseTypeMatchInfo.floorNum = floorNumber;

            houseTypeMatchInfo.exitedRoomCount = floorInfo.exitedRoomCount;
            houseTypeMatchInfo.exitedRoomNames = floorInfo.exitedRoomNames;

            houseTypeMatchInfo.itemInfo = new ArrayList<>();
            // One slot per room, each tagged with its floor number. Floor 3 with 4 rooms gives
            // four slots, and a room count of 0 gives an empty itemInfo.
            for (int i = 0; i < roomNumber; i++) {
                HouseTypeMatchItemInfo item = new HouseTypeMatchItemInfo(floorNumber);
                houseTypeMatchInfo.itemInfo.add(item);
            }

            houseTypeMatchList.add(houseTypeMatchInfo);
        }

        return houseTypeMatchList;
    }
}
