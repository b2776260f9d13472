/*
 * A dialog fragment that shows a linked multi-level picker as RecyclerView columns inside
 * groupLayout, one column per group index. Callers push each level list through showLevels or
 * showLevelsWithOptions. A tap in group g runs removeGroupsAfter(g), which keeps the first later
 * column as pendingGroup for reuse and removes the rest, then passes the tap to selectListener so
 * the caller can show the next group. groupViews maps group keys to columns, and groupLevels, when
 * cacheSelection is on, keeps each group's list so that later selections can be cleared. Lists
 * must be pushed after onCreateView; before that only currentGroup is recorded.
 */
package com.oblabex.linkedlist.linkrecylerview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.linkedlist.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LinkListFragment extends DialogFragment {
    private LinearLayout groupLayout;
    /**
     * Maps a group key to its column; a reused column stays under the key it was created with even
     * after its tag changes.
     */
    private HashMap<Integer, View> groupViews = new HashMap<>();
    /**
     * Scratch list, rebuilt on each removeGroupsAfter call.
     */
    private List<Integer> groupKeys = new ArrayList<>();
    private View rootView;
    private View shadeView;
    /**
     * Set only when showLevelsWithOptions is called with cacheSelect true.
     */
    private int currentGroup;
    private LinearLayout operationLayout;
    private TextView resetButton;
    private TextView confirmButton;
    private int pendingGroup = -1; //待复用的组，-1表示没有
    /**
     * Set once the views are bound in onCreateView; until then showLevelsWithOptions does nothing
     * but record currentGroup.
     */
    private boolean viewCreated = false;
    private HashMap<Integer, List<Level>> groupLevels = new HashMap<>();//缓存各组数据，用于清除后续组的选中状态
    private boolean cacheSelection; //是否需要缓存选中状态
    private float shadeRatio = 0.4f; //列表区域的最大高度比例
    private SelectionCallback selectListener;
    private OnShadeClickListener shadeClickListener;
    private OnFilterListener filterListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        int layoutRes = R.layout.layout_linklist_recylerview;
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // container.
        rootView = inflater.inflate(layoutRes, null);
        groupLayout = (LinearLayout) rootView.findViewById(R.id.layout_group);
        shadeView = rootView.findViewById(R.id.view_shade);
        resetButton = (TextView) rootView.findViewById(R.id.btn_reset);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        operationLayout = (LinearLayout) rootView.findViewById(R.id.ll_operat);
        viewCreated = true;
        // Only a listener already set when the view is created gets setCacheSelection(true); one
        // set later misses this call.
        if (selectListener != null) {
            selectListener.setCacheSelection(true);
        }
        shadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (shadeClickListener != null) {
                    shadeClickListener.onShadeClick();
                }
            }
        });
        //获取真实高度
        groupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout pass and caps the column area at
                // ScreenUtils.getScreenWidth times shadeRatio. For example, 1080 × 0.4 = 432 px,
                // so a 600 px tall groupLayout is cut to 432 px while a 300 px one is left as is.
                int realHeight = groupLayout.getHeight();
                int maxHeight = (int)(ScreenUtils.getScreenWidth(rootView.getContext()) * shadeRatio);
                if (realHeight > maxHeight) {
                    // Width stays MATCH_PARENT and the height is fixed at the cap.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight);
                    groupLayout.setLayoutParams(params);
                    groupLayout.requestLayout();
                }
            }
        });
        return rootView;
    }

    /**
     * Read only by the layout listener, so a new ratio takes effect on the next layout pass.
     */
    public void setShadeRatio(float ratio) {
        this.shadeRatio = ratio;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void setSelectListener(SelectionCallback listener) {
        this.selectListener = listener;
    }

    public void setShadeClickListener(OnShadeClickListener listener) {
        this.shadeClickListener = listener;
    }

    public void setFilterListener(OnFilterListener listener) {
        this.filterListener = listener;
    }

    /**
     * Shows the levels with the reset and confirm bar hidden.
     */
    public void showLevels(List<Level> levels, final int group, boolean cacheSelect) {
        this.showLevelsWithOptions(levels, group, cacheSelect, false);
    }

    /**
     * Binds levels to a column chosen in this order: the pending column kept by the last tap, then
     * the column already keyed by group, or else a new one appended to groupLayout. showReset
     * toggles the button bar. Both buttons are rebound to this call's list and adapter, so they
     * act on the group shown most recently. levels must be non-null once the view exists.
     */
    public void showLevelsWithOptions(final List<Level> levels, final int group, boolean cacheSelect, boolean showReset) {
        if (cacheSelect) {
            currentGroup = group;
        }
        if (viewCreated) {
            if (levels == null) {
                throw new NullPointerException("list can not be null");
            }
            if (showReset) {
                operationLayout.setVisibility(View.VISIBLE);
            } else {
                operationLayout.setVisibility(View.GONE);
            }
            final LevelAdapter adapter = new LevelAdapter(getContext(), levels, cacheSelect, showReset);
            adapter.setOnItemClickListener(new LevelAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Level level) {
                    // Later columns are dropped before the listener runs, so when it shows the
                    // next group the kept column gets reused. For example, with columns 0–3 shown,
                    // a tap in 0 keeps column 1 as pending and removes 2 and 3.
                    removeGroupsAfter(group);
                    if (selectListener != null) {
                        selectListener.onItemSelected(view, level, group);
                    }
                }
            });
            // The pending column is reused even when group differs from its key. After a tap in
            // group 0 pends column 1, showing group 2 puts group 2's list in that column, tagged 2
            // but still stored under key 1.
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
                RecyclerView recyclerView = new RecyclerView(getContext());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.b(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                // Weight 1 makes the columns share groupLayout's space equally, so three columns
                // get a third each.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.a(new DividerItemDecoration(getContext(), 1, R.drawable.bg_divider));
                groupLayout.addView(recyclerView);
                recyclerView.setTag(group);
                groupViews.put(group, recyclerView);
            }
            // Lists are cached only when cacheSelection is true; removeGroupsAfter uses them to
            // clear the selections of later groups.
            if (cacheSelection) {
                groupLevels.put(group, levels);
            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (filterListener != null) {
                        // Collects only the selected entries of this call's list, in list order.
                        List<Level> resultLevels = new ArrayList<Level>();
                        for (Level level : levels) {
                            if (level.isSelected) {
                                resultLevels.add(level);
                            }
                        }
                        filterListener.onClick(true, resultLevels);
                    }
                }
            });
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Clears every selection in this list and redraws it through the adapter, then
                    // reports the reset as onClick(false, null).
                    if (levels != null) {
                        for (Level level : levels) {
                            level.isSelected = false;
                        }
                        adapter.refresh();
                    }
                    if (filterListener != null) {
                        filterListener.onClick(false, null);
                    }
                }
            });
        }
    }

    //移除pending组
    public void removePendingGroup() {
        // Removes the column kept by the last tap from both the layout and the map; does nothing
        // when nothing is pending or that key is gone.
        if (pendingGroup != -1 && groupViews.containsKey(pendingGroup)) {
            RecyclerView pendingView = (RecyclerView) groupViews.get(pendingGroup);
            groupLayout.removeView(pendingView);
            groupViews.remove(pendingGroup);
            pendingGroup = -1;
        }
    }

    public void setCacheSelection(boolean cache) {
        this.cacheSelection = cache;
    }

    /**
     * Collects the keys above group and sorts them, because HashMap key order is unspecified. It
     * keeps the smallest as pendingGroup and removes every other later column. With cacheSelection
     * on, the cached lists of all later groups, the pending one included, get isSelected cleared
     * and are dropped from groupLevels. When no key exceeds group, pendingGroup keeps its previous
     * value.
     */
    private void removeGroupsAfter(int group) {
        groupKeys.clear();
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
                    groupLayout.removeView(view);
                    groupViews.remove(groupKeys.get(i));
                }
            }
        }
        if (cacheSelection) {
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

    //不再移除之后无用的组
    public void clearPendingGroup() {
        // The pending column stays on screen, and the next show no longer reuses it.
        pendingGroup = -1;
    }

    //清空组
    public void clearGroups() {
        // Removes every column and resets pendingGroup; groupLevels keeps its cached lists.
        for (Integer key : groupViews.keySet()) {
            View view = groupViews.get(key);
            groupLayout.removeView(view);
        }
        groupViews.clear();
        clearPendingGroup();
    }

    public interface OnShadeClickListener {
        void onShadeClick();
    }
}
