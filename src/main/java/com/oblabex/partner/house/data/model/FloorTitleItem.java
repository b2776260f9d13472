/*
 * Forms the middle level of the room tree: one group per floor, shown by its name, whose children
 * are room items made from roomList. Header id and title come from the parent community item, so
 * all floors of a community share its sticky header.
 */
package com.oblabex.partner.house.data.model;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.oblabex.partner.house.R;

import java.util.List;

public class FloorTitleItem extends TreeItemGroup<FloorBean> {

    @Override
    public String getHeaderId() {
        return getParentItem().getHeaderId();
    }

    @Override
    public String getHeaderTitle() {
        return getParentItem().getHeaderTitle();
    }

    @Override
    protected List<TreeItem> initChildList(FloorBean floorBean) {
        return ItemHelperFactory.createItems(data.roomList,
                HouseItem.class, this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.item_floor_title;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        holder.setText(R.id.tv_floor, data.rsUnitName);
    }
}
