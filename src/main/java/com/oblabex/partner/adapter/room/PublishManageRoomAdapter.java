/*
 * Shows rooms grouped into sections with two levels of selection: each row toggles its entity's
 * isChecked, and each section header has a select-all checkbox backed by the group's
 * isHeadChecked. A row toggle updates the row, recomputes its header, redraws and tells the
 * listener; a header toggle sets every eligible child and then redraws. When setData is called
 * with restrictHidden true, rows whose entity isHidden get a separate background and cannot be
 * selected. The checked state lives in the entities themselves, so getCheckedRooms and
 * getCheckedRoomIds read it back across all groups in list order.
 */
package com.oblabex.partner.adapter.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.model.room.resp.PublishManageRoomList;
import com.oblabex.partner.model.room.resp.PublishManageRoomListDataEntity;
import com.oblabex.partner.house.ui.CheckableLinearLayout;
import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class PublishManageRoomAdapter extends SectionedRecyclerViewAdapter<IssueInfoHeaderViewHolder, IssueInfoItemViewHolder,
        RecyclerView.ViewHolder> {

    public OnSelectionChangedListener listener;
    private List<PublishManageRoomList> rooms;
    private boolean restrictHidden;
    private Context context;

    public PublishManageRoomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the header flag to true only when every child is checked, with hidden children included
     * in the count. For example, three children with two checked gives false, and a group with no
     * children gives true, since 0 equals 0.
     */
    private void updateHeadChecked(PublishManageRoomList group) {
        if (null != group) {
            List<PublishManageRoomListDataEntity> tempEntities = new ArrayList<>();
            for (int i = 0; i < group.children.size(); i++) {
                PublishManageRoomListDataEntity child = group.children.get(i).data;
                if (child.isChecked) {
                    tempEntities.add(child);
                }
            }
            if (tempEntities.size() == group.children.size()) {
                group.isHeadChecked = true;
            } else {
                group.isHeadChecked = false;
            }
        }
    }

    /**
     * Applies a select-all or clear-all to one group. Under restrictHidden, hidden entities keep
     * their current state, and null entities are skipped. The listener is called once after the
     * loop rather than once per child.
     */
    private void setChildrenChecked(boolean checked, PublishManageRoomList head) {
        if (null == rooms || null == head) return;
        for (int i = 0; i < head.children.size(); i++) {
            PublishManageRoomListDataEntity child = head.children.get(i).data;
            if (null == child) continue;
            if (restrictHidden) {
                if (child.isHidden) continue;
            }
            child.isChecked = checked;
        }
        if (null != listener) {
            listener.onSelectionChanged();
        }
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Footers are turned off for every section, so the footer factory and binder below do
        // nothing.
        return false;
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A null children list counts as zero rows.
        return rooms == null || rooms.get(section).children == null ? 0 : rooms.get(section).children.size();
    }

    @Override
    protected int getSectionCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    protected void onBindItemViewHolder(IssueInfoItemViewHolder holder, final int section, int row) {
        final PublishManageRoomList head = rooms.get(section);
        final PublishManageRoomListDataEntity data = head.children.get(row).data;

        // The hidden background is used only when the restriction is on and the entity is hidden;
        // every other case gets the normal background.
        if (restrictHidden) {
            if (data.isHidden) {
                holder.itemView.setBackgroundResource(R.drawable.bg_issue_info_item_hidden);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.bg_issue_info_item);
            }
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_issue_info_item);
        }

        holder.tvRoomName.setText(data.roomDetailDesc);

        // The old listener is removed before restoring the model state, so rebinding a recycled
        // row does not count as a user toggle.
        holder.tvContent.setOnCheckedChangeListener(null);
        holder.tvContent.setChecked(data.isChecked);
        holder.tvContent.setOnCheckedChangeListener(new CheckableLinearLayout.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableLinearLayout layout, boolean checked) {
                if (restrictHidden) {
                    // A hidden room cannot be toggled. A toast explains why, and the view is set
                    // back to the model value with its listener detached and then reattached as
                    // this same object, so the revert does not run this method again.
                    if (data.isHidden) {
                        ToastUtils.showToast("本房源不可被展示，请至房源详情页面查看原因。");
                        layout.setOnCheckedChangeListener(null);
                        layout.setChecked(data.isChecked);
                        layout.setOnCheckedChangeListener(this);
                        return;
                    }
                }
                data.isChecked = checked;
                updateHeadChecked(head);
                // Redrawing everything after the head is recomputed is what refreshes the section
                // header's select-all box, which lives in a different view holder.
                notifyDataSetChanged();

                if (null != listener) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindSectionHeaderViewHolder(IssueInfoHeaderViewHolder holder, final int section) {
        holder.cbSelect.setVisibility(View.VISIBLE);
        final PublishManageRoomList head = rooms.get(section);
        // The label depends only on the first child's flatsTag being 2; an empty group gets the
        // other label.
        if (head.children.size() > 0 && head.children.get(0).data.flatsTag == 2) {
            holder.cbSelect.setText("全选该公寓");
        } else {
            holder.cbSelect.setText("全选该小区");
        }
        holder.titleText.setText(head.name);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_issue_info_title);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.titleText.setCompoundDrawables(drawable, null, null, null);
        holder.titleText.setCompoundDrawablePadding(DensityUtil.dpToPx(context, 8.0F));

        // Uses the same detach, restore, reattach order as the rows, so binding a header does not
        // trigger a select-all.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(head.isHeadChecked);
        holder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Select-all changes the data first and redraws after; setChildrenChecked also
                // notifies the listener.
                head.isHeadChecked = isChecked;
                setChildrenChecked(isChecked, head);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected IssueInfoItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_issue_info, parent, false);
        IssueInfoItemViewHolder viewHolder = new IssueInfoItemViewHolder(view);
        return viewHolder;
    }

    @Override
    protected IssueInfoHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_house_type_match, parent,
                false);
        IssueInfoHeaderViewHolder viewHolder = new IssueInfoHeaderViewHolder(view);
        return viewHolder;
    }

    public void setData(List<PublishManageRoomList> entities, boolean restrictHidden) {
        // Replaces the data and the hidden-room rule together and redraws everything. Any earlier
        // checked state is whatever the new entities carry.
        this.rooms = entities;
        this.restrictHidden = restrictHidden;
        this.notifyDataSetChanged();
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public List<PublishManageRoomListDataEntity> getCheckedRooms() {
        List<PublishManageRoomListDataEntity> checkedRooms = new ArrayList<>();
        if (null != rooms) {
            for (int i = 0; i < rooms.size(); i++) {
                PublishManageRoomList group = rooms.get(i);
                for (int j = 0; j < group.children.size(); j++) {
                    PublishManageRoomListDataEntity child = group.children.get(j).data;
                    if (child.isChecked) {
                        checkedRooms.add(child);
                    }
                }
            }
        }
        return checkedRooms;
    }

    /**
     * Walks the groups the same way as getCheckedRooms, but collects only roomId, boxed as
     * Integer. An empty list comes back when nothing is checked or no data has been set.
     */
    public List<Integer> getCheckedRoomIds() {
        List<Integer> checkedRoomIds = new ArrayList<>();
        if (null != rooms) {
            for (int i = 0; i < rooms.size(); i++) {
                PublishManageRoomList group = rooms.get(i);
                for (int j = 0; j < group.children.size(); j++) {
                    PublishManageRoomListDataEntity child = group.children.get(j).data;
                    if (child.isChecked) {
                        checkedRoomIds.add(child.roomId);
                    }
                }
            }
        }
        return checkedRoomIds;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}
