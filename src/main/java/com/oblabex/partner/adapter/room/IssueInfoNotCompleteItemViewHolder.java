/*
 * Holds the room name text and root layout of an issue row shown as not complete, binding both
 * from the row view on creation.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

public class IssueInfoNotCompleteItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    public IssueInfoNotCompleteItemViewHolder(View itemView) {
        super(itemView);
        // Bound at once, so the fields are never null while the holder is alive.
        ButterKnife.bind(this, itemView);

    }
}
