/*
 * Shows a titled selection row whose text view holds the chosen label. The key behind the label is
 * kept separately, either as one key from setItem or as an array from setValueAndKeys. The
 * constructor reads XML attributes into fields, and then initView inflates the layout and applies
 * them. setEnabled switches the text colour and the arrow's visibility, while setIsEnabledSpinner
 * only toggles the arrow and whether the whole row can be clicked.
 */
package com.oblabex.partner.base.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.DensityUtil;
import com.oblabex.partner.base.R;

public class TextSpinnerForm extends RelativeLayout {

    private String title;
    private String hint;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private boolean required;
    private int titleWidth;
    /**
     * Whether the arrow stays visible while the row is disabled; it defaults to true when the
     * attribute is absent.
     */
    private boolean unEnableArrow = true;
    /**
     * A colour of 0 counts as unset and selects the matching resource colour in initView and
     * setEnabled.
     */
    private int textColor;
    private int unTextColor;
    // 当前选项
    private String itemKey;


    private TextView spinnerView;
    private TextView titleView;
    private ImageView arrowView;
    LinearLayout titleLayout;
    TextView requiredView;

    /**
     * Keys stored by setValueAndKeys; they stay null until that method is called and are
     * independent of itemKey.
     */
    private String[] itemKeys;

    private Context context;

    public TextSpinnerForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.TextSpinnerForm);
            if (typedArray != null) {
                int count = typedArray.getIndexCount();
                int attr;
                for (int i = 0; i < count; i++) {
                    attr = typedArray.getIndex(i);
                    if (attr == R.styleable.TextSpinnerForm_spinnerTitle) {
                        title = typedArray.getString(attr);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerHint) {
                        hint = typedArray.getString(attr);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerTitleWidth) {
                        float dp = typedArray.getFloat(attr, 0);
                        titleWidth = DensityUtil.dpToPx(context, dp);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerIsRequired) {
                        required = typedArray.getBoolean(attr, false);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerIsUnEnableArrow) {
                        unEnableArrow = typedArray.getBoolean(attr, true);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerValueGravity) {
                        // 1 selects start and 2 selects end alignment; other values keep the
                        // default.
                        int value = typedArray.getInt(attr, 0);
                        if (value == 1) {
                            gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        } else if (value == 2) {
                            gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        }
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerTextColor) {
                        textColor = typedArray.getInt(attr, 0);
                    } else if (attr == R.styleable.TextSpinnerForm_spinnerUnTextColor) {
                        unTextColor = typedArray.getInt(attr, 0);
                    }
                }
                typedArray.recycle();
            }
        }
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_text_spinner_form, this);
        titleLayout = (LinearLayout) findViewById(R.id.ll_title);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(title);

        spinnerView = (TextView) findViewById(R.id.tv_spinner_content);
        // With no spinnerTextColor attribute, textColor is 0 and R.color.input_content is used
        // instead.
        int textColorTemp = textColor == 0 ? ContextCompat.getColor(context,
                R.color.input_content) : textColor;
        spinnerView.setTextColor(textColorTemp);
        // The label starts enabled and focusable; setEnabled can change this later.
        spinnerView.setEnabled(true);
        spinnerView.setFocusable(true);
        spinnerView.setFocusableInTouchMode(true);
        spinnerView.setHint(hint);
        spinnerView.setGravity(gravity);
        // Without a title, the label's padding is set to zero on all sides.
        if (TextUtils.isEmpty(title)) {
            spinnerView.setPadding(0, 0, 0, 0);
        }
        requiredView = (TextView) findViewById(R.id.tv_required);
        requiredView.setVisibility(required ? VISIBLE : GONE);
        if (titleWidth > 0) {
            titleLayout.setLayoutParams(new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }

        // The arrow keeps the visibility given by the layout until setEnabled or
        // setIsEnabledSpinner changes it.
        arrowView = (ImageView) findViewById(R.id.iv_arrow_right);
    }

    /**
     * Stores the key and shows the trimmed label, with null shown as empty; itemKeys is not
     * touched.
     */
    public void setItem(String key, String value) {
        this.itemKey = key;

        if (value == null) {
            value = "";
        }
        spinnerView.setText(value.trim());
    }

    public void reset() {
    }

    public String getItemKey() {
        return itemKey;
    }

    public String[] getItemKeys() {
        return itemKeys;
    }

    public String getValue() {
        return spinnerView.getText().toString().trim();
    }

    /**
     * getLocationOnScreen fills x and then y, so index 1 is the row's top edge in screen pixels.
     */
    public int getViewLocationYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location[1];
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Calls super, so the row's own enabled state changes along with the label's.
        super.setEnabled(enabled);
        if (enabled) {
            int textColorTemp = textColor == 0 ? ContextCompat.getColor(context,
                    R.color.input_content) : textColor;
            spinnerView.setTextColor(textColorTemp);
            arrowView.setVisibility(View.VISIBLE);
        } else {
            // A disabled row uses the disabled colour, e.g. an unTextColor of 0 picks
            // R.color.input_content_un_enable, and it keeps the arrow only while unEnableArrow is
            // true.
            int unTextColorTemp = unTextColor == 0 ? ContextCompat.getColor(context,
                    R.color.input_content_un_enable) : unTextColor;
            spinnerView.setTextColor(unTextColorTemp);
            arrowView.setVisibility(unEnableArrow ? VISIBLE : GONE);
        }
        spinnerView.setEnabled(enabled);
        spinnerView.setFocusable(enabled);
        spinnerView.setFocusableInTouchMode(enabled);
    }

    public void setHintValue(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();
        spinnerView.setHint(value);
    }

    /**
     * Leaves colours and focus as they are, unlike setEnabled; INVISIBLE keeps the arrow's space
     * in the layout.
     */
    public void setIsEnabledSpinner(boolean isEnable) {
        if (isEnable) {
            arrowView.setVisibility(VISIBLE);
            setClickable(true);
        } else {
            arrowView.setVisibility(View.INVISIBLE);
            setClickable(false);
        }
    }

    public void setMaxLines(int value) {
        spinnerView.setMaxLines(value);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * Null becomes empty and whitespace is trimmed, so getValue returns the text shown; the stored
     * key is not changed.
     */
    public void setValue(String value) {
        if (value == null) {
            value = "";
        }
        value = value.trim();
        spinnerView.setText(value);
    }

    /**
     * Shows the value and keeps the keys behind it, which getItemKeys returns.
     */
    public void setValueAndKeys(String value, String... keys) {
        // keys is the varargs array, so a call with no keys stores an empty array rather than
        // null.
        setValue(value);
        this.itemKeys = keys;
    }


    public void setValueGravity(int value) {
        spinnerView.setGravity(value);
    }

    public void setTitle(String value) {
        titleView.setText(value);
    }

}
