package com.oblabex.partner.widget.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：拖动移动，滑动删除及监听回调接口
 */

public interface SwipeListener {
    // 拖动接口
    void onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to);

    // 左右滑动删除接口
    void onItemSwiped(RecyclerView.ViewHolder viewHolder);

    // 拖动结束，回调该item的状体
    void onItemClear(RecyclerView.ViewHolder viewHolder);

    // 被选中
    void onItemSelected(RecyclerView.ViewHolder viewHolder);
}
