/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): lets an item reach the adapter that shows it. */
package com.baozi.treerecyclerview.manager;

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;

public class ItemManager {
    private final BaseRecyclerAdapter adapter;

    public ItemManager(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
