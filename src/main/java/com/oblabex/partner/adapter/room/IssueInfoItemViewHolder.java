/*
 * Holds an issue item row's room name text and its checkable content layout, both bound from the
 * row view when the holder is built.
 */
package com.oblabex.partner.adapter.room;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.house.ui.CheckableLinearLayout;

public class IssueInfoItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.tv_content)
    CheckableLinearLayout tvContent;

    public IssueInfoItemViewHolder(View itemView) {
        super(itemView);
        // The content field is a CheckableLinearLayout, so the row layout must use that type under
        // tv_content.
        ButterKnife.bind(this, itemView);

    }
}
