/*
 * A row widget that inflates a prefix label, a suffix text and an arrow image into itself and
 * exposes setters for text, hint, colour, size, gravity and arrow visibility. An empty prefix
 * becomes invisible, while setSuffixContent always leaves the suffix visible and only
 * setSuffixHint hides it. Clicks within 500 ms of the last accepted click are swallowed before any
 * click listener runs.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.EditTextUtil;
import com.oblabex.partner.base.R;

public class CommonTextViewWithBtn extends LinearLayout {

    private LinearLayout rootLayout;
    /**
     * Because inflate is called with this as root and attachToRoot true, it returns this, so
     * contentView is the widget itself.
     */
    private LinearLayout contentView = null;
    private TextView prefixView;
    private TextView suffixView;
    private ImageView arrowView;

    protected String prefixText = null;
    protected ColorStateList prefixColor = null;
    protected String suffixText = null;
    protected ColorStateList suffixColor = null;
    protected String suffixHint = null;
    /**
     * setLayoutPadding does nothing while this stays 0.
     */
    protected int itemHeight;

    public CommonTextViewWithBtn(Context context) {
        super(context);
        initViews(context);
        initData();
    }

    public CommonTextViewWithBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initData();
    }

    private void initViews(Context context) {
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_common_textview_with_button, this, true);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.layout_root);
        prefixView = (TextView) contentView.findViewById(R.id.tv_title_prefix);
        suffixView = (TextView) contentView.findViewById(R.id.tv_text_suffix);
        arrowView = (ImageView) contentView.findViewById(R.id.img_arrow);

    }

    private void initData() {
    }

    public void setPrefixContent(String content) {
        if (TextUtils.isEmpty(content)) {
            prefixView.setText("");
            // INVISIBLE keeps the space the prefix takes in the row.
            prefixView.setVisibility(INVISIBLE);
        } else {
            prefixView.setText(content);
            prefixView.setVisibility(VISIBLE);
        }
    }

    public void setPrefixContentColor(ColorStateList colors) {
        if (colors != null) {
            prefixView.setTextColor(colors);
        }
    }

    public void setSuffixContent(String content) {
        if (TextUtils.isEmpty(content)) {
            // The text is cleared but the view stays visible, so any hint set earlier is shown.
            suffixView.setText("");
            suffixView.setVisibility(VISIBLE);
        } else {
            suffixView.setText(content);
            suffixView.setVisibility(VISIBLE);
        }
    }

    public String getSuffixContent() {
        return EditTextUtil.getText(suffixView);
    }

    public void setSuffixHint(String content) {
        if (TextUtils.isEmpty(content)) {
            // An empty hint hides the whole suffix view, including any text it holds, and leaves
            // the old hint in place.
            suffixView.setVisibility(INVISIBLE);
        } else {
            suffixView.setHint(content);
            suffixView.setVisibility(VISIBLE);
        }
    }

    public void setSuffixContentColor(ColorStateList colors) {
        if (colors != null) {
            suffixView.setTextColor(colors);
        }

    }

    public void setArrowVisible(int visible) {
        // Only the three visibility constants are applied; any other int leaves the arrow
        // unchanged.
        switch (visible) {
            case View.VISIBLE:
                arrowView.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                arrowView.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                arrowView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setTextSize(int textSize) {
        // 0 is ignored; other values are applied in sp to both texts.
        if (textSize != 0) {
            prefixView.setTextSize(textSize);
            suffixView.setTextSize(textSize);
        }
    }

    /**
     * @return 右边TextView的行数
     */
    public int getSuffixTextViewLineCount() {
        // Returns 0 until the suffix has a layout.
        return suffixView.getLineCount();
    }

    /**
     * 设置右边TextView字体的对齐方式
     */
    public void setSuffixTextViewContentGravity(int gravity) {
        suffixView.setGravity(gravity);
    }

    public void setLayoutPadding(Context ctx) {
        if (itemHeight != 0) {
            // 16 dp of horizontal padding on the root and itemHeight as the height of both texts;
            // vertical padding becomes 0.
            int padding = DensityUtil.dpToPx(ctx, 16f);
            rootLayout.setPadding(padding, 0, padding, 0);
            prefixView.setHeight(itemHeight);
            suffixView.setHeight(itemHeight);
        }
    }

    @Override
    public boolean performClick() {
        if (isRapidClick()) {
            // A rapid click is reported as handled, so the click listener is skipped.
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return super.performClick();
    }

    /**
     * Starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    public boolean isRapidClick() {
        long currentClickTime = System.currentTimeMillis();
        // The window runs from the last accepted click, since rejected clicks do not move
        // lastClickTime: clicks at 1000, 1300 and 1600 ms give pass, reject, pass.
        if (currentClickTime - lastClickTime < 500) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 设置右边TextView超过一行时，左对齐
     */
    public void setRightTextViewLeftJustify(CommonTextViewWithBtn lineLayout) {

        // Acts only once the suffix wraps, which needs a laid-out view; then up to three lines are
        // shown with an end ellipsis, left aligned, and the given row is set to wrap its content
        // both ways.
        if (suffixView.getLineCount() > 1) {
            suffixView.setMaxLines(3);
            suffixView.setEllipsize(TextUtils.TruncateAt.END);
            suffixView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            lineLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }
}
