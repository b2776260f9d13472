/*
 * Builds a horizontal white bar of text buttons from ActionItem lists. setButtons turns each item
 * into a DrawableTextView through addButton, weighting its width, and adds fixed-size dividers
 * between buttons when there are more than two. An optional ImageLoader, which must be set before
 * setButtons, loads an icon into buttons whose item has an image URL.
 */
package com.garmetor.widget.mgactionbuttons;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garmetor.partner.selector.SelectorBuilder;
import com.garmetor.partner.selector.SelectorFactory;

import java.util.List;

public class BottomActionButtons extends LinearLayout {
    private ImageLoader imageLoader;

    /**
     * A non-static inner class, so instances need an enclosing bar, as in bar.new ActionItem(...).
     * Type 1 gives the blue style, 0 gives the white one, and other values keep the default
     * colors.
     */
    public class ActionItem {
        String text;
        int type;
        String imageUrl;
        View.OnClickListener clickListener;

        public ActionItem(String text, int type, String imageUrl, View.OnClickListener clickListener) {
            this.text = text;
            this.type = type;
            this.imageUrl = imageUrl;
            this.clickListener = clickListener;
        }
    }

    private Context context;

    public BottomActionButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Width 0 plus a weight lets LinearLayout split the width left over after the dividers, in
     * proportion to weight.
     */
    private void addButton(ActionItem item, int weight) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = weight;
        layoutParams.gravity = Gravity.CENTER;

        DrawableTextView button = new DrawableTextView(context);
        button.setLayoutParams(layoutParams);
        button.setText(item.text);
        button.setGravity(Gravity.CENTER);

        if (item.clickListener != null) {
            button.setOnClickListener(item.clickListener);
        }

        // An image URL means smaller text and a wider compound drawable padding, which
        // DrawableTextView uses as the icon-to-text gap; both apply even when no loader is set.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            if (imageLoader != null) {
                int size = getResources().getDimensionPixelSize(R.dimen.line_height);
                imageLoader.load(button, item.imageUrl, size, size);
            }
            button.setTextSize(11);
            button.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.line_width) * 4);
        } else {
            button.setTextSize(14);
        }

        if (item.type == 1) {
            button.setTextColor(Color.WHITE);
            SelectorBuilder blueBuilder = SelectorFactory.create();
            blueBuilder.setColor(Color.parseColor("#2E8AF1"));
            blueBuilder.setPressedColor(Color.parseColor("#007aff"));
            button.setBackground(blueBuilder.build());
        } else if (item.type == 0) {
            button.setTextColor(Color.parseColor("#5A5A5A"));
            SelectorBuilder grayBuilder = SelectorFactory.create();
            grayBuilder.setColor(Color.WHITE);
            grayBuilder.setPressedColor(Color.parseColor("#cccccc"));
            button.setBackground(grayBuilder.build());
        }

        addView(button);
    }

    private void addDivider() {

        int lineWidth = getResources().getDimensionPixelSize(R.dimen.line_width);
        int lineHeight = getResources().getDimensionPixelSize(R.dimen.line_height);

        LayoutParams layoutParams = new LayoutParams(lineWidth, lineHeight);
        View line = new View(context);
        line.setLayoutParams(layoutParams);
        line.setBackgroundColor(Color.parseColor("#E9E9E9"));
        addView(line);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public void clearButtons() {
        removeAllViews();
    }

    /**
     * Appends to existing buttons, so call clearButtons before replacing them; list must not be
     * null. Without equal weights item i gets weight i+1, so three items take 1/6, 2/6 and 3/6 of
     * the free width.
     */
    public void setButtons(List<ActionItem> list, boolean withSameWeight) {

        int size = list.size();
        for (int i = 0; i < size; i++) {
            ActionItem item = list.get(i);
            if (withSameWeight) {
                addButton(item, 1);
            } else {
                addButton(item, i + 1);
            }

            // Dividers go between adjacent buttons only when there are more than two: three items
            // give two dividers, two items none.
            if (size > 2 && i < size - 1) {
                addDivider();
            }
        }
    }

    public void setImageLoadListener(ImageLoader loadListener) {
        imageLoader = loadListener;
    }
}
