/*
 * Lists rooms grouped by community. Each Community passed to setData is one section, whose header
 * shows communityName with an icon. Each of its rooms is a row showing roomAddress, and tapping
 * the row opens the room manager screen for that roomId. Section and row counts come from the same
 * list, so the bind methods index communities and rooms directly.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.R;
import com.oblabex.partner.business.room.view.RoomManagerActivity_Router;
import com.oblabex.partner.model.room.Community;
import com.oblabex.partner.model.room.RoomBatch;
import com.truizlop.sectionedrecyclerview.HeaderViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

/**
 * @desc ：房源问题页面的适配器
 */
public class RoomBatchAdapter extends SimpleSectionedAdapter<RoomBatchAdapter.RoomNameViewHolder> {

    private Context context;
    private List<Community> communities;

    public RoomBatchAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        super.onBindSectionHeaderViewHolder(holder, section);

        // super binds the header title first; the icon is then placed to the left of the text view
        // found by the library's title id.
        TextView headerView = (TextView) holder.itemView.findViewById(getTitleTextID());
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_issue_info_title);
        // setCompoundDrawables draws a drawable only within its own bounds, so the bounds are set
        // to its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        headerView.setCompoundDrawables(drawable, null, null, null);
        headerView.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8.0F));
    }

    @Override
    protected void onBindItemViewHolder(RoomNameViewHolder holder, int section, int row) {
        // section and row come from getSectionCount and getItemCountForSection, so they stay in
        // range as long as the list only changes through setData.
        final RoomBatch rBatch = communities.get(section).rooms.get(row);
        holder.roomNameView.setText(rBatch.roomAddress);
        holder.rootLayout.setOnClickListener(v -> {
            RoomManagerActivity_Router.intent(context).roomId(rBatch.roomId).navigate();
        });
    }

    @Override
    protected RoomNameViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_issue_info_not_complete, parent, false);
        return new RoomNameViewHolder(view);
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A community whose rooms list is null or empty shows its header with no rows under it.
        if (CollectionUtils.isEmpty(communities.get(section).rooms)) {
            return 0;
        } else {
            return communities.get(section).rooms.size();
        }
    }

    @Override
    protected int getSectionCount() {
        // Before setData, or after setData(null), no sections are shown, so the other methods
        // never read a null list.
        return communities == null ? 0 : communities.size();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.view_header_house_type_match;
    }

    /**
     * The list is kept by reference; later changes to it appear only after another setData or
     * notify call.
     */
    public void setData(List<Community> list) {
        communities = list;
        notifyDataSetChanged();
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return communities.get(section).communityName;
    }

    public class RoomNameViewHolder extends RecyclerView.ViewHolder {
        TextView roomNameView;
        LinearLayout rootLayout;

        RoomNameViewHolder(View view) {
            super(view);
            rootLayout = (LinearLayout) view.findViewById(R.id.layout_root);
            roomNameView = (TextView) view.findViewById(R.id.tv_room_name);
        }
    }
}
