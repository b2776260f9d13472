/*
 * Provides a form row with a title, a required mark, a read-only text value and a right arrow,
 * used where a choice is picked rather than typed. Title, hint, required flag and title width come
 * from XML attributes or constructor arguments. initView then applies them to the inflated layout.
 * initView can rerun, as setTitleAndHint does, because it only finds views and reapplies the
 * stored fields. setEnabled and setIsEnabledSpinner work independently: one sets the text's color
 * and focus, the other the arrow and whether the row takes clicks.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtils;
import com.oblabex.partner.R;

/**
 * 合同签署中Spinner Form（非EditText）
 */
public class TextSpinnerForm extends RelativeLayout {
    /**
     * Only the title container is package-visible; setTitleWidth and initView replace its layout
     * params.
     */
    LinearLayout titleLayout;
    private TextView titleView;
    private TextView spinnerContent;
    private ImageView arrowView;
    private TextView requiredView;
    private String value;   // 输入框的值
    private String title; // 标题
    private String hint;
    private boolean required; // 是否必填项
    private int titleWidth;
    private String itemKey;
    private String[] itemKeys;

    private Context context;

    /**
     * The XML path: attributes are read first, then the layout is inflated and initView applies
     * them. A missing hint stays null here, with no default prompt.
     */
    public TextSpinnerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            // 加载自定义属性
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextSpinnerForm);
            if (obtainStyledAttributes != null) {
                int indexCount = obtainStyledAttributes.getIndexCount();
                // getIndex yields positions in the R.styleable.TextSpinnerForm array. Each case
                // maps one position to hint, title, title width in dp, or the required flag.
                for (int i = 0; i < indexCount; i++) {
                    int attr = obtainStyledAttributes.getIndex(i);
                    switch (attr) {
                        case 0:
                            hint = obtainStyledAttributes.getString(attr);
                            break;

                        case 1:
                            title = obtainStyledAttributes.getString(attr);
                            break;

                        case 2:
                            // The width is stored in pixels, so initView and setTitleWidth both
                            // deal in pixels once converted.
                            titleWidth = DensityUtils.dp2px(context, obtainStyledAttributes.getFloat(attr, 0));
                            break;

                        case 3:
                            required = obtainStyledAttributes.getBoolean(attr, false);
                            break;
                    }
                }
                // The TypedArray goes back to the pool only after every attribute has been read.
                obtainStyledAttributes.recycle();
            }
        }
        LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
        initView();
    }

    public TextSpinnerForm(Context context) {
        // A title size of 0 feeds the chained constructors, with no title and the default hint.
        this(context, 0);
    }

    public TextSpinnerForm(Context context, int titleSize) {
        this(context, titleSize, null, null);
    }

    public TextSpinnerForm(Context context, int titleSize, String title, String hint) {
        super(context);
        // A null or empty hint falls back to the default prompt, unlike the attribute constructor.
        if (TextUtils.isEmpty(hint)) {
            hint = "请选择";
        }
        this.context = context;
        this.titleWidth = DensityUtils.dp2px(context, titleSize);
        this.title = title;
        this.hint = hint;
        LayoutInflater.from(this.context).inflate(R.layout.layout_text_spinner_form, this);
        initView();
    }

    /**
     * Sizes of 0 or less are ignored. The new width is not saved in titleWidth, so a later
     * initView, for example through setTitleAndHint, puts back the stored width.
     */
    public void setTitleWidth(int titleSize) {
        if (titleSize > 0) {
            int titleWidth = DensityUtils.dp2px(context, titleSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            this.titleLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Passing a null hint here clears the prompt, since no default is applied on this path.
     */
    public void setTitleAndHint(String title, String hint) {
        this.title = title;
        this.hint = hint;

        initView();
    }

    /**
     * Only looks up views in the layout that is already inflated, so it can run more than once.
     * Each run matches the content view's enabled and focusable state to this form's.
     */
    private void initView() {
        titleLayout = (LinearLayout) this.findViewById(R.id.ll_title);
        titleView = (TextView) this.findViewById(R.id.tv_title);
        titleView.setText(title);

        spinnerContent = (TextView) this.findViewById(R.id.tv_spinner_content);
        // Read from this form's current enabled state, so a rerun keeps the content in step with
        // setEnabled.
        spinnerContent.setEnabled(isEnabled());
        spinnerContent.setFocusable(isEnabled());
        spinnerContent.setFocusableInTouchMode(isEnabled());
        spinnerContent.setHint(hint);
        if (!TextUtils.isEmpty(value)) {
            spinnerContent.setText(value);
        }
        requiredView = (TextView) this.findViewById(R.id.tv_required);
        requiredView.setVisibility(required ? View.VISIBLE : View.GONE);
        // Only a positive width overrides the title container's layout from XML.
        if (titleWidth > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
            titleLayout.setLayoutParams(layoutParams);
        }
        arrowView = (ImageView) this.findViewById(R.id.iv_arrow_right);
    }

    /**
     * super runs first so isEnabled() already holds the new state. The content view then gets the
     * matching color and is made unfocusable when disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            spinnerContent.setTextColor(ContextCompat.getColor(context, R.color.input_content));
        } else {
            spinnerContent.setTextColor(ContextCompat.getColor(context, R.color.input_content_un_enable));
        }
        spinnerContent.setEnabled(enabled);
        spinnerContent.setFocusable(enabled);
        spinnerContent.setFocusableInTouchMode(enabled);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Null becomes an empty string and whitespace is trimmed before display, so "  A  " shows as
     * "A".
     */
    public void setValue(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();
        spinnerContent.setText(value);
    }

    /**
     * Reads back from the displayed text rather than a field, trimmed again.
     */
    public String getValue() {
        return spinnerContent.getText().toString().trim();
    }

    public String getItemKey() {
        return itemKey;
    }

    public String[] getItemKeys() {
        return itemKeys;
    }

    /**
     * location[1] is the form's top edge in screen pixels, as filled by getLocationOnScreen.
     */
    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * 设置 spinner 是否可用
     */
    public void setIsEnabledSpinner(boolean isEnabled) {
        // INVISIBLE keeps the arrow's space so the row does not shift. Clickability is set on the
        // whole form.
        if (isEnabled) {
            arrowView.setVisibility(View.VISIBLE);
            this.setClickable(true);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
            this.setClickable(false);
        }
    }
}
