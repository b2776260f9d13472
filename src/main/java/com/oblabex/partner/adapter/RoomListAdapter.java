/*
 * Lists RoomInfoVo rooms as rows with a title, a price line and, in some modes, a checkbox whose
 * state is written back into each room. Rows come from the items list of SimpleRecyclerAdapter.
 * setData fills that list with the given rooms followed by any extra rooms, and resetRooms keeps
 * only the extra rooms. The mode chooses both the row layout and whether the checkbox shows. Every
 * checkbox change notifies a selection listener.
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
import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.utils.StatusRangeChecker;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends SimpleRecyclerAdapter<RoomInfoVo, RoomListAdapter.RoomViewHolder> {

    /**
     * Appended after the main data on every setData and kept by resetRooms. setExtraRooms alone
     * does not refresh the list, so call it before setData.
     */
    private List<RoomInfoVo> extraRooms;
    private int mode;
    private OnSelectionChangedListener selectionListener;


    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    public void setExtraRooms(List<RoomInfoVo> dataSource) {
        this.extraRooms = dataSource;
    }


    @Override
    public void setData(List<RoomInfoVo> data) {
        // Creates the list on first use so that clear and addAll below never act on null.
        if (items == null) {
            items = new ArrayList<RoomInfoVo>();
        }
        items.clear();
        if (data != null && data.size() > 0) {
            items.addAll(data);
        }

        if (extraRooms != null && extraRooms.size() > 0) {
            items.addAll(extraRooms);
        }
        notifyDataSetChanged();
    }


    /**
     * Does nothing while items is still null.
     */
    public void resetRooms() {
        if (items != null) {
            items.clear();
            if (extraRooms != null && extraRooms.size() > 0) {
                items.addAll(extraRooms);
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public RoomViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Mode is read when a row view is created: one layout is inflated for the modes the
        // checker accepts and another for the rest.
        if (StatusRangeChecker.isStatusThreeOrFour(mode)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_list_item_click, parent, false);
        }
        return new RoomViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RoomViewHolder viewHolder, final RoomInfoVo roomInfo, int position) {

        // The floor block is always hidden in this adapter.
        viewHolder.floorLayout.setVisibility(View.GONE);

        if (StatusRangeChecker.isStatusThreeOrFour(mode)) {
            viewHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectBox.setVisibility(View.GONE);
        }


        StringBuffer sb = new StringBuffer();
        sb.append(roomInfo.communityName);
        sb.append(" ");
        sb.append(roomInfo.roomAddress);
        viewHolder.titleView.setText(sb);

        // With price 1500 and pay way monthly, the text is the escaped symbol, then 1500, then
        // (monthly). If both fields are empty, the text is empty.
        StringBuffer b = new StringBuffer();
        if (!TextUtils.isEmpty(roomInfo.roomPrice)) {
            b.append("\uffe5");
            b.append(roomInfo.roomPrice);
        }
        if (!TextUtils.isEmpty(roomInfo.roomPayWay)) {
            b.append("(");
            b.append(roomInfo.roomPayWay);
            b.append(")");
        }
        viewHolder.detailsView.setText(b);



        // A room flagged isSeleted shows a selected, disabled box that the user cannot toggle.
        if (roomInfo.isSeleted) {
            viewHolder.selectBox.setSelected(true);
            viewHolder.selectBox.setEnabled(false);
        } else {
            viewHolder.selectBox.setSelected(false);
            viewHolder.selectBox.setEnabled(true);
        }

        // Detaching the old listener first stops setChecked from firing a listener left from an
        // earlier bind, which would write into a different room.
        viewHolder.selectBox.setOnCheckedChangeListener(null);
        viewHolder.selectBox.setChecked(roomInfo.isChecked);
        viewHolder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                roomInfo.isChecked = isChecked;
                // Redraws all rows so the change shows, then tells the listener; selectionListener
                // must be set before any box is toggled.
                RoomListAdapter.this.notifyDataSetChanged();

                selectionListener.onSelectionChanged();
            }
        });
    }


    public class RoomViewHolder extends RecyclerView.ViewHolder {

        LinearLayout floorLayout;
        TextView titleView;
        TextView detailsView;
        CheckBox selectBox;

        public RoomViewHolder(View itemView) {
            super(itemView);
            floorLayout = (LinearLayout) itemView.findViewById(R.id.ll_floor);
            titleView = (TextView) itemView.findViewById(R.id.room_title);
            detailsView = (TextView) itemView.findViewById(R.id.room_details);
            selectBox = (CheckBox) itemView.findViewById(R.id.cb_select);
        }
    }


    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }


}
