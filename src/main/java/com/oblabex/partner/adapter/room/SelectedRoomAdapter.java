/*
 * Shows rooms as plain text rows built in code, one TextView per room holding its roomAddress. A
 * tap on a row is forwarded to the listener with that row's RoomInfoVo.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rooms picked so far, one line each (their address); a tap reports the room.
 */
public class SelectedRoomAdapter extends RecyclerView.Adapter<SelectedRoomAdapter.RoomHolder> {

    public interface OnRoomClickListener {
        void onRoomClick(RoomInfoVo roomInfoVo);
    }

    private final Context context;
    private List<RoomInfoVo> data = new ArrayList<>();
    private OnRoomClickListener onRoomClickListener;

    public SelectedRoomAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RoomInfoVo> data) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.data = data != null ? data : new ArrayList<RoomInfoVo>();
        notifyDataSetChanged();
    }

    public void setOnRoomClickListener(OnRoomClickListener listener) {
        this.onRoomClickListener = listener;
    }

    @Override
    public RoomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // Converts 12 dp to pixels for the padding; at density 2.0 this gives 24 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RoomHolder(text);
    }

    @Override
    public void onBindViewHolder(RoomHolder holder, int position) {
        // The room is fixed at each bind, but the listener field is read at tap time, so a
        // listener set after binding still receives taps.
        final RoomInfoVo room = data.get(position);
        ((TextView) holder.itemView).setText(room.roomAddress);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRoomClickListener != null) {
                    onRoomClickListener.onRoomClick(room);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The holder keeps only the view. onBindViewHolder casts itemView to TextView, which holds
     * because onCreateViewHolder creates every row as a TextView.
     */
    static class RoomHolder extends RecyclerView.ViewHolder {
        RoomHolder(View itemView) {
            super(itemView);
        }
    }
}
