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
import com.truizlop.sectionedrecyclerview.a_2;
import com.truizlop.sectionedrecyclerview.d_2;

import java.util.List;

/**
 * Read-only sectioned list of rooms, grouped under their group names. Tapping a room opens its
 * details.
 */
public class IssueInfoNotCompleteAdapter extends d_2<IssueInfoNotCompleteItemViewHolder> {

    private List<PublishManageRoomList> rooms;
    private Context context;

    public IssueInfoNotCompleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected int g() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected int f(int section) {
        // A null list or null children gives the section zero rows.
        return rooms == null || rooms.get(section).children == null ? 0 : rooms.get(section).children.size();
    }

    @Override
    protected void p(IssueInfoNotCompleteItemViewHolder holder, int section, int row) {
        final PublishManageRoomListDataEntity data = rooms.get(section).children.get(row).data;
        holder.tvRoomName.setText(data.roomDetailDesc);
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomInfoVo roomInfoVo = new RoomInfoVo();
                roomInfoVo.roomId = data.roomId;
                // Opens details only for a non-zero roomId and only when the context is a
                // BaseActivity. Otherwise the tap does nothing.
                if (roomInfoVo.roomId != 0 && context instanceof BaseActivity) {
                    RoomDetailsActivity_Router.intent(context).roomId(roomInfoVo.roomId).start();
                }
            }
        });
    }

    @Override
    protected void r(a_2 holder, int section) {
        // Lets the base class bind the header first, then adds the title icon to its TextView.
        super.r(holder, section);
        TextView title = (TextView) holder.itemView.findViewById(A());

        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_issue_info_title);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title.setCompoundDrawables(drawable, null, null, null);
        // 8dp gap between icon and title, converted to pixels.
        title.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8.0F));
    }

    @Override
    protected int y() {
        return R.layout.view_header_house_type_match;
    }

    @Override
    protected String z(int section) {
        // The header shows the group name, or an empty string when no data is loaded.
        return rooms == null ? "" : rooms.get(section).name;
    }

    @Override
    protected IssueInfoNotCompleteItemViewHolder s(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_issue_info_not_complete,
                parent, false);
        IssueInfoNotCompleteItemViewHolder viewHolder = new IssueInfoNotCompleteItemViewHolder(view);
        return viewHolder;
    }

    public void setData(List<PublishManageRoomList> rooms) {
        this.rooms = rooms;
        this.notifyDataSetChanged();
    }
}
