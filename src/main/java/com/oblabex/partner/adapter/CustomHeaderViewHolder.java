/*
 * View holder for a header row with a root layout, a title and an empty-state text, bound by
 * ButterKnife.
 */
package com.oblabex.partner.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

public class CustomHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_head_root)
    RelativeLayout layoutHeadRoot;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    protected CustomHeaderViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills the @BindView fields here, so they must stay non-private.
        ButterKnife.bind(this, itemView);
    }
}
