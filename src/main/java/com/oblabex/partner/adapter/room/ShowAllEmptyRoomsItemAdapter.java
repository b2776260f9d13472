/*
 * Shows one community's vacant rooms as a single section: a count header followed by one row per
 * room, with no footer. setCommunity provides both the section and the rows, and each row compares
 * its floor with the previous room's floor to decide whether to show a floor header. Each row
 * offers a register button, shown only when showRegister is true, and a share button. Register
 * opens the sign-order base-info screen for the room through its router, using the Context
 * captured when a row was created. Share passes the room id to ShareHelper when the row's Context
 * is an Activity, and cover-image taps go to the RoomClickListener.
 */
package com.oblabex.partner.adapter.room;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.ShareHelper;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.RoomInfoVo;

import java.util.List;

/**
 * The type arguments are the header, item and footer holder types of the sectioned adapter.
 */
public class ShowAllEmptyRoomsItemAdapter extends com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, ShowAllEmptyRoomsItemAdapter.ContentViewHolder, RecyclerView.ViewHolder> {

    private ShowAllEmptyRoomsItemAdapter.RoomClickListener roomClickListener;
    private CommunityInfo community;
    private List<RoomInfoVo> rooms;
    /**
     * Captured in onCreateItemViewHolder, so it is set once any row exists. The register button
     * uses it to start navigation.
     */
    private Context context;
    /**
     * Read on every bindRoom call. setShowRegister does not refresh the list, so rows already
     * bound keep their old visibility until rebound.
     */
    private Boolean showRegister;

    /**
     * Receives the roomId of a row whose cover image was tapped. ShareEmptyRoomsItemAdapter reuses
     * this interface.
     */
    public interface RoomClickListener {
        void onRoomClick(int roomId);
    }

    public void setRoomClickListener(ShowAllEmptyRoomsItemAdapter.RoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    public void setShowRegister(boolean showRegister) {
        this.showRegister = showRegister;
    }

    /**
     * community must be non-null, since roomList is read from it at once. The refresh redraws the
     * header count and all rows.
     */
    public void setCommunity(CommunityInfo community) {
        this.community = community;
        this.rooms = community.roomList;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Only one section exists, so the section index is not used.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected int getSectionCount() {
        // No section, and so no header, until a community is set.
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
        // For example, 5 rooms renders "共有空房源5套".
        TextView textView = (TextView) holder.itemView;
        textView.setText(Html.fromHtml("共有空房源<font color=\"#3983f2\">" + getItemCountForSection(section) + "</font>套"));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_empty_rooms_header, parent, false);
        // Anonymous subclass because ViewHolder is abstract. The header binds its root TextView
        // directly and needs no fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected ContentViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each row creation. Every row comes from the same parent, so the same
        // Context is kept.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_all_empty_rooms_item, parent, false);
        return new ContentViewHolder(inflate);
    }

    @Override
    protected void onBindItemViewHolder(ContentViewHolder holder, int section, int relativePosition) {
        // relativePosition indexes rooms directly and lets the holder look at the previous room.
        holder.bindRoom(rooms.get(relativePosition), relativePosition);
    }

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

        @BindView(R.id.btnRegister)
        TextView btnRegister;
        @BindView(R.id.share)
        TextView share;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each call resets every view and listener, so recycled rows carry nothing over from the
         * previous room.
         */
        public void bindRoom(final RoomInfoVo room, int position) {
            // 与上一个房间同楼层时不再显示楼层标题
            if (position > 0) {
                // Floors ["3F","3F","4F"] give headers on rows 0 and 2 only. Grouping works on
                // adjacent rooms, so the list order decides which headers appear.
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
            // Parts are comma-joined in this order: layout, size, rent-type label, orientation.
            // With no size, rent type or orientation, only the layout text shows.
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
            // Price "2000" with pay way "monthly" yields "￥2000 (monthly)". If both are empty, the
            // text is empty.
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
            if (!TextUtils.isEmpty(room.roomImageCover)) {
                // Glide fills ivRoom asynchronously and shows img_empty while loading and on
                // error.
                DrawableRequestBuilder<String> drawableRequestBuilder = Glide.with(itemView.getContext()).load(room.roomImageCover + "!small");
                drawableRequestBuilder.error(R.drawable.img_empty);
                drawableRequestBuilder.placeholder(R.drawable.img_empty);
                drawableRequestBuilder.into(ivRoom);
            } else {
                // A room without a cover gets its own no-image drawable instead of the load
                // placeholder.
                ivRoom.setImageResource(R.drawable.ic_img_none);
            }

            ivRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //没有图片时，不用点击事件
                    if (TextUtils.isEmpty(room.roomImageCover))
                        return;
                    if (roomClickListener != null) {
                        roomClickListener.onRoomClick(room.roomId);
                    }
                }
            });

            // Applied on every bind so recycled rows follow the current flag.
            btnRegister.setVisibility(showRegister ? View.VISIBLE : View.GONE);
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the adapter's Context from row creation rather than the tapped view's,
                    // and sends only the roomId.
                    SignOrder_BaseInfoActivity_Router.intent(context).withRoomId(room.roomId).navigate();
                }
            });

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    // If the view's Context is not an Activity, the tap does nothing.
                    if (context instanceof Activity) {
                        ShareHelper.fetchAndShareSingle((Activity) context, room.roomId);
                    }
                }
            });

        }
    }
}
