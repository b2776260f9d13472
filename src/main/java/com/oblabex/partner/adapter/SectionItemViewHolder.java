/*
 * View holder for a section row with a root layout, a prefix text and a content text, bound by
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

public class SectionItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_content_prefix)
    TextView tvContentPrefix;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Protected, so only same-package code and subclasses can create it; ButterKnife fills the
     * fields here.
     */
    protected SectionItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
