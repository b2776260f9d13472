/*
 * Builds a titled text field from XML attributes. The constructor reads the attributes into fields
 * and then calls initView, which inflates the layout, finds the child views and applies those
 * values, so the attributes must be read before initView runs. The form listens to its own
 * EditText, hiding the error tip on edits and, when the delete flag is on, showing the delete
 * button while the field has text. setError and clearError toggle the tip and shift the title's
 * top margin with it, and setInputType maps small code numbers to Android input types.
 */
package com.oblabex.partner.base.widget.form;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.R;

public class TextInputForm extends RelativeLayout implements TextWatcher {

    private String title;
    private String hint;
    /**
     * Code from the inputType attribute, mapped in setInputType; it is 0 when the attribute is
     * absent, which leaves the layout's own input type.
     */
    private int inputType;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    /**
     * It is 0 when the attribute is absent, and setMaxLength ignores values of 0 or less, so no
     * length filter is set.
     */
    private int maxLength;
    private int titleWidth;
    private boolean required;
    private Context context;
    private boolean showDelFlag;
    private boolean inputEnabled = true;


    EditText editText;
    ImageButton delButton;
    ImageView freeDepositIcon;
    TextView titleView;
    TextView errorView;
    TextView requiredView;
    LinearLayout titleLayout;

