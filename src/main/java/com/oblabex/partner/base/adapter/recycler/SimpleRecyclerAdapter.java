/*
 * Narrows BaseRecyclerAdapter to a typed holder VH. Creating item holders goes straight to
 * onCreateItemHolder, and binding is forwarded to onBindItem only for content holders. The header,
 * loading, empty, loading-more and error holders that the base class also binds are filtered out,
 * so subclasses implement just the two typed methods.
 */
package com.oblabex.partner.base.adapter.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SimpleRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T> {

    public SimpleRecyclerAdapter() {
    }

    public SimpleRecyclerAdapter(Context context) {
        super(context);
    }

    public SimpleRecyclerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public VH createItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, T item, int position) {
        if (!(holder instanceof BaseRecyclerAdapter.HeaderViewHolder)
                && !(holder instanceof BaseRecyclerAdapter.LoadingViewHolder)
                && !(holder instanceof BaseRecyclerAdapter.EmptyViewHolder)
                && !(holder instanceof BaseRecyclerAdapter.FooterViewHolder)
                && !(holder instanceof BaseRecyclerAdapter.ErrorViewHolder)) {
            // The unchecked cast holds as long as onCreateItemHolder returns VH and VH is none of
            // the excluded holder types.
            onBindItem((VH)holder, item, position);
        }
    }

    public abstract VH onCreateItemHolder(ViewGroup parent, int viewType);
    public abstract void onBindItem(VH holder, T item, int position);
}
