/*
 * Lets the user set floors and room counts for an apartment building and hands the result to the
 * template step. init reads the community from the intent and asks the presenter to load it.
 * onCommunityLoaded then creates the floor adapter with its add-floor rule, and onFloorItemsLoaded
 * attaches that adapter with the loaded rows. The next button validates existing and new rows and
 * passes the total room count to the presenter. next() turns every complete row into per-floor
 * match info and starts CentralizedHouseEditAddPrototypeActivity.
 */
package com.oblabex.partner.business.room.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.FloorEditAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.room.contract.FloorCountView;
import com.oblabex.partner.business.room.contract.FloorPresenter;
import com.oblabex.partner.business.room.presenter.CommunityFloorPresenter;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 多户型公寓（集中式）
 * 房源编辑/录入
 */
public class CentralizedHouseEditActivity extends BaseActivity implements FloorCountView, View.OnClickListener {

	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.rv_floors)
	RecyclerView rvFloors;

	/**
	 * Replaced by the loaded copy in onCommunityLoaded. Its floorCount caps both the floor numbers
	 * and the number of rows.
	 */
	CommunityInfo communityInfo;
	LinearLayoutManager layoutManager;

	FloorEditAdapter floorAdapter;

	FloorPresenter presenter;

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void setPresenter(FloorPresenter presenter) {
		this.presenter = presenter;
	}

	//获取楼总高的item
	@Override
	public void onFloorItemsLoaded(List<AddHouseFloorItemVo> items) {
		// Relies on floorAdapter having already been created in onCommunityLoaded. A null list
		// leaves the view without an adapter.
		if (items != null) {
			layoutManager = new LinearLayoutManager(this);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			rvFloors.setLayoutManager(layoutManager);
			rvFloors.setHasFixedSize(true);
			floorAdapter.setData(items);
			rvFloors.setAdapter(floorAdapter);
		}
	}

	/**
	 * Returns one above the last new row, else one above the last existing row, else 1. A last new
	 * row without a floor number is passed over. For example, existing floors 1–5 with no new rows
	 * give 6; a last new row on floor 8 gives 9.
	 */
	private int nextFloorNum() {
		int nextFloorNum = 1;
		if (floorAdapter.getNewFloors() == null || floorAdapter.getNewFloors().size() == 0
				|| floorAdapter.getNewFloors().get(floorAdapter.getNewCount() - 1).floorNum == null) {
			if (floorAdapter.getExistingFloors() == null || floorAdapter.getExistingFloors().size() == 0) {
				return nextFloorNum;
			} else {
				return floorAdapter.getExistingFloors().get(floorAdapter.getExistingCount() - 1).floorNum + 1;
			}
		} else {
			return floorAdapter.getNewFloors().get(floorAdapter.getNewCount() - 1).floorNum + 1;
		}
	}

	/**
	 * Gathers existing rows first, then new ones, skipping any row whose floor number or room
	 * count is still empty.
	 */
	private List<AddHouseFloorItemVo> collectValidFloors() {
		List<AddHouseFloorItemVo> validItems = new ArrayList<>();
		List<AddHouseFloorItemVo> existedFloorItems = floorAdapter.getExistingFloors();
		List<AddHouseFloorItemVo> notExistedFloorItems = floorAdapter.getNewFloors();

		if (existedFloorItems != null && existedFloorItems.size() > 0) {
			for (AddHouseFloorItemVo item : existedFloorItems) {
				if (item.floorNum != null && item.roomNum != null) {
					validItems.add(item);
				}
			}
		}
		if (notExistedFloorItems != null && notExistedFloorItems.size() > 0) {
			for (AddHouseFloorItemVo item : notExistedFloorItems) {
				if (item.floorNum != null && item.roomNum != null) {
					validItems.add(item);
				}
			}
		}
		return validItems;
	}

	/**
	 * Builds one match entry per floor, with one placeholder item per room tagged with that floor
	 * number; floor 3 with 4 rooms gives four items for floor 3. The existing room count and names
	 * are copied through. The input must already be filtered, because unboxing a null number would
	 * throw.
	 */
	private ArrayList<HouseTypeMatchInfo> buildMatchInfos(List<AddHouseFloorItemVo> validItems) {
		ArrayList<HouseTypeMatchInfo> matchInfos = new ArrayList<>();
		for (AddHouseFloorItemVo item :
				validItems) {
			HouseTypeMatchInfo matchInfo = new HouseTypeMatchInfo();
			int floorNum = item.floorNum;
			int roomNum = item.roomNum;
			matchInfo.floorNum = floorNum;

			// 该层已有的房间数
			matchInfo.exitedRoomCount = item.exitedRoomCount;

			matchInfo.exitedRoomNames = item.exitedRoomNames;

			// 加一个楼层对应房间数
			matchInfo.itemInfo = new ArrayList<>();
			for (int j = 0; j < roomNum; j++) {
				matchInfo.itemInfo.add(new HouseTypeMatchItemInfo(floorNum));
			}
			//集合了每一层的信息
			matchInfos.add(matchInfo);
		}
		return matchInfos;
	}


	/**
	 * 1、楼层号和房间数不能为空。
	 * 2、每栋的房间数总和不能超过100
	 *
	 * @return 验证新增楼层
	 */
	private boolean validateAndSave() {
		int totalRoomCount = 0;

		List<AddHouseFloorItemVo> existedFloorItems = floorAdapter.getExistingFloors();
		List<AddHouseFloorItemVo> notExistedFloorItems = floorAdapter.getNewFloors();

		// With no rows of either kind, it returns without showing a toast.
		if (existedFloorItems == null || existedFloorItems.size() == 0) {
			if (notExistedFloorItems == null || notExistedFloorItems.size() < 1) {
				return false;
			}
		}

		// Each new row must have a floor number no higher than the building's floorCount, and a
		// room count. The first failure is shown as a toast.
		for (AddHouseFloorItemVo addFloorItemVo : notExistedFloorItems) {
			if (addFloorItemVo.floorNum == null) {
				ToastUtils.showToast("所在楼层不能为0");
				return false;
			}
			if (addFloorItemVo.floorNum > communityInfo.floorCount) {
				ToastUtils.showToast("楼层数不可大于楼层总高");
				return false;
			}
			if (addFloorItemVo.roomNum == null) {
				ToastUtils.showToast("房间数不能为0");
				return false;
			}
			totalRoomCount += addFloorItemVo.roomNum;
		}

		// Existing rows add their room count when it is set. For example, 40 rooms on existing
		// floors plus 70 on new ones makes 110, which the 100 limit rejects.
		for (AddHouseFloorItemVo addFloorItemVo : existedFloorItems) {
			if (addFloorItemVo.roomNum != null) {
				totalRoomCount += addFloorItemVo.roomNum;
			}
		}

		if (totalRoomCount == 0) {
			ToastUtils.showToast("请添加房间数");
			return false;
		}

		if (totalRoomCount > 100) {
			ToastUtils.showToast("新添加的房间总数不能超过100间");
			return false;
		}


		//楼层号不能重复
		int totalCount = 0;
		// Floor numbers from both lists go into one set, and a set smaller than the row count
		// means a duplicate. For example, rows on floors 2, 3 and 3 give a set of 2 against 3
		// rows.
		Set<Integer> floorNums = new HashSet<>();
		if (existedFloorItems.size() > 0) {
			totalCount += existedFloorItems.size();

			for (AddHouseFloorItemVo vo : existedFloorItems) {
				floorNums.add(vo.floorNum);
			}
		}
		if (notExistedFloorItems.size() > 0) {
			totalCount += notExistedFloorItems.size();
			for (AddHouseFloorItemVo vo : notExistedFloorItems) {
				floorNums.add(vo.floorNum);
			}
		}

		if (floorNums.size() < totalCount) {
			ToastUtils.showToast("楼层号不能重复");
			return false;
		} else {
			// Only after every check has passed is the total sent to the presenter.
			presenter.checkAvailableNum(totalRoomCount);
			return true;
		}
	}


	@Override
	public void init() {
		// 初始化公寓数据
		communityInfo = (CommunityInfo) getIntent().getSerializableExtra("CommunityInfo");

		setupToolbar("添加房间", toolbar);

		// The constructor's result is not kept, so presenter must be set through setPresenter by
		// this point, because the next line calls it. parseInt throws NumberFormatException if the
		// id is not numeric.
		new CommunityFloorPresenter(this);
		//查询楼层
		presenter.selectCommunity(Integer.parseInt(communityInfo.id));
		presenter.start();
	}

	@Override
	public void onCommunityLoaded(CommunityInfo communityInfo) {
		if (communityInfo != null) {
			this.communityInfo = communityInfo;

			floorAdapter = new FloorEditAdapter(this, communityInfo.name);
			floorAdapter.setAddFloorListener(new FloorEditAdapter.OnAddFloorListener() {
				@Override
				public void onAddFloorClick() {
					// Allows a new row only while existing plus new rows number fewer than
					// floorCount. The new row takes its number from nextFloorNum, and the list
					// scrolls to show it.
					if (floorAdapter.getNewCount() + floorAdapter.getExistingCount() < CentralizedHouseEditActivity.this.communityInfo.floorCount) {
						floorAdapter.addNewFloor(new AddHouseFloorItemVo(nextFloorNum()));
						rvFloors.scrollToPosition(floorAdapter.getItemCount() - 1);
					} else {
						ToastUtils.showToast("您添加的楼层数量不能超过公寓总楼层数");
					}
				}
			});
		}
	}


	@Override
	public void next() {
		// Forwards the community together with the per-floor match list built from complete rows;
		// incomplete rows are left out.
		Intent intent = new Intent(this, CentralizedHouseEditAddPrototypeActivity.class);
		intent.putExtra("CommunityInfo", communityInfo);

		List<AddHouseFloorItemVo> validFloors = collectValidFloors();
		ArrayList<HouseTypeMatchInfo> houseTypeMatchInfos = buildMatchInfos(validFloors);
		intent.putExtra("HouseTypeMatchInfoList", houseTypeMatchInfos);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		showDiscardEditDialog();
	}

	/**
	 * The result of validateAndSave is not used here; each failure already shows its own toast.
	 */
	@OnClick(R.id.btn_next)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_next:
				validateAndSave();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binding must come before init, which sets up the bound toolbar.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centralized_house_edit_new);
		ButterKnife.bind(this);
		init();
	}


}
