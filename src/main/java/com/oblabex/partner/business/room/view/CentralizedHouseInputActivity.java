/*
 * Collects per-floor rows (floor number and room count) from an AddHouseFloorView, validates them,
 * checks the city's remaining entry quota through HouseApi, then builds one HouseTypeMatchInfo per
 * row. It then starts CentralizedAddHousePrototypeActivity with the CommunityInfo, that list and
 * the room total. The CommunityInfo comes from the intent and supplies the title, the city id for
 * the quota check and an optional floor cap. Two switches and a one-character prefix field decide
 * whether room numbers are generated and whether numbers containing a 4 are skipped. When the
 * quota is short, a dialog offers a purchase page whose URL comes from LeaseApi.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.EditTextUtil;
import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.house.data.model.resp.RespAvailableNumByCommunity;
import com.oblabex.partner.house.data.remote.api.HouseApi;
import com.oblabex.partner.lease.base.data.model.PurchaseUrlData;
import com.oblabex.partner.lease.base.net.api.LeaseApi;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;
import com.oblabex.partner.widget.AddHouseFloorView;
import com.oblabex.partner.widget.EditTextWithDelete;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 集中录入 录入楼栋信息
 */
public class CentralizedHouseInputActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_house_name)
    TextView tvHouseName;
    @BindView(R.id.add_house_floor_view)
    AddHouseFloorView addHouseFloorView;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.et_prefix)
    EditTextWithDelete etPrefix;
    @BindView(R.id.switch_clear_4)
    SwitchCompat switchClear4;
    @BindView(R.id.switch_auto_create_num)
    SwitchCompat switchAutoCreateNum;
    @BindView(R.id.layout_room_more)
    LinearLayout layoutRoomMore;
    /**
     * Highest floor number allowed for a row; 0 turns the cap off, and it stays 0 when the intent
     * has no CommunityInfo or its floorCount is 0.
     */
    private int maxFloorCount;
    private CommunityInfo communityInfo;
    /**
     * Sum of roomNum over all rows, set in onNextClicked and recomputed in
     * buildHouseTypeMatchList; the recomputed value is the one sent to the next screen.
     */
    private int totalRoomNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_input);
        ButterKnife.bind(this);

        // Listeners are set up first, then readCommunityFromIntent fills the title and floor cap;
        // a missing extra leaves communityInfo null and maxFloorCount 0.
        init();
        readCommunityFromIntent();
    }

    private void readCommunityFromIntent() {
        // The same "CommunityInfo" key is used when forwarding the object to the next screen.
        communityInfo = (CommunityInfo) getIntent().getSerializableExtra("CommunityInfo");
        if (communityInfo != null) {
            tvHouseName.setText(communityInfo.name);
            maxFloorCount = communityInfo.floorCount;
            // A floorCount of 0 means no limit, so the view keeps its own maximum.
            if (maxFloorCount != 0) {
                addHouseFloorView.setMaxAmount(maxFloorCount);
            }
        }
    }

    public void init() {
        setupToolbar("集中式房源录入(2/4)", toolbar);
        etPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Keeps the prefix to one character: when the text grows past 1 it shows a toast,
            // keeps only the first character and puts the cursor back at its old end clamped to
            // the new length, e.g. typing "AB" leaves "A" with the cursor at 1. The setText call
            // re-enters this method, but the text then has length 1 so nothing further happens.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                Editable etable = etPrefix.getText();
                if (etable.length() > 1) {
                    ToastUtils.showToast("只能输入1位字符");
                    int selectEnd = Selection.getSelectionEnd(etable);
                    String str = etable.toString().substring(0, 1);
                    etPrefix.setText(str);
                    Editable newEtable = etPrefix.getText();
                    //新字符串的长度
                    int newLen = newEtable.length();
                    if (selectEnd > newLen) {
                        selectEnd = newEtable.length();
                    }
                    Selection.setSelection(newEtable, selectEnd);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Turning auto numbering off also clears the prefix and the skip-4 switch, so addRoomItems
        // then neither prefixes nor skips numbers; turning it on only shows the extra options.
        switchAutoCreateNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    layoutRoomMore.setVisibility(View.VISIBLE);
                } else {
                    etPrefix.setText("");
                    switchClear4.setChecked(false);
                    layoutRoomMore.setVisibility(View.GONE);
                }
            }
        });
        // Auto numbering starts on; the listener is attached first so that a change of state here
        // also updates the options panel.
        switchAutoCreateNum.setChecked(true);
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View v) {
        // The button reaches this method through @OnClick, so the id check only filters other
        // views routed here.
        if (v.getId() == R.id.btn_next) {
            onNextClicked();
        }

    }

    /**
     * Checks run in this order: empty fields, duplicate floors, floor cap, then the 100-room
     * total; the first failure shows its own toast and stops. The null check must come first
     * because the later checks and the sum unbox floorNum and roomNum, which would throw on null.
     */
    private void onNextClicked() {
        // 检查参数
        if (hasEmptyFloorOrRoom(addHouseFloorView.getData()))
            return;
        if (hasDuplicateFloors(addHouseFloorView.getData()))
            return;
        if (exceedsMaxFloorCount(addHouseFloorView.getData()))
            return;
        // 统计房间总数
        totalRoomNum = 0;
        // Example: rows of 30, 40 and 40 rooms give 110 and are refused; 30, 30 and 40 give
        // exactly 100 and pass.
        for (AddHouseFloorItemVo floorItemVo : addHouseFloorView.getData()) {
            totalRoomNum += floorItemVo.roomNum;
        }
        // 判断房源已满
        if (totalRoomNum > 100) {
            ToastUtils.showToast("一次最多可录入100间房间");
            return;
        }

        // The total is checked against the city's remaining quota before any room items are built.
        checkStockAndProceed(totalRoomNum);
    }

    /**
     * 检查流量是否足够
     */
    private void checkStockAndProceed(final int totalRoomNum) {
        // Asks HouseApi for the available number in the community's city; when it covers the total
        // (50 available passes 50 rooms, 49 does not), it builds the floor list and starts the
        // next screen, otherwise it shows a dialog whose confirm button opens the purchase page.
        HouseApi.getInstance().checkAvailableNumByCity(String.valueOf(communityInfo.cityId), new DialogCallback<RespAvailableNumByCommunity>() {
            @Override
            public void onSuccess(RespAvailableNumByCommunity respAvailableNumByCommunity) {
                if (respAvailableNumByCommunity.availableNum - totalRoomNum >= 0) {
                    ArrayList<HouseTypeMatchInfo> matchInfoList = buildHouseTypeMatchList(addHouseFloorView.getData());
                    Intent intent = new Intent(CentralizedHouseInputActivity.this, CentralizedAddHousePrototypeActivity.class);
                    intent.putExtra("CommunityInfo", communityInfo);
                    intent.putExtra("HouseTypeMatchInfoList", matchInfoList);
                    // This reads the field, not the parameter of the same name;
                    // buildHouseTypeMatchList has just recomputed it from the current floor data.
                    intent.putExtra("totalRoomNum", CentralizedHouseInputActivity.this.totalRoomNum);
                    startActivity(intent);
                } else {
                    AlertDialogs.showConfirmOrCancelDialog(CentralizedHouseInputActivity.this, null,
                            "房源录入加油包可用余量不足，请及时购买!", true, "去购买", v -> openPurchasePage(), "我知道了", null);
                }
            }
        });
    }

    /**
     * 打开购买页面：获取URL
     */
    public void openPurchasePage() {
        int storeType = 1;
        // Requests a purchase URL for store type 1 and hands data.skipUrl to Router to navigate
        // from this activity.
        LeaseApi.getInstance().fetchPurchaseUrl(storeType, new DialogCallback<PurchaseUrlData>() {
            @Override
            public void onSuccess(PurchaseUrlData data) {
                Router.getInstance().build(data.skipUrl).navigate(CentralizedHouseInputActivity.this);
            }
        });

    }

    /**
     * Stops at the first row with a null floor number or room count; an empty list passes.
     */
    private boolean hasEmptyFloorOrRoom(List<AddHouseFloorItemVo> data) {
        for (AddHouseFloorItemVo floorItemVo : data) {
            if (floorItemVo.floorNum == null) {
                ToastUtils.showToast("楼层号不能为空");
                return true;
            }
            if (floorItemVo.roomNum == null) {
                ToastUtils.showToast("房间数不能为空");
                return true;
            }
        }
        return false;
    }

    /**
     * Applies only when a cap was read from the community; e.g. with a cap of 20 a row for floor
     * 21 is refused. Rows reaching here already have a non-null floorNum.
     */
    private boolean exceedsMaxFloorCount(List<AddHouseFloorItemVo> data) {
        if (maxFloorCount == 0) {
            return false;
        }
        for (AddHouseFloorItemVo floorItemVo : data) {
            if (floorItemVo.floorNum > maxFloorCount) {
                ToastUtils.showToast("楼层数不能超过" + maxFloorCount);
                return true;
            }
        }
        return false;
    }

    /**
     * Duplicates are found by comparing the number of distinct floor numbers with the row count:
     * floors 1, 2, 2 give a set of 2 against 3 rows. A null or empty list gives 0 against 0 and
     * passes.
     */
    private boolean hasDuplicateFloors(List<AddHouseFloorItemVo> data) {
        Set<Integer> set = new HashSet<>();
        int floorCount = 0;
        if (data != null && data.size() > 0) {
            floorCount += data.size();
            for (AddHouseFloorItemVo floorItemVo : data) {
                set.add(floorItemVo.floorNum);
            }
        }

        if (set.size() < floorCount) {
            ToastUtils.showToast("楼层号不能重复");
            return true;
        }
        return false;
    }

    /**
     * Builds one HouseTypeMatchInfo per row with its floor number and the room items from
     * addRoomItems, resetting totalRoomNum and summing the rows' room counts as it goes.
     */
    private ArrayList<HouseTypeMatchInfo> buildHouseTypeMatchList(List<AddHouseFloorItemVo> data) {
        totalRoomNum = 0;
        ArrayList<HouseTypeMatchInfo> houseTypeMatchInfoList = new ArrayList<>();
        for (AddHouseFloorItemVo vo : data) {
            HouseTypeMatchInfo info = new HouseTypeMatchInfo();
            int floorNum = vo.floorNum;
            int roomNum = vo.roomNum;
            totalRoomNum += roomNum;
            info.floorNum = floorNum;
            for (int i = 0; i < floorNum; i++) {
                ArrayList<HouseTypeMatchItemInfo> itemInfoList = new ArrayList<>();
                // When the skip-4 option is on, the count passed on is widened until the range
                // holds roomNum numbers without a 4. Room counts below 4 have no such numbers and
                // are passed through unchanged.
                if (roomNum >= 4 && switchClear4.isChecked()) {
                    int allRoomNum = roomNum;
                    // Grows the count until roomNum numbers remain after removing those containing
                    // a 4: for 10 rooms, countFourDigits(10) is 1, so 9 is short; 11 gives 11 - 1
                    // = 10 and the loop stops, yielding rooms 1 to 11 without 4.
                    while (allRoomNum - countFourDigits(allRoomNum) < roomNum) {
                        allRoomNum++;
                    }
                    addRoomItems(allRoomNum, floorNum, itemInfoList);
                } else {
                    addRoomItems(roomNum, floorNum, itemInfoList);
                }
                info.itemInfo = itemInfoList;
            }
            houseTypeMatchInfoList.add(info);
        }
        return houseTypeMatchInfoList;
    }

    /**
     * 添加房间
     */
    private void addRoomItems(int allRoomNum, int floorNum, List<HouseTypeMatchItemInfo> itemInfoList) {
        // Walks 1..allRoomNum; with skip-4 on, numbers whose decimal form contains a 4 get no
        // item, so allRoomNum minus that count are added. Each item gets rentStatus 1 and the
        // floor.
        for (int j = 1; j <= allRoomNum; j++) {
            if (!switchClear4.isChecked() || !("" + j).contains("4")) {
                HouseTypeMatchItemInfo itemInfo = new HouseTypeMatchItemInfo();
                itemInfo.rentStatus = 1;
                itemInfo.floorNum = floorNum;
                // With auto numbering on, the room number is the optional prefix, then the floor,
                // then j zero-padded, e.g. prefix A, floor 3, j 5 gives "A305". With auto
                // numbering off, roomNum is left unset.
                if (switchAutoCreateNum.isChecked()) {
                    StringBuilder sb = new StringBuilder();
                    String prefix = EditTextUtil.getText(etPrefix);
                    if (!TextUtils.isEmpty(prefix)) {
                        sb.append(prefix);
                    }
                    sb.append(floorNum);
                    // The padding follows allRoomNum, the widened count: two digits under 100,
                    // otherwise three, e.g. floor 2, j 7 gives "2007". So skipping 4s can move a
                    // floor to three-digit numbers.
                    if (allRoomNum < 100) {
                        if (j < 10) {
                            sb.append(0).append(j);
                        } else {
                            sb.append(j);
                        }
                    } else {
                        if (j < 10) {
                            sb.append("00").append(j);
                        } else if (j < 100) {
                            sb.append(0).append(j);
                        } else {
                            sb.append(j);
                        }
                    }
                    itemInfo.roomNum = sb.toString();
                }
                itemInfoList.add(itemInfo);
            }
        }
    }


    /**
     * 统计房间号中4的个数
     */
    private int countFourDigits(int realRoomNum) {
        // Counts by turning each value into a string, so 1 to 20 gives 2 (4 and 14); the cost
        // grows with realRoomNum and it runs on every step of the widening loop.
        int fourNum = 0;
        for (int i = 1; i <= realRoomNum; i++) {
            if (("" + i).contains("4")) {
                fourNum++;
            }
        }
        return fourNum;
    }

    @Override
    public void onBackPressed() {
        // Back goes through showDiscardEditDialog instead of finishing the screen directly.
        showDiscardEditDialog();
    }
}
