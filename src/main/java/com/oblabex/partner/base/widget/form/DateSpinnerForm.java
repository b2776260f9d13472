/*
 * Shows a single text value inside an inflated spinner-style layout, with a hint taken from XML.
 * The constructor reads the hint first and only then inflates, so the field is filled before
 * initView applies it. getValue and setValue both trim whitespace.
 */
package com.oblabex.partner.base.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.base.R;

/**
 * @描述： 日期选择form
 */
public class DateSpinnerForm extends RelativeLayout {

    private Context context;

    private String   hint;

    // 用于记录键
    private String itemKey;

    // 对应选项的键
    private String[] itemKeys;

    private TextView contentView;

    public DateSpinnerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // When the view is built from code without attributes, the hint stays null and the text
        // view shows none.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SpinnerForm);
            if (array != null) {
                int count = array.getIndexCount();
                // Only the attributes actually present in the XML are visited, so a missing sHint
                // leaves the hint null.
                for (int i = 0; i < count; ++i) {
                    int attr = array.getIndex(i);
                    if (attr == R.styleable.SpinnerForm_sHint) {
                        hint = array.getString(attr);
                    }
                }
                array.recycle();
            }
        }
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_spinner_date_form, this);
        contentView = (TextView) findViewById(R.id.tv_spinner_content);
        contentView.setHint(hint);
    }

    public String getItemKey() {
        return itemKey;
    }

    public String[] getItemKeys() {
        return itemKeys;
    }

    public String getValue() {
        return contentView.getText().toString().trim();
    }

    public void setValue(String value) {
        // Null becomes an empty string, so getValue then returns "".
        String content = value == null ? "" : value.trim();
        contentView.setText(content);
    }
}
