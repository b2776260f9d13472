/*
 * A white row widget with an icon, a title, a value and an arrow, inflated from a layout and bound
 * with ButterKnife. Construction reads the styled attributes into fields first and then inflates
 * and applies them, so the XML values show before any setter runs. Each setter updates both the
 * stored field and its bound view. performClick passes a click on only when at least one second
 * has passed since the last accepted one.
 */
package com.oblabex.partner.business.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;

public class TextItemViewWithIcon extends LinearLayout {
    /**
     * Held for the color setters, which resolve color resource ids through it.
     */
    private Context context;

    private int iconResId;
    private String title;
    private int titleColor;
    private String value;
    private int valueColor;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click always
     * passes.
     */
    private long lastClickTime;


    public TextItemViewWithIcon(Context context) {
        this(context, null);
    }

    public TextItemViewWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextItemViewWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView(context);
    }

    /**
     * Must run before initView, which reads these fields. Colors fall back to the color_323232 and
     * color_909090 resources. A missing icon attribute gives -1.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextItemViewWithIcon);
        title = typedArray.getString(R.styleable.TextItemViewWithIcon_textItemTitleText);
        titleColor = typedArray.getColor(R.styleable.TextItemViewWithIcon_textItemTitleColor, ContextCompat.getColor(context, R.color.color_323232));
        value = typedArray.getString(R.styleable.TextItemViewWithIcon_textItemValueText);
        valueColor = typedArray.getColor(R.styleable.TextItemViewWithIcon_textItemValueColor, ContextCompat.getColor(context, R.color.color_909090));
        iconResId = typedArray.getResourceId(R.styleable.TextItemViewWithIcon_textItemIcon, -1);
        typedArray.recycle();
    }

    void initView(Context context) {
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.layout_textform_withicon, this);
        // Binding has to follow the inflate, or the annotated views would not be found among this
        // view's children.
        ButterKnife.bind(this);

        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        tvValue.setText(value);
        tvValue.setTextColor(valueColor);

        // Only a positive id is applied, so the -1 default leaves whatever image the layout sets.
        if (iconResId > 0) {
            ivIcon.setImageResource(iconResId);
        }
    }

    /**
     * Returns true when less than 1000 ms have passed since lastClickTime; otherwise it records
     * the current time and returns false. Example: a click is accepted at 5000 and the next comes
     * at 5600, a gap of 600, so it counts as a double click and lastClickTime stays 5000.
     */
    public boolean isDoubleClick() {
        long current = System.currentTimeMillis();
        long timeD = current - lastClickTime;
        if (timeD < 1000) {
            return true;
        } else {
            lastClickTime = current;
            return false;
        }
    }

    public ImageView getIconView() {
        return ivIcon;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * A rejected click still returns true, so it is reported as handled without running the click
     * listener.
     */
    @Override
    public boolean performClick() {
        if (isDoubleClick()) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return super.performClick();
    }

    public void setArrowVisibility(boolean visibility) {
        ivArrow.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        this.title = title;
        tvTitle.setText(title);
    }

    /**
     * Takes a color resource id, not a color value, because it passes the id to
     * ContextCompat.getColor. The XML attribute path stores a resolved color instead.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        tvTitle.setTextColor(ContextCompat.getColor(context, titleColor));
    }

    public void setValue(String value) {
        this.value = value;
        tvValue.setText(value);
    }

    public void setValueColor(int valueColor) {
        this.valueColor = valueColor;
        tvValue.setTextColor(ContextCompat.getColor(context, valueColor));
    }
}
