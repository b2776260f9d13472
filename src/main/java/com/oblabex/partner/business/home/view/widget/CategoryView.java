/*
 * Rebuilds this layout as horizontal rows of up to five equally wide CategoryItemLayout cells, one
 * per CategoryBean.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmetor.partner.util.ScreenUtil;
import com.oblabex.partner.business.home.data.model.CategoryBean;

import java.util.List;

public class CategoryView extends LinearLayout {

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call clears all rows first. Cell width is the screen width minus this view's horizontal
     * padding, divided by 5 with integer division; for example, 1080 px with 20 px padding on each
     * side gives 208 px.
     */
    public void setCategories(List<CategoryBean> categories) {
        removeAllViews();
        int viewWidth = ScreenUtil.getScreenWidth(getContext()) - getPaddingLeft() - getPaddingRight();
        viewWidth /= 5;
        LinearLayout linearLayout = null;
        for (int i = 0; i < categories.size(); i++) {
            CategoryBean category = categories.get(i);
            // A new row starts at indices 0, 5, 10 and so on. Seven categories give rows of five
            // and two, and the short row is not padded.
            if (linearLayout == null || (i + 1) % 5 == 1) {
                linearLayout = new LinearLayout(getContext());
                linearLayout.setLayoutParams(new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setClipChildren(false);
                addView(linearLayout);
            }
            CategoryItem.CategoryItemLayout view = new CategoryItem.CategoryItemLayout(getContext());
            view.bind(category);
            LinearLayout.LayoutParams lparam = new LayoutParams(viewWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lparam);
            linearLayout.addView(view);
        }
    }
}
