/*
 * Assigns the sender, time and content text views of a message row to a
 * RepairMsgAdapter.MyViewHolder. It nulls them in unbind, which throws if called a second time. A
 * missing id or wrong view type fails in the constructor.
 */
package com.oblabex.partner.business.repair.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class RepairMsgAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RepairMsgAdapter.MyViewHolder holder;

    public RepairMsgAdapter$MyViewHolder_ViewBinding(RepairMsgAdapter.MyViewHolder holder, View source) {
        this.holder = holder;

        holder.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
        holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only fields are cleared, because this binding sets no listeners.
        RepairMsgAdapter.MyViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        holder.tvSender = null;
        holder.tvTime = null;
        holder.tvContent = null;
    }
}
