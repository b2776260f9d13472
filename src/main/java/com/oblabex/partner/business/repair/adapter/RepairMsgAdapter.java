/*
 * Lists repair messages in a RecyclerView through BaseRecyclerAdapter. createItemHolder builds a
 * full-width row holder. bindItem casts each item to RespMsg and copies its sender name, send time
 * and message text into the row as they are.
 */
package com.oblabex.partner.business.repair.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.adapter.recycler.BaseRecyclerAdapter;
import com.oblabex.partner.model.repair.RespMsg;

public class RepairMsgAdapter extends BaseRecyclerAdapter {
    public RepairMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, Object item, int position) {
        // A non-RespMsg item or a foreign holder makes the cast throw ClassCastException.
        onBindItem((MyViewHolder) viewHolder, (RespMsg) item, position);
    }

    public void onBindItem(MyViewHolder holder, RespMsg item, int position) {
        // Null items leave the row showing whatever it displayed before.
        if(item == null)
            return;

        holder.tvSender.setText(item.senderName);
        holder.tvTime.setText(item.sendTime);
        holder.tvContent.setText(item.senderMsg);
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public MyViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context and a null parent, so the row gets explicit
        // full-width, wrap-height RecyclerView params and no margins.
        View view = View.inflate(context, R.layout.item_repair_msg, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sender)
        TextView tvSender;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Binding goes through the generated RepairMsgAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
