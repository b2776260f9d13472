/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): one row of the tree, bound to its data, with its parent group and row layout. */
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.manager.ItemManager;

public abstract class TreeItem<D> {
    protected D data;
    private TreeItemGroup parentItem;
    private ItemManager itemManager;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItemGroup getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItemGroup parentItem) {
        this.parentItem = parentItem;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public int getLayoutId() {
        return initLayoutId();
    }

    protected abstract int initLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);

    /** Columns the row takes in a grid; 0 is the whole row. */
    public int getSpanSize() {
        return 0;
    }

    /** Id of the sticky header section this row belongs to. */
    public String getHeaderId() {
        return null;
    }

    /** Title of the sticky header section this row belongs to. */
    public String getHeaderTitle() {
        return null;
    }
}
