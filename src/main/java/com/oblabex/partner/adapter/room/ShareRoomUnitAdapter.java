/*
 * Binds one editable row per ShareRoomUnitVo: a label with the room name and rent status, a switch
 * for the status, an alias field and a monthly price field. The adapter does not write edits into
 * the units itself; each change goes to the ShareRoomUnitListener together with the unit at the
 * holder's current position. Because rows are recycled, each bind first detaches the switch
 * listener and the previous alias watcher before restoring values.
 */
package com.oblabex.partner.adapter.room;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.model.room.ShareRoomUnitVo;
import com.oblabex.partner.utils.listener.RentRangeFocusListener;

import java.util.List;

public class ShareRoomUnitAdapter extends RecyclerView.Adapter<ShareRoomUnitAdapter.ShareRoomUnitViewHolder> {
    private List<ShareRoomUnitVo> roomUnits;
    private ShareRoomUnitListener listener;

    public interface ShareRoomUnitListener {
        void onStatusChanged(CompoundButton buttonView, boolean isChecked, ShareRoomUnitVo unitVo);

        void onAliasChanged(EditText editText, int position, ShareRoomUnitVo unitVo);

        void onPriceChanged(EditText editText, int position, ShareRoomUnitVo unitVo);
    }

    /**
     * Builds the label from the unit's name and rentStatus. Only a value of 1 gets the first
     * suffix, while 2, any other value and null all get the second.
     */
    private String formatRoomInfo(ShareRoomUnitVo unitVo) {
        StringBuilder roomInfo = new StringBuilder();
        roomInfo.append("房间信息：Room-").append(unitVo.name);
        if(unitVo.rentStatus!=null && unitVo.rentStatus==1) {
            roomInfo.append("（未出租）");
        }
        else {
            roomInfo.append("（已出租）");
        }
        return roomInfo.toString();
    }

    @Override
    public void onBindViewHolder(final ShareRoomUnitViewHolder holder, int position) {
        final ShareRoomUnitVo unit = roomUnits.get(position);
        holder.roomInfoText.setText(formatRoomInfo(unit));
        // 状态。1：未出租，2：已出租
        holder.statusSwitch.setOnCheckedChangeListener(null);
        // The switch is on only for status 2; null or any other value leaves it off.
        if (unit.rentStatus != null && unit.rentStatus == 2) {
            holder.statusSwitch.setChecked(true);
        } else {
            holder.statusSwitch.setChecked(false);
        }
        holder.statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    // Looks the unit up by the holder's current position, then relabels from the
                    // unit captured at bind time. Any status change the listener makes on that
                    // unit therefore shows at once.
                    int pos = holder.getAdapterPosition();
                    listener.onStatusChanged(buttonView, isChecked, roomUnits.get(pos));
                    holder.roomInfoText.setText(formatRoomInfo(unit));
                }
            }
        });
        // The watcher is kept on the holder so it can be removed here. Otherwise a recycled row
        // would keep every earlier watcher and report each edit once per bind.
        if (holder.aliasWatcher != null) {
            holder.aliasEdit.removeTextChangedListener(holder.aliasWatcher);
        }
        holder.aliasWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int pos = holder.getAdapterPosition();
                // Edits from a row with no adapter position are not reported.
                if (null != listener && pos != RecyclerView.NO_POSITION) {
                    listener.onAliasChanged(holder.aliasEdit, pos, roomUnits.get(pos));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.aliasEdit.addTextChangedListener(holder.aliasWatcher);

        holder.priceEdit.setOnTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int adapterPosition = holder.getAdapterPosition();
                if (null != listener &&adapterPosition!=RecyclerView.NO_POSITION ) {
                    listener.onPriceChanged(holder.priceEdit, adapterPosition, roomUnits.get(adapterPosition));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the price to two decimal places by deleting the first extra digit. For
                // "12.345" the dot is at 2 and three digits follow, so delete(5, 6) gives "12.34".
                // Each delete changes the Editable and runs this method again until at most two
                // digits remain. No dot, or a leading dot at index 0, returns without trimming.
                String price = s.toString();
                // 处理小数后长度
                int index = price.indexOf(".");
                if (index <= 0) {
                    return;
                }
                if (price.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        });
        // A null price shows as an empty field.
        holder.priceEdit.setNewText(unit.salePrice==null?"":unit.salePrice.toString());
        holder.priceEdit.setOnFocusChangeListener(new RentRangeFocusListener());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return roomUnits == null ? 0 : roomUnits.size();
    }

    @Override
    public ShareRoomUnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_share_room_unit, parent, false);
        ShareRoomUnitViewHolder viewHolder = new ShareRoomUnitViewHolder(view);
        return viewHolder;
    }

    public void setListener(ShareRoomUnitListener listener) {
        this.listener = listener;
    }

    public void setData(List<ShareRoomUnitVo> roomUnits) {
        // Replaces the list and redraws every row.
        this.roomUnits = roomUnits;
        this.notifyDataSetChanged();
    }

    static class ShareRoomUnitViewHolder extends RecyclerView.ViewHolder {
        TextView roomInfoText;//房间信息
        SwitchCompat statusSwitch;//出租状态
        EditText aliasEdit;//别名
        OnlyInputChangeEditText priceEdit;//月租价
        TextWatcher aliasWatcher;

        public ShareRoomUnitViewHolder(View view) {
            super(view);
            roomInfoText = (TextView) view.findViewById(R.id.tv_roominfo);
            statusSwitch = (SwitchCompat) view.findViewById(R.id.switch_room_status);
            aliasEdit = (EditText) view.findViewById(R.id.et_room_alias);
            priceEdit = (OnlyInputChangeEditText) view.findViewById(R.id.et_room_rent_price);
            aliasEdit.setMaxLines(1);
        }
    }
}
