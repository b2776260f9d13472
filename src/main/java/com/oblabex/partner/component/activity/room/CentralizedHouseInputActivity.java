/*
 * Collects floor numbers and room counts for one community and turns them into per-floor room
 * lists for the next step. The community comes from the intent, and its floor count, when
 * non-zero, caps the floor numbers. The next button runs the empty, duplicate and floor-limit
 * checks in that order, then buildHouseTypeMatches, which also sets totalRoomNum. Only then does
 * it check the 100-room total and hand everything to CentralizedAddHousePrototypeActivity. The two
 * switches and the prefix field are read while room numbers are generated, so their state at the
 * click decides the numbering.
 */
package com.oblabex.partner.component.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.util.ToastUtils;
import com.oblabex.partner.common.util.EditTextUtils;
import com.oblabex.partner.util.DialogUtils;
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
 * 集中式 房源录入页面
 * 集中式房源，录入房间号时有规则，由系统自动生成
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

    private CommunityInfo community;
    /**
     * Zero means no floor cap; it stays zero when the intent has no community or the community
     * reports no floor count.
     */
    private int maxFloorCount;
    /**
     * Written by buildHouseTypeMatches, then read right after it in submitHouseInput and passed to
     * the next screen.
     */
    private int totalRoomNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_centralized_house_input);
        ButterKnife.bind(this);
        initViews();
        loadCommunityInfo();
    }

    private void initViews() {
        initToolbar("集中式房源录入(2/4)", toolbar);

        //限制只能输入1位字符
        etPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. Anything past the first character is
                // dropped and the cursor is clamped to the new length, e.g. turning "A" into "AB"
                // leaves "A" with the cursor at 1. setText fires this listener again, but the text
                // is then one character long, so nothing more happens.
                Editable editable = etPrefix.getText();
                if (editable.length() > 1) {
                    ToastUtils.show("只能输入1位字符");
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String old = editable.toString();
                    String newText = old.substring(0, 1);
                    etPrefix.setText(newText);
                    editable = etPrefix.getText();
                    int newLen = editable.length();

                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //新字符串的光标定位
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        switchAutoCreateNum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                if (isChecked) {
                    layoutRoomMore.setVisibility(View.VISIBLE);
                } else {
                    // Turning numbering off also clears the prefix and the skip-4 switch, so
                    // neither hidden setting stays in effect.
                    etPrefix.setText("");
                    switchClear4.setChecked(false);
                    layoutRoomMore.setVisibility(View.GONE);
                }
            }
        });
        // Set after the listener is attached, so if the switch starts off the listener runs and
        // shows the options row.
        switchAutoCreateNum.setChecked(true);
    }

    private void loadCommunityInfo() {
        community = (CommunityInfo) this.getIntent().getSerializableExtra("CommunityInfo");
        if (community != null) {
            tvHouseName.setText(community.name);
            maxFloorCount = community.floorCount;
            if (maxFloorCount != 0)
                addHouseFloorView.setMaxAmount(maxFloorCount);
        }
    }

    @OnClick({R.id.btn_next})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                submitHouseInput();
                break;
        }
    }

    /**
     * 提交房源录入信息
     */
    private void submitHouseInput() {
        // Empty fields are checked first because the later checks and buildHouseTypeMatches unbox
        // floorNum and roomNum into int, which would throw on null.
        if (hasEmptyFields(addHouseFloorView.getData())) {
            return;
        }
        // hasEmptyFields and exceedsFloorLimit show their own messages; the duplicate check leaves
        // that to this method.
        if (hasDuplicateFloors(addHouseFloorView.getData())) {
            ToastUtils.show("楼层号不能重复");
            return;
        }
        if (exceedsFloorLimit(addHouseFloorView.getData())) {
            return;
        }

        ArrayList<HouseTypeMatchInfo> houseTypeMatches = buildHouseTypeMatches(addHouseFloorView.getData());
        // The total can only be checked after buildHouseTypeMatches has summed it. It adds the
        // entered room counts, not the generated numbers, e.g. three floors of 40 rooms give 120
        // and are refused.
        if (totalRoomNum > 100) {
            ToastUtils.show("一次最多可录入100间房间");
            return;
        }
        Intent intent = new Intent(this, CentralizedAddHousePrototypeActivity.class);
        intent.putExtra("CommunityInfo", community);
        intent.putExtra("HouseTypeMatchInfoList", houseTypeMatches);
        intent.putExtra("totalRoomNum", totalRoomNum);
        this.startActivity(intent);
    }

    //判断是否存在为空的字段
    private boolean hasEmptyFields(List<AddHouseFloorItemVo> addHouseFloorItemVos) {
        // Within each row the floor is checked before the room count, and only the first gap found
        // is reported.
        for (AddHouseFloorItemVo addHouseFloorItemVo : addHouseFloorItemVos) {
            if (addHouseFloorItemVo.floorNum == null) {
                ToastUtils.show("楼层号不能为空");
                return true;
            }
            if (addHouseFloorItemVo.roomNum == null) {
                ToastUtils.show("房间数不能为空");
                return true;
            }
        }
        return false;
    }

    //楼层名称 是否存在重复的情况
    private boolean hasDuplicateFloors(List<AddHouseFloorItemVo> addHouseFloorItemVos) {
        int sizeOriginal = 0;
        // Floors are compared by number through the set; e.g. floors 3, 5, 3 give a set of 2
        // against 3 rows, which counts as a duplicate. A null or empty list never counts as
        // duplicated.
        Set<Integer> floorNames = new HashSet<>();
        if (addHouseFloorItemVos != null && addHouseFloorItemVos.size() > 0) {
            sizeOriginal = sizeOriginal + addHouseFloorItemVos.size();
            for (AddHouseFloorItemVo item : addHouseFloorItemVos) {
                floorNames.add(item.floorNum);
            }
        }

        if (floorNames.size() < sizeOriginal) {
            return true;
        }

        return false;
    }

    //楼层数量是否超出最大限制
    private boolean exceedsFloorLimit(List<AddHouseFloorItemVo> addHouseFloorItemVos) {
        // A cap of zero turns the check off. A floor equal to the cap is allowed, e.g. with a cap
        // of 20, floor 20 passes and 21 fails.
        if (maxFloorCount != 0) {
            for (AddHouseFloorItemVo item : addHouseFloorItemVos) {
                if (item.floorNum > maxFloorCount) {
                    ToastUtils.show("楼层数不能超过" + maxFloorCount);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过用户自定义楼层和房间，自动生成楼层下房间号
     */
    private ArrayList<HouseTypeMatchInfo> buildHouseTypeMatches(List<AddHouseFloorItemVo> addHouseFloorItemVos) {
        // Reset first, so repeated clicks do not add to the previous total.
        totalRoomNum = 0;
        ArrayList<HouseTypeMatchInfo> houseTypeMatches = new ArrayList<>();
        for (AddHouseFloorItemVo item : addHouseFloorItemVos) {
            HouseTypeMatchInfo keyInput = new HouseTypeMatchInfo();
            int floorNum = item.floorNum;
            int roomNum = item.roomNum;
            // Counts the entered rooms for this floor, before any numbers containing 4 are
            // skipped.
            totalRoomNum = totalRoomNum + roomNum;
            keyInput.floorNum = floorNum;
            //为每间房编号
            for (int i = 0; i < floorNum; i++) {
                ArrayList<HouseTypeMatchItemInfo> houseTypeMatchItems = new ArrayList<>();
                // With skip-4 on, the range is widened so that roomNum rooms remain after
                // skipping; e.g. roomNum 5 widens to 6, and numbers 1, 2, 3, 5, 6 are used. Below
                // 4 no number containing 4 can occur, so no widening is needed.
                if (roomNum >= 4 && switchClear4.isChecked()) {
                    int n = roomNum + countNumbersWithFour(roomNum);
                    fillRoomItems(n, floorNum, houseTypeMatchItems);
                } else {
                    fillRoomItems(roomNum, floorNum, houseTypeMatchItems);
                }
                keyInput.itemInfo = houseTypeMatchItems;
            }
            houseTypeMatches.add(keyInput);
        }
        return houseTypeMatches;
    }

    private void fillRoomItems(int roomNum, int floorNum, List<HouseTypeMatchItemInfo> houseTypeMatchItems) {
        for (int j = 1; j <= roomNum; j++) {
            // Numbers containing a 4 anywhere, such as 4, 14 or 40, are skipped.
            if (switchClear4.isChecked()) {
                String num = j + "";
                if (num.contains("4")) {
                    continue;
                }
            }
            HouseTypeMatchItemInfo houseTypeMatchItemInfo = new HouseTypeMatchItemInfo();
            // Every generated room starts with rentStatus 1.
            houseTypeMatchItemInfo.rentStatus = 1;
            houseTypeMatchItemInfo.floorNum = floorNum;

            // With auto numbering off, items are still created but their roomNum is left unset.
            if (switchAutoCreateNum.isChecked()) {
                StringBuilder houseNumSb = new StringBuilder();
                String prxfix = EditTextUtils.getText(etPrefix);
                if (!TextUtils.isEmpty(prxfix))
                    houseNumSb.append(prxfix);

                // The number is prefix, then floor, then j padded to two digits, or to three when
                // roomNum reaches 100; e.g. prefix "A", floor 3, room 5 gives "A305" with 20 rooms
                // and "A3005" with 120. roomNum here is the widened count, so widening can switch
                // the padding to three digits.
                houseNumSb.append(floorNum);
                if (roomNum < 100) {
                    if (j < 10) {
                        houseNumSb.append(0).append(j);
                    } else {
                        houseNumSb.append(j);
                    }
                } else {
                    if (j < 10) {
                        houseNumSb.append("00").append(j);
                    } else if (j < 100) {
                        houseNumSb.append(0).append(j);
                    } else {
                        houseNumSb.append(j);
                    }
                }
                houseTypeMatchItemInfo.roomNum = houseNumSb.toString();
            }
            houseTypeMatchItems.add(houseTypeMatchItemInfo);
        }
    }

    // 跳过含4的编号后仍能得到 n 间房所需多出的编号数
    private int countNumbersWithFour(int n) {
        int sum = 0;
        // The upper bound grows with sum, so numbers pulled into range by earlier skips are also
        // checked; e.g. for n = 13, 4 is found and the bound becomes 14, then 14 is found too,
        // giving 2.
        for (int i = 1; i <= n + sum; i++) {
            String num = i + "";
            if (num.contains("4")) {
                sum++;
            }
        }
        return sum;
    }

    @Override
    public void onBackPressed() {
        // The screen closes only through the click listener passed to the dialog, which calls the
        // inherited onBackPressed.
        DialogUtils.showConfirmDialog(CentralizedHouseInputActivity.this, "", "是否放弃对页面的编辑", false,
                "", null, "", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        CentralizedHouseInputActivity.super.onBackPressed();
                    }
                });
    }
}
