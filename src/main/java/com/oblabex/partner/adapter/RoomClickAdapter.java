/*
 * Shows a community's rooms as a read-only list grouped under floor labels, and reports taps on a
 * room's details area to a listener by position. setCommunity points the adapter at the
 * community's own room list and refreshes it; before that the list is empty. The row layout
 * contains a checkbox, which is hidden on every bind.
 */
package com.oblabex.partner.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.List;

public class RoomClickAdapter extends RecyclerView.Adapter<RoomClickAdapter.RoomClickViewHolder> {

    private List<RoomInfoVo> roomList;
    private OnRoomClickListener clickListener;

    /**
     * Uses the same floor-label and detail rules as ItemAdapter's room rows: a label only where
     * floorName differs from the previous room, the price after ￥, and the pay way in parentheses.
     */
    @Override
    public void onBindViewHolder(RoomClickViewHolder holder, final int position) {
        final RoomInfoVo model = roomList.get(position);

//房源选择框隐藏
        holder.selectCheckBox.setVisibility(View.GONE);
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
        // The listener gets the position captured at this bind, an index into roomList; taps are
        // ignored while no listener is set.
        holder.roomDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RoomClickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item_click, parent, false);
        RoomClickViewHolder viewHolder = new RoomClickViewHolder(view);
        return viewHolder;
    }

    public void setItemClickListener(OnRoomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnRoomClickListener {
        void onItemClick(int position);
    }

    /**
     * 绑定数据
     */
    public void setCommunity(CommunityInfo communityInfo) {
        // Keeps the community's own list rather than a copy, so the positions handed to the click
        // listener index that same list.
        this.roomList = communityInfo.roomList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // An unbound adapter shows no rows.
        return roomList == null ? 0 : roomList.size();
    }

    public class RoomClickViewHolder extends RecyclerView.ViewHolder {
        LinearLayout floorLayout;
        LinearLayout roomDetailsLayout;
        TextView floorText;
        TextView roomTitle;
        TextView roomDetails;
        CheckBox selectCheckBox;

        public RoomClickViewHolder(View pitem) {
            super(pitem);
            floorLayout = (LinearLayout) pitem.findViewById(R.id.ll_floor);
            roomDetailsLayout = (LinearLayout) pitem.findViewById(R.id.layout_room_details);
            floorText = (TextView) pitem.findViewById(R.id.floor_text);
            roomTitle = (TextView) pitem.findViewById(R.id.room_title);
            roomDetails = (TextView) pitem.findViewById(R.id.room_details);
            selectCheckBox = (CheckBox) pitem.findViewById(R.id.cb_select);
        }
    }
}
