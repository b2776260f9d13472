package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.selector.SelectorBuilder;
import com.garmetor.partner.selector.SelectorFactory;
import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;

import java.util.List;

/**
 * 待办和报表基础
 */
public class TodoGroupView extends LinearLayout {

    /**
     * May be null, in which case clicks are ignored.
     */
    private TodoItemClickListener itemClickListener;

    public TodoGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

    }

    /**
     * Returns a horizontal row with a 7 dp dot and the group name, with 10 dp above and below. A
     * null or empty color leaves the dot and the text at their defaults. A non-empty color must be
     * a string that Color.parseColor accepts, such as #RRGGBB, or it throws.
     */
    private LinearLayout createGroupTitle(String text, String color) {
        LinearLayout.LayoutParams groupTitleParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = DensityUtil.dpToPx(getContext(), 10.0F);
        groupTitleParams.topMargin = topMargin;
        groupTitleParams.bottomMargin = topMargin;
        LinearLayout llGroupTitle = new LinearLayout(getContext());
        llGroupTitle.setLayoutParams(groupTitleParams);
        llGroupTitle.setOrientation(LinearLayout.HORIZONTAL);
        llGroupTitle.setGravity(Gravity.CENTER_VERTICAL);

        ImageView ivGroupDot = new ImageView(getContext());
        ivGroupDot.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(getContext(), 7.0F), DensityUtil.dpToPx(getContext(), 7.0F)));
        SelectorBuilder dotbuilder = SelectorFactory.create();
        dotbuilder.setCornerRadius(10);
        if (!TextUtils.isEmpty(color)) {
            dotbuilder.setColor(Color.parseColor(color));
        }
        ivGroupDot.setImageDrawable(dotbuilder.build());
        TextView tvGroupName = new TextView(getContext());
        LayoutParams tvParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = DensityUtil.dpToPx(getContext(), 5.0F);
        tvGroupName.setLayoutParams(tvParams);
        tvGroupName.setText(text);
        tvGroupName.setTextSize(15);
        if (!TextUtils.isEmpty(color)) {
            tvGroupName.setTextColor(Color.parseColor(color));
        }
        llGroupTitle.addView(ivGroupDot);
        llGroupTitle.addView(tvGroupName);

        return llGroupTitle;
    }

    /**
     * A full-width horizontal row that draws divider_horizontal only between cells, not before the
     * first cell or after the last.
     */
    private LinearLayout createItemRow() {

        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        LinearLayout lineView = new LinearLayout(getContext());
        lineView.setLayoutParams(params);
        lineView.setOrientation(LinearLayout.HORIZONTAL);
        lineView.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_horizontal));
        lineView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        lineView.setGravity(Gravity.CENTER_VERTICAL);
        return lineView;
    }

    public void setGroups(List<GroupBean> items) {
        // Old views are removed first, so a null list leaves the view empty rather than showing
        // stale groups.
        removeAllViews();
        if (items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            GroupBean bean = items.get(i);
            LinearLayout llGroupTitle = createGroupTitle(bean.name, bean.color);
            addView(llGroupTitle);

            LinearLayout itemRow = null;
            for (int j = 0; j < bean.items.size(); j++) {
                GroupItemBean itemBean = bean.items.get(j);

                // A new row starts at every multiple of column. Example: with column 3 and 7
                // items, the rows hold indices 0-2, 3-5 and 6, so the last row has one cell.
                if (j == 0 || j % bean.column == 0) {
                    itemRow = createItemRow();
                    addView(itemRow);
                }

                HomeGroupItemView itemView = new HomeGroupItemView(getContext());
                itemView.bind(itemBean);
                // The clicked view is the cell itself, so the bean it was bound to is what gets
                // reported.
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeGroupItemView itemView = (HomeGroupItemView) v;
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(itemView.getBean());
                        }
                    }
                });
                itemRow.addView(itemView);
            }
        }

    }

    public void setTodoItemClickListener(TodoItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
