package com.oblabex.partner.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.oblabex.partner.R;

public class SectionItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layout_root)
    RelativeLayout layoutRoot;
    @BindView(R.id.tv_content_prefix)
    TextView tvContentPrefix;
    @BindView(R.id.tv_content)
    TextView tvContent;

    protected SectionItemViewHolder() {
        super(null);
    }
}
