/*
 * Labeled input row with a required mark, error tip, clear button and free-deposit badge, inflated
 * from a layout and bound with ButterKnife. The form listens to its own field for text, focus,
 * editor and key events. Typing clears the error and toggles the clear button, while losing focus,
 * the editor action and the back key each call onConfirm on formListener. The constructors and
 * updateForm store the settings and run initViews, which applies them to the views again, so a
 * form can be reconfigured in place.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.utils.DensityUtils;
import com.garmetor.partner.utils.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.base.widget.form.DecimalTextWatcher;

public class TextInputForm extends RelativeLayout implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, View.OnKeyListener {
    private final String tag = "TextInputForm";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_required)
    TextView tvRequired;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.et_value)
    OnlyInputChangeEditText etValue;
    @BindView(R.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R.id.iv_free_deposit)
    ImageView ivFreeDeposit;
    @BindView(R.id.imgBtn_del)
    ImageButton imgBtnDel;
    @BindView(R.id.layout)
    View formLayout;

    private Context context;
    private String title, hint, subtitle;
    /**
     * titleWidth is kept in px. inputType is a form code read by setInputType. A maxLength of 0 or
     * less means the 500-character default.
     */
    private int titleWidth, inputType, maxLength;
    private boolean required;
    private boolean enabled = true;
    /**
     * Lets the clear button appear while the field is editable and not empty.
     */
    private boolean showDelFlag;
    private DecimalTextWatcher decimalTextWatcher;

    public TextInputForm(Context context, int titleWidth) {
        this(context, titleWidth, null, null, null);
    }

    public TextInputForm(Context context, int titleWidth, String title, String hint, String suffix) {
        // The suffix is stored as subtitle. inputType 0 gives plain text, and maxLength 0 gives
        // the default cap.
        this(context, titleWidth, title, hint, suffix, 0, 0);
    }

    /**
     * TextInputForm
     * 修改表单信息
     */
    public TextInputForm(Context context, int titleWidth, String title, String hint, String subtitle, int inputType, int maxLength) {
        super(context);
        this.context = context;
        this.titleWidth = DensityUtils.dp2px(context, titleWidth);
        this.title = title;
        this.hint = hint;
        this.subtitle = subtitle;
        this.inputType = inputType;
        this.maxLength = maxLength;

        LayoutInflater.from(this.context).inflate(R.layout.item_layout_text_input_form, this);
        ButterKnife.bind(this);
        initViews();
    }

    public void setFormData(String title, String hint, String subtitle, int inputType, int maxLength, boolean enabled, boolean showDelFlag) {
        // Same as updateForm with required false, so the required mark is hidden.
        updateForm(title, hint, subtitle, inputType, maxLength, enabled, showDelFlag, false);
    }

    public void updateForm(String title, String hint, String subtitle, int inputType, int maxLength, boolean enabled, boolean showDelFlag, boolean required) {
        this.title = title;
        this.hint = hint;
        this.subtitle = subtitle;
        this.inputType = inputType;
        this.maxLength = maxLength;
        this.required = required;
        this.enabled = enabled;
        this.showDelFlag = showDelFlag;
        initViews();
    }

    private void initViews() {
        // initViews runs again on every updateForm, so the text watcher is removed before it is
        // attached again.
        etValue.removeTextChangedListener(TextInputForm.this);
        etValue.addTextChangedListener(TextInputForm.this);
        etValue.setOnFocusChangeListener(TextInputForm.this);
        etValue.setOnEditorActionListener(TextInputForm.this);
        etValue.setOnKeyListener(TextInputForm.this);
        tvErrorTip.setVisibility(GONE);
        tvTitle.setText(title);
        tvRequired.setVisibility(required ? VISIBLE : GONE);
        etValue.setHint(hint);
        imgBtnDel.setVisibility(View.GONE);// 默认不设置删除图标
        // 设置清理按钮的单击事件
        imgBtnDel.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                etValue.setNewText(null);
                if (formListener != null)
                    formListener.onClear();// 回调通知外部调用者
            }
        });

        // setMaxLength replaces the whole filter array. setEnabled comes last because it decides
        // the clear button's visibility from the current text.
        setMaxLength(maxLength);
        setInputType(inputType);
        if (titleWidth > 0) {
            // New RelativeLayout params replace any width or rules the layout gave the title
            // block.
            llTitle.setLayoutParams(new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setEnabled(enabled);
    }

    /**
     * Takes dp, unlike the stored titleWidth, which is in px. The stored value is not updated, so
     * a later updateForm restores the constructor width.
     */
    public void setTitleWidth(int titleWidth) {
        if (titleWidth > 0) {
            int width = DensityUtils.dp2px(context, titleWidth);
            llTitle.setLayoutParams(new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 设置是否显示清理按钮
     */
    public void setShowDelFlag(boolean showDelFlag) {
        // The flag is only stored; the button reacts at the next text change or setEnabled call.
        this.showDelFlag = showDelFlag;
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setValue(String value) {
        etValue.setNewText(value);
    }

    @Override
    public void setBackgroundColor(int color) {
        formLayout.setBackgroundColor(color);
    }

    public void setFreeDeposit(boolean isFree){
        // The clear button is hidden after the text is set, because that change can show it while
        // the field is still enabled. The field is disabled directly, so its focus settings are
        // not changed.
        etValue.setText("0");
        etValue.setEnabled(false);
        imgBtnDel.setVisibility(GONE);
        ivFreeDeposit.setVisibility(isFree?VISIBLE:GONE);
    }

    public void setInputType(int inputType) {
        // The switch reads the argument. In the default branch it is used as a raw InputType
        // value. A value of zero or less gives plain text.
        if (inputType > 0) {
            switch (inputType) {
                case 1:
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                case 3:
                case 4:
                    this.etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 6:
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 7:// 密码输入框
                    this.etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    this.etValue.setTransformationMethod(new PasswordTransformationMethod());// 输入内容显示成圆点
                    break;
                case 9:// 小数输入
                    this.etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    // Any DecimalTextWatcher added by an earlier call is replaced.
                    this.etValue.removeTextChangedListener(decimalTextWatcher);
                    decimalTextWatcher = new DecimalTextWatcher(etValue);
                    this.etValue.addTextChangedListener(decimalTextWatcher);
                    break;
                case 11:
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    this.etValue.setInputType(inputType);
                    break;
            }
        } else {
            this.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            // The whole filter array is replaced, so any other filter on the field is dropped.
            etValue.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength)});
        } else {// 默认价格长度
            etValue.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(500)});
        }
    }
    /**
     * 添加文本变化监听
     */
    public void setTextChangeListener(TextWatcher onFormTextChangeListener) {
        etValue.setOnTextChangeListener(onFormTextChangeListener);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        etValue.setOnClickListener(onClickListener);
    }

    public void setError(String errorMsg) {
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(errorMsg);
        // The cast requires tvTitle's parent to be a LinearLayout. The 9 dp top margin shifts the
        // title while the tip is shown, and clearError sets it back to 0.
        LinearLayout.LayoutParams titleLayoutParms = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        titleLayoutParms.topMargin = DensityUtils.dp2px(getContext(), 9);
        tvTitle.setLayoutParams(titleLayoutParms);
    }

    public void clearError() {
        tvErrorTip.setVisibility(GONE);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        titleLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 0);
        tvTitle.setLayoutParams(titleLayoutParams);
    }

    public String getValue() {
        return etValue.getText().toString().trim();
    }

    // ================= TextWatcher && OnFocusChangeListener interface implements
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text hides an error set by setError; deleting down to empty keeps the
        // error.
        if (s.length() > 0) clearError();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the field is disabled or the flag is off, the button is left as it is; setEnabled
        // hides it in those cases.
        if (etValue.isEnabled() && showDelFlag) {// 可编辑的时候
            if (s != null && s.toString().length() > 0) {
                imgBtnDel.setVisibility(View.VISIBLE);
            } else {
                imgBtnDel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The View implementation is not called; only the field and the clear button change.
        etValue.setEnabled(isEnabled);
        // 设置focus也不可用
        etValue.setFocusable(isEnabled);
        etValue.setFocusableInTouchMode(isEnabled);

        // 设置删除按钮默认隐藏
        if (isEnabled && showDelFlag) {// 可编辑
            // With empty text the button keeps its current visibility.
            if (!TextUtils.isEmpty(etValue.getText())) {
                imgBtnDel.setVisibility(View.VISIBLE);
            }
        } else {
            imgBtnDel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus counts as confirming the edit, so onConfirm can also follow an editor
        // action or a back key for the same edit.
        if (hasFocus == false) {
            if (formListener != null) {
                Logger.d(tag, "光标失去焦点时触发...");
                formListener.onConfirm();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (formListener != null) {
            Logger.d(tag, "点击软键盘右下角Return按钮时触发...");
            formListener.onConfirm();
        }
        // Returning false lets the field run its default handling for the action.
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // onKey receives both the down and the up event; only the up event confirms.
        // Returning false lets back keep working.
        if (formListener != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            Logger.d(tag, "输入框焦点按返回按钮时触发...");
            formListener.onConfirm();
        }
        return false;
    }

    /**
     * Public, and set through setOnFormTextChangeListener; while it is null, no callbacks are
     * made.
     */
    public OnFormActionListener formListener;

    public void setOnFormTextChangeListener(OnFormActionListener formListener) {
        this.formListener = formListener;
    }

    /**
     * 表单事件
     */
    public interface OnFormActionListener {
        void onClear();

        void onConfirm();
    }
}
