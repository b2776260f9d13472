/*
 * Shows a read-only row with a title label and a value label, both taken from XML attributes. The
 * constructor reads the attributes, inflates the row layout and copies the values into the labels.
 * An optional title width, given in dp, is turned into pixels and forces the title to that fixed
 * width.
 */
package com.garmetor.partner.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.mgitem.util.DensityUtils;

/**
 * 描述：自定义UI控件，做一个展示
 */
public class ItemTextForm extends LinearLayout {
    private Context context;
    TextView titleView;
    TextView valueView;
    private String title;
    private String value;
    /**
     * Holds pixels, already converted from the dp value in XML. It stays 0 when the attribute is
     * not set, which keeps the title's width from the layout.
     */
    private int titleWidth;

    public ItemTextForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemTextForm(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        if (null != attributeSet) {
            TypedArray array = context.obtainStyledAttributes(attributeSet,
                    R.styleable.ItemTextForm);
            if (null != array) {
                int count = array.getIndexCount();
                for (int i = 0; i < count; i++) {
                    int kind = array.getIndex(i);
                    if (kind == R.styleable.ItemTextForm_itemTextTitle) {
                        title = array.getString(kind);
                    } else if (kind == R.styleable.ItemTextForm_itemTextValue) {
                        value = array.getString(kind);
                    } else if (kind == R.styleable.ItemTextForm_itemTextTitleWidth) {
                        // The attribute is read as a float dp value. For example, 80 becomes 80
                        // times the screen density in pixels through DensityUtils.
                        titleWidth = DensityUtils.dpToPx(context, array.getFloat(kind, 0.0f));
                    }
                }
            }
            array.recycle();
        }

        View view = LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_form_item,
                this);
        titleView = view.findViewById(R.id.tv_title_item);
        valueView = view.findViewById(R.id.tv_value_item);
        applyAttributes();
    }

    /**
     * 设置属性
     */
    private void applyAttributes() {
        this.titleView.setText(this.title);
        this.valueView.setText(this.value);
        if (titleWidth > 0) {
            // This replaces the title's layout params outright, which also sets its height to
            // match the row.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(titleWidth,
                    LayoutParams.MATCH_PARENT));
        }
    }

    public String getValue() {
        // Returns the shown text with surrounding whitespace removed.
        return this.valueView.getText().toString().trim();
    }

    /**
     * Takes a string resource id rather than text.
     */
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }
}
