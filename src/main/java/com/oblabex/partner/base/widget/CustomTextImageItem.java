/*
 * A row with a left text, a right text and an optional icon, configured from XML attributes.
 * Attributes are read into fields and the array recycled, then the layout is inflated and the
 * stored values applied; defaults are a gray left colour, a black right colour and 14 sp for both
 * sizes. The icon is made visible only when the attribute gives a drawable or a setImg call is
 * made, and later setters change the views directly.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.partner.base.R;

public class CustomTextImageItem extends RelativeLayout {
    private TextView leftTextView;
    private TextView rightTextView;
    private ImageView iconView;
    private String leftText, rightText;
    private int leftTextColor, rightTextColor;
    private int leftTextSize, rightTextSize;
    private Drawable icon;

    public CustomTextImageItem(Context context) {
        super(context);
        // With null attrs every value falls back to its default and the texts and icon stay unset.
        initAttributes(context, null);
    }

    public CustomTextImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextImageItem);
        try {
            leftText = typedArray.getString(R.styleable.CustomTextImageItem_imgLeftText);
            rightText = typedArray.getString(R.styleable.CustomTextImageItem_imgRightText);
            leftTextColor = typedArray.getColor(R.styleable.CustomTextImageItem_imgLeftTextColor, ContextCompat.getColor(context, R.color.TextImageItem_gray));
            rightTextColor = typedArray.getColor(R.styleable.CustomTextImageItem_imgRightTextColor, ContextCompat.getColor(context, R.color.TextImageItem_black));
            // getDimensionPixelSize returns pixels, and 14sp in pixels is used when the attribute is absent.
            int defaultTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
            leftTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomTextImageItem_imgLeftTextSize, defaultTextSize);
            rightTextSize = typedArray.getDimensionPixelSize(R.styleable.CustomTextImageItem_imgRightTextSize, defaultTextSize);
            icon = typedArray.getDrawable(R.styleable.CustomTextImageItem_imgImg);
        } finally {
            // Recycled in finally so the array is released even if a read throws.
            typedArray.recycle();
        }

        // Views are built only after the fields are read, because initViews applies them.
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_rltext_item, this);
        leftTextView = (TextView) findViewById(R.id.txt_title);
        rightTextView = (TextView) findViewById(R.id.txt_subtitle);
        iconView = (ImageView) findViewById(R.id.img_icon);
        // An empty attribute keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(leftText)) {
            leftTextView.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
        }
        // The stored size is passed to setTextSize as pixels.
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        leftTextView.setTextColor(leftTextColor);
        rightTextView.setTextColor(rightTextColor);
        // Without an icon attribute the icon keeps the layout's own visibility.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon);
        }
    }

    public void setLeftText(String leftText) {
        leftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        rightTextView.setText(rightText);
    }

    /**
     * The size is taken in sp here, unlike the pixel sizes set from attributes; passing 14 gives
     * 14 sp.
     */
    public void setLeftTextSize(float size) {
        leftTextView.setTextSize(size);
    }

    public void setRightTextSize(float size) {
        rightTextView.setTextSize(size);
    }

    public void setLeftTextColor(int leftTextColor) {
        leftTextView.setTextColor(leftTextColor);
    }

    public void setRightTextColor(int rightTextColor) {
        rightTextView.setTextColor(rightTextColor);
    }

    public void setImg(String url) {
        iconView.setVisibility(VISIBLE);
        // Glide loads the URL asynchronously, so the image appears only once loading finishes.
        Glide.with(getContext()).load(url).into(iconView);
    }

    public void setImg(int drawableId) {
        iconView.setVisibility(VISIBLE);
        iconView.setImageResource(drawableId);
    }

    public void shrinkIcon() {
        // Scaling only changes how the icon is drawn; its measured size in the layout stays the
        // same.
        iconView.setScaleX(0.7f);
        iconView.setScaleY(0.7f);
    }
}
