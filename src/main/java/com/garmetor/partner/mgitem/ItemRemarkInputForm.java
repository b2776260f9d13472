/*
 * Builds a remark box: a title, a multi-line text field, and a live "typed/max" counter below it.
 * The constructor reads the XML attributes into fields, inflates the layout and then calls setup.
 * setup fills in defaults for values that were not given, caps input length and registers a
 * watcher that rewrites and recolours the counter on every edit. The public setters write straight
 * to the inflated views.
 */
package com.garmetor.partner.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.mgitem.util.ColorSpanUtils;

/**
 * 描述：自定义备注输入框
 */
public class ItemRemarkInputForm extends LinearLayout {
    /**
     * Kept only so the layout can be inflated from it.
     */
    private Context context;
    private TextView titleView;
    private TextView countView;
    private EditText editText;
    /**
     * The attribute values below are read once in the constructor. setup falls back to a default
     * for any that are empty or zero.
     */
    private String title;
    private String value;
    private int maxCount;
    private int maxLines;
    private String hintText;

    public ItemRemarkInputForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemRemarkInputForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        if (null != attrs) {
            // getIndexCount and getIndex visit only the attributes actually set in XML. A getInt
            // default such as 200 is therefore never used, and an unset count stays 0 until setup
            // replaces it.
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemRemarkInputForm);
            for (int i = 0, n = array.getIndexCount(); i < n; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.ItemRemarkInputForm_itemRemarkTitle) {
                    title = array.getString(attr);
                } else if (attr == R.styleable.ItemRemarkInputForm_itemRemarkValue) {
                    value = array.getString(attr);
                } else if (attr == R.styleable.ItemRemarkInputForm_itemRemarkMaxCount) {
                    maxCount = array.getInt(attr, 200);
                } else if (attr == R.styleable.ItemRemarkInputForm_itemRemarkMaxLines) {
                    maxLines = array.getInt(attr, 5);
                } else if (attr == R.styleable.ItemRemarkInputForm_itemRemarkHintValue) {
                    hintText = array.getString(attr);
                }
            }
            // The TypedArray must be recycled once reading is done and must not be used
            // afterwards.
            array.recycle();
        }

        // The layout is inflated into this view, so the lookups below find its children.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_remark_input_form_item, this);
        titleView = view.findViewById(R.id.tv_title_remark);
        countView = view.findViewById(R.id.tv_number_remark);
        editText = view.findViewById(R.id.et_value_remark);
        setup();
    }

    private void setup() {
        if (TextUtils.isEmpty(title)) {
            title = "备注";
        }
        titleView.setText(title);

        // Zero means the attribute was missing or set to 0. Either way the cap becomes 200, and
        // the filter below cuts typed text at that length.
        if (maxCount == 0) {
            maxCount = 200;
        }
        countView.setText("0/" + maxCount);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxCount)});

        if (maxLines == 0) {
            maxLines = 5;
        }

        editText.setLines(maxLines);
        // Registered before the initial value is set, so setText(value) below already triggers the
        // counter update.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s == null) {
                    return;
                }

                String sp;
                // In both branches the counter is rewritten as "n/max". The digits before "/" are
                // then coloured: grey when the field is empty, blue otherwise. For example, "abc"
                // with max 200 gives "3/200"; "/" is at index 1, so only "3" is highlighted.
                if (s.toString().length() == 0) {
                    countView.setText(String.format("%d/" + maxCount, 0));
                    sp = countView.getText().toString();
                    int index = sp.indexOf("/");
                    ColorSpanUtils.highlightRange(countView, 0, index, Color.parseColor("#b2b2b2"));
                } else {
                    // Counts the raw text, not the trimmed text that getValue returns.
                    String content = editText.getText().toString();
                    countView.setText(String.format("%d/" + maxCount, content.length()));
                    sp = countView.getText().toString();
                    int index = sp.indexOf("/");
                    ColorSpanUtils.highlightRange(countView, 0, index, Color.parseColor("#2e8af1"));
                }
            }
        });
        if (!TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
        // Applied after the watcher and value, so the default hint shows only while the field is
        // empty.
        if (TextUtils.isEmpty(hintText)) {
            hintText = "请输入您的备注...";
        }
        editText.setHint(hintText);
    }

    public String getValue() {
        // Surrounding whitespace is stripped here, so the result can be shorter than the counter
        // shows.
        return editText.getText().toString().trim();
    }

    /**
     * Disabled mode greys the text and blocks both focus paths, so the keyboard cannot open on it.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            editText.setTextColor(getResources().getColor(R.color.item_text_value));
            editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
        } else {
            editText.setTextColor(getResources().getColor(R.color.item_text_title_hint));
            editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
        }
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
    }

    /**
     * No default is applied here, unlike setup, so a null title leaves the label empty.
     */
    public void setTitle(String title) {
        this.title = title;
        titleView.setText(this.title);
    }

    public void setValue(String value) {
        this.value = value;
        // The text watcher fires on this call, so the counter and its colour follow the new value.
        editText.setText(value);
    }
}
