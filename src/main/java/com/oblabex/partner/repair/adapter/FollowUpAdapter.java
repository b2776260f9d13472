/*
 * Binds follow-up records to the rows of a RecyclerView through SimpleRecyclerAdapter. The base
 * class calls onCreateItemHolder to build a row and onBindItem to fill it with one FollowUp's
 * sender, time text and content. The holder looks up its three text views once, so binding only
 * sets text.
 */
package com.oblabex.partner.repair.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.partner.base.adapter.recycler.SimpleRecyclerAdapter;
import com.oblabex.partner.repair.R;
import com.oblabex.partner.repair.model.FollowUp;

/**
 * Description：跟进记录adapter
 */
public class FollowUpAdapter extends SimpleRecyclerAdapter<FollowUp, FollowUpAdapter.FollowUpViewHolder> {

    public FollowUpAdapter(Context context) {
        super(context);
    }

    @Override
    public FollowUpViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own root parameters, so full-width,
        // wrap-height parameters are set by hand on the next line.
        View view = View.inflate(context, R.layout.item_repair_msg, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new FollowUpViewHolder(view);
    }

    @Override
    public void onBindItem(FollowUpViewHolder viewHolder, FollowUp item, int position) {
        // Null entries are skipped instead of throwing, and the row's views are left as they were.
        if (item != null) {
            viewHolder.senderView.setText(item.senderName);
            viewHolder.timeView.setText(item.followTimeDesc);
            viewHolder.contentView.setText(item.content);
        }
    }

    static class FollowUpViewHolder extends RecyclerView.ViewHolder {
        TextView senderView;
        TextView timeView;
        TextView contentView;

        FollowUpViewHolder(View itemView) {
            super(itemView);
            senderView = (TextView) itemView.findViewById(R.id.tv_sender);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
