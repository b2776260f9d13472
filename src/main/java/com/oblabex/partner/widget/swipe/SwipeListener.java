package com.oblabex.partner.widget.swipe;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：拖动移动，滑动删除及监听回调接口
 */

public interface SwipeListener {
    // 拖动接口
    void onItemMove(RecyclerView.c0 from, RecyclerView.c0 to);

    // 左右滑动删除接口
    void onItemSwiped(RecyclerView.c0 viewHolder);

    // 拖动结束，回调该item的状体
    void onItemClear(RecyclerView.c0 viewHolder);

    // 被选中
    void onItemSelected(RecyclerView.c0 viewHolder);
}
