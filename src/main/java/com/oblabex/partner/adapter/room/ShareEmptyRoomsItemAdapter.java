/*
 * Shows one community's vacant rooms as a single-section list: a header with the room count, then
 * one row per room, and no footer. setCommunity supplies both the section (a non-null community
 * gives one section) and the rows (community.roomList). Row holders read the shared rooms list to
 * compare each room's floor with the previous one. In selectable mode each row shows a checkbox in
 * place of the share icon. Checking a box clears the isChecked flag on every room, sets it on that
 * room and records its roomId in selectedRoomId, so the checkbox leaves at most one room selected.
 * Share taps and cover-image taps go to listeners set by the caller.
 */
package com.oblabex.partner.adapter.room;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.oblabex.partner.R;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.List;

/**
 * The three type arguments are the header, item and footer holder types of the sectioned adapter.
 */
public class ShareEmptyRoomsItemAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, com.oblabex.partner.adapter.room.ShareEmptyRoomsItemAdapter.ContentViewHolder, RecyclerView.ViewHolder> {

    private ShareListener shareListener;
    private ShowAllEmptyRoomsItemAdapter.RoomClickListener roomClickListener;
    private CommunityInfo community;
    private List<RoomInfoVo> rooms;
    /**
     * Read on each bindRoom call. setSelectable does not refresh the list, so already-bound rows
     * keep their mode until they are rebound.
     */
    private boolean selectable;
    /**
     * roomId of the checked room, or null when the last change unchecked one. Only the checkbox
     * listener writes it, so clearChecked and setCommunity leave it unchanged.
     */
    private Integer selectedRoomId;

    public ShareEmptyRoomsItemAdapter() {
    }

    /**
     * Only resets the isChecked flag on every room in the current list. It does not rebind, so
     * callers must refresh the adapter to redraw the checkboxes. A null list makes this a no-op.
     */
    public void clearChecked() {
        if(rooms != null) {
            for (int i = 0; i < rooms.size(); i++) {
                rooms.get(i).isChecked = false;
            }
        }
    }

