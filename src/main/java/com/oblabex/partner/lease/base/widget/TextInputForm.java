/*
 * A form row with a title, a required marker, an error tip, an editable value with a clear button
 * and a free-deposit icon, inflated from a layout and bound by ButterKnife. The constructors and
 * configureAll store settings in fields and then run initView. initView pushes those settings into
 * the views and registers the form as the field's text watcher and as its focus, editor-action and
 * key listener. Typing hides the error and shows or hides the clear button. Losing focus, the
 * keyboard action key and releasing back each call onInputDone on formListener. The clear button
 * calls clear on formListener after resetting the field.
 */
package com.oblabex.partner.lease.base.widget;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.base.widget.OnlyInputChangeEditText;
import com.oblabex.partner.base.widget.form.DecimalInputWatcher;
import com.oblabex.partner.lease.base.R;
import com.oblabex.partner.lease.base.R2;

public class TextInputForm extends RelativeLayout implements TextWatcher,View.OnFocusChangeListener,TextView.OnEditorActionListener, View.OnKeyListener {
    @BindView(R2.id.layout)
    View formLayout;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.tv_error_tip)
    TextView tvErrorTip;
    @BindView(R2.id.tv_required)
    TextView tvRequired;
    @BindView(R2.id.et_value)
    public OnlyInputChangeEditText etValue;
    @BindView(R2.id.imgBtn_del)
    ImageButton imgBtnDel;
    @BindView(R2.id.iv_free_deposit)
    ImageView ivFreeDeposit;

    private Context context;

    private int titleWidth;
    private String title;
    private String hint;
    private int inputType;
    private int maxLength;
    private boolean required;
    private boolean showDel;
    private boolean enabled = true;
    private DecimalInputWatcher decimalWatcher;

    /**
     * Listeners get onInputDone from focus loss, the action key and the back key alike, so one
     * edit can produce several calls.
     */
    public OnFormTextChangeListener formListener;

    public interface OnFormTextChangeListener{
         void onInputDone();
         void clear();
    }

    /**
     * All strings are null, so the title and hint start empty and the field has no preset text.
     */
    public TextInputForm(Context context,int width){
        this(context,width,null,null,null);
    }
    
    /**
     * The delegate call leaves hint in the hint slot; TYPE_NULL is 0, so setInputType falls back
     * to plain text, and a maxLength of 0 becomes the 500 limit. The default text is set only
     * after initView has run.
     */
    public TextInputForm(Context context, int width, String title, String hint, String defaultValue) {
        this(context,width,title,hint,defaultValue,InputType.TYPE_NULL,0);
        if (!TextUtils.isEmpty(defaultValue)) {
            etValue.setText(defaultValue);
        }
    }

    /**
     * The int parameter is the title width in dp, value becomes the title text and defaultValue
     * the hint. required and showDel stay false here, so the required marker and the clear button
     * stay hidden until configureAll or setShowDelFlag changes them.
     */
    public TextInputForm(Context context, int title, String value, String defaultValue, String hint,int inputType,int maxLength) {
        super(context);


        this.context = context;
        this.titleWidth = DensityUtil.dpToPx(context,title);
        this.title = value;
        this.hint = defaultValue;
        this.inputType = inputType;
        this.maxLength = maxLength;

        LayoutInflater.from(this.context).inflate(R.layout.lease_order_item_layout_text_input_form,this);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Runs from the constructor and again from configureAll. The text watcher is removed before it
     * is added again, and the set*Listener calls replace the previous one.
     */
    private void initView(){

        etValue.removeTextChangedListener(this);
        etValue.addTextChangedListener(this);
        etValue.setOnFocusChangeListener(this);
        etValue.setOnEditorActionListener(this);
        etValue.setOnKeyListener(this);

        tvErrorTip.setVisibility(GONE);
        tvTitle.setText(title);
        tvRequired.setVisibility(required? OnlyInputChangeEditText.VISIBLE: OnlyInputChangeEditText.GONE);
        etValue.setHint(hint);

        imgBtnDel.setVisibility(GONE);
        imgBtnDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null to setNewText and only then notifies the listener, so clear sees the
                // field already reset.
                etValue.setNewText(null);
                // Copies the field into a local so the null check and the call use the same
                // reference.
                OnFormTextChangeListener listener = formListener;
                if (null != listener){
                    listener.clear();
                }
            }
        });

        // setInputType runs on every pass; it first removes any decimal watcher from an earlier
        // code 9, so repeated configureAll calls never stack watchers.
        setMaxLength(maxLength);
        setInputType(inputType);
        
        // titleWidth is set only in the constructor, so configureAll never changes the title
        // width.
        if (titleWidth > 0 ){
            LayoutParams tmp = new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            llTitle.setLayoutParams(tmp);
        }

        // Runs last, so clear-button visibility reflects the final showDel flag and the current
        // text.
        setEnabled(enabled);
    }

    public void setTextChangeListener(TextWatcher watcher){
        etValue.setOnTextChangeListener(watcher);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A disabled field or a false showDel leaves the clear button as setEnabled last set it.
        if (etValue.isEnabled() && showDel){
            if (s != null && s.toString().length()>0 ) {
                imgBtnDel.setVisibility(View.VISIBLE);
            }else {
                imgBtnDel.setVisibility(GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void clearError(){
        tvErrorTip.setVisibility(GONE);
        // The cast needs tvTitle's parent to be a LinearLayout; setting the top margin to 0 dp
        // undoes the 9 dp that setError adds.
        LinearLayout.LayoutParams tmp = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
        tmp.topMargin = DensityUtil.dpToPx(getContext(), 0.0F);
        tvTitle.setLayoutParams(tmp);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any non-empty text hides the error; deleting back to empty leaves the error as it is.
        if (s.length() > 0){
            clearError();
        }
    }

    public void configure(String title, String hint, String value, int inputType, int maxLength, boolean enabled,
                          boolean showDel) {
        // Same as configureAll with required forced to false, so the required marker is hidden.
        configureAll(title, hint, value, inputType, maxLength, enabled, showDel, false);
    }

    /**
     * Overwrites the stored settings and reruns initView, which also hides any error tip and
     * resets the title text and hint.
     */
    public void configureAll(String title, String hint, String value, int inputType, int maxLength,
                             boolean enabled, boolean showDel,boolean required) {
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
        this.maxLength = maxLength;

        this.required = required;

        this.enabled = enabled;
        this.showDel = showDel;

        initView();

    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner layout rather than this RelativeLayout itself.
        formLayout.setBackgroundColor(color);
    }

    public String getValue(){
        return etValue.getText().toString().trim();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //软键盘右下角Return回调
        if (null != formListener){
            Logger.logError("TextInputForm", "点击软键盘右下角Return按钮时触发...");
            formListener.onInputDone();
        }
        // Returning false leaves the action to the editor's default handling as well.
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus is ignored; only focus loss reports input as done.
        if (!hasFocus){
            //光标失去焦点回调
            if (null != formListener){
                Logger.logError("TextInputForm", "光标失去焦点时触发...");
                formListener.onInputDone();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Both the down and the up event of the back key arrive here; only the up event calls
        // onInputDone. Returning false leaves the key to normal handling.
        if (null != formListener && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
            //输入框焦点时，点击返回按钮回调
            Logger.logError("TextInputForm", "输入框焦点按返回按钮时触发...");
            formListener.onInputDone();
        }
        return false;
    }

    //点击监听
    public void setClickListener(OnClickListener listener){
        etValue.setOnClickListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled){
        etValue.setEnabled(enabled);
        // Also drops focusability, so a disabled field cannot take focus by touch.
        etValue.setFocusable(enabled);
        etValue.setFocusableInTouchMode(enabled);

        // When enabled with showDel but an empty field, the button keeps its current visibility
        // instead of being hidden.
        if (enabled && showDel){
            if (!TextUtils.isEmpty(etValue.getText())){
                imgBtnDel.setVisibility(View.VISIBLE);
            }
        }else {
            imgBtnDel.setVisibility(View.GONE);
        }
    }


    public void setError(String error){
        tvErrorTip.setVisibility(VISIBLE);
        tvErrorTip.setText(error);
        LinearLayout.LayoutParams tmp = (LinearLayout.LayoutParams)tvTitle.getLayoutParams();
        // A 9 dp top margin on the title makes room for the visible error tip; clearError sets it
        // back to 0.
        tmp.topMargin = DensityUtil.dpToPx(getContext(), 9.0F);
        tvTitle.setLayoutParams(tmp);
    }

    public void setFreeDeposit(boolean isFreeDeposit) {
        // The field is set to "0" and disabled whatever the flag is; only the icon depends on it.
        this.etValue.setText("0");
        this.etValue.setEnabled(false);
        // Setting the text can make afterTextChanged show the clear button, so it is hidden after
        // the text is set.
        this.imgBtnDel.setVisibility(View.GONE);
        this.ivFreeDeposit.setVisibility(isFreeDeposit ? View.VISIBLE : View.GONE);
    }

    // 设置输入框输入类型
    public void setInputType(int inputType){
        // The switch reads the argument. Codes of 0 or less give plain text. A decimal watcher
        // from an earlier code 9 is removed first.
        etValue.removeTextChangedListener(decimalWatcher);
        if (inputType >0 ) {
            switch (inputType) {
                case 1:
                    // Code 1 is text with the email-address variation.
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                case 3:
                case 4:
                    // Codes 2, 3 and 4 all give plain digits.
                    this.etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case 6:
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    break;
                case 9:
                    this.etValue.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL|InputType.TYPE_CLASS_NUMBER);
                    // A new watcher is stored in decimalWatcher so the next call can remove it
                    // before attaching another.
                    decimalWatcher = new DecimalInputWatcher(etValue);
                    etValue.addTextChangedListener(decimalWatcher);
                    break;
                case 7:
                    etValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Code 7 is a numeric keyboard whose digits are masked as a password.
                    etValue.setTransformationMethod(new PasswordTransformationMethod());
                    break;
                case 11:
                    this.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    // Any other positive code, such as 5, 8 or 12, goes unchanged to
                    // EditText.setInputType as a raw InputType value.
                    this.etValue.setInputType(inputType);
            }
        }else {
            this.etValue.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }
    
    // 设置最大输入长度
    public void setMaxLength(int len){
        if (len > 0){
            // setFilters replaces every existing filter, so the length filter is the only one
            // left; a length of 0 or less gives 500.
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
        }else {
            etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        }
    }

    public void setOnFormTextChangeListener(OnFormTextChangeListener listener){
        this.formListener = listener;
    }
    
    public void setShowDelFlag(boolean del){
        // Only stores the flag; it takes effect on the next text change, setEnabled or initView.
        showDel =del;
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setTitleWidth(int newWidth){
        if (newWidth > 0){
            // The converted width goes to the view only; the titleWidth field keeps the
            // constructor's value, which initView applies again on configureAll.
            int width = DensityUtil.dpToPx(context,newWidth);
            LayoutParams tmp = new LayoutParams(width, LayoutParams.MATCH_PARENT);
            llTitle.setLayoutParams(tmp);
        }
    }
    public void setValue(String value) {
        // Goes through setNewText, the same call the clear button uses, rather than setText.
        etValue.setNewText(value);
    }
}
