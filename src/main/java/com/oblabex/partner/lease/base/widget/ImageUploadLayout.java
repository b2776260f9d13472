/*
 * An image slot that shows a placeholder background, an indicator and a hint until an image URL is
 * set. Once a URL is set, it loads the image with Glide and shows it with a delete button instead.
 * XML attributes supply the hint, the error text and the placeholder background. setImageUrl
 * switches between the two states, and the delete button returns the slot to the placeholder. Only
 * the URL string is kept, and getImageUrl returns it.
 */
package com.oblabex.partner.lease.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.partner.lease.base.R;

public class ImageUploadLayout extends RelativeLayout {

    private Context context;
    private ImageView imageView;
    private ImageView backgroundView;
    private ImageView indicatorView;
    private Button deleteButton;
    private TextView hintView, errorView;

    private String imageUrl;

    public ImageUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        // Attributes are optional; without them the inflated texts and background stay.
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.ImageUploadLayout);
            if (typedArray != null) {
                String hints =
                        typedArray.getString(R.styleable.ImageUploadLayout_hints);
                String errorTips =
                        typedArray.getString(R.styleable.ImageUploadLayout_errorTips);
                int defBackgroundRes =
                        typedArray.getResourceId(R.styleable.ImageUploadLayout_defBackground, 0);
                // defBackground may be a drawable reference or a color: a reference gives a
                // nonzero id, while a plain color gives 0 here and is then read as an integer. A
                // resulting 0 is ignored by both setters.
                if (defBackgroundRes == 0) {
                    int defColor = typedArray
                            .getInteger(R.styleable.ImageUploadLayout_defBackground, 0);
                    setDefBackgroundColor(defColor);
                } else {
                    setDefBackground(defBackgroundRes);
                }
                // The strings were read into locals before recycle, so they stay usable after it.
                typedArray.recycle();
                setHints(hints);
                setErrorTips(errorTips);
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(context)
                .inflate(R.layout.layout_form_oblabex_item_image, this);
        imageView = findChild(R.id.iv_img);
        // The image starts hidden behind the placeholder; setImageUrl swaps the two.
        imageView.setFocusable(true);
        imageView.setVisibility(GONE);
        backgroundView = findChild(R.id.iv_bg);
        backgroundView.setVisibility(VISIBLE);
        deleteButton = findChild(R.id.btn_delete);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the view tag and the URL, which puts the slot back into the
                // placeholder state.
                ImageUploadLayout.this.setTag(null);
                ImageUploadLayout.this.setImageUrl(null);
            }
        });
        indicatorView = findChild(R.id.iv_indicator);
        errorView = findChild(R.id.tv_error_tips);
        errorView.setVisibility(GONE);
        hintView = findChild(R.id.tv_hints);
    }

    /**
     * A null or empty URL shows the placeholder state. Any other value starts an asynchronous
     * Glide load into imageView and shows it with the delete button, hiding the indicator and
     * hint.
     */
    public void setImageUrl(String url) {
        imageUrl = url;
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl)
                    .into(imageView);
            backgroundView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            indicatorView.setVisibility(GONE);
            hintView.setVisibility(GONE);
        } else {
            backgroundView.setVisibility(VISIBLE);
            imageView.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            indicatorView.setVisibility(VISIBLE);
            hintView.setVisibility(VISIBLE);
        }
    }

    /**
     * Unchecked cast to the caller's target type: a wrong type fails with ClassCastException at
     * the assignment, and an absent id gives null.
     */
    protected <T extends View> T findChild(int viewId) {
        return (T) findViewById(viewId);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setDefBackground(int defBackground) {
        if (defBackground != 0) {
            backgroundView.setBackgroundResource(defBackground);
        }
    }


    public void setDefBackgroundColor(int defBackgroundColor) {
        if (defBackgroundColor != 0) {
            backgroundView.setBackgroundColor(defBackgroundColor);
        }
    }

    /**
     * Sets the text only and leaves the error view's visibility as it is; null or empty text keeps
     * the previous value.
     */
    public void setErrorTips(String errorTips) {
        if (!TextUtils.isEmpty(errorTips)) {
            errorView.setText(errorTips);
        }
    }


    public void setHints(String hints) {
        if (!TextUtils.isEmpty(hints)) {
            hintView.setText(hints);
        }
    }
}
