/*
 * Horizontal bar of buttons built in code. The constructor sets orientation, padding, text size
 * and spacing, then addButtons turns each ButtonItem into a Button sized by layout weight and
 * styled by its type. Buttons are appended after whatever children the bar already has, so calling
 * addButtons twice adds a second set.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garmetor.partner.selector.SelectorBuilder;
import com.garmetor.partner.selector.SelectorFactory;
import com.oblabex.partner.base.R;

import java.util.List;

/**
 * Des: 底部按钮条
 */
public class BottomActionButtons extends LinearLayout {

    private Context context;

    public BottomActionButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private int textSize;
    private int itemMargin;

    /**
     * Width 0 with a weight lets the LinearLayout split the free space by weight, and -1 is
     * MATCH_PARENT, so each button fills the bar's height. Item types other than 0 and 1 keep the
     * default Button background and text color.
     */
    private void addButton(ButtonItem item, int width, int margin) {
        LayoutParams layoutparams = new LayoutParams(0, -1);
        layoutparams.weight = width;
        layoutparams.leftMargin = margin;
        layoutparams.gravity = Gravity.CENTER;
        Button button = new Button(context);
        button.setLayoutParams(layoutparams);

        // The setTextSize(float) overload reads the value in sp.
        button.setTextSize(textSize);
        button.setText(item.text);
        if (item.listener != null) {
            button.setOnClickListener(item.listener);
        }
        if (item.type == 1) {//全色
            button.setTextColor(Color.WHITE);
            SelectorBuilder builder = SelectorFactory.create();
            builder.setColor(Color.parseColor("#2e8af1"));
            builder.setStrokeColor(Color.parseColor("#2e8af1"));
            builder.setPressedColor(Color.parseColor("#007aff"));
            builder.setPressedStrokeColor(Color.parseColor("#007aff"));
            builder.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.boder_size));
            builder.setCornerRadius(20);
            button.setBackground(builder.build());
        } else if (item.type == 0) {//描边
            button.setTextColor(Color.parseColor("#2e8af1"));
            SelectorBuilder builder = SelectorFactory.create();
            builder.setColor(Color.WHITE);
            builder.setStrokeColor(Color.parseColor("#2e8af1"));
            builder.setPressedColor(Color.parseColor("#cccccc"));
            builder.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.boder_size));
            builder.setCornerRadius(20);
            button.setBackground(builder.build());
        }
        this.addView(button);
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(getResources().getDimensionPixelSize(R.dimen.margin_normal_2x),
                getResources().getDimensionPixelSize(R.dimen.margin_normal),
                getResources().getDimensionPixelSize(R.dimen.margin_normal_2x),
                getResources().getDimensionPixelSize(R.dimen.margin_normal));
        textSize = 16;
        itemMargin = getResources().getDimensionPixelOffset(R.dimen.margin_normal);
    }

    /**
     * The first button gets no left margin and each later one gets itemMargin. With average false
     * the weight is the position plus one, so three buttons get weights 1, 2 and 3 and share the
     * free width as 1/6, 2/6 and 3/6.
     */
    public void addButtons(List<ButtonItem> buttonItems, boolean average) {
        int size = buttonItems.size();
        for (int i = 0; i < size; i++) {
            ButtonItem buttonItem = buttonItems.get(i);
            if (average) {
                addButton(buttonItem, 1, i > 0 ? itemMargin : 0);
            } else {
                addButton(buttonItem, i + 1, i > 0 ? itemMargin : 0);
            }
        }
    }


    /**
     * As an inner class it is created from a bar instance, as bar.new ButtonItem(...); a null
     * listener leaves the button without a click handler.
     */
    public class ButtonItem {
        String text;
        OnClickListener listener;
        int type;//0 描边，1全色

        public ButtonItem(String text, int type, OnClickListener listener) {
            this.text = text;
            this.type = type;
            this.listener = listener;
        }
    }
}
