/*
 * Multi-line text input with a live character counter, plus a lock icon shown while disabled. The
 * constructor reads its attributes, inflates layout_form_msg and binds the views through
 * ButterKnife. Only then does initView apply the hint, line count, length limit, enabled state and
 * special-character filter. Input filters accumulate in inputFilters, and the full list is
 * reapplied to the EditText after each addition. A TextWatcher keeps the counter in "typed/max"
 * form and passes the text to the listener, or shows a toast instead when the text is longer than
 * maxLength.
 */
package com.oblabex.partner.base.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.base.R;
import com.oblabex.partner.base.R2;
import com.oblabex.partner.base.session.ToastUtils;

import java.util.ArrayList;

public class MsgForm extends LinearLayout {

    @BindView(R2.id.et_value)
    EditText etValue;
    @BindView(R2.id.tv_number)
    TextView tvNumber;
    @BindView(R2.id.iv_lock)
    ImageView ivLock;

    private String hint;
    private int lines = 5;
    /**
     * Stays 0 when the attribute is absent. Only positive values add a LengthFilter, but the
     * counter always shows this number, e.g. "3/0".
     */
    private int maxLength;
    private OnTextChangeListener textChangeListener;
    private boolean filterSpecialChars;
    private boolean enabledOnInit = true;
    /**
     * Created lazily by addInputFilter; every filter added is kept and reapplied together.
     */
    ArrayList<InputFilter> inputFilters;
    private Context context;
    /**
     * 0 selects the enabled or disabled colour resource; any other value is used directly as a
     * colour int in both states.
     */
    private int textColorOption;

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public MsgForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MsgForm);
            if (typedArray != null) {
                int attrCount = typedArray.getIndexCount();
                for (int i = 0; i < attrCount; i++) {
                    int attr = typedArray.getIndex(i);
                    if (attr == R.styleable.MsgForm_msgLines) {
                        lines = typedArray.getInt(attr, 5);
                    } else if (attr == R.styleable.MsgForm_msgHint) {
                        hint = typedArray.getString(attr);
                    } else if (attr == R.styleable.MsgForm_msgMaxLength) {
                        maxLength = typedArray.getInt(attr, -1);
                    } else if (attr == R.styleable.MsgForm_msgFilterSpecialCharFlag) {
                        filterSpecialChars = typedArray.getBoolean(attr, false);
                    } else if (attr == R.styleable.MsgForm_msgEnabled) {
                        enabledOnInit = typedArray.getBoolean(attr, true);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerTextColor) {
                        textColorOption = typedArray.getInt(attr, 0);
                    }
                }
                typedArray.recycle();
            }
        }
        // Binding must precede initView, which uses etValue, tvNumber and ivLock.
        LayoutInflater.from(this.context).inflate(R.layout.layout_form_msg, this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 添加INPUT过滤规则
     *
     * @param filter InputFilter
     */
    private void addInputFilter(InputFilter filter) {
        // A null filter is ignored, so the filter array handed to the EditText never holds null.
        if (filter == null) {
            return;
        }

        if (inputFilters == null) {
            inputFilters = new ArrayList<>();
        }

        inputFilters.add(filter);
    }

    private void initView() {
        etValue.setHint(hint);
        etValue.setLines(lines);
        setMaxLength(maxLength);
        setEnabled(enabledOnInit);
        setFilterSpecialCharFlag(filterSpecialChars);
        // Starts the counter at "0/maxLength" before any text is typed.
        tvNumber.setText(String.format("%d/%d", 0, maxLength));
        etValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String msg = editable.toString();
                    tvNumber.setText(String.format("%d/%d", msg.length(), maxLength));
                    // Text over the limit triggers only the toast, and the listener is not told of
                    // that change; with maxLength 0 there is no limit and the listener always
                    // fires.
                    if (maxLength > 0 && msg.length() > maxLength) {
                        ToastUtils.showToast(String.format(context.getString(R.string.toast_max), maxLength));
                    } else {
                        if (textChangeListener != null) {
                            textChangeListener.onTextChanged(msg);
                        }
                    }
                }
            }
        });

        // Re-applies the enabled colour that setEnabled already set above.
        if (etValue.isEnabled()) {
            etValue.setTextColor(textColorOption == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColorOption);
        }
    }

    /**
     * 获取当前过滤规则列表
     *
     * @return 过滤规则
     */
    private InputFilter[] getInputFilters() {
        // Copies the list into the array form that EditText.setFilters takes; an empty array means
        // no filters.
        if (inputFilters == null || inputFilters.size() < 1) {
            return new InputFilter[0];
        }

        InputFilter[] inputFilterArr = new InputFilter[inputFilters.size()];
        for (int i = 0; i < inputFilters.size(); i++) {
            inputFilterArr[i] = inputFilters.get(i);
        }

        return inputFilterArr;
    }

    /**
     * 获取输入的字符
     *
     * @return 输入的字符
     */
    public String getValue() {
        // Leading and trailing spaces are dropped, so a field of only spaces reads as "".
        return etValue.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Focus is turned off together with enabled, so a disabled field cannot be focused or
        // edited; the counter is swapped for the lock icon.
        etValue.setEnabled(enabled);
        etValue.setFocusable(enabled);
        etValue.setFocusableInTouchMode(enabled);
        if (enabled) {
            etValue.setTextColor(textColorOption == 0 ? ContextCompat.getColor(context, R.color.input_content) : textColorOption);
            ivLock.setVisibility(GONE);
            tvNumber.setVisibility(VISIBLE);
        } else {
            etValue.setTextColor(textColorOption == 0 ? ContextCompat.getColor(context, R.color.input_content_un_enable) : textColorOption);
            ivLock.setVisibility(VISIBLE);
            tvNumber.setVisibility(GONE);
        }
    }

    /**
     * 设置是否过滤特殊字符
     *
     * @param flag true 表示过滤特殊字符，false 表示不需要过滤
     */
    public void setFilterSpecialCharFlag(boolean flag) {
        // Passing false adds nothing and does not remove an earlier name filter.
        if (flag) {
            InputNameFilter inputNameFilter = new InputNameFilter();
            addInputFilter(inputNameFilter);
            etValue.setFilters(getInputFilters());
        }
    }

    /**
     * 设置输入字符长度
     *
     * @param maxLength 长度
     */
    public void setMaxLength(int maxLength) {
        // Each positive call appends another LengthFilter to the existing filters, and every
        // filter applies to input.
        if (maxLength > 0) {
            InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
            addInputFilter(lengthFilter);
            etValue.setFilters(getInputFilters());
        }
    }

    /**
     * 设置Text修改监听器
     *
     * @param listener 监听器
     */
    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /**
     * 设置非填写格式提示
     * 以8/60显示
     */
    public void setTipMsg(final String tipFormat) {
        // tipFormat must take one integer argument, the current length.
        tvNumber.setText(String.format(tipFormat, 0));
        // This second watcher runs after the one added in initView, so its text is what stays in
        // tvNumber.
        etValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String msg = etValue.getText().toString();
                tvNumber.setText(String.format(tipFormat, msg.length()));
                // Unlike initView's watcher, there is no maxLength > 0 check here, so with
                // maxLength 0 any non-empty text shows the toast.
                if (msg.length() > maxLength) {
                    ToastUtils.showToast(String.format(context.getString(R.string.toast_max), maxLength));
                }
            }
        });
    }

    public void setValue(String value) {
        // Setting text fires the watchers, so the counter and the change listener update as if the
        // text had been typed.
        etValue.setText(value);
    }

}
