/*
 * Form section for a shared flat. The user picks a room/hall/bath layout from a three-wheel
 * picker, and the view then builds one editable entry per room in a RecyclerView. roomList is
 * owned here and handed to ShareRoomUnitAdapter. The adapter reports edits back through the
 * listener methods, which write alias, price and rent status straight into the item objects.
 * Callers read the result through getRoomList, getRoomTypeCount and getRoomTypeText, and call
 * checkInputValue to find the first invalid room. The constructor inflates and binds before
 * setupListeners, which uses the bound layoutSelectHouseType.
 */
package com.oblabex.partner.widget;

import com.oblabex.partner.base.widget.FullyLinearLayoutManager;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.ConvertUtil;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.room.ShareRoomUnitAdapter;
import com.oblabex.partner.component.dialog.ThreeWheelPickerDialog;
import com.oblabex.partner.model.room.CheckInputVo;
import com.oblabex.partner.model.room.ShareRoomUnitVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：合租房间添加编辑
 *
 */

public class WidgetAddShareRoomUnitView extends LinearLayout implements ShareRoomUnitAdapter.ShareRoomUnitListener {

    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.tv_house_type)
    TextView tvHouseType;
    @BindView(R.id.layout_select_house_type)
    RelativeLayout layoutSelectHouseType;

    private Context context;
    /**
     * Holds the last picked room, hall and bath counts in that order. All three are null until a
     * pick is confirmed.
     */
    private Integer[] roomTypeCount = new Integer[3];//室、厅、卫
    private List<ShareRoomUnitVo> roomList;
    private ShareRoomUnitAdapter adapter;
    private FullyLinearLayoutManager layoutManager;

    /**
     * Wheel values are built on first use and then reused, so picker indices always map back to
     * the same strings.
     */
    private String[] sItems, tItems, wItems;


    public WidgetAddShareRoomUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        setupListeners();
    }

    private String[] getSData() {
        if (sItems == null) {
            // The room wheel runs from 1 to 26: index i holds i+1.
            sItems = new String[26];
            for (int i = 0; i <= sItems.length - 1; i++) {
                sItems[i] = String.valueOf(i + 1);
            }
        }
        return sItems;
    }

    private String[] getTData() {
        if (tItems == null) {
            // The hall wheel runs from 0 to 10, so index equals value.
            tItems = new String[11];
            for (int i = 0; i <= tItems.length - 1; i++) {
                tItems[i] = String.valueOf(i);
            }
        }
        return tItems;
    }

    private String[] getWData() {
        if (wItems == null) {
            // The bath wheel also runs from 0 to 10.
            wItems = new String[11];
            for (int i = 0; i <= wItems.length - 1; i++) {
                wItems[i] = String.valueOf(i);
            }
        }
        return wItems;
    }

    private String formatRoomType(Integer s, Integer t, Integer w) {
        // Returns null only when all three counts are null. For example, 3, 1, 1 gives "3室1厅1卫".
        return s == null && t == null && w == null ? null : s + "室" + t + "厅" + w + "卫";
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_add_shareroom_unit, this);
        // Binding must follow the inflate, since it looks the fields up among the inflated
        // children.
        ButterKnife.bind(this);
        rvItems.setNestedScrollingEnabled(false);
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setHasFixedSize(true);
        // 10 dp is converted to pixels for the current display.
        rvItems.addItemDecoration(new SpacingItemDecoration(DensityUtil.dpToPx(getContext(), 10.0F)));

        adapter = new ShareRoomUnitAdapter();
        rvItems.setAdapter(adapter);
        adapter.setListener(this);

        roomList = new ArrayList<>();
        // The adapter gets the same list object that the rest of this class edits.
        adapter.setData(roomList);
    }

    private void setupListeners() {
        layoutSelectHouseType.setOnClickListener(v -> {
            new ThreeWheelPickerDialog(context,
                    "请选择户型",
                    "室", "厅", "卫",
                    getSData(),
                    getTData(),
                    getWData(), (i1, i2, i3) -> {

                // Wheel indices are mapped back to numbers through the cached arrays. Picking room
                // index 2 gives s = 3.
                Integer s = ConvertUtil.toInteger(getSData()[i1]);
                Integer t = ConvertUtil.toInteger(getTData()[i2]);
                Integer w = ConvertUtil.toInteger(getWData()[i3]);
                tvHouseType.setText(formatRoomType(s, t, w));
                roomTypeCount[0] = s;
                roomTypeCount[1] = t;
                roomTypeCount[2] = w;

                if (s != null) {
                    // Picking a layout rebuilds the list from scratch, so any alias, price or
                    // status entered for earlier rooms is dropped.
                    roomList.clear();
                    for (int i = 1; i <= s; i++) {
                        ShareRoomUnitVo roomVo = new ShareRoomUnitVo();
                        // New rooms start at status 1, the same value onStatusChanged writes for
                        // an unchecked switch.
                        roomVo.rentStatus = 1;
                        // Rooms are numbered from 1, and ConvertUtil.indexToLetter turns each
                        // number into the room name.
                        roomVo.name = String.valueOf(ConvertUtil.indexToLetter(i));
                        roomVo.salePrice = null;
                        roomList.add(roomVo);//添加各个房间的items
                    }
                    adapter.setData(roomList);
                    layoutManager.scrollToPosition(roomList.size());
                }
            }).show();
        });
    }

    @Override
    public void onAliasChanged(EditText view, int pos, ShareRoomUnitVo o) {
        // Writes into the item the adapter passed, which is an element of roomList.
        o.alias = view.getText().toString().trim();
    }

    @Override
    public void onPriceChanged(EditText view, int pos, ShareRoomUnitVo o) {
        // A blank or whitespace-only price sets the value to null instead of parsing it.
        if (!TextUtils.isEmpty(view.getText().toString().trim())) {
            o.salePrice = ConvertUtil.toBigDecimal(view.getText().toString().trim());
        } else {
            o.salePrice = null;
        }
    }

    @Override
    public void onStatusChanged(CompoundButton buttonView, boolean isChecked, ShareRoomUnitVo o) {
        // Checked maps to status 2, unchecked to 1.
        o.rentStatus = isChecked ? 2 : 1;
    }

    public List<ShareRoomUnitVo> getRoomList() {
        // Returns the live list, not a copy, so changes made by the caller affect what the adapter
        // shows.
        return roomList;
    }

    public Integer[] getRoomTypeCount() {
        // Also the live array; its entries stay null until a layout is picked.
        return roomTypeCount;
    }

    public String getRoomTypeText() {
        return tvHouseType.getText().toString().trim();
    }

    public CheckInputVo checkInputValue() {
        CheckInputVo checkInputVo = new CheckInputVo();
        int size = roomList.size();
        // Stops at the first room that fails its own validation and copies that room's error tip.
        // An empty list, or one where every room is valid, returns the new CheckInputVo with its
        // default values.
        for (int i = 0; i < size; i++) {
            ShareRoomUnitVo vo = roomList.get(i);
            if (!vo.isValidated().isCorrected) {
                checkInputVo.isCorrected = false;
                checkInputVo.errTip = vo.isValidated().errTip;
                return checkInputVo;
            }
        }
        return checkInputVo;
    }

    /**
     * Description: RecycleView分割线
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Every item gets spacing below it, and every item but the first gets spacing above. Two
         * neighbours are therefore 2 × spacing apart: with the 10 dp used here that is 20 dp, and
         * there is no gap above the first item.
         */
        @Override public void getItemOffsets(Rect outRect, View view,
                                             RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = spacing;
            if (parent.getChildPosition(view) != 0)
                outRect.top = spacing;
        }
    }
}
