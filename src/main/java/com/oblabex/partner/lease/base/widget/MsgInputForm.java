/*
 * A labelled text field whose title, hint, length limit, editability and special-character filter
 * are set at construction and can be changed later through setters. Input filters go through
 * putFilter, so a length limit and the name filter can be in force together.
 */
package com.oblabex.partner.lease.base.widget;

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

import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.lease.base.R;

public class MsgInputForm extends LinearLayout {

    private int maxLength;

    private String title;

    private String hint;

    private boolean editable = true;

    private boolean filterSpecialChar;

    @BindView(3440)
    TextView tvTitle;
    @BindView(2871)
    EditText etValue;

    private Context context;

    /**
     * Passes no title, no hint and a length of 0, so no length filter is added.
     */
    public MsgInputForm(Context context) {
        this(context, null, null, 0);
    }

    public MsgInputForm(Context context, String title, String hint,
                        int maxLength) {
        super(context);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.maxLength = maxLength;

        LayoutInflater.from(context).inflate(R.layout.layout_text_msg_form, this);
        ButterKnife.bind(this);
        applyValues();
    }

    /**
     * Each setter replaces only its own kind of filter, so when both are set, both the length
     * limit and the special-character filter are in force.
     */
    private void applyValues() {
        tvTitle.setText(title);
        etValue.setHint(hint);
        setMaxLength(maxLength);
        // Calls this class's setEnabled, which acts on the field and its focusability.
        setEnabled(editable);
        setFilterSpecialCharFlag(filterSpecialChar);

    }

    public String getValue() {
        // Returns the text with leading and trailing whitespace removed.
        return etValue.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        etValue.setEnabled(enabled);
        // Focusability follows enabled, so a disabled field cannot take focus.
        etValue.setFocusable(enabled);
        etValue.setFocusableInTouchMode(enabled);
    }

    /**
     * Passing false does not remove a name filter added earlier.
     */
    public void setFilterSpecialCharFlag(boolean filterSpecialChar) {
        if (filterSpecialChar) {
            putFilter(new InputNameFilter());
        }
    }

    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            putFilter(new InputFilter.LengthFilter(maxLength));
        }
    }

    /**
     * Drops any filter of exactly the added one's class and appends the new one. Example: with
     * [LengthFilter(10)], a limit of 20 gives [LengthFilter(20)], and turning on the name filter
     * then gives [LengthFilter(20), InputNameFilter].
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

    public void setTitle(int resid) {
        tvTitle.setText(resid);
    }

    public void setValue(String value) {
        etValue.setText(value);
    }

}
