/*
 * Builds an editable form row: a title area, an input field of type ItemOnlyInputChangeEditText,
 * and an optional clear icon. The row registers itself as the field's text, focus, editor-action
 * and key listener. An OnFormTextChangeListener is told through onInputDone when the keyboard
 * action key is pressed, when focus leaves the field, or when the back key is pressed, and through
 * clear when the icon is tapped. showWarning turns the text red; typing or regaining focus
 * restores the normal colours. The constructor reads the attributes and then initView applies
 * them, ending with the length cap, the input type and the enabled state.
 */
package com.garmetor.partner.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garmetor.partner.mgitem.util.DensityUtils;
import com.garmetor.partner.mgitem.widget.DecimalTextWatcher;
import com.garmetor.partner.mgitem.widget.ItemOnlyInputChangeEditText;

/**
 * 描述：输入单元格
 */
public class ItemTextInputForm extends LinearLayout
        implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener,
        View.OnKeyListener {
    private Context context;
    LinearLayout titleLayout;
    TextView titleView;
    ItemOnlyInputChangeEditText editText;
    ImageView clearIcon;
    /**
     * Decides whether the clear icon may appear while text is present. It stays true unless the
     * XML attribute sets it.
     */
    private boolean showDelFlag = true;
    private boolean enabled = true;

    private String title;
    private String hint;
    private int maxLength;
    /**
     * A mode code from XML that setInputType switches on. 0 means none was given.
     */
    private int inputType;
    private int titleWidth;
    private boolean required;

    /**
     * Optional, so every call on it is null-checked.
     */
    private OnFormTextChangeListener formListener;
    /**
     * Set by showWarning.
     */
    private String errorMessage;

    /**
     * onInputDone means the user has probably finished editing. clear follows a tap on the clear
     * icon.
     */
    public interface OnFormTextChangeListener {
        void onInputDone();

        void clear();
    }

    public void setOnFormTextChangeListener(OnFormTextChangeListener callback) {
        this.formListener = callback;
    }

    public ItemTextInputForm(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }


    public ItemTextInputForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.ItemTextInputForm);

            if (array != null) {
                int indexCount = array.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int attr = array.getIndex(i);
                    // Only attributes present in XML are visited, so the getInt and getBoolean
                    // defaults here do not decide the result for missing ones. A missing attribute
                    // keeps the field initializer or zero.
                    if (attr == R.styleable.ItemTextInputForm_itemInputType) {
                        inputType = array.getInt(attr, 0);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputTitle) {
                        title = array.getString(attr);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputHint) {
                        hint = array.getString(attr);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputMaxLength) {
                        maxLength = array.getInt(attr, -1);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputTitleWidth) {
                        // Converted to pixels here. setTitleWidth, by contrast, takes dp and
                        // converts it itself.
                        titleWidth = DensityUtils.dpToPx(context, array.getFloat(attr, 0.0f));
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputIsRequired) {
                        required = array.getBoolean(attr, false);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputShowDelFlag) {
                        showDelFlag = array.getBoolean(attr, false);
                    } else if (attr == R.styleable.ItemTextInputForm_itemInputEnabled) {
                        enabled = array.getBoolean(attr, true);
                    }
                }
            }
            array.recycle();
        }

        View view = LayoutInflater.from(this.context).inflate(
                R.layout.item_layout_text_input_form_item, this);
        titleLayout = view.findViewById(R.id.ll_title_item);
        titleView = view.findViewById(R.id.tv_title_item);
        editText = view.findViewById(R.id.item_et_value_item);
        clearIcon = view.findViewById(R.id.iv_clear_item);
        initView();
    }

    /**
     * 描述：初始化UI控制
     */
    private void initView() {
        // The custom field takes the text watcher through its own setter instead of
        // addTextChangedListener.
        this.editText.setOnTextChangeListener(this);
        this.editText.setOnFocusChangeListener(this);
        this.editText.setOnEditorActionListener(this);
        this.editText.setOnKeyListener(this);
        if (required) {
            // Required rows add a " (必填)" suffix to the title. A null title would show as "null
            // (必填)".
            titleView.setText(title + " (必填)");
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "请输入";
        }
        this.editText.setHint(hint);
        // Hidden at start. afterTextChanged and setEnable decide later when it shows.
        this.clearIcon.setVisibility(View.GONE);
        this.clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the custom field's setNewText, and only afterwards is the
                // listener told.
                editText.setNewText(null);
                if (formListener != null) {
                    formListener.clear();
                }
            }
        });
        // These run with the attribute values. A missing maxLength falls to the 500 cap, and a
        // missing inputType leaves the field's own type.
        this.setMaxLength(maxLength);
        this.setInputType(inputType);
        if (titleWidth > 0) {
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(titleWidth,
                    LayoutParams.MATCH_PARENT));
        }
        // Runs last so that the hint and colours match the enabled state from XML.
        this.setEnable(enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("TextInputForm", "afterTextChanged: ");
        // When the field is disabled or the flag is off, the icon keeps its current visibility.
        // setEnable(false) has already hidden it.
        if (editText.isEnabled() && showDelFlag) {
            if (s != null && s.toString().length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("TextInputForm", "beforeTextChanged: ");
    }

    /**
     * 描述：重置单元格风格
     */
    public void resetStyle() {
        editText.setTextColor(getResources().getColor(R.color.item_text_value));
        editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
        // The cast works only while the title's parent is a LinearLayout. The top margin is set
        // back to zero.
        LayoutParams params = (LayoutParams) titleView.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(getContext(), 0.0f);
        titleView.setLayoutParams(params);
    }

    /**
     * 提示信息
     */
    public void showWarning(String msg, int length) {
        // The red colours stay until resetStyle runs, which happens when the text changes or focus
        // is gained.
        editText.setTextColor(getResources().getColor(R.color.item_warn_red));
        editText.setHintTextColor(getResources().getColor(R.color.item_warn_red));
        errorMessage = msg;
        Toast toast = Toast.makeText(context, msg, length);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 描述：获取内容
     */
    public String getValue() {
        return editText.getText().toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (formListener != null) {
            Log.e("TextInputForm", "点击软键盘右下角Return按钮时触发...");
            formListener.onInputDone();
        }
        // Returning false lets the platform still run its default handling of the action key.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus counts as finishing input. Gaining focus restores the normal colours after
        // a warning.
        if (!hasFocus) {
            if (formListener != null) {
                Log.e("TextInputForm", "光标失去焦点时触发...");
                formListener.onInputDone();
            }
        } else {
            editText.setTextColor(getResources().getColor(R.color.item_text_value));
            editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (formListener != null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.e("TextInputForm", "输入框焦点按返回按钮时触发...");
                formListener.onInputDone();
            }
        }
        // Returning false leaves the key event, including back, to normal handling.
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("TextInputForm", "onTextChanged: ");
        // Any text change calls resetStyle, so a red warning clears as soon as the user types.
        if (!s.equals("")) {
            resetStyle();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Only the title area is coloured, not the whole row.
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 描述：设置点击事件监听
     */
    public void setClickListener(View.OnClickListener listener) {
        this.editText.setOnClickListener(listener);
    }

    /**
     * 描述：设置输入框是否可以输入内容, false->无法获取输入焦点
     */
    public void setEnable(boolean enable) {
        editText.setEnabled(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        if (enable) {
            // When enabled, the icon is shown only if the flag is on and text exists. It is not
            // hidden here when the text is empty.
            if (!showDelFlag) {
                clearIcon.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(editText.getText())) {
                clearIcon.setVisibility(View.VISIBLE);
            }
            editText.setTextColor(getResources().getColor(R.color.item_text_value));
            editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
            editText.setHint(hint);
        } else {
            clearIcon.setVisibility(View.GONE);
            editText.setTextColor(getResources().getColor(R.color.item_text_title_hint));
            editText.setHintTextColor(getResources().getColor(R.color.item_text_title_hint));
            // The hint is blanked while disabled, and enabling restores the stored hint.
            editText.setHint("");
        }
    }

    /**
     * 描述：设置错误信息
     */
    public void setError(String error) {
        this.showWarning(error, Toast.LENGTH_SHORT);
    }

    /**
     * 描述：设置免押金额
     */
    public void setFreeDeposit(boolean isFree) {
        // Only true does anything. The field is locked with setEnabled alone, so focusability and
        // colours stay as they were, and false does not unlock it.
        if (isFree) {
            editText.setText("0");
            editText.setEnabled(false);
            clearIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 描述：设置输入类型，按属性中配置的类型切换，未知类型时使用传入的值
     */
    public void setInputType(int type) {
        // The switch reads the field inputType, not the argument. type is used only for codes
        // without a case, such as 8 or 10. When no code came from XML (0), nothing changes.
        if (inputType > 0) {
            switch (inputType) {
                case 1:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                case 3:
                case 4:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 5:
                    // Code 5 does not change the input type. It swaps in a key listener that
                    // accepts only ASCII letters and digits.
                    editText.setKeyListener(DigitsKeyListener.getInstance(
                            "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
                    break;
                case 6:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 7:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Code 7 opens a number keyboard and masks the digits as they show.
                    editText.setTransformationMethod(new PasswordTransformationMethod());
                    break;
                case 9:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Code 9 allows a decimal point and adds DecimalTextWatcher on top of the
                    // type.
                    editText.addTextChangedListener(new DecimalTextWatcher(editText));
                    break;
                case 11:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    editText.setInputType(type);
                    break;
            }
        }
    }

    /**
     * 描述：设置最大长度
     */
    public void setMaxLength(int maxLength) {
        // A length of zero or less still gets a cap of 500. Calling setFilters replaces any
        // filters set before.
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        }
    }

    /**
     * 描述：设置标题
     */
    public void setTitle(int titleResId) {
        titleView.setText(titleResId);
    }

    /**
     * 描述：设置标题宽度
     */
    public void setTitleWidth(int width) {
        if (width > 0) {
            // The argument is in dp. For example, 100 becomes 100 times the screen density in
            // pixels, and the width goes on the title layout, not on the title text.
            int titleWidth = DensityUtils.dpToPx(context, width);
            titleLayout.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 描述：设置是否显示右侧的清理图标
     */
    public void setShowDelFlag(boolean showDelFlag) {
        // Only the flag is stored. The icon reacts at the next text change or setEnable call.
        this.showDelFlag = showDelFlag;
    }

    /**
     * 描述：设置填充内容
     */
    public void setValue(String content) {
        // This fires afterTextChanged, which updates the clear icon.
        editText.setText(content);
    }
}
