/*
 * Shows floors as sections and rooms as items in a sectioned RecyclerView, with an optional
 * selection mode that adds a checkbox to every floor header and room. setData supplies the floor
 * list and the prototype list, and the checkbox listeners write their state straight back into
 * those same HouseTypeMatchInfo and HouseTypeMatchItemInfo objects. Checking a header sets every
 * room on that floor, and checking a room recomputes whether its floor header counts as fully
 * checked. Outside selection mode, tapping a room opens a dialog whose save callback edits the
 * room's number, prototype, price and rent status in place and then redraws the list.
 */
package com.oblabex.partner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.HouseTypeMatchItemInfo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.utils.RoomDialogs;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 户型匹配适配器
 */
public class HouseTypeMatchAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<HouseTypeMatchHeaderViewHolder, HouseTypeMatchItemViewHolder, RecyclerView.ViewHolder> {

    /**
     * One entry per section; while it is null the adapter reports no sections.
     */
    private List<HouseTypeMatchInfo> matchInfos;
    /**
     * Passed to the room dialog, and indexed by the position the dialog's save callback returns.
     */
    List<PrototypeInfo> prototypes;
    Activity activity;
    /**
     * Controls checkbox visibility on headers and rooms, and whether tapping a room toggles its
     * checkbox or opens the edit dialog.
     */
    boolean selectionMode;

