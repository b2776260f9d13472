/* Stand-in for the TreeRecyclerView library (com.baozi.treerecyclerview, not served by any registry): a RecyclerView adapter over a list of items, with an item click listener. */
package com.baozi.treerecyclerview.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    protected List<T> datas = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
