/*
 * Shows a floor list driven by an AmountView counter. The list starts with a single item numbered
 * 1, appends an item numbered with the new count on each increase, and removes the last row on
 * each decrease, scrolling to the changed position. The counter is capped at 99 unless
 * setMaxAmount changes it. getData returns the field itself rather than a copy.
 */
package com.oblabex.partner.widget;

import com.oblabex.partner.base.widget.FullyLinearLayoutManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.adapter.AddHouseFloorAdapter;
import com.oblabex.partner.model.sales.AddHouseFloorItemVo;

import java.util.ArrayList;
import java.util.List;

public class AddHouseFloorView extends LinearLayout {

    @BindView(R.id.rv_items)
    RecyclerView rvItems;
    @BindView(R.id.amount_view)
    AmountView amountView;

    private FullyLinearLayoutManager layoutManager;

    private AddHouseFloorAdapter adapter;

    private List<AddHouseFloorItemVo> items;

    public AddHouseFloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run first, because it binds amountView, which initAmountListeners
        // dereferences.
        initView(context);
        initAmountListeners();
    }

    /**
     * 初始化View
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_add_house_floor, this);
        ButterKnife.bind(this);
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setHasFixedSize(true);
        adapter = new AddHouseFloorAdapter();
        rvItems.setAdapter(adapter);
        items = new ArrayList<>();
        AddHouseFloorItemVo item = new AddHouseFloorItemVo(1);
        items.add(item);
        adapter.setData(items);
    }

    /**
     * 楼层数量增减监听
     */
    private void initAmountListeners() {
        amountView.setMaxAmount(99);
        amountView.setOnAmountIncreaseListener(new AmountView.OnAmountIncreaseListener() {
            @Override
            public void onIncrease(int amount) {
                // The insert position is the list's size, so the item goes at the end: going from
                // 1 to 2 floors inserts AddHouseFloorItemVo(2) at index 1 and scrolls there.
                int index = items.size();
                adapter.addItem(index, new AddHouseFloorItemVo(amount));
                layoutManager.scrollToPosition(index);
            }

        });
        amountView.setOnAmountDecreaseListener(new AmountView.OnAmountDecreaseListener() {
            @Override
            public void onDecrease(int amount) {
                // Removes the last row: going from 3 floors to 2 removes index 2.
                int index = items.size() - 1;
                adapter.removeItem(index);
                layoutManager.scrollToPosition(index);
            }
        });
    }

    /**
     * 获取数据
     */
    public List<AddHouseFloorItemVo> getData() {
        return items;
    }

    /**
     * Only the counter's limit changes. Its buttons are not re-evaluated until the next click.
     */
    public void setMaxAmount(int maxCount) {
        amountView.setMaxAmount(maxCount);
        invalidate();
    }
}
