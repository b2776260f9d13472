/*
 * Hosts a vertical list of room-type templates backed by itemList, the list object handed to
 * HouseTypeTemplateAdapter at construction. setData refills that same object and notifies the
 * adapter, and addPrototype scrolls before letting the adapter add. A removed template triggers a
 * delayed scroll to the top. Pay-type edits inside the adapter are forwarded to one optional
 * listener, and setPayTypeList pushes pay types into the adapter.
 */
package com.oblabex.partner.widget;

import com.oblabex.partner.base.widget.FullyLinearLayoutManager;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.HouseTypeTemplateAdapter;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.util.ArrayList;
import java.util.List;

public class AddHousePrototypeView extends LinearLayout {

    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    FullyLinearLayoutManager layoutManager;
    HouseTypeTemplateAdapter adapter;
    List<PrototypeInfo> itemList = new ArrayList<>();
    private Context context;

    public AddHousePrototypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be set before initView, which reads it for inflation, the layout manager and the
        // adapter.
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_view_house_type_templates, this);
        ButterKnife.bind(this);
        layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setHasFixedSize(true);
        adapter = new HouseTypeTemplateAdapter(context, itemList);
        adapter.setTemplateRemovedListener(new HouseTypeTemplateAdapter.OnTemplateRemovedListener() {
            @Override
            public void onTemplateRemoved(int index) {
                //延迟150毫秒后滑动到列表顶部
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(0,0);
                    }
                }, 150);

            }
        });
        rvItems.setAdapter(adapter);
        adapter.setPayTypeChangeListener(new HouseTypeTemplateAdapter.OnPayTypeChangeListener() {
            @Override
            public void onPayTypeChanged() {
                // With no listener set the change is dropped; only the most recently set listener
                // hears it.
                if (payTypeChangeListener != null) {
                    payTypeChangeListener.onPayTypeChanged();
                }
            }
        });
    }

    public void addPrototype(PrototypeInfo info) {
        // Scrolls to position 0 with an offset converted from dp before the adapter adds the item.
        layoutManager.scrollToPositionWithOffset(0, DensityUtil.dpToPx(context, 2.1311654E9F));
        adapter.addItem(info);
    }

    /**
     * 获取数据
     */
    public List<PrototypeInfo> getItemList() {
        // Returns the field itself, not a copy, so later setData calls show in what the caller
        // holds.
        return itemList;
    }

    /**
     * 给View设置数据
     */
    public void setData(List<PrototypeInfo> list) {
        // The list is cleared and refilled in place because the adapter was given this exact
        // object; a null list throws at addAll.
        itemList.clear();
        itemList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public interface OnItemChangeListener {

    }

    private OnPayTypeChangeListener payTypeChangeListener;

    public interface OnPayTypeChangeListener {

        void onPayTypeChanged();
    }

    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {

    }

    public void setOnPayTypeChangeListener(OnPayTypeChangeListener payTypeChangeListener) {
        this.payTypeChangeListener = payTypeChangeListener;
    }

    public void setPayTypeList(List<PayTypeVo> payTypeList) {
        adapter.setPayTypes(payTypeList);
    }

}
