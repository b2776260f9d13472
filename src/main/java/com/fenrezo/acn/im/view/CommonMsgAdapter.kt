/*
 * Shows a list of strings as rows inflated from view_item_common_msg, one string per row. Each
 * row's text view reports a tap to the adapter's shared listener, passing the holder and the
 * string bound to that row.
 */
package com.fenrezo.acn.im.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenrezo.acn.im.R

class CommonMsgAdapter : BaseAdapter<String, CommonMsgAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list gives zero rows, so nothing is bound.
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.view_item_common_msg, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : BaseAdapter.ViewHolder<String>(view) {

        private val tvContent: TextView = view.findViewById(R.id.tv_content)

        override fun bind(text: String) {
            tvContent.text = text
            // The listener is read when the tap happens, not at bind time. Rebinding a recycled
            // row replaces this click handler, so a tap always reports the row's current text.
            tvContent.setOnClickListener {
                listener?.onItemClick(this, text)
            }
        }
    }
}
