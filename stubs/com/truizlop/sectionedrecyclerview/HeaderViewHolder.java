/* Stand-in for the SectionedRecyclerView library (not served by any registry): the holder of a section header that shows a title. */
package com.truizlop.sectionedrecyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView textView;

    public HeaderViewHolder(View itemView, int titleTextId) {
        super(itemView);
        textView = (TextView) itemView.findViewById(titleTextId);
    }

    public void render(String title) {
        textView.setText(title);
    }
}
