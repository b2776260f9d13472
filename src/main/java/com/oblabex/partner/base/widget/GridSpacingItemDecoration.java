/*
 * Works out each cell's left and right offsets so that every column keeps the same width once the
 * gaps are taken out. It reads the span count from the layout manager on every call, so a later
 * change of span count is picked up. The column number comes from the adapter position alone.
 */
package com.oblabex.partner.base.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: spacing between columns and between rows, and on the
 * outer edges too when includeEdge is 1.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spacing, int includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge != 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than GridLayoutManager counts as one column, so every item is
        // in column 0.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // With spacing 12 and 3 columns, column 0 gets left 12 and right 4, column 1 gets 8
            // and 8, and column 2 gets 4 and 12. Each cell gives up 16, and each inner gap adds up
            // to 12.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 12 and 3 columns, column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, and column 2 gets 8 and 0. Each cell gives up 8, and each inner gap is still 12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
