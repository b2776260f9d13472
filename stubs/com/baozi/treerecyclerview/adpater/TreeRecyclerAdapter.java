/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): shows a tree of items as a flat list (each item followed by its descendants), one view type per item layout, with grid span sizes from the items. */
package com.baozi.treerecyclerview.adpater;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baozi.treerecyclerview.base.BaseRecyclerAdapter;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.baozi.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

public class TreeRecyclerAdapter extends BaseRecyclerAdapter<TreeItem> {
    private final ItemManager itemManager = new ItemManager(this);
    private TreeRecyclerType type = TreeRecyclerType.SHOW_ALL;

    /**
     * The type is only stored and never read: setDatas always shows every item with all its
     * descendants, whereas the library's adapter uses the type to choose which children are shown.
     */
    public void setType(TreeRecyclerType type) {
        this.type = type;
    }

    /** Takes the top-level items and shows them with all their descendants. */
    @Override
    public void setDatas(List<TreeItem> items) {
        List<TreeItem> flat = new ArrayList<>();
        if (items != null) {
            for (TreeItem item : items) {
                addWithDescendants(item, flat);
            }
        }
        super.setDatas(flat);
    }

    private void addWithDescendants(TreeItem item, List<TreeItem> out) {
        item.setItemManager(itemManager);
        out.add(item);
        if (item instanceof TreeItemGroup) {
            for (Object child : ((TreeItemGroup<?>) item).getChild()) {
                addWithDescendants((TreeItem) child, out);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getLayoutId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position >= 0 && position < datas.size()) {
                onItemClickListener.onItemClick(holder, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        datas.get(position).onBindViewHolder(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (position < 0 || position >= datas.size()) {
                        return grid.getSpanCount();
                    }
                    int span = datas.get(position).getSpanSize();
                    return span <= 0 || span > grid.getSpanCount() ? grid.getSpanCount() : span;
                }
            });
        }
    }
}
