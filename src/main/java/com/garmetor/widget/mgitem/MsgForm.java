/*
 * Shows a multi-line text box with a character counter and a lock icon. The constructor reads XML
 * attributes into fields, inflates the layout, and initViews binds the views and applies those
 * fields through the public setters. Input filters are kept in the filters list, and every setter
 * pushes the whole list to the EditText, so the length and special-character filters work
 * together. A watcher refreshes the "count/max" counter on each edit. It shows a toast when the
 * text is over the limit and otherwise forwards the text to the listener. setEnabled switches
 * between editing, with the counter shown, and locked, with the lock icon shown.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.garmetor.widget.mgitem.util.SpecialCharFilter;
import com.garmetor.widget.mgitem.util.TextWatcherAdapter;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 多行文本输入
 * </pre>
 */
public class MsgForm extends LinearLayout {

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * These three views are bound in initViews from the inflated layout.
     */
    EditText editText;
    TextView countView;
    ImageView lockView;

    private Context context;

    //reading params

    private String hint;

    /**
     * Applied with setLines, which fixes the box at exactly this many lines.
     */
    private int minLines = 5;

    /**
     * When this is 0 or less, no length filter is installed and the counter shows the raw value.
     */
    private int maxLength;

    /**
     * 0 means the default colour resource for the current enabled state is used.
     */
    private int textColor;

    private boolean enabledFlag = true;

    private boolean filterSpecialChars = true;

    /**
     * Filter setters update this list and then push the whole list to the EditText. Calling
     * setMaxLength(100) and then setMaxLength(50) replaces the length filter, so 50 applies.
     */
    private ArrayList<InputFilter> filters;

    private TextChangeListener textChangeListener;

    public MsgForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Only attributes actually present are visited, so absent ones keep the defaults set in
        // the field declarations.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MsgForm);
            if (ta != null) {
                int len = ta.getIndexCount();
                int attr;
                for (int i = 0; i < len; i++) {
                    attr = ta.getIndex(i);
                    if (attr == R.styleable.MsgForm_msgLines) {
                        minLines = ta.getInt(attr, 5);
                    } else if (attr == R.styleable.MsgForm_msgHint) {
                        hint = ta.getString(attr);
                    } else if (attr == R.styleable.MsgForm_msgMaxLength) {
                        maxLength = ta.getInt(attr, -1);
                    } else if (attr == R.styleable.MsgForm_msgFilterSpecialCharFlag) {
                        filterSpecialChars = ta.getBoolean(attr, filterSpecialChars);
                    } else if (attr == R.styleable.MsgForm_msgEnabled) {
                        enabledFlag = ta.getBoolean(attr, true);
                    } else if (attr == R.styleable.MsgForm_msgTextColor) {
                        // For a colour literal, getInt yields the ARGB value directly.
                        textColor = ta.getInt(attr, 0);
                    }
                }
                // The TypedArray goes back to the pool here and must not be read after this.
                ta.recycle();
            }
        }
        // Inflating with this view as the root attaches the layout's children. This must come
        // before initViews, which looks them up.
        LayoutInflater.from(this.context).inflate(R.layout.layout_form_msg, this);
        initViews();
    }

    /**
     * Filters are appended without removing duplicates, so calling setFilterSpecialCharFlag(true)
     * twice installs two SpecialCharFilter instances.
     */
    private void addFilter(InputFilter filter) {
        if (filter == null) {
            return;
        }
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(filter);
    }

    private void removeFilters(Class<? extends InputFilter> type) {
        if (filters == null) {
            return;
        }
        // The loop walks backwards so that removing index i does not shift entries that have not
        // been checked yet. With [Length, Special, Special], removing Special leaves [Length].
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (type.isInstance(filters.get(i))) {
                filters.remove(i);
            }
        }
    }

    private void initViews() {
        editText = (EditText) findViewById(R.id.et_value);
        countView = findViewById(R.id.tv_number);
        lockView = findViewById(R.id.iv_lock);

        editText.setHint(hint);
        editText.setLines(minLines);
        // setEnabled needs lockView and countView to be bound already. setMaxLength runs first, so
        // the length filter comes before the special-character filter in the array.
        setMaxLength(maxLength);
        setEnabled(enabledFlag);
        setFilterSpecialCharFlag(filterSpecialChars);

        // For example, with maxLength 200 this shows "0/200".
        countView.setText(String.format("%d/%d", 0, maxLength));
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                String value = s.toString();
                countView.setText(String.format("%d/%d", value.length(), maxLength));
                // Text over a positive limit only raises the toast, and the listener is not
                // called. Otherwise the listener gets the full text, untrimmed.
                if (maxLength > 0 && value.length() > maxLength) {
                    Toast.makeText(context,
                            String.format(context.getString(R.string.mg_toast_max), maxLength),
                            Toast.LENGTH_SHORT).show();
                } else if (textChangeListener != null) {
                    textChangeListener.onTextChanged(value);
                }
            }
        });
        editText.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColor);
    }

    private InputFilter[] getInputFilters() {
        // An empty array clears every filter on the EditText.
        if (filters == null || filters.size() < 1) {
            return new InputFilter[0];
        }
        InputFilter[] filterArray = new InputFilter[filters.size()];
        for (int i = 0; i < filters.size(); i++) {
            filterArray[i] = filters.get(i);
        }
        return filterArray;
    }

    public String getValue() {
        // Leading and trailing spaces are dropped, so "  hi " becomes "hi".
        return editText.getText().toString().trim();
    }

    public EditText getValueView() {
        return editText;
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        // Disabling also removes focusability, so the field cannot be tapped into.
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        if (enabled) {
            // A non-zero textColor is used in both states. Without one, each state uses its own
            // default colour resource.
            editText.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColor);
            lockView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
        } else {
            editText.setTextColor(textColor == 0 ? ContextCompat.getColor(context, R.color.input_content_un_enable) : textColor);
            lockView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
        }
    }

    /**
     * true adds one more filter on each call. false removes every SpecialCharFilter. Both then
     * push the updated list.
     */
    public void setFilterSpecialCharFlag(boolean filterSpecialChars) {
        if (filterSpecialChars) {
            addFilter(new SpecialCharFilter());
            editText.setFilters(getInputFilters());
        } else {
            removeFilters(SpecialCharFilter.class);
            editText.setFilters(getInputFilters());
        }
    }

    public void setMaxLength(int maxLength) {
        // A value of 0 or less is ignored and keeps the previous limit and filter. A positive
        // value replaces both.
        if (maxLength > 0) {
            this.maxLength = maxLength;
            removeFilters(InputFilter.LengthFilter.class);
            addFilter(new InputFilter.LengthFilter(maxLength));
            editText.setFilters(getInputFilters());
        }
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * tip is a format string with one integer slot, filled with the current length, so "%d chars"
     * shows "12 chars". This watcher is added after the one from initViews, so its text overwrites
     * the "count/max" text. Each call adds another watcher.
     */
    public void setTipMsg(final String tip) {
        countView.setText(String.format(tip, 0));
        editText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = editText.getText().toString();

                countView.setText(String.format(tip, value.length()));
                if (value.length() > maxLength) {
                    Toast.makeText(context,
                            String.format(context.getString(R.string.mg_toast_max), maxLength),
                            Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * This goes through the text watchers, so it updates the counter and may notify the listener.
     */
    public void setValue(String text) {
        editText.setText(text);
    }
}
