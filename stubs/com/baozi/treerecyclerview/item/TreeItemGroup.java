/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): a tree row with children, built from its data each time the data is set. */
package com.baozi.treerecyclerview.item;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {
    private List<TreeItem> child = new ArrayList<>();

    @Override
    public void setData(D data) {
        super.setData(data);
        List<TreeItem> items = initChildList(data);
        child = items != null ? items : new ArrayList<TreeItem>();
    }

    protected abstract List<TreeItem> initChildList(D data);

    public List<TreeItem> getChild() {
        return child;
    }

    public int getChildCount() {
        return child.size();
    }
}
