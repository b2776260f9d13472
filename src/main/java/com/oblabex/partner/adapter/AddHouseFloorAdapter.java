/*
 * RecyclerView adapter that shows one floor-number input and one room-number input per
 * AddHouseFloorItemVo, writing edits back into the model through FloorRoomTextWatcher. The list is
 * supplied by setData and edited in place by addItem and removeItem.
 */
package com.oblabex.partner.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;
import com.oblabex.partner.utils.text.FloorRoomTextWatcher;

import java.util.List;

/**
 * 新房楼栋号添加
 */
public class AddHouseFloorAdapter extends RecyclerView.Adapter<AddHouseFloorAdapter.FloorViewHolder> {
    /**
     * Holds the caller's list reference from setData; addItem and removeItem mutate that same
     * list, so setData must run before either.
     */
    private List<AddHouseFloorItemVo> items;

    public void addItem(int pos, AddHouseFloorItemVo item) {
        items.add(pos, item);
        notifyItemInserted(pos);
    }

    public void removeItem(int pos) {
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public void onBindViewHolder(FloorViewHolder holder, int position) {
        // A fresh watcher is bound on every bind, so a recycled holder writes to the model at its
        // new position. It is attached before setNewText fills the field.
        AddHouseFloorItemVo model = items.get(position);
        holder.floorNumInput.setOnTextChangeListener(new FloorRoomTextWatcher("楼层", holder.floorNumInput, model));
        holder.roomNumInput.setOnTextChangeListener(new FloorRoomTextWatcher("房间", holder.roomNumInput, model));

        // A null floorNum shows blank; otherwise the value is concatenated into a string, e.g. 12
        // becomes "12".
        holder.floorNumInput.setNewText(model.floorNum == null ? "" : model.floorNum + "");
        holder.roomNumInput.setNewText(model.roomNum == null ? "" : model.roomNum + "");
    }

    @Override
    public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_house_floor, parent, false);
        return new FloorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the adapter reports no rows.
        return items == null ? 0 : items.size();
    }

    public class FloorViewHolder extends RecyclerView.ViewHolder {
        OnlyInputChangeEditText floorNumInput;
        OnlyInputChangeEditText roomNumInput;

        public FloorViewHolder(View itemView) {
            super(itemView);
            floorNumInput = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_floor_num);
            roomNumInput = (OnlyInputChangeEditText) itemView.findViewById(R.id.et_room_num);
        }
    }

    public void setData(List<AddHouseFloorItemVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
