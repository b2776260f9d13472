/*
 * Base list adapter that holds the items and optional click and long-click listeners. data is a
 * read-only List that starts empty, so new items arrive by assigning a new list.
 */
package com.fenrezo.acn.im.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over data, with item click and long click listeners that the view holders call.
 */
abstract class BaseAdapter<T, VH : BaseAdapter.ViewHolder<T>> : RecyclerView.Adapter<VH>() {

    var data: List<T> = ArrayList()

    var listener: OnItemClickListener<T>? = null

    var longClickListener: OnItemLongClickListener<T>? = null

    /**
     * Same as assigning listener directly; both listeners stay null until set.
     */
    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        this.listener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener<T>) {
        this.longClickListener = listener
    }

    abstract class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Subclasses fill the item's views from one element.
         */
        abstract fun bind(t: T)
    }

    interface OnItemClickListener<T> {
        fun onItemClick(holder: ViewHolder<T>, t: T)
    }

    interface OnItemLongClickListener<T> {
        fun onItemLongClick(holder: ViewHolder<T>, t: T)
    }
}
