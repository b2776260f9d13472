/*
 * Lists rooms grouped into sections. Each PublishManageRoomList given to setData is a section
 * whose header shows its name with an icon, and each child's data entity is a row showing
 * roomDetailDesc. Tapping a row opens the room details screen for that room's id. Nothing is shown
 * until setData is called, because every count method treats a null list as empty.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.business.roomdetails.view.RoomDetailsActivity_Router;
import com.oblabex.partner.model.room.RoomInfoVo;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomListDataEntity;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

public class IssueInfoNotCompleteAdapter extends SimpleSectionedAdapter<IssueInfoNotCompleteItemViewHolder> {

    private List<PublishManageRoomList> rooms;
    private Context context;

    public IssueInfoNotCompleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int getSectionCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null children list yields zero rows rather than an exception.
        return rooms == null || rooms.get(section).children == null ? 0 : rooms.get(section).children.size();
    }

    @Override
    protected void onBindItemViewHolder(IssueInfoNotCompleteItemViewHolder holder, int section, int row) {
        final PublishManageRoomListDataEntity data = rooms.get(section).children.get(row).data;
        holder.tvRoomName.setText(data.roomDetailDesc);
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomInfoVo roomInfoVo = new RoomInfoVo();
                roomInfoVo.roomId = data.roomId;
                // An id of 0 is treated as having no room, and navigation also needs the context
                // to be a BaseActivity; otherwise the tap does nothing.
                if (roomInfoVo.roomId != 0 && context instanceof BaseActivity) {
                    RoomDetailsActivity_Router.intent(context).withRoomId(roomInfoVo.roomId).navigate();
                }
            }
        });
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        // The library's own binding sets the title text first; this method then looks up that same
        // title view to add an icon 8 dp to the left of it.
        super.onBindSectionHeaderViewHolder(holder, section);
        TextView title = (TextView) holder.itemView.findViewById(getTitleTextID());

        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_issue_info_title);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(drawable, null, null, null);
        title.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8.0F));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_header_house_type_match;
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        // Returns an empty title when no data has been set.
        return rooms == null ? "" : rooms.get(section).name;
    }

    @Override
    protected IssueInfoNotCompleteItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_issue_info_not_complete,
                parent, false);
        IssueInfoNotCompleteItemViewHolder viewHolder = new IssueInfoNotCompleteItemViewHolder(view);
        return viewHolder;
    }

    public void setData(List<PublishManageRoomList> rooms) {
        // Replaces the whole list and redraws everything; there is no partial update.
        this.rooms = rooms;
        this.notifyDataSetChanged();
    }
}