    public HouseTypeMatchAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }
    
    @Override
    protected int getSectionCount() {
        if (matchInfos == null) return 0;
        return matchInfos.size();
    }
    
    @Override
    protected int getItemCountForSection(int section) {
        if (matchInfos == null || matchInfos.get(section).itemInfo == null) return 0;
        return matchInfos.get(section).itemInfo.size();
    }
    
    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HouseTypeMatchHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_header_house_type_match, parent, false);
        HouseTypeMatchHeaderViewHolder holder = new HouseTypeMatchHeaderViewHolder(view);
        return holder;
    }
    
    @Override
    protected HouseTypeMatchItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_item_house_type_match, parent, false);
        HouseTypeMatchItemViewHolder holder = new HouseTypeMatchItemViewHolder(view);
        return holder;
    }
    
    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
    
    }
    
    @Override
    protected void onBindSectionHeaderViewHolder(HouseTypeMatchHeaderViewHolder holder, final int sectionPosition) {
        holder.bindTitle(getHeaderText(sectionPosition));
        if(selectionMode){
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // 避免设置初始值的时候,触发监听
        final HouseTypeMatchInfo headerInfo = matchInfos.get(sectionPosition);
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(headerInfo.isHeadChecked);
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView , boolean isChecked) {
                // toggleHeadChecked matches by floor number rather than by section, so every
                // section carrying this floor number is checked or unchecked together.
                toggleHeadChecked(headerInfo.floorNum, isChecked);
            }
        });
    }

    /**
     * Example: floorNum 3, exitedRoomCount 2 and names [301, 302] give "3层 本层已有2间，最后一间为 302"; a
     * null or zero count, or a null or empty name list, gives just "3层".
     */
    protected String getHeaderText(int sectionPosition) {
        if (matchInfos == null) return "";
        HouseTypeMatchInfo info = matchInfos.get(sectionPosition);
        if (info.exitedRoomCount == null || info.exitedRoomCount <= 0
                || info.exitedRoomNames == null || info.exitedRoomNames.size() <= 0) {
            return info.floorNum + "层";
        } else {
            String floor = String.valueOf(info.floorNum);
            String exitedCount = String.valueOf(info.exitedRoomCount);
            // The last element of exitedRoomNames is taken to be the floor's last existing room.
            String exitedRoom = info.exitedRoomNames.get(info.exitedRoomNames.size() - 1);
            return floor + "层 本层已有" + exitedCount + "间，最后一间为 " + exitedRoom;
        }
    }
    
    @Override
    protected void onBindItemViewHolder(final HouseTypeMatchItemViewHolder holder, final int sectPosition, int itemPosition) {
        final HouseTypeMatchItemInfo itemInfo = matchInfos.get(sectPosition).itemInfo.get(itemPosition);
        int imageRes, textBgImageRes;
        // 是否已租
        if (itemInfo.rentStatus == null || itemInfo.rentStatus != 1) {
            // Only rentStatus 1 uses the no_lease drawables; null and every other value, including
            // the 2 the edit dialog writes for rooms in use, use the lease drawables.
            imageRes = R.drawable.bg_house_type_match_item_lease;
            textBgImageRes = R.drawable.bg_house_type_match_item_text_lease;
        } else {
            imageRes = R.drawable.bg_house_type_match_item_no_lease;
            textBgImageRes = R.drawable.bg_house_type_match_item_text_no_lease;
        }
        holder.bindRoomInfo(itemInfo.roomNum, itemInfo.prototypeName, itemInfo.salePrice);
        holder.setBackgrounds(imageRes, textBgImageRes);
        // A new listener is made on each bind, so it always carries the holder and item currently
        // shown rather than those of a recycled row.
        holder.setOnItemClickListener(new ItemClickListener(this, holder, itemInfo));
        if(selectionMode){
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        // Clearing the old listener first stops setChecked from writing this item's state into the
        // item the recycled holder showed before.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(itemInfo.isChecked);
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView , boolean isChecked) {
                itemInfo.isChecked = isChecked;
                // Recomputes the header flag before the full refresh, so the header checkbox is
                // redrawn from the updated flag.
                updateHeadChecked(sectPosition, itemInfo.floorNum);
                notifyDataSetChanged();
                Logger.logDebug("onCheckedChanged", "itemInfo.roomNum--->" + itemInfo.roomNum + "---isChecked--->" + isChecked);
            }
        });
    }
    
    /**
     * Both lists are kept by reference, so checkbox state and dialog edits change the caller's
     * objects.
     */
    public void setData(List<HouseTypeMatchInfo> matchInfos, List<PrototypeInfo> prototypes) {
        this.matchInfos = matchInfos;
        this.prototypes = prototypes;
        notifyDataSetChanged();
    }

    /**
     * Sets isHeadChecked to true only when every room in the section is checked; for example 3
     * checked out of 4 gives false, and an empty room list gives true because 0 equals 0. It does
     * not refresh the view; the caller does that.
     */
    private void updateHeadChecked(int sectPosition, int floorNum) {
        HouseTypeMatchInfo headerInfo = matchInfos.get(sectPosition);
        if (headerInfo.floorNum != floorNum) return;
        // 某一层所有的item选中了, 则该的层head要选中, 反之, headercb取消选中
        List<HouseTypeMatchItemInfo> checkedItems = new ArrayList<>();
        for (int i = 0; i < headerInfo.itemInfo.size(); i++) {
            HouseTypeMatchItemInfo info = headerInfo.itemInfo.get(i);
            if (info.isChecked) {
                checkedItems.add(info);
            }
        }
        if (checkedItems.size() == headerInfo.itemInfo.size()) {
            headerInfo.isHeadChecked = true;
        } else {
            headerInfo.isHeadChecked = false;
        }
    }

    /**
     * Sets the header flag and every room's flag on each matching floor to the given value, then
     * redraws once at the end.
     */
    private void toggleHeadChecked(Integer floorNum, boolean checked) {
        if (matchInfos == null || floorNum == null) return;
        for (int i = 0; i < matchInfos.size(); i++) {
            HouseTypeMatchInfo headerInfo = matchInfos.get(i);
            if (headerInfo.floorNum != floorNum) continue;
            headerInfo.isHeadChecked = checked;
            // 全选或者反选
            for (int j = 0; headerInfo.itemInfo != null && j < headerInfo.itemInfo.size(); j++) {
                HouseTypeMatchItemInfo info = headerInfo.itemInfo.get(j);
                info.isChecked = checked;
                Logger.logDebug("onCheckedChanged", "toggleHeadChecked---itemInfo.roomNum--->" + info.roomNum + "---isChecked--->" + checked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving selection mode also clears every checkbox flag, which redraws the list; entering it
     * only redraws, so the checkboxes appear.
     */
    public void setSelectionMode(boolean isSelectionMode) {
        selectionMode = isSelectionMode;
        if (selectionMode) {
            notifyDataSetChanged();
        } else {
            clearAllChecked();
        }
    }

    /**
     * Resets every header flag and room flag, skipping sections whose room list is null, then
     * redraws once.
     */
    public void clearAllChecked() {
        if (matchInfos == null) return;
        for (int i = 0; i < matchInfos.size(); i++) {
            HouseTypeMatchInfo headerInfo = matchInfos.get(i);
            headerInfo.isHeadChecked = false;
            for (int j = 0; headerInfo.itemInfo != null && j < headerInfo.itemInfo.size(); j++) {
                HouseTypeMatchItemInfo info = headerInfo.itemInfo.get(j);
                info.isChecked = false;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the adapter, the holder and the room it was bound with, so the dialog callback can
     * update that same room object.
     */
    class ItemClickListener implements View.OnClickListener {
        final HouseTypeMatchAdapter adapter;
        final HouseTypeMatchItemViewHolder holder;
        final HouseTypeMatchItemInfo info;

        ItemClickListener(HouseTypeMatchAdapter adapter, HouseTypeMatchItemViewHolder holder, HouseTypeMatchItemInfo info) {
            this.adapter = adapter;
            this.holder = holder;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            if (selectionMode) {
                // Flipping the checkbox fires the listener set in onBindItemViewHolder, which
                // stores the flag and updates the floor header.
                holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
            } else {
                RoomDialogs.showHouseTypeDialog(activity, info, prototypes, new RoomEditCallback(this));
            }
        }

        class RoomEditCallback implements RoomDialogs.RoomTypeSaveCallback {

            final ItemClickListener itemClickListener;

            RoomEditCallback(ItemClickListener listener) {
                itemClickListener = listener;
            }

            /**
             * A pos of -1 keeps the current prototype and a null price keeps the current price;
             * isInUse maps to rentStatus 2 and otherwise to 1, which onBindItemViewHolder draws
             * with the no_lease backgrounds.
             */
            @Override
            public void onRoomTypeSaved(String roomNum, boolean isInUse, int pos, BigDecimal price) {
                itemClickListener.info.roomNum = roomNum;
                if (pos != -1) {
                    // pos indexes the same prototypes list that was handed to the dialog.
                    itemClickListener.info.prototypeId = itemClickListener.adapter.prototypes.get(pos).id;
                    itemClickListener.info.prototypeName = itemClickListener.adapter.prototypes.get(pos).prototypeName;
                }
                if (price != null) {
                    itemClickListener.info.salePrice = price;
                }
                if (isInUse) {
                    itemClickListener.info.rentStatus = 2;
                } else {
                    itemClickListener.info.rentStatus = 1;
                }
                itemClickListener.adapter.notifyDataSetChanged();
            }
        }
    }
}
