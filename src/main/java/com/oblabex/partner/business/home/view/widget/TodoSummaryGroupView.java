package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;
import com.oblabex.partner.business.home.view.TodoMoreActivity_Router;

import java.util.List;

public class TodoSummaryGroupView extends LinearLayout {
    @BindView(R.id.ll_todo_summary)
    LinearLayout llTodoSummary;
    @BindView(R.id.ll_todo_first)
    LinearLayout llTodoFirst;
    @BindView(R.id.ll_todo_second)
    LinearLayout llTodoSecond;
    /**
     * Container of the second row, shown only when there are more than two items.
     */
    @BindView(R.id.layout_todo_second)
    View layoutTodoSecond;

    private TodoItemClickListener itemClickListener;

    public TodoSummaryGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodoSummaryGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.view_todo_summary, this);
        ButterKnife.bind(this);
        llTodoSummary.setOnClickListener(v -> TodoMoreActivity_Router.intent(context).navigate());
    }

    /**
     * 第一个group是待办摘要的数据
     *
     * @param goupItems
     */
    public void setItems(List<GroupBean> goupItems) {
        // On unusable input it returns before clearing, so the views from the last valid call stay
        // on screen.
        if (goupItems == null || goupItems.size() <= 0 || goupItems.get(0) == null || goupItems.get(0).items == null) {
            return;
        }
        llTodoFirst.removeAllViews();
        llTodoSecond.removeAllViews();
        layoutTodoSecond.setVisibility(GONE);
        List<GroupItemBean> items = goupItems.get(0).items;
        for (int i = 0; i < items.size(); i++) {
            // Example: with 4 items, indices 0 and 1 go in the first row at value size 30, indices
            // 2 and 3 go in the second at size 20, and the second row is shown. With 2 items the
            // second row stays hidden.
            if (items.size() > 2) {
                layoutTodoSecond.setVisibility(VISIBLE);
            }
            // Stops at index 5, so at most five cells are built.
            if (i == 5) {
                return;
            }
            GroupItemBean bean = items.get(i);

            // Weight 1 splits each row's width evenly among its cells.
            LayoutParams priceParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceParams.weight = 1.0f;
            HomeGroupItemView itemView = new HomeGroupItemView(getContext());
            itemView.setNameViewSize(12);
            itemView.setNameViewTextColor(Color.parseColor("#b3646464"));
            itemView.setValueViewColor(Color.parseColor("#2e8af1"));
            itemView.setOnClickListener(v -> {
                HomeGroupItemView itemView1 = (HomeGroupItemView) v;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView1.getBean());
                }
            });
            if (i < 2) {
                itemView.setValueViewSize(30);
                llTodoFirst.addView(itemView, priceParams);
            } else {
                itemView.setValueViewSize(20);
                llTodoSecond.addView(itemView, priceParams);
            }
            itemView.bind(bean);
        }
    }

    public void setTodoItemClickListener(TodoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
