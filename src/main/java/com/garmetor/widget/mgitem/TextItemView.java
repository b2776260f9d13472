/*
 * Shows a one-row form field made of a title, an editable value, an icon button and a right-hand
 * container. It can be built from XML attributes or from the code constructors. Both paths inflate
 * the same layout and call initViews, which applies the styling and then the length, max-value,
 * input-type and enabled setters. The class acts as the EditText's text, focus, editor-action and
 * key listener, and reports focus loss, editor actions and the back key to
 * FormListener.onInputDone. When showDel is on, the icon doubles as a clear button that shows only
 * while the field is enabled and holds text.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.base.widget.form.DecimalInputWatcher;
import com.garmetor.widget.mgitem.util.MaxValueFilter;
import com.garmetor.widget.mgitem.util.SpecialCharFilter;
import com.garmetor.widget.mgitem.view.OnlyInputChangeEditText;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 文本展示视图
 * </pre>
 */
public class TextItemView extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener,
        TextView.OnEditorActionListener, View.OnKeyListener {

    /**
     * onInputDone can fire more than once for a single edit, for example on an editor action and
     * again on focus loss.
     */
    public interface FormListener {
        void onInputDone();

        void clear();
    }

    TextView titleView;

    OnlyInputChangeEditText editText;

    ImageButton iconButton;

    LinearLayout rightLayout;

    /**
     * Public, and also set through setOnFormTextChangeListener.
     */
    public FormListener formListener;

    private Context context;

    //reading params
    private int valueGravity;

    private String title;

    private String hint;

    /**
     * 0 means no icon.
     */
    private int iconRes;

    private boolean hasIcon;

    private int maxLength;

    /**
     * This holds the custom codes that setInputType maps. 0 leaves the EditText's own type alone.
     */
    private int inputType;

    /**
     * When positive, setMinMaxInputFilter installs a MaxValueFilter with this limit.
     */
    private double maxValue;

    private float titleFontSize;

    private float valueFontSize;

    private int titleColor;

    private int valueColor;

    /**
     * This defaults to false, so an instance from a code constructor, or from XML without the
     * attribute, starts disabled until setEnabled(true) is called.
     */
    private boolean inputEnabled;

    private boolean showDel;

    /**
     * Filters are only ever added here, never removed.
     */
    private ArrayList<InputFilter> filters;

    public TextItemView(Context context, String title) {
        this(context, title, null);
    }

    public TextItemView(Context context, String title, String hint) {
        // This passes inputType 0 and maxLength 0, so no length filter is added and the input type
        // is left as it is.
        this(context, title, hint, 0, 0);
    }

    public TextItemView(Context context, String title, String hint, int inputType, int maxLength) {
        // No attributes are read on this path, so valueGravity stays 0 and the value is aligned to
        // the end.
        super(context);

        this.context = context;
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
        this.maxLength = maxLength;

        LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_view, this);
        initViews();
    }


    public TextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextItemView);
            if (ta != null) {
                int len = ta.getIndexCount();
                int attr;
                for (int i = 0; i < len; i++) {
                    attr = ta.getIndex(i);
                    if (attr == R.styleable.TextItemView_itemViewTitle) {
                        title = ta.getString(attr);
                    } else if (attr == R.styleable.TextItemView_itemViewTitleColor) {
                        titleColor = ta.getInt(attr,0);
                    } else if (attr == R.styleable.TextItemView_itemViewValueColor) {
                        valueColor = ta.getInt(attr,0);
                    } else if (attr == R.styleable.TextItemView_itemViewValueGravity){
                        // The default is 2. initViews maps only 1 to START, and any other value
                        // goes to END.
                        valueGravity = ta.getInt(attr,2);
                    } else if (attr == R.styleable.TextItemView_itemViewIcon) {
                        iconRes = ta.getResourceId(attr,0);
                        hasIcon = (iconRes != 0);
                    } else if (attr == R.styleable.TextItemView_itemViewInputMaxLength) {
                        maxLength = ta.getInt(attr, -1);
                    } else if (attr == R.styleable.TextItemView_itemViewInputHint) {
                        hint = ta.getString(attr);
                    } else if (attr == R.styleable.TextItemView_itemViewInputEnabled) {
                        inputEnabled = ta.getBoolean(attr, inputEnabled);
                    } else if (attr == R.styleable.TextItemView_itemViewInputType) {
                        inputType = ta.getInt(attr, 0);
                    } else if (attr == R.styleable.TextItemView_itemViewInputMax) {
                        // getFloat returns a float, which is stored widened to double.
                        maxValue = ta.getFloat(attr, 0);
                    } else if (attr == R.styleable.TextItemView_itemViewTitleFontSize) {
                        // setTextSize(float) takes sp, and only values above 0 are applied.
                        titleFontSize = ta.getFloat(attr, 15.0f);
                    } else if (attr == R.styleable.TextItemView_itemViewValueFontSize) {
                        valueFontSize = ta.getFloat(attr, 15.0f);
                    }
                }
                ta.recycle();
            }
        }
        LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_view, this);
        initViews();
    }

    private void addFilter(InputFilter filter) {
        if (filter == null) {
            return;
        }
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(filter);
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        if (titleFontSize > 0) {
            titleView.setTextSize(titleFontSize);
        }
        if (titleColor != 0) {
            titleView.setTextColor(titleColor);
        }

        editText = (OnlyInputChangeEditText) findViewById(R.id.et_value);
        if (valueFontSize > 0) {
            editText.setTextSize(valueFontSize);
        }
        if (valueColor != 0) {
            editText.setTextColor(valueColor);
        }
        iconButton = findViewById(R.id.img_btn_edit);

        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
        editText.setOnEditorActionListener(this);
        editText.setOnKeyListener(this);

        // For example, 1 gives START, while 0 or 2 gives END.
        editText.setGravity(this.valueGravity == 1 ? Gravity.START : Gravity.END);

        titleView.setText(title);
        editText.setHint(hint);

        // INVISIBLE keeps the button's space in the row, so the value's width does not shift.
        iconButton.setVisibility(hasIcon ? View.VISIBLE : View.INVISIBLE);
        if (iconRes!=0) {
            iconButton.setImageResource(iconRes);
        }

        rightLayout = findViewById(R.id.layout_right);

        // setMinMaxInputFilter reads the inputType field, so it forces numeric input only when no
        // type was given. setInputType then overrides that for a positive code. setEnabled runs
        // while showDel is still false, so it leaves the icon alone.
        setMaxLength(this.maxLength);
        setMinMaxInputFilter(this.maxValue);
        setInputType(this.inputType);
        setEnabled(inputEnabled);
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

    @Override
    public void afterTextChanged(Editable s) {
        // The icon is updated only while the field is enabled and the clear button is turned on.
        // It shows for non-empty text and hides for empty text.
        if (editText.isEnabled() && showDel) {
            if (s != null && s.toString().length() > 0) {
                iconButton.setVisibility(View.VISIBLE);
            } else {
                iconButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setTextSizes(int titleSize, int valueSize) {
        titleView.setTextSize(titleSize);
        editText.setTextSize(valueSize);
    }

    public void setTextColors(int titleColor,int valueColor) {
        titleView.setTextColor(titleColor);
        editText.setTextColor(valueColor);
    }

    public EditText getEditText(){
        return editText;
    }

    public LinearLayout getLayoutRight() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public String getValue() {
        // Leading and trailing spaces are dropped.
        return editText.getText().toString().trim();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action counts as done. Returning false lets the default handling still run.
        if (formListener != null) {
            formListener.onInputDone();
        }
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only losing focus counts as done, not gaining it.
        if (!hasFocus && formListener != null) {
            formListener.onInputDone();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both the down and the up event of one back press report
        // done. Returning false lets back still be handled.
        if (formListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            formListener.onInputDone();
        }
        return false;
    }

    public void setClickListener(OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        // Disabling leaves the icon as it is. Only enabling with showDel recalculates its
        // visibility.
        if (enabled && showDel) {
            if (TextUtils.isEmpty(editText.getText()))
                iconButton.setVisibility(View.INVISIBLE);
            else {
                iconButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setFilterSpecialCharFlag(boolean filterSpecialChars) {
        // Passing false leaves any special-character filter that is already installed in place.
        if (filterSpecialChars) {
            addFilter(new SpecialCharFilter());
            editText.setFilters(getInputFilters());
        }
    }

    public void setIcon(int resId) {
        hasIcon = (resId != 0);
        if (hasIcon) {
            iconButton.setVisibility(View.VISIBLE);
            iconButton.setImageResource(resId);
        } else {
            iconButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setIconVisible(int visibility) {
        iconButton.setVisibility(visibility);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        // 0 or less leaves the type unchanged. 1 gives email, 2 to 4 give a number, 6 gives a text
        // password, 7 gives a masked number, 9 gives a decimal and 11 gives plain text. Any other
        // positive code, such as 5 or 8, is passed straight to the EditText as a raw InputType
        // value.
        if (this.inputType > 0) {
            // 自定义的输入类型取值，映射为系统的 InputType
            switch (this.inputType) {
                case 1:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                case 3:
                case 4:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 6:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 7:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // TYPE_CLASS_NUMBER has no password variation here, so the digits are masked
                    // by the transformation method instead.
                    editText.setTransformationMethod(new PasswordTransformationMethod());
                    break;
                case 9:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Each call with code 9 adds another DecimalInputWatcher.
                    editText.addTextChangedListener(new DecimalInputWatcher(editText));
                    break;
                case 11:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    editText.setInputType(inputType);
                    break;
            }
        }
    }

    public void setMaxLength(int maxLength) {
        // A new LengthFilter is appended while the old ones stay. After setMaxLength(100) and then
        // setMaxLength(50), both run, so 50 is the effective limit. Values of 0 or less are
        // ignored.
        if (maxLength > 0) {
            addFilter(new InputFilter.LengthFilter(maxLength));
            editText.setFilters(getInputFilters());
        }
    }

    public void setMinMaxInputFilter(double maxValue) {
        if (maxValue > 0) {
            // Numeric input is forced only when no input type has been chosen yet.
            if (this.inputType == 0) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            addFilter(new MaxValueFilter(maxValue));
            editText.setFilters(getInputFilters());
        }
    }

    public void setOnFormTextChangeListener(FormListener listener) {
        formListener = listener;
    }

    public void setShowDelFlag(boolean showDel) {

        this.showDel = showDel;
        // With true, the icon is shown even when the field is empty. It hides again on the next
        // text change.
        if (showDel) {
            iconButton.setVisibility(View.VISIBLE);
            iconButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is cleared through setNewText first, and then the listener's clear
                    // runs.
                    editText.setNewText(null);
                    if (formListener != null) {
                        formListener.clear();
                    }
                }
            });

        } else {
            iconButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setSpinnerFlag(boolean spinnerFlag) {
        iconButton.setVisibility(spinnerFlag ? View.VISIBLE : View.INVISIBLE);
        // The arrow image is always set, whatever the flag is. Only the visibility follows the
        // flag.
        iconButton.setImageResource(R.mipmap.ic_arrow_right);
    }

    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    public void setValue(String text) {
        // This uses setNewText, the same path as the clear button, rather than setText.
        editText.setNewText(text);
    }
}
