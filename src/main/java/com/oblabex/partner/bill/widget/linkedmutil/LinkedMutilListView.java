/*
 * Two-column cascading multi-select picker built from RecyclerViews of equal width. The first
 * column, driven by ParentAdapter, lists top-level nodes; tapping one calls back with level 0,
 * which rebuilds the second column from that node's children. The second column, driven by
 * ChildAdapter, calls back with level 1; the view toggles that child and keeps the child at index
 * 0 in step with the rest as an entry for the whole group. Both adapters share this view as their
 * listener and hold the caller's own node list, so selection flags are written straight into those
 * nodes.
 */
package com.oblabex.partner.bill.widget.linkedmutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.garmetor.widget.mglinkedlistview.LinkedItem;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.garmetor.widget.mglinkedlistview.core.LinkedNode;
import com.oblabex.partner.bill.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 级联多选pickerview
 */

public class LinkedMutilListView<T extends LinkedNode<T>> extends LinearLayout implements OnLevelSelectListener<T> {

    private ParentAdapter firstAdapter;
    private ChildAdapter secondAdapter;
    private List<T> items;
    /**
     * Index 0 holds the parent column and index 1 the child column; a null slot means that column
     * is not attached.
     */
    private RecyclerView[] recyclerViews;

    /**
     * Created once and shared, so each new column reuses the same divider.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    public LinkedMutilListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkedMutilListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        items = new ArrayList<>();
        recyclerViews = new RecyclerView[2];
        firstAdapter = new ParentAdapter<>(context, R.layout.linked_item);
        secondAdapter = new ChildAdapter<>(context, R.layout.linked_item);
        firstAdapter.setListener(this);
        secondAdapter.setListener(this);
        initViews();
    }

    /**
     * Tears down both columns, starting from the right, then adds a fresh parent column with no
     * selection. Runs on construction, on setItems and on getMultiSelect.
     */
    private void initViews() {
        // 移除子View
        for (int i = recyclerViews.length - 1; i > -1; i--) {
            removeRecyclerView(i);
        }
        // 添加第一级view
        recyclerViews[0] = createRecyclerView();
        firstAdapter.setSelectedPosition(-1);
        recyclerViews[0].setAdapter(firstAdapter);
        addView(recyclerViews[0], createLayoutParams());
    }

    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(getContext(), 1, R.drawable.link_divider_h);
        }
        recyclerView.addItemDecoration(itemDecoration);
        return recyclerView;
    }

    private void removeRecyclerView(int index) {
        RecyclerView child = recyclerViews[index];

        // The slot is cleared only when the view is attached; a null or detached entry is left as
        // it is.
        if (child != null && child.getParent() != null) {
            removeView(child);
            recyclerViews[index] = null;
        }
    }

    private LayoutParams createLayoutParams() {
        // Width 0 with weight 1 splits the horizontal space equally among the attached columns.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        return layoutParams;
    }

    @Override
    public void onItemSelected(int level, T item) {
        // Level 0 is a parent tap. The old child column is dropped first, so at most one child
        // column exists.
        if (level == 0) {
            removeRecyclerView(1);

            // A parent with no children gets no second column; ParentAdapter shows that parent's
            // own flag instead.
            if (!CollectionUtils.isEmpty(item.getLevels())) {
                recyclerViews[1] = createRecyclerView();
                if (recyclerViews[1].getParent() == null) {
                    addView(recyclerViews[1], createLayoutParams());
                }
                // setItems also resets the child adapter's selected index, so a row from another
                // parent is never read.
                secondAdapter.setItems(item.getLevels());
                recyclerViews[1].setAdapter(secondAdapter);
            }
        } else {
            // Level 1 is a child tap: toggle the child, then reconcile index 0 with the others.
            item.setSelected(!item.isSelected());
            int position = secondAdapter.getSelectedPosition();
            LinkedItem<T> linkedItem = firstAdapter.getSelectedItem();
            // For any row other than 0, index 0 becomes selected only if every child from index 1
            // to the end is selected. Example: with children [all, a, b], a selected, and b just
            // toggled on, all becomes true; toggling b off again sets all to false.
            if (position != 0) {
                boolean allSelect = true;
                for (int i = linkedItem.getLevels().size() - 1; i > 0; i--) {
                    if (!linkedItem.getLevels().get(i).isSelected()) {
                        allSelect = false;
                        break;
                    }
                }
                linkedItem.getLevels().get(0).setSelected(allSelect);
            } else {
                // Row 0 was tapped, so its new state is copied to every child, which selects or
                // clears the whole group.
                for (LinkedNode t : linkedItem.getLevels()) {
                    t.setSelected(item.isSelected());
                }
            }
        }

        // Both columns are redrawn because the parent column's badge counts the selected children.
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * Returns this for chaining. The columns are reset before the data is swapped, so no child
     * column still shows the old list.
     */
    public LinkedMutilListView setItems(List<T> items) {
        initViews();
        this.items = items;
        firstAdapter.setItems(this.items);
        firstAdapter.notifyDataSetChanged();

        return this;
    }

    /**
     * Collapses the columns and returns the list given to setItems. Selection is read from each
     * node's selected flag.
     */
    public List<T> getMultiSelect() {
        initViews();
        return items;
    }
}
