/*
 * Provides a single-image upload slot that switches between an empty state, with background, arrow
 * and hint, and a loaded state, with image and delete button. setImageUrl drives the switch: a
 * non-empty URL loads through Glide and hides the placeholder views, while null or empty,
 * including a delete tap, brings them back. Hint text, error text and the placeholder background
 * come from XML attributes or the constructors. The error text starts hidden, and nothing here
 * makes it visible.
 */
package com.oblabex.partner.view.signForm;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;

/**
 * 上传图片控件
 */
public class ImageUploadLayout extends RelativeLayout {
    private Context context;
    private ImageView imageView;
    private ImageView indicator; // 小箭头
    private TextView errorTips; // 错误提示
    private Button deleteButton; // 删除按钮
    private ImageView bgImage; // 默认背景ImageView
    private TextView hints; //提示
    private String imageUrl; // 图片网络链接

    public ImageUploadLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImageUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Views are inflated before the attributes are read, because the setters write into them.
        initViews();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.imageUploadLayout);
            if (typedArray != null) {
                String strHint = typedArray.getString(0);
                String strError = typedArray.getString(1);
                // Index 2 is tried first as a resource reference. If it is not one, it is read as
                // a plain integer color, and a color of 0 leaves the background unchanged.
                int defBg = typedArray.getResourceId(2, 0);
                if (defBg == 0) {
                    setDefBackgroundColor(typedArray.getInteger(2, 0));
                } else {
                    setDefBackground(defBg);
                }
                // Recycled before the setters run, since both strings have already been read out.
                typedArray.recycle();
                setHints(strHint);
                setErrorTips(strError);
            }
        }

    }

    public ImageUploadLayout(Context context, String hints, String error) {
        super(context);
        this.context = context;
        initViews();
        setHints(hints);
        setErrorTips(error);
    }

    private void initViews() {
        // Inflating with this view as parent attaches the children here, which is where findView
        // looks for them.
        LayoutInflater.from(context).inflate(R.layout.layout_form_oblabex_item_image, this);

        // The starting state matches setImageUrl(null), except that the delete button, arrow and
        // hint keep the visibility the layout declares.
        imageView = findView(R.id.iv_img); // 图片
        imageView.setFocusable(true);
        imageView.setVisibility(GONE);

        bgImage = findView(R.id.iv_bg); // 默认背景Image
        bgImage.setVisibility(View.VISIBLE);

        deleteButton = findView(R.id.btn_delete); // 删除按钮
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Deleting only clears the URL and resets the views; no one outside is notified.
                setImageUrl(null);
            }
        });

        indicator = findView(R.id.iv_indicator); // 箭头
        errorTips = findView(R.id.tv_error_tips); // 错误提示信息
        errorTips.setVisibility(GONE);

        hints = findView(R.id.tv_hints);// 提示
    }

    /**
     * 根据图片url设置图片
     */
    public void setImageUrl(String imageUrl) {
        // The field is stored before the emptiness check, so an empty string is kept as is while
        // the view shows the empty state.
        this.imageUrl = imageUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(this.imageUrl).into(imageView);

            bgImage.setVisibility(View.GONE);
            imageView.setVisibility(VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            indicator.setVisibility(GONE);
            hints.setVisibility(View.GONE);
        } else {
            bgImage.setVisibility(View.VISIBLE);
            imageView.setVisibility(GONE);
            deleteButton.setVisibility(View.GONE);
            indicator.setVisibility(VISIBLE);
            hints.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 获取图片绝对路径
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置控件提示文字
     */
    public void setHints(String hints) {
        // Null or empty text leaves the current hint in place, so this setter and setErrorTips
        // cannot clear text.
        if (!TextUtils.isEmpty(hints)) {
            this.hints.setText(hints);
        }
    }

    /**
     * 设置控件提示错误文字
     */
    public void setErrorTips(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            errorTips.setText(errorMsg);
        }
    }

    /**
     * 设置默认的背景
     */
    public void setDefBackground(int defBg) {
        if (defBg != 0) {
            bgImage.setBackgroundResource(defBg);
        }
    }

    /**
     * 设置默认的背景色
     */
    public void setDefBackgroundColor(int defBgColor) {
        // A value of 0 is ignored, so fully transparent black cannot be set this way.
        if (defBgColor != 0) {
            bgImage.setBackgroundColor(defBgColor);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    protected <T extends View> T findView(int resourceId) {

        // Unchecked cast to whatever view type the caller assigns to. A wrong type fails with a
        // ClassCastException at the call site.
        return (T) findViewById(resourceId);
    }
}