    public Integer getSelectedRoomId() {
        return selectedRoomId;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setRoomClickListener(ShowAllEmptyRoomsItemAdapter.RoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * community must not be null, because its roomList is read at once. A community whose roomList
     * is null still yields one section whose header shows a count of 0.
     */
    public void setCommunity(CommunityInfo community) {
        this.community = community;
        this.rooms = community.roomList;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The section index is ignored because there is at most one section.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected int getSectionCount() {
        // Until setCommunity runs there is no section, so not even the header is shown.
        return community == null ? 0 : 1;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        // The header layout inflated in onCreateSectionHeaderViewHolder must have a TextView as its root, or this cast throws.
        // For example, 5 rooms renders "共有空房源5套" with the 5 coloured.
        TextView textView = (TextView) holder.itemView;
        textView.setText(Html.fromHtml("共有空房源<font color=\"#3983f2\">" + getItemCountForSection(section) + "</font>套"));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_empty_rooms_header, parent, false);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract. The header needs no
        // fields, since its root view is used directly.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected ContentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_empty_rooms_item, parent, false);
        return new ContentViewHolder(inflate);
    }

    @Override
    protected void onBindItemViewHolder(ContentViewHolder holder, int section, int relativePosition) {
        // With a single section, relativePosition indexes rooms directly. It is passed on so the
        // holder can look at the previous room's floor.
        holder.bindRoom(rooms.get(relativePosition), relativePosition);
    }

    public interface ShareListener {
        void onShare(RoomInfoVo roomInfo);
    }

    /**
     * Non-static so that rows can read rooms, selectable and the listeners, and write
     * selectedRoomId.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_floor)
        LinearLayout llFloor;
        @BindView(R.id.layout_room_details)
        LinearLayout roomDetails;
        @BindView(R.id.floor_text)
        TextView floorText;
        @BindView(R.id.tvRoomTitle)
        TextView tvRoomTitle;
        @BindView(R.id.tvRoomInfo)
        TextView tvRoomInfo;
        @BindView(R.id.tvPriceInfo)
        TextView tvPriceInfo;
        @BindView(R.id.tvPrincipalInfo)
        TextView tvPrincipalInfo;
        @BindView(R.id.ivRoom)
        ImageView ivRoom;
        @BindView(R.id.ivMore)
        ImageView ivMore;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.cb_select)
        CheckBox cbSelect;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Every view's text, visibility and listener is set on each call, so a recycled row shows
         * nothing left over from the room it showed before.
         */
        public void bindRoom(final RoomInfoVo room, int position) {
            // 与上一个房间同楼层时不再显示楼层标题
            if (position > 0) {
                // Floors ["1F","1F","2F"] show the floor header on rows 0 and 2 only. Only
                // adjacent rooms are grouped, so a floor that appears again later gets a second
                // header.
                RoomInfoVo prevRoom = rooms.get(position - 1);
                if (TextUtils.equals(room.floorName, prevRoom.floorName)) {
                    llFloor.setVisibility(View.GONE);
                } else {
                    llFloor.setVisibility(View.VISIBLE);
                }
            } else {
                llFloor.setVisibility(View.VISIBLE);
            }
            floorText.setText(room.floorName);

            tvRoomTitle.setText(room.roomAddress);
            // 房间基本信息
            StringBuilder strRoomInfo = new StringBuilder();
            // For example, layoutType "2室1厅", roomSize 45, rentType 3 and orientation "南" give
            // "2室1厅,45m²,整租,南".
            strRoomInfo.append(room.layoutType);
            if (room.roomSize != null) {
                strRoomInfo.append(",").append(room.roomSize).append("m²");
            }

            if (room.rentType != null) {
                strRoomInfo.append(",");
                switch (room.rentType) {
                    case 1:
                        strRoomInfo.append("单身公寓");
                        break;
                    case 2:
                        strRoomInfo.append("合租");
                        break;
                    case 3:
                        strRoomInfo.append("整租");
                        break;
                }
            }
            if (!TextUtils.isEmpty(room.roomOrientation)) {
                strRoomInfo.append(",").append(room.roomOrientation);
            }
            tvRoomInfo.setText(strRoomInfo);

            // 价格
            StringBuffer strPriceInfo = new StringBuffer();
            // Price "1500" with pay way "monthly" gives "￥1500 (monthly)". If both are empty, the
            // text is cleared.
            if (!TextUtils.isEmpty(room.roomPrice)) {
                strPriceInfo.append("￥").append(room.roomPrice);

            }
            if (!TextUtils.isEmpty(room.roomPayWay)) {
                strPriceInfo.append(" (").append(room.roomPayWay).append(")");
            }
            tvPriceInfo.setText(strPriceInfo);

            // 负责人信息
            if (!TextUtils.isEmpty(room.principal)) {
                StringBuffer strPrincipalInfo = new StringBuffer();
                strPrincipalInfo.append(room.principal);
                if (!TextUtils.isEmpty(room.principalPhone)) {
                    strPrincipalInfo.append(" (").append(room.principalPhone).append(")");
                }
                tvPrincipalInfo.setText(strPrincipalInfo);
                tvPrincipalInfo.setVisibility(View.VISIBLE);
            } else {
                tvPrincipalInfo.setVisibility(View.GONE);
            }

            // 房间图片
            if(!TextUtils.isEmpty(room.roomImageCover)) {
                // Glide loads the image into ivRoom asynchronously and shows img_empty while it
                // loads and if the load fails.
                DrawableRequestBuilder<String> drawableRequestBuilder = Glide.with(itemView.getContext()).load(room.roomImageCover + "!small");
                drawableRequestBuilder.error(R.drawable.img_empty);
                drawableRequestBuilder.placeholder(R.drawable.img_empty);
                drawableRequestBuilder.into(ivRoom);
            } else {
                // Rooms with no cover get a separate no-image drawable rather than the loading
                // placeholder.
                ivRoom.setImageResource(R.drawable.ic_img_none);
            }
            ivRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on a row without a cover are ignored. Otherwise only the roomId is
                    // passed to the listener.
                    if(TextUtils.isEmpty(room.roomImageCover))
                        return;
                    if(roomClickListener != null) {
                        roomClickListener.onRoomClick(room.roomId);
                    }
                }
            });
            if(selectable) {
                ivShare.setVisibility(View.GONE);
                cbSelect.setVisibility(View.VISIBLE);
                // A tap anywhere in the details area clicks the checkbox, which runs the
                // checked-change listener set below.
                roomDetails.setOnClickListener( i -> cbSelect.performClick());
            } else {
                ivShare.setVisibility(View.VISIBLE);
                cbSelect.setVisibility(View.GONE);
                roomDetails.setOnClickListener(null);
            }
            // Set again on each bind so the lambda captures the room this row currently shows.
            ivShare.setOnClickListener(i -> {
                if(shareListener != null) {
                    shareListener.onShare(room);
                }
            });

            // The listener is detached first, so restoring this room's checked state does not run
            // the selection logic, which would clear every flag and refresh the list in the middle
            // of binding.
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(room.isChecked);
            cbSelect.setOnCheckedChangeListener((button, isChecked) -> {
                // Clearing all flags before setting this one keeps at most one room checked. The
                // full refresh redraws the other rows so their boxes show the cleared flags.
                clearChecked();
                room.isChecked = isChecked;
                if(isChecked) {
                    selectedRoomId = room.roomId;
                } else {
                    selectedRoomId = null;
                }
                notifyDataSetChanged();
            });

        }
    }
}
