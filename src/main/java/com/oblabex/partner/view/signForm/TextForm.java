/*
 * Read-only row with a title and a value, inflated from a layout and bound with ButterKnife. The
 * constructor and setTexts store both strings and push them to the views through refreshViews.
 * setTitle and setValue write straight to the views without touching the stored strings.
 */
package com.oblabex.partner.view.signForm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.utils.DensityUtils;
import com.oblabex.partner.R;

public class TextForm extends RelativeLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_value)
    TextView tvValue;

    private Context context;
    private String title, value;
    private int titleWidth;

    public TextForm(Context context, int titleWidth) {
        this(context, titleWidth, null);
    }

    public TextForm(Context context, int titleWidth, String title) {
        this(context, titleWidth, title, null);
    }

    public TextForm(Context context, int titleWidth, String title, String value) {
        super(context);
        this.context = context;
        // titleWidth is taken in dp and stored in px. Zero or less keeps the title width from the
        // layout.
        this.titleWidth = DensityUtils.dp2px(context, titleWidth);
        this.title = title;
        this.value = value;

        LayoutInflater.from(this.context).inflate(R.layout.layout_text_form, this);
        ButterKnife.bind(this);
        refreshViews();
    }

    public void setTexts(String title, String value) {
        this.title = title;
        this.value = value;
        refreshViews();
    }

    private void refreshViews() {
        tvTitle.setText(title);
        tvValue.setText(value);
        if (titleWidth > 0) {// 更新title宽度时，要指定宽度时，才进行更新
            // New RelativeLayout params replace any width or rules the layout gave the title,
            // leaving it at full height.
            tvTitle.setLayoutParams(new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setValue(String value) {
        tvValue.setText(value);
    }

    public String getValue() {
        // Whitespace is trimmed, so a value made only of spaces reads as empty.
        return tvValue.getText().toString().trim();
    }
}
