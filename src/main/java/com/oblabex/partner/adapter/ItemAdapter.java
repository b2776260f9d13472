/*
 * Lists a community's rooms in one sectioned RecyclerView, with a select-all checkbox as the
 * section header and a checkbox on each room. Each room has two flags: isSeleted locks the room
 * (shown selected and disabled), and isChecked holds the user's choice. The community keeps
 * matching flags plus selectNum, the count of locked and checked rooms. bindCommunity must run
 * first, since until then there is no section. Toggling either kind of checkbox rewrites the
 * flags, refreshes the list and calls the selection listener, which has to be set before the user
 * can toggle anything.
 */
package com.oblabex.partner.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, ItemAdapter.RoomViewHolder, RecyclerView.ViewHolder> {

    /**
     * After bindCommunity this is the same list object as communityInfo.roomList, so flags written
     * here are seen through the community.
     */
    private List<RoomInfoVo> roomList;
    private OnSelectionChangedListener selectListener;
    private CommunityInfo communityInfo;

    /**
     * One section, but only once a community is bound.
     */
    @Override
    protected int getSectionCount() {//section count
        return communityInfo == null ? 0 : 1;
    }

    @Override
    protected int getItemCountForSection(int section) {//item count for section
        return roomList == null ? 0 : roomList.size();
    }

    /**
     * Shows the community's locked or open state and its select-all check; a toggle applies to
     * every unlocked room.
     */
    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) { //Header bind
        CheckBox view = (CheckBox) holder.itemView;
        view.setText("楼层/栋全选");
        if (communityInfo.isSeleted) {
            view.setSelected(true);
            view.setEnabled(false);
        } else {
            view.setSelected(false);
            view.setEnabled(true);
        }
        // The old listener is removed before setChecked, so restoring the stored state during a
        // bind does not run setAllChecked and the selection callback.
        view.setOnCheckedChangeListener(null);
        view.setChecked(communityInfo.isChecked);
        view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllChecked(isChecked);
                selectListener.onSelectionChanged();
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) { //Footer bind

    }

    @Override
    protected RoomViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item, parent, false);
        RoomViewHolder viewHolder = new RoomViewHolder(view);
        return viewHolder;
    }

    /**
     * position is the index within the single section, so it indexes roomList directly.
     */
    @Override
    protected void onBindItemViewHolder(RoomViewHolder holder, int section, int position) {
        RoomInfoVo model = roomList.get(position);
        // A floor label shows only on the first room of each run with the same floorName, so the
        // list must be grouped by floor; floors A, A, B get labels on rows 0 and 2.
        if (position > 0) {
            RoomInfoVo preModel = roomList.get(position - 1);
            if (TextUtils.equals(model.floorName, preModel.floorName)) {
                holder.floorLayout.setVisibility(View.GONE);
            } else {
                holder.floorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.floorLayout.setVisibility(View.VISIBLE);
        }
        holder.floorText.setText(model.floorName);
        holder.roomTitle.setText(model.roomAddress);
        // Price gets a ￥ prefix and the pay way goes in parentheses, each skipped when empty:
        // price 1500 with pay way M gives ￥1500(M), and pay way alone gives (M).
        StringBuffer detailStr = new StringBuffer();
        if (!TextUtils.isEmpty(model.roomPrice)) {
            detailStr.append("￥");
            detailStr.append(model.roomPrice);
        }
        if (!TextUtils.isEmpty(model.roomPayWay)) {
            detailStr.append("(");
            detailStr.append(model.roomPayWay);
            detailStr.append(")");
        }
        holder.roomDetails.setText(detailStr);
        // Locked rooms are marked selected and disabled so they cannot be toggled.
        if (model.isSeleted) {
            holder.selectCheckBox.setSelected(true);
            holder.selectCheckBox.setEnabled(false);
        } else {
            holder.selectCheckBox.setSelected(false);
            holder.selectCheckBox.setEnabled(true);
        }
        // Cleared for the same reason as in the header bind: setChecked must not fire the previous
        // row's callback.
        holder.selectCheckBox.setOnCheckedChangeListener(null);
        holder.selectCheckBox.setChecked(model.isChecked);
        holder.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The whole list is refreshed after the community flags are recomputed, so the
                // header checkbox shows the new select-all state.
                model.isChecked = isChecked;
                updateSelectAllState(communityInfo);
                notifyDataSetChanged();
                selectListener.onSelectionChanged();
            }
        });
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_header_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {};
        return viewHolder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder {
        TextView floorText;
        TextView roomTitle;
        TextView roomDetails;
        CheckBox selectCheckBox;
        LinearLayout floorLayout;

        public RoomViewHolder(View pitem) {
            super(pitem);
            floorLayout = (LinearLayout) pitem.findViewById(R.id.ll_floor);
            floorText = (TextView) pitem.findViewById(R.id.floor_text);
            roomTitle = (TextView) pitem.findViewById(R.id.room_title);
            roomDetails = (TextView) pitem.findViewById(R.id.room_details);
            selectCheckBox = (CheckBox) pitem.findViewById(R.id.cb_select);
        }
    }

    public void setSelectListener(OnSelectionChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface OnSelectionChangedListener{
        void onSelectionChanged();
    }

    /**
     * 绑定数据
     */
    public void bindCommunity(CommunityInfo communityInfo) {
        // Keeps the community and its own room list, not copies, then rebinds everything.
        this.communityInfo = communityInfo;
        this.roomList = communityInfo.roomList;
        notifyDataSetChanged();
    }

    /**
     * 更新所有房源选择状态
     */
    private void updateSelectAllState(CommunityInfo communityInfo) {
        // Counts locked rooms and checked unlocked rooms separately. With 5 rooms, 2 locked and 3
        // checked, selectNum is 5 and isChecked turns true; if all 5 were locked, isSeleted turns
        // true and isChecked is left as it was. An empty roomList makes the locked count equal the
        // size, so the community counts as locked.
        if (communityInfo != null) {
            List<RoomInfoVo> checkedList = new ArrayList<>();
            int seletedCount = 0;
            for (RoomInfoVo vo : roomList) {
                if (vo.isSeleted) {
                    seletedCount++;
                } else {
                    if (vo.isChecked) {
                        checkedList.add(vo);
                    }
                }
            }
            communityInfo.selectNum = checkedList.size() + seletedCount;
            if (seletedCount == roomList.size()) {
                communityInfo.isSeleted = true;
            } else {
                communityInfo.isSeleted = false;
                if (checkedList.size() + seletedCount == roomList.size()) {
                    communityInfo.isChecked = true;
                } else {
                    communityInfo.isChecked = false;
                }
            }
        }
    }

    /**
     * 设置所有的房源选择状态
     */
    private void setAllChecked(boolean isChecked) {
        // Applies the header state to every unlocked room, leaving locked rooms as they are.
        // selectNum becomes the full room count when checking, because locked rooms count as
        // selected, and only the locked count when unchecking: with 5 rooms and 2 locked that is 5
        // or 2.
        if (communityInfo != null && roomList != null) {
            communityInfo.isChecked = isChecked;
            int seletedCount = 0;
            for (RoomInfoVo vo : roomList) {
                if (vo.isSeleted) {
                    seletedCount++;
                } else {
                    vo.isChecked = isChecked;
                }
            }
            notifyDataSetChanged();
            if (isChecked) {
                communityInfo.selectNum = roomList.size();
            } else {
                communityInfo.selectNum = seletedCount;
            }
        }
    }

    /**
     * 设置具体楼层房源的选择状态
     */
    public void setCommunityChecked(CommunityInfo communityInfo, boolean isChecked) {
        // Same rule as setAllChecked, but for any given community, including one not bound here.
        // It sends no change notification.
        if (communityInfo != null) {
            if (communityInfo.roomList != null) {
                int seletedCount = 0;
                communityInfo.isChecked = isChecked;
                for (RoomInfoVo vo : communityInfo.roomList) {
                    if (vo.isSeleted) {
                        seletedCount++;
                    } else {
                        vo.isChecked = isChecked;
                    }
                }
                if (isChecked) {
                    communityInfo.selectNum = communityInfo.roomList.size();
                } else {
                    communityInfo.selectNum = seletedCount;
                }
            }
        }
    }
}
