/*
 * Shows the rooms picked so far as a cart list, each row with its house number, its sale price and
 * a delete icon. Tapping delete removes that room from the list given to setData and then tells
 * the CartItemListener. The list must be supplied with setData before the adapter is shown, since
 * item count and binding read it directly.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.List;

/**
 * @desc ：所选房源的 adapter
 */
public class RoomCartAdapter extends RecyclerView.Adapter<RoomCartAdapter.CartViewHolder> {

    private Context context;
    /**
     * Held by reference from setData, so removeRoom changes the caller's list as well.
     */
    private List<RoomInfoVo> rooms;
    private CartItemListener removeListener;

    public RoomCartAdapter(Context context) {
        this.context = context;
    }

    class CartViewHolder extends RecyclerView.ViewHolder {
        TextView roomTitleView;
        TextView roomPriceView;
        ImageView deleteButton;

        public CartViewHolder(View itemView) {
            super(itemView);
            roomTitleView = (TextView) itemView.findViewById(R.id.room_title);
            roomPriceView = (TextView) itemView.findViewById(R.id.room_details);
            deleteButton = (ImageView) itemView.findViewById(R.id.ic_delete);
        }
    }

    @Override
    public void onBindViewHolder(CartViewHolder holder, int position) {
        // The room is captured as final so the click handler removes the room this row was bound
        // for.
        final RoomInfoVo room = rooms.get(position);
        holder.roomTitleView.setText(room.hausnummer);
        holder.roomPriceView.setText("原价：" + room.roomSalePrice);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal happens before the callback, so the listener already sees the list
                // without this room.
                removeRoom(room);
                if (removeListener != null) {
                    removeListener.onRemove(room);
                }
            }
        });
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_room_list_cart, parent, false);
        return new CartViewHolder(view);
    }

    public void removeRoom(RoomInfoVo room) {
        // List.remove(Object) drops only the first element equal to room; every row is then
        // redrawn because the removed position isn't tracked.
        rooms.remove(room);
        notifyDataSetChanged();
    }

    public void setRemoveListener(CartItemListener listener) {
        removeListener = listener;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    public void setData(List<RoomInfoVo> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public interface CartItemListener {
        void onRemove(RoomInfoVo room);
    }
}
