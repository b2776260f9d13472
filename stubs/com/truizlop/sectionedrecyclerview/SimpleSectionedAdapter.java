/* Stand-in for the SectionedRecyclerView library (not served by any registry): sections with a plain title header and no footer. */
package com.truizlop.sectionedrecyclerview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<HeaderViewHolder, VH, RecyclerView.ViewHolder> {

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        if (getLayoutResource() != 0) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false), getTitleTextID());
        }
        TextView title = new TextView(parent.getContext());
        title.setId(getTitleTextID());
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(title, getTitleTextID());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int section) {
        holder.render(getSectionHeaderTitle(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    /** The layout of a section header, or 0 for a plain title line. */
    protected int getLayoutResource() {
        return 0;
    }

    /** The id of the header's title view. */
    protected int getTitleTextID() {
        return android.R.id.title;
    }

    protected abstract String getSectionHeaderTitle(int section);
}
