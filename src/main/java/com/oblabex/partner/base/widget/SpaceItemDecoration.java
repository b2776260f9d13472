/*
 * Gives every item the same left, right and bottom offsets, and only adapter position 0 a top
 * offset. That way neighbouring items are separated by verticalSpace once, not twice. The Context
 * constructors use a fixed 10 dp vertical gap and no side gap. The int constructors take pixel
 * values and always keep the space above the first item.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves empty space between list items: below every item, and above the first one too unless
 * that is turned off.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACE_DP = 10;

    private final int horizontalSpace;
    private final int verticalSpace;
    private final boolean spaceBeforeFirst;

    public SpaceItemDecoration(Context context) {
        this(context, true);
    }

    public SpaceItemDecoration(Context context, boolean spaceBeforeFirst) {
        // Rounds dp to pixels: at density 2.75, 10 × 2.75 + 0.5 = 28.0, which truncates to 28.
        this.verticalSpace = (int) (DEFAULT_SPACE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        this.horizontalSpace = 0;
        this.spaceBeforeFirst = spaceBeforeFirst;
    }

    /**
     * A single int sets only the vertical gap and leaves the sides at 0.
     */
    public SpaceItemDecoration(int space) {
        this(0, space);
    }

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.spaceBeforeFirst = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = horizontalSpace;
        outRect.right = horizontalSpace;
        outRect.bottom = verticalSpace;
        // Only position 0 gets a top gap, and only when spaceBeforeFirst is true.
        outRect.top = position == 0 && spaceBeforeFirst ? verticalSpace : 0;
    }
}
