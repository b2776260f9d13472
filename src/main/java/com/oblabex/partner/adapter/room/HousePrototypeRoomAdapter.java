/*
 * Shows a list of room numbers, each with a checkbox whose state is stored in the isSelected field
 * of the matching HousePrototypeRoomVo in the list passed to the constructor. The list is kept by
 * reference, so ticking a box changes the caller's objects directly. The optional listener set
 * through setListener is told the new state after each change.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.HousePrototypeRoomVo;

import java.util.List;

public class HousePrototypeRoomAdapter extends RecyclerView.Adapter<HousePrototypeRoomAdapter.HousePrototypeRoomViewHolder> {

    private List<HousePrototypeRoomVo> rooms;
    private OnRoomSelectionListener listener;

    public HousePrototypeRoomAdapter(Context context, List<HousePrototypeRoomVo> rooms) {
        this.rooms = rooms;
    }

    @Override
    public HousePrototypeRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_house_prototype_apply, parent, false);
        HousePrototypeRoomViewHolder viewHolder = new HousePrototypeRoomViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HousePrototypeRoomViewHolder holder, final int position) {
        holder.roomNumText.setText(rooms.get(position).flatsRoomNum);
        // 先移除旧监听，避免复用时回写到上一个位置
        holder.checkBox.setOnCheckedChangeListener(null);
        // The box is restored from the model while no listener is attached, so rebinding a
        // recycled row does not fire a selection change.
        holder.checkBox.setChecked(rooms.get(position).isSelected);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes through the position captured when this row was bound, then notifies the
                // listener. The listener only gets the new boolean, not which room changed.
                rooms.get(position).isSelected = isChecked;

                if (null != listener) {
                    listener.onSelectionChanged(isChecked);
                }
            }
        });
    }

    public void setListener(OnRoomSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data does.
        return rooms == null ? 0 : rooms.size();
    }

    public static interface OnRoomSelectionListener {
        void onSelectionChanged(boolean isSelected);
    }

    static class HousePrototypeRoomViewHolder extends RecyclerView.ViewHolder {
        TextView roomNumText;
        CheckBox checkBox;

        public HousePrototypeRoomViewHolder(View itemView) {
            super(itemView);

            roomNumText = (TextView) itemView.findViewById(R.id.tv_room_num);//房间号
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);//是否选中
        }
    }
}
