/*
 * Custom form row that inflates a title label and an EditText and sets them up from XML
 * attributes. The constructor reads the input type, title, hint and max length, and initView
 * applies them once. initView sets the text, an optional length filter, and either a keyboard type
 * or a character filter chosen by the textInputType code. The row also listens to its own
 * EditText, so afterTextChanged can cut amount input to two decimals when the code is 9. Later
 * setters act on the inflated views directly, except setTextInputType, which only changes the
 * stored code.
 */
package com.oblabex.partner.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.InputNameFilter;
import com.oblabex.partner.utils.filter.AlphanumericInputFilter;
import com.oblabex.partner.utils.filter.AlphanumericSymbolInputFilter;
import com.oblabex.partner.utils.filter.ChineseAlphanumericInputFilter;
import com.oblabex.partner.utils.filter.MaxLengthInputFilter;

/**
 * 描述： 提供带标题的输入框
 */

public class TextInputItemLayout2 extends RelativeLayout implements TextWatcher {
    TextView titleView;
    EditText inputEdit;
    int textInputType;//输入的内容类型，电话号码、金额、纯数字、汉字、汉字+字母( 姓名)，身份证号码
    String titleText;
    String hintText;
    /**
     * Max length from XML, or -1 when it is absent. In that case the general length filter is
     * skipped, but the character-filter cases still pass this value to their MaxLengthInputFilter.
     */
    int maxLength;

    public TextInputItemLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are read by index from the TextInputForm styleable, and recycle must come
            // after the last read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextInputForm);
            if (typedArray != null) {
                // The defaults are input type 0 and max length -1. Type 0 matches no case in
                // initView, so the inflated field settings stay.
                textInputType = typedArray.getInt(9, 0);
                titleText = typedArray.getString(7);
                hintText = typedArray.getString(1);
                maxLength = typedArray.getInteger(4, -1);
                typedArray.recycle();
            }
        }
        // Must run after the attribute reads, because initView applies the fields they set.
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout itself, so the children are found with this view's
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.widget_text_input_item_layout_2, this);
        titleView = (TextView) findViewById(R.id.tv_text_title);
        titleView.setText(titleText);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setHint(hintText);
        if (maxLength > 0) {
            // setFilters replaces the whole filter array, so the character-filter cases below
            // repeat the length filter in their own arrays.
            inputEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(maxLength)});
        }
        inputEdit.addTextChangedListener(this);
        // Codes 1, 2-4 and 9 set a keyboard type (email, number, decimal number). Codes 8, 10, 11
        // and 12 set a character filter. Any other value leaves the field as inflated.
        switch (textInputType) {
            case 1:
                inputEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 2:
            case 3:
            case 4:
                inputEdit.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                break;
            case 8:  // 输入数字和字母
                inputEdit.setFilters(new InputFilter[]{new AlphanumericInputFilter(), new MaxLengthInputFilter(maxLength)});
                break;
            case 9:  // 输入金额
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 10:
                inputEdit.setFilters(new InputFilter[]{new ChineseAlphanumericInputFilter(), new MaxLengthInputFilter(maxLength)});
                break;
            case 11:
                inputEdit.setFilters(new InputFilter[]{new AlphanumericSymbolInputFilter(), new MaxLengthInputFilter(maxLength)});
                break;
            case 12: // 输入姓名
                inputEdit.setFilters(new InputFilter[]{new InputNameFilter(), new MaxLengthInputFilter(maxLength)});
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 判断输入金额小数点后1-2位
        if (this.textInputType == 9) {
            // For example, "12.345" gives index 2 and 6-2-1 = 3 decimals, so the char at 5 is
            // deleted and "12.34" remains. Editing s makes the EditText call this method again, so
            // a longer pasted tail loses its third decimal on each pass until two are left.
            String text = s.toString();
            int index = text.indexOf(".");
            // A leading dot (index 0) or no dot (-1) is not checked.
            if (index > 0) {
                if (text.length() - index - 1 > 2) {
                    s.delete(index + 3, index + 4);
                }
            }
        }
    }

    /*
     获得焦点，拉出键盘。
     */
    public void requestEditFocus() {
        inputEdit.requestFocus();
        // Both focus calls are made so the field takes focus whether or not the window is in touch
        // mode.
        inputEdit.requestFocusFromTouch();
    }

    public String getEditTextString() {
        // Trimmed, so whitespace-only input comes back as an empty string.
        return inputEdit.getText().toString().trim();
    }

    public void setEditText(String text) {
        inputEdit.setText(text);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /*
    设置拉出的键盘的样式
     */
    public void setInputType(int type) {
        inputEdit.setInputType(type);
    }

    /*
    设置输入类型
     */
    public void setTextInputType(int textInputType) {
        // Only stores the code. The keyboard type and filters set in initView stay as they are,
        // but the two-decimal check in afterTextChanged follows the new value.
        this.textInputType = textInputType;
    }

    /*
    设置左侧名称
     */
    public void setTitleName(int text) {
        // TextView.setText takes this int as a string resource id.
        titleView.setText(text);
    }

    /**
     * 是否可以编辑
     */
    public void setViewEditable(boolean viewEditable) {
        // Clearing focusability as well as enabled stops a disabled field from taking focus.
        // Passing true restores all three flags.
        inputEdit.setEnabled(viewEditable);
        inputEdit.setFocusable(viewEditable);
        inputEdit.setFocusableInTouchMode(viewEditable);
    }
}
