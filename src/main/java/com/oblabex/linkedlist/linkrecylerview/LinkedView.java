/*
 * A white horizontal LinearLayout that shows a linked multi-level picker as side-by-side
 * RecyclerView columns, one per non-negative group index. The caller pushes each group through
 * showLevels or showGroup. A tap in group g runs removeGroupsAfter(g), which keeps the first later
 * column as pendingGroup and removes the rest, then reports the view, level, group and cacheSelect
 * to clickListener, which can push the next group. When isReset is set, each group's list is kept
 * in groupLevels so that a tap in an earlier group clears the selections of later ones.
 */
package com.oblabex.linkedlist.linkrecylerview;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.LinearLayout;

import com.oblabex.linkedlist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LinkedView extends LinearLayout {
    private boolean isReset;
    private int pendingGroup = -1;
    private HashMap<Integer, View> groupViews = new HashMap<>();
    private List<Integer> groupKeys = new ArrayList<>();
    private HashMap<Integer, List<Level>> groupLevels = new HashMap<>();
    private OnLinkedViewClickListener clickListener;

    public LinkedView(Context context) {
        // Passes -1 as defStyleAttr.
        this(context, null, -1);
    }

    public LinkedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // The default LayoutTransition animates columns as they are added and removed.
        LayoutTransition transition = new LayoutTransition();
        setLayoutTransition(transition);
    }

    public void showLevels(List<Level> levels, int group, boolean cacheSelect) {
        showGroup(levels, group, cacheSelect, false);
    }

    public void showGroup(List<Level> levels, final int group, final boolean cacheSelect, boolean showReset) {
        // group must be zero or more; -1 is the value pendingGroup takes when no column is
        // pending.
        if (group < 0) {
            throw new IllegalArgumentException("group could not smaller than zero");
        }
        final LevelAdapter adapter = new LevelAdapter(getContext(), levels, cacheSelect, showReset);
        adapter.setOnItemClickListener(new LevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Level level) {
                // Later columns are removed before the listener runs, so a group it shows next
                // lands in the kept column.
                removeGroupsAfter(group);
                if (clickListener != null) {
                    clickListener.onItemClick(view, level, group, cacheSelect);
                }
            }
        });
        // The pending column comes first, then an existing column for group, else a new one. A
        // reused pending column keeps its original map key even when it is tagged with another
        // group.
        if (pendingGroup != -1 && groupViews.containsKey(pendingGroup) ) {
            RecyclerView recyclerView = (RecyclerView) groupViews.get(pendingGroup);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(group);
            pendingGroup = -1;
        } else if (groupViews.containsKey(group)) {
            RecyclerView recyclerView = (RecyclerView) groupViews.get(group);
            recyclerView.setAdapter(adapter);
            recyclerView.setTag(group);
        } else {
            // Themed with ScrollbarRecyclerView so that the vertical scrollbar enabled below has a
            // style to draw with.
            RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(getContext(), R.style.ScrollbarRecyclerView));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setVerticalScrollBarEnabled(true);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // Weight 1 makes the columns split the width equally, so two columns get half each.
            layoutParams.weight = 1;
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.bg_divider));
            addView(recyclerView);
            recyclerView.setTag(group);
            groupViews.put(group, recyclerView);
        }
        // Lists are cached only while isReset is true; after a later setIsReset(true), caching
        // starts with the next show.
        if (isReset) {
            groupLevels.put(group, levels);
        }
    }

    /**
     * Resets pendingGroup, then gathers the keys above group in sorted order, since HashMap order
     * is unspecified. It keeps the smallest as the new pendingGroup and removes the other later
     * columns; with no later keys pendingGroup stays -1. For example, with keys {0,1,2,3}, a tap
     * in 1 makes 2 pending and removes column 3.
     */
    private void removeGroupsAfter(int group) {
        groupKeys.clear();
        pendingGroup = -1;
        for (Integer key : groupViews.keySet()) {
            if (key > group) {
                groupKeys.add(key);
            }
        }
        Collections.sort(groupKeys);
        if (groupKeys.size() > 0) {
            pendingGroup = groupKeys.get(0);
            for (int i = 1; i < groupKeys.size(); i++) {
                if (groupViews.containsKey(groupKeys.get(i))) {
                    View view = groupViews.get(groupKeys.get(i));
                    removeView(view);
                    groupViews.remove(groupKeys.get(i));
                }
            }
        }
        // Clears the selections of all later groups, the pending one included, and forgets their
        // lists.
        if (isReset) {
            for (int i = 0; i < groupKeys.size(); i++) {
                if (groupLevels.containsKey(groupKeys.get(i))) {
                    List<Level> levels = groupLevels.get(groupKeys.get(i));
                    for (Level level : levels) {
                        level.isSelected = false;
                    }
                    groupLevels.remove(groupKeys.get(i));
                }
            }
        }
    }

    /**
     * Governs only the caching and clearing of later groups' selections.
     */
    public void setIsReset(boolean isReset) {
        this.isReset = isReset;
    }

    public void setOnLinkedViewClickListener(OnLinkedViewClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnLinkedViewClickListener {
        void onItemClick(View view, Level level, int group, boolean cacheSelect);
    }
}