    public TextInputForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.TextInputForm);
            if (typedArray != null) {
                int count = typedArray.getIndexCount();
                int attr;
                // Only attributes actually set in XML are visited, so the field defaults above
                // hold for the rest.
                for (int i = 0; i < count; i++) {
                    attr = typedArray.getIndex(i);
                    if (attr == R.styleable.TextInputForm_inputType) {
                        inputType = typedArray.getInt(attr, 0);
                    } else if (attr == R.styleable.TextInputForm_inputTitle) {
                        title = typedArray.getString(attr);
                    } else if (attr == R.styleable.TextInputForm_inputHint) {
                        hint = typedArray.getString(attr);
                    } else if (attr == R.styleable.TextInputForm_valueGravity) {
                        // 1 selects start and 2 selects end alignment, both centred vertically;
                        // any other value keeps the default start alignment.
                        int value = typedArray.getInt(attr, 0);
                        if (value == 1) {
                            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        } else if (value == 2) {
                            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        }
                    } else if (attr == R.styleable.TextInputForm_inputMaxLength) {
                        maxLength = typedArray.getInt(attr, -1);
                    } else if (attr == R.styleable.TextInputForm_inputTitleWidth) {
                        float dp = typedArray.getFloat(attr, 0);
                        // The attribute is given in dp and kept in pixels for the title's layout
                        // params.
                        titleWidth = DensityUtil.dpToPx(context, dp);
                    } else if (attr == R.styleable.TextInputForm_inputIsRequired) {
                        required = typedArray.getBoolean(attr, false);
                    } else if (attr == R.styleable.TextInputForm_inputShowDelFlag) {
                        showDelFlag = typedArray.getBoolean(attr, false);
                    } else if (attr == R.styleable.TextInputForm_inputEnabled) {
                        inputEnabled = typedArray.getBoolean(attr, true);
                    }
                }
                typedArray.recycle();
            }
        }
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_input_form, this);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        errorView = (TextView) findViewById(R.id.tv_error_tip);
        requiredView = (TextView) findViewById(R.id.tv_required);
        editText = (EditText) findViewById(R.id.et_value);
        delButton = (ImageButton) findViewById(R.id.imgBtn_del);
        freeDepositIcon = (ImageView) findViewById(R.id.iv_free_deposit);

        // The form is registered as a text listener before setInputType can add the decimal
        // watcher, so error and delete-button handling run for every edit, including edits made by
        // setValue.
        editText.addTextChangedListener(this);
        errorView.setVisibility(GONE);
        titleView.setText(title);
        requiredView.setVisibility(required ? VISIBLE : GONE);
        editText.setHint(hint);
        editText.setGravity(gravity);
        delButton.setVisibility(GONE);
        delButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which hides the button again while the
                // field is enabled and the flag is on.
                editText.setText(null);
            }
        });
        setMaxLength(maxLength);
        setInputType(inputType);

        if (titleWidth > 0) {
            // New layout params with only a width and a height replace the title layout's params,
            // so any rules or margins the layout file gave that view are dropped.
            titleLayout.setLayoutParams(new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }
        // Applied last, once the child views exist, because setEnabled reads the EditText and the
        // delete button.
        setEnabled(inputEnabled);
    }

    public void addTextWatcher(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.equals("")) {
            clearError();
        }
    }

    /**
     * The delete button is updated here only while the field is enabled and the delete flag is on;
     * otherwise its visibility is left to setEnabled and setFreeDeposit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //如果可以输入
        if (this.editText.isEnabled() && showDelFlag) {
            if (s != null && s.toString().length() > 0) {
                delButton.setVisibility(VISIBLE);
            } else {
                delButton.setVisibility(GONE);
            }
        }
    }

    public boolean requestEditFocus() {
        return editText.requestFocus();
    }

    public void clearError() {
        errorView.setVisibility(View.GONE);
        // The cast requires the title's parent to give margin params; resetting the top margin to
        // 0 undoes the 9 dp shift made by setError.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        layoutParams.topMargin = DensityUtil.dpToPx(getContext(), 0);
        titleView.setLayoutParams(layoutParams);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * The text is trimmed, so a field holding only spaces reads as empty.
     */
    public String getValue() {
        return editText.getText().toString().trim();
    }

    public void setClickListener(OnClickListener onClickListener) {
        editText.setOnClickListener(onClickListener);
    }

    /**
     * Changes the inner EditText, its focusability and the delete button; the container's own
     * enabled state is left unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        // With the flag on, enabling shows the button when text is present and otherwise leaves it
        // as it is; disabling, or enabling with the flag off, hides it.
        if (enabled && showDelFlag) {
            //如果可以输入
            if (!TextUtils.isEmpty(editText.getText())) {
                delButton.setVisibility(VISIBLE);
            }
        } else {
            delButton.setVisibility(View.GONE);
        }
    }

    public void setError(String error) {
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(error);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        // Moves the title down by 9 dp while the tip is shown; clearError sets the margin back to
        // 0.
        layoutParams.topMargin = DensityUtil.dpToPx(getContext(), 9);
        titleView.setLayoutParams(layoutParams);
    }

    public void setFreeDeposit(boolean show) {
        // The text is set before disabling, so afterTextChanged still sees an enabled field and
        // may show the delete button; the next lines then disable the field and hide the button.
        // Unlike setEnabled, focusability is not changed here.
        editText.setText("0");
        editText.setEnabled(false);
        delButton.setVisibility(GONE);
        freeDepositIcon.setVisibility(show ? VISIBLE : GONE);
    }

    public void setHintValue(String value) {
        editText.setHint(value);
    }

    /**
     * Maps the codes: 1 is email text, 2 to 4 are plain numbers, 6 is a text password, 7 is digits
     * shown as dots, 9 is decimals limited by DecimalInputWatcher, and 13 is plain text. Only
     * positive codes take effect, and any other positive code is passed to the EditText as raw
     * InputType flags.
     */
    public void setInputType(int inputType) {
        //7,密码 9,小数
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
                case 6:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 7:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    //不可见密码
                    PasswordTransformationMethod method = new PasswordTransformationMethod();
                    editText.setTransformationMethod(method);
                    break;
                case 9:
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    DecimalInputWatcher watcher = new DecimalInputWatcher(editText);
                    editText.addTextChangedListener(watcher);
                    break;
                case 13:
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    editText.setInputType(inputType);
                    break;
            }
        }
    }

    public void setMaxLength(int length) {
        // Replaces every existing input filter with a single length filter; lengths of 0 or less
        // leave the filters unchanged.
        if (length > 0) {
            editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(length)
            });
        }
    }

    /**
     * Only stores the flag; the delete button changes on the next text change or setEnabled call.
     */
    public void setShowDelFlag(boolean showDelFlag) {
        this.showDelFlag = showDelFlag;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setValue(String value) {
        editText.setText(value);
    }
}
