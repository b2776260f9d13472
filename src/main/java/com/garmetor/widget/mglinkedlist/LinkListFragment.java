/*
 * Shows a dialog of side-by-side vertical lists, one per group index, where picking an item in one
 * list drops the deeper lists so the caller can load the next level. showLevels fills a list: it
 * reuses the pending view, reuses the view already kept for that group, or creates a new
 * RecyclerView and stores it in groupViews. An item click runs clearGroupsAfter, which removes
 * every deeper list except the nearest one. That one is kept as pendingGroup for the next
 * showLevels call to refill. Calls to showLevels have no visible effect until onCreateView has
 * run, and callback.onCreated reports that moment.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LinkListFragment extends DialogFragment {
    private int currentGroup;
    private View rootView;
    private LinearLayout groupLayout,operatLayout;
    private View shadeView;
    private TextView resetButton,confirmButton;
    /**
     * False until onCreateView has looked up the views; while false, showLevels only records
     * currentGroup and builds nothing.
     */
    private boolean ready;
    private LinkListCallback callback;
    private ShadeClickListener shadeListener;
    private ConfirmListener confirmListener;
    /**
     * Maps a group index to the RecyclerView showing it; clearGroupsAfter compares these keys to
     * decide which lists are deeper.
     */
    private HashMap<Integer,View> groupViews;
    /**
     * Filled only while retainData is on, so that the selection flags of cleared groups can be
     * reset.
     */
    private HashMap<Integer,List<Level>> groupLevels;
    /**
     * Scratch list shared by every clearGroupsAfter call and emptied at its start.
     */
    private List<Integer> removeGroups;
    /**
     * Key of a list left on screen after deeper groups were cleared, waiting to be refilled by the
     * next showLevels; -1 means none.
     */
    private int pendingGroup;
    private boolean retainData;
    private float heightRatio;
    /**
     * A color resource id handed to each LevelAdapter, not a resolved color value.
     */
    private int selectedColor;
    public interface ShadeClickListener{
        void onShadeClick();
    }
    public LinkListFragment(){
        selectedColor = R.color.link_text_color_select;
        pendingGroup = -1;
        ready = false;
        groupViews = new HashMap<>();
        groupLevels = new HashMap<>();
        removeGroups = new ArrayList<>();
        heightRatio = 0.4f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.layout_linklist_recylerview,null);
        groupLayout = (LinearLayout) rootView.findViewById(R.id.layout_group);
        shadeView = rootView.findViewById(R.id.view_shade);
        resetButton = (TextView) rootView.findViewById(R.id.btn_reset);
        confirmButton = (TextView)rootView.findViewById(R.id.btn_confirm);
        operatLayout = (LinearLayout)rootView.findViewById(R.id.ll_operat);
        // Set before onCreated runs, so showLevels calls made from inside the callback already
        // take effect.
        ready = true;
        if(callback != null){
            callback.onCreated(this,true);
        }
        shadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(shadeListener!=null){
                    shadeListener.onShadeClick();
                }
            }
        });
        // Runs on every layout pass and caps the list area at heightRatio of the screen. For
        // example, a 1920 px screen with ratio 0.4 gives 768 px, and a group area measured at 900
        // px is fixed to 768 px at full width. Once capped, the height no longer exceeds the
        // limit, so the params are not set again.
        groupLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int groupHeight = groupLayout.getHeight();
                int maxHeight = (int)(ScreenUtil.getScreenHeight(rootView.getContext())*heightRatio);
                if(groupHeight > maxHeight){
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,maxHeight);
                    groupLayout.setLayoutParams(params);
                    groupLayout.requestLayout();
                }
            }
        });
        return rootView;
    }
    /**
     * Read on every layout pass, so a new ratio applies from the next pass onward.
     */
    public void setHeightRatio(float ratio){heightRatio = ratio;}
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    public void setCallback(LinkListCallback callback){
        this.callback = callback;
    }
    public void setShadeListener(ShadeClickListener shadeListener){
        this.shadeListener = shadeListener;
    }
    public void setConfirmListener(ConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }

    /**
     * Same as the four-argument form with isSelect false, which hides the reset and confirm bar.
     */
    public void showLevels(final List<Level> list, final int group, boolean clear){
        showLevels(list,group,clear,false);
    }
    /**
     * Here clear is passed to LevelAdapter, and isSelect shows the reset and confirm bar. For
     * example, with groups 0, 1 and 2 shown, a click in group 0 makes 1 pending and removes 2, and
     * showLevels(list, 1, ...) then refills that pending view. A null list throws only once the
     * views exist.
     */
    public void showLevels(final List<Level> list, final int group, boolean clear, boolean isSelect){
        if(clear)currentGroup = group;
        if(ready){
            if(list == null){
                throw new NullPointerException("list can not be null");
            }
            if(isSelect){
                operatLayout.setVisibility(View.VISIBLE);
            }else{
                operatLayout.setVisibility(View.GONE);
            }
            final LevelAdapter adapter = new LevelAdapter(getContext(),list,clear,isSelect,selectedColor);
            // Deeper groups are cleared before the callback, so a showLevels call for the next
            // group made from the callback finds pendingGroup set and reuses that view.
            adapter.setClickListener(new LevelAdapter.AdapterClickListener() {
                @Override
                public void onItemClick(View itemview, Level level) {
                    //清除后边的层级
                    clearGroupsAfter(group);
                    if(callback != null){
                        callback.onItemSelected(itemview,level,group);
                    }
                }
            });
            //是否有待展示的列表视图，如果有则替换
            if(pendingGroup != -1 && groupViews.containsKey(pendingGroup)){
                // Only the view's tag changes here; it stays in groupViews under the old
                // pendingGroup key.
                RecyclerView recyclerView = (RecyclerView) groupViews.get(pendingGroup);
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(group);
                pendingGroup = -1;
            }else if(groupViews.containsKey(group)){
                //该层级已有列表，则替换
                RecyclerView recyclerView = (RecyclerView) groupViews.get(group);
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(group);
            }else{
                //否则新建并插入
                final RecyclerView recyclerView = new RecyclerView(getContext());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                recyclerView.setLayoutParams(params);
                recyclerView.addItemDecoration(new DividerDecoration(getContext(), 1, R.drawable.bg_divider));
                groupLayout.addView(recyclerView);
                recyclerView.setTag(group);
                groupViews.put(group,recyclerView);
            }
            //是否保留加载过的数据
            if(retainData){
                // Replaces any list kept earlier for the same group.
                groupLevels.put(group,list);
            }
            //添加按钮监听
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(confirmListener!=null){
                        List<Level> selectLevels = new ArrayList<>();
                        for(Level level:list){
                            if(level.isSelected){
                                selectLevels.add(level);
                            }
                        }
                        confirmListener.onClick(true,selectLevels);
                    }
                }
            });
            // Clears the flags of that one list only, redraws it, then reports false with a null
            // list.
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if(list != null){
                        for(Level level:list){
                            level.isSelected = false;
                        }
                        adapter.refresh();
                    }
                    if(confirmListener!=null){
                        confirmListener.onClick(false,null);
                    }
                }
            });
        }
    }
    /**
     * Removes the pending view from the screen and the map; nothing changes if no view is pending
     * or its key is gone.
     */
    public void removeCurrentGroup(){
        if(pendingGroup != -1){
            if(groupViews.containsKey(pendingGroup)){
                RecyclerView recyclerView = (RecyclerView) groupViews.get(pendingGroup);
                groupLayout.removeView(recyclerView);
                groupViews.remove(pendingGroup);
                pendingGroup = -1;
            }
        }
    }
    public void setRetainData(boolean retainData){
        this.retainData = retainData;
    }
    /**
     * Deeper keys are sorted in ascending order. The smallest one stays on screen as pendingGroup,
     * still holding its old items, and the rest are removed. For example, keys {0,1,2,3} with
     * group 1 give [2,3], so pending becomes 2 and 3 is removed. When no key is deeper,
     * pendingGroup is left as it was.
     */
    private void clearGroupsAfter(final int group){
        removeGroups.clear();
        for(Integer key:groupViews.keySet()){
            if(key > group){
                removeGroups.add(key);
            }
        }
        //排序
        Collections.sort(removeGroups);
        if(removeGroups.size() > 0){
            pendingGroup = removeGroups.get(0);
            //直接从后边删除
            for(int i=1;i<removeGroups.size();i++){//从第二个元素开始
                if(groupViews.containsKey(removeGroups.get(i))){
                    final View groupView = groupViews.get(removeGroups.get(i));
                    groupLayout.removeView(groupView);
                    groupViews.remove(removeGroups.get(i));
                }
            }
            //是否清除之前加载过的层级数据
            if(retainData){
                // Covers every cleared key, including the pending one, so its old selections are
                // reset before it is reused.
                for(int i=0;i<removeGroups.size();i++){
                    if(groupLevels.containsKey(removeGroups.get(i))){
                        List<Level> levels = groupLevels.get(removeGroups.get(i));
                        for(Level level:levels){
                            level.isSelected = false;
                        }
                        groupLevels.remove(removeGroups.get(i));
                    }
                }
            }

        }
    }

    /**
     * Only forgets the marker; the view stays on screen and in groupViews.
     */
    public void resetPending(){
        pendingGroup = -1;
    }
    /**
     * Removes every list view, but groupLevels and the items' selection flags are left as they
     * are.
     */
    public void clearAll(){
        for(Integer key:groupViews.keySet()){
            View view = groupViews.get(key);
            groupLayout.removeView(view);
        }
        groupViews.clear();
        resetPending();
    }
}
