/*
 * Lays out one vertical list per group index in a row inside a white horizontal LinearLayout,
 * without a dialog or buttons. It uses the same bookkeeping as the fragment. An item click removes
 * deeper lists but keeps the nearest one as pendingGroup, and the next showLevels call refills
 * that pending view rather than adding a new one. A LayoutTransition animates the added and
 * removed lists.
 */
package com.garmetor.widget.mglinkedlist;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garmetor.pratner.weight.listpicker.DividerDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LinkedView extends LinearLayout{
    private ItemClickListener clickListener;
    /**
     * Group key of the list kept for reuse after a clear; -1 means none.
     */
    private int pendingGroup = -1;
    private HashMap<Integer, View> groupViews = new HashMap<>();
    private List<Integer> removeGroups = new ArrayList<>();
    private HashMap<Integer,List<Level>> groupLevels = new HashMap<>();
    /**
     * When true, lists are remembered per group so that their selections can be reset once the
     * group is cleared.
     */
    private boolean isReset;
    /**
     * A color resource id, passed to LevelAdapter as is.
     */
    private int defaultColor = R.color.link_text_color_select;

    public LinkedView(Context context) {
        this(context,null,-1);
    }

    public LinkedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        setLayoutTransition(new LayoutTransition());
    }
    public void showLevels(List<Level> list, int group, boolean clear){
        // Passes clear through as checkable, turns multi-select off and uses the default color.
        showLevels(list,group,clear,false,defaultColor);
    }
    public void showLevels(final List<Level> list, final int group, final boolean checkable, boolean multiSelect, int color){
        // Negative groups are rejected, which also keeps them apart from the -1 marker used by
        // pendingGroup.
        if(group < 0){throw new IllegalArgumentException("group could not smaller than zero");};
        final LevelAdapter adapter = new LevelAdapter(getContext(),list,checkable,multiSelect,color);
        adapter.setOnItemClickListener(new LevelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemview, Level level) {
                //清除在group外的布局
                clearGroupsAfter(group);
                if(clickListener != null){
                    clickListener.onItemClick(itemview,level,group,checkable);
                }
            }
        });
        if(pendingGroup != -1 && groupViews.containsKey(pendingGroup)){//如果有待显示列表
            // Only the tag is updated; the map keeps this view under its old pendingGroup key.
            final RecyclerView recyclerView = (RecyclerView)groupViews.get(pendingGroup);
            recyclerView.setAdapter(adapter);//设置适配器
            recyclerView.setTag(group);//指定后设置外部的tag为新的group
            pendingGroup = -1;
        }else if(groupViews.containsKey(group)){//该层级存在显示的视图，则替换
            RecyclerView recyclerView = (RecyclerView)groupViews.get(group);
            recyclerView.setAdapter(adapter);//设置适配器
            recyclerView.setTag(group);//指定后设置tag为group
        }else{//该层级不存在显示的视图，则新建
            // The themed context applies the ScrollbarRecyclerView style, which the scroll bar
            // enabled below relies on.
            RecyclerView recyclerView = new RecyclerView(new ContextThemeWrapper(getContext(),R.style.ScrollbarRecyclerView));//创建recylerview
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setVerticalScrollBarEnabled(true);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            recyclerView.setLayoutParams(params);
            recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.bg_divider));
            addView(recyclerView);
            recyclerView.setTag(group);
            groupViews.put(group,recyclerView);
        }
        if(isReset){//设置是否重置数据
            // Overwrites any list remembered earlier for this group.
            groupLevels.put(group,list);
        }
    }

    /**
     * Sorted ascending, so the nearest deeper key becomes pending and the rest are removed. For
     * example, keys {0,2,5} with group 0 give pending 2 and remove 5. With no deeper keys the loop
     * starting at 1 does nothing.
     */
    private void clearGroupsAfter(final int group){
        removeGroups.clear();
        for(Integer key:groupViews.keySet()){
            if(key > group){//将大于group的添加到待删列表
                removeGroups.add(key);
            }
        }
        Collections.sort(removeGroups);//排序
        if(removeGroups.size() > 0){
            pendingGroup = removeGroups.get(0);
        };
        for(int i=1;i<removeGroups.size();i++){
            if(groupViews.containsKey(removeGroups.get(i))){
                removeView(groupViews.get(removeGroups.get(i)));//如果有group，则执行删除
                groupViews.remove(removeGroups.get(i));//并从容器删除
            }
        }
        if(isReset){
            // Includes the pending group, so its old selection is cleared before reuse.
            for(int i=0;i<removeGroups.size();i++){//判断是否要清除被选的
                if(groupLevels.containsKey(removeGroups.get(i))){
                    List<Level> levels = groupLevels.get(removeGroups.get(i));
                    for(Level level:levels){
                        level.isSelected = false;
                    }
                    groupLevels.remove(removeGroups.get(i));//并在容器删除该数据
                }
            }
        }
    }
    public void setIsReset(boolean isReset){
        this.isReset = isReset;
    }
    public interface ItemClickListener{
        void onItemClick(View view,Level level,int group,boolean checkable);
    }
    public void setOnLinkedViewClickListener(ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
}
