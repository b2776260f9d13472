/*
 * Lays out a row of images. setIconList replaces all children with one ImageView per entry in the
 * list, loaded by Glide, and uses the group_spacing dimension as the gap between neighbours.
 */
package com.oblabex.partner.business.sale.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.oblabex.partner.R;

import java.util.List;

public class IconViews extends LinearLayout{

    private Context context;

    /**
     * Gap in pixels between icons, read once from the group_spacing dimension.
     */
    private int spacing;
    public IconViews(Context context) {
        super(context);
        init(context);
    }

    public IconViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        spacing = getResources().getDimensionPixelOffset(R.dimen.group_spacing);
    }

    public void setIconList(List<String> iconList){
        // Old icons are removed first, so each call shows only the given list; an empty list
        // leaves the row empty.
        removeAllViews();

        for(int i = 0; i < iconList.size(); i++){
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only icons after the first get a left margin, so three icons yield two gaps of
            // spacing pixels each.
            layoutParams.leftMargin = i == 0 ? 0 : spacing;

            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            Glide.with(context).load(iconList.get(i)).into(imageView);

            addView(imageView);
        }
    }
}
