/*
 * Lists one community's rooms as a single section with a select-all checkbox header and a checkbox
 * per room. Each room carries two flags: isSeleted for rooms already added, whose boxes show as
 * selected and disabled, and isChecked for rooms picked on this screen. Toggling a room or the
 * header updates those flags, recomputes the community's selectNum and header state, and reports
 * the affected rooms to the RoomSelectListener, which must be set before the user taps a box.
 * setCommunity must be called with a non-null community.
 */
package com.oblabex.partner.adapter.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends SectionedRecyclerViewAdapter<
        RecyclerView.ViewHolder,
        RoomListAdapter.RoomItemViewHolder,
        RecyclerView.ViewHolder> {

    private RoomSelectListener selectListener;
    private CommunityInfo community;
    private List<RoomInfoVo> rooms;

    /**
     * Recomputes the header state: selectNum counts already-added plus checked rooms, isSeleted is
     * set when every room was already added, and otherwise isChecked is set when added plus
     * checked covers all rooms. Example: 5 rooms, 2 added and 3 checked gives selectNum 5 and
     * isChecked true; with only 2 checked it gives 4 and false. When all rooms are added,
     * isChecked is left as it was.
     */
    private void updateCommunitySelection(CommunityInfo communityInfo) {
        if (communityInfo == null)
            return;

        int numAlreadyAdded = 0;
        List<RoomInfoVo> tempSelectedRooms = new ArrayList<>();

        for (RoomInfoVo item : rooms) {
            if (item.isSeleted) {
                numAlreadyAdded++;
            } else if (item.isChecked) {
                tempSelectedRooms.add(item);
            }
        }

        communityInfo.selectNum = numAlreadyAdded + tempSelectedRooms.size();
        if (numAlreadyAdded == rooms.size()) {
            communityInfo.isSeleted = true;
        } else {
            communityInfo.isSeleted = false;
            if (numAlreadyAdded + tempSelectedRooms.size() == rooms.size()) {
                communityInfo.isChecked = true;
            } else {
                communityInfo.isChecked = false;
            }
        }
    }

    /**
     * Applies the header checkbox to every room not already added; added rooms keep their state
     * but still count. Checking sets selectNum to all rooms and unchecking to the added count,
     * e.g. 5 rooms with 2 added gives 5 or 2.
     */
    private void setAllChecked(boolean checked) {
        if (community != null) {
            int numAlreadyAdded = 0;

            community.isChecked = checked;
            for (RoomInfoVo item : rooms) {
                if (item.isSeleted) {
                    numAlreadyAdded++;
                } else {
                    item.isChecked = checked;
                }
            }

            notifyDataSetChanged();
            if (checked) {
                community.selectNum = rooms.size();
            } else {
                community.selectNum = numAlreadyAdded;
            }
        }
    }

    public class RoomItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView detailsView;
        ConstraintLayout container;
        CheckBox checkBox;

        public RoomItemViewHolder(View itemView) {
            super(itemView);
            LinearLayout ll_floor = (LinearLayout) itemView.findViewById(R.id.ll_floor);
            container = (ConstraintLayout) itemView.findViewById(R.id.cl_info);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            TextView floorView = (TextView) itemView.findViewById(R.id.floor_text);
            titleView = (TextView) itemView.findViewById(R.id.room_title);
            detailsView = (TextView) itemView.findViewById(R.id.room_details);
        }
    }

    @Override
    protected RoomItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_room_list_item, parent, false);
        return new RoomItemViewHolder(view);
    }

    public void setSelectListener(RoomSelectListener listener) {
        selectListener = listener;
    }

    public void setCommunity(CommunityInfo community) {
        this.community = community;
        // rooms is the community's own list, so flag changes made here land on the community's
        // RoomInfoVo objects.
        this.rooms = community.roomList;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected int getSectionCount() {
        // A section, and with it the header, exists only when there is a community with at least
        // one room, so the header binder can rely on community being set.
        return (rooms == null || rooms.size() == 0 || community == null) ? 0 : 1;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // The header layout's root view must be a CheckBox for this cast to hold.
        CheckBox cb_select = (CheckBox) holder.itemView;

        if (community.isSeleted) {
            cb_select.setSelected(true);
            cb_select.setEnabled(false);
        } else {
            cb_select.setSelected(false);
            cb_select.setEnabled(true);
        }

        // The previous listener is cleared before setChecked, so restoring a recycled view's state
        // does not fire a change that would check or uncheck all rooms.
        cb_select.setOnCheckedChangeListener(null);
        cb_select.setChecked(community.isChecked);
        cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAllChecked(isChecked);
                if (isChecked) {
                    // The whole room list is reported, including rooms that were already added.
                    selectListener.onRoomsSelected(rooms);
                } else {
                    selectListener.onRoomsDeselected(rooms);
                }
            }
        });
    }

    @Override
    protected void onBindItemViewHolder(RoomItemViewHolder holder, int section, int row) {
        final RoomInfoVo room = rooms.get(row);

        holder.titleView.setText(room.hausnummer);
        holder.detailsView.setText("原价：" + room.roomSalePrice);

        if (room.isSeleted) {
            holder.checkBox.setSelected(true);
            holder.checkBox.setEnabled(false);
        } else {
            holder.checkBox.setSelected(false);
            holder.checkBox.setEnabled(true);
        }
        // Same guard as the header: a recycled box gets this room's state without triggering the
        // previous room's listener.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(room.isChecked);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                room.isChecked = isChecked;
                // The redraw requested here binds the header again, which reads the community
                // flags updated on the next line.
                notifyDataSetChanged();
                updateCommunitySelection(RoomListAdapter.this.community);

                // A single-room list is sent so the listener handles one room through the same
                // callbacks as the header's bulk changes.
                List<RoomInfoVo> args = new ArrayList<>();
                args.add(room);
                if (isChecked) {
                    selectListener.onRoomsSelected(args);
                } else {
                    selectListener.onRoomsDeselected(args);
                }
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the checkbox only while it is enabled, so already-added
                // rooms can't be changed through the row.
                if (holder.checkBox.isEnabled()) {
                    holder.checkBox.performClick();
                }
            }
        });
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // No section has a footer, which is why the footer holder methods below create and bind
        // nothing.
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int sectionType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.select_room_category_header_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int sectionType) {
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    public interface RoomSelectListener {
        void onRoomsSelected(List<RoomInfoVo> rooms);

        void onRoomsDeselected(List<RoomInfoVo> rooms);
    }
}
