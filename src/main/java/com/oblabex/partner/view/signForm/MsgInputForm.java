/*
 * Labeled single-line text input, inflated from a layout, bound with ButterKnife and set up from
 * constructor arguments. Input filters are kept per class through putFilter, so the length limit
 * and the special-character filter can be set in any order, and each replaces only an earlier
 * filter of its own class.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.RemarkInputFilter;

public class MsgInputForm extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_value)
    EditText etValue;

    private Context context;
    private String title;
    private String hint;
    private boolean enabled = true;
    private int maxLength;
    private boolean filterSpecialChar;

    public MsgInputForm(Context context) {
        this(context, null, null, 0);
    }

    /**
     * @param context   上下文
     * @param title     标题
     * @param hint      提示
     * @param maxLength 最大长度
     */
    public MsgInputForm(Context context, String title, String hint, int maxLength) {
        super(context);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.maxLength = maxLength;

        // The layout is inflated into this view before binding, because binding looks the fields
        // up in that content, and refreshViews needs the bound fields.
        LayoutInflater.from(this.context).inflate(R.layout.layout_text_msg_form, this);
        ButterKnife.bind(this);
        refreshViews();
    }

    private void refreshViews() {
        tvTitle.setText(title);
        etValue.setHint(hint);

        // Each of these two calls replaces only its own kind of filter, so both stay active.
        setMaxLength(maxLength);
        setEnabled(enabled);
        setFilterSpecialCharFlag(filterSpecialChar);
    }

    /**
     * 设置是否过滤特殊字符
     *
     * @param filter true:过滤，false:不过滤
     */
    public void setFilterSpecialCharFlag(boolean filter) {
        // false adds nothing, and it does not remove a filter added earlier.
        if (filter) {
            putFilter(new RemarkInputFilter());
        }
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setValue(String value) {
        this.etValue.setText(value);
    }

    public void setMaxLength(int maxLength) {
        // A value of zero or less keeps the current filters.
        if (maxLength > 0) {
            putFilter(new InputFilter.LengthFilter(maxLength));
        }
    }

    /**
     * Example: for filters [LengthFilter(50), RemarkInputFilter], adding LengthFilter(20) gives
     * [RemarkInputFilter, LengthFilter(20)]. Entries of the same class are dropped, the others
     * keep their order, and the new filter goes last.
     */
    private void putFilter(InputFilter added) {
        List<InputFilter> list = new ArrayList<>();
        for (InputFilter f : etValue.getFilters()) {
            if (f.getClass() != added.getClass()) {
                list.add(f);
            }
        }
        list.add(added);
        etValue.setFilters(list.toArray(new InputFilter[0]));
    }

    public String getValue() {
        // Leading and trailing whitespace is removed.
        return etValue.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the text field changes. It also stops taking focus, so it cannot receive input.
        etValue.setEnabled(enabled);
        etValue.setFocusable(enabled);
        etValue.setFocusableInTouchMode(enabled);
    }
}
