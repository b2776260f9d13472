/*
 * ItemTouchHelper callback that supports drag-to-reorder in a RecyclerView and forwards events to
 * a SwipeListener. Swipe is switched off and long-press drag is disabled, so a drag must be
 * started from outside, for example with ItemTouchHelper.startDrag. During a drag, onChildDraw
 * passes the vertical offset through clampSwipeOffset. In vertical lists, that keeps the pinned
 * item from moving up and the last item from moving down. onMove only reports the two holders; any
 * reordering of the data is left to the listener.
 */
package com.oblabex.partner.widget.swipe;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Description：拖动移动及监听回调类
 *
 */

public class SwipeCallback extends ItemTouchHelper.Callback {

    private SwipeListener listener;

    private boolean longPressDragEnabled = false;// 禁用长按拖拽

    /**
     * With the default false, the lower bound used in clampSwipeOffset is the adapter's last
     * index.
     */
    private boolean pinFirst;
    /**
     * Index of the item that may not be dragged upward: 0 unless setPinnedPosition changes it.
     */
    private int pinnedPosition = 0;
    private int lastPosition;

    public SwipeCallback(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (listener == null) {
            super.onSelectedChanged(viewHolder, actionState);
            return;
        }
        // ItemTouchHelper passes a null holder when the current drag ends, and that is reported as
        // onItemClear.
        if (viewHolder == null) {
            listener.onItemClear(viewHolder);
        } else {
            listener.onItemSelected(viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    public void setPinnedPosition(int pinnedPosition) {
        this.pinnedPosition = pinnedPosition;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A grid allows drag in all four directions (UP|DOWN|LEFT|RIGHT = 15) and no swipe.
            return makeMovementFlags(15, 0);//网格，四个方向
        } else {
            // A list allows drag up and down (3) and swipe left and right (48), but swipe stays
            // off through isItemViewSwipeEnabled.
            return makeMovementFlags(3, 48);//列表，上下左右
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder fromHolder, RecyclerView.ViewHolder toHolder) {
        if (listener != null) {
            listener.onItemMove(fromHolder, toHolder);
        }
        // Always accepts the move, even when no listener is set.
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, clampSwipeOffset(recyclerView, viewHolder, dY), actionState, isCurrentlyActive);
    }

    private float clampSwipeOffset(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so vertical grids are clamped as well.
        if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.VERTICAL) {
                final int position = viewHolder.getLayoutPosition();
                lastPosition = pinFirst ? pinnedPosition : recyclerView.getAdapter().getItemCount() - 1;
                if (position == pinnedPosition) {
                    // For example, the item at position 0 dragged with dY = -30 is drawn at 0,
                    // while dY = 30 passes through unchanged.
                    dY = dY < 0 ? 0 : dY;
                } else if (position == lastPosition) {
                    dY = dY > 0 ? 0 : dY;
                }
            }
        }
        return dY;
    }
}
