/*
 * Fills this layout with one image view per string in a list, each loaded asynchronously through
 * Glide, with the group spacing dimension placed between neighbours.
 */
package com.oblabex.partner.lease.info.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.oblabex.partner.base.R;

import java.util.List;

public class IconViews extends LinearLayout {

    private Context context;

    private int spacing;

    public IconViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
        // Read once at construction, in pixels; used as the left margin of every image except the
        // first.
        spacing = getResources().getDimensionPixelOffset(R.dimen.group_spacing);
    }

    public void setIconList(List<String> iconList) {
        // Old children are dropped first, so each call replaces the icons instead of appending; an
        // empty list leaves the layout empty.
        removeAllViews();
        for (int i = 0; i < iconList.size(); i++) {
            LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.leftMargin = i == 0 ? 0 : spacing;
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(param);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(iconList.get(i)).into(imageView);
            addView(imageView);
        }
    }
}
