/*
 * Shows a report group made of a tinted icon, the group name and two HomeGroupItemView cells
 * inflated from item_home_report. bind fills the cells from the bean's items in order. A click on
 * either cell forwards that cell's bound GroupItemBean to the listener set through
 * setOnGroupItemClickListener.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.partner.R;
import com.oblabex.partner.business.home.data.model.GroupBean;
import com.oblabex.partner.business.home.data.model.GroupItemBean;

public class ReportItemView extends RelativeLayout {
    @BindView(R.id.ivGroupIcon)
    AppCompatImageView ivGroupIcon;
    @BindView(R.id.tvGroupName)
    TextView tvGroupName;
    @BindViews({R.id.item1, R.id.item2})
    HomeGroupItemView[] items;
    private TodoItemClickListener listener;

    public ReportItemView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Clicks are ignored while no listener is set, and a cell clicked before bind passes a null
     * bean.
     */
    @OnClick({R.id.item1, R.id.item2})
    void OnItemViewClicked(HomeGroupItemView view) {
        if (listener != null) {
            listener.onItemClick(view.getBean());
        }
    }

    void init(Context context) {
        View view = inflate(context, R.layout.item_home_report, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Wrapping and mutating the drawable lets tinting this icon leave other uses of ic_report_item
     * unchanged. A color without a leading # keeps the drawable's own color; one with it must be a
     * format Color.parseColor accepts.
     */
    private Drawable loadIcon(String color) {
        Drawable bg = ContextCompat.getDrawable(getContext(), R.drawable.ic_report_item);
        Drawable wrapDrawable = DrawableCompat.wrap(bg).mutate();
        if (color.startsWith("#"))
            DrawableCompat.setTint(wrapDrawable, Color.parseColor(color));
        return wrapDrawable.mutate();
    }

    public void setOnGroupItemClickListener(TodoItemClickListener listener) {
        this.listener = listener;
    }

    public void bind(GroupBean bean) {
        ivGroupIcon.setImageDrawable(loadIcon(bean.color));
        tvGroupName.setText(bean.name);
        // With one item, cell 1 is shown and cell 2 is made invisible; INVISIBLE rather than GONE
        // keeps its layout space. Items beyond the second are not shown.
        for (int i = 0; i < items.length; i++) {
            if (i < bean.items.size()) {
                GroupItemBean itemBean = bean.items.get(i);
                items[i].setVisibility(VISIBLE);
                items[i].bind(itemBean);
            } else {
                items[i].setVisibility(INVISIBLE);
            }
        }
    }
}
