/*
 * Placeholder view for a list with no content. It inflates a tip text and a redirect button into
 * itself, binds them, and lets callers set the tip, the button text and the button's click
 * handler. The nested Builder creates the view and applies its stored tips and redirect text in
 * one call.
 */
package com.oblabex.partner.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.base.R;

public class EmptyView extends RelativeLayout {

    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnRedirect)
    Button btnRedirect;

    public EmptyView(Context context) {
        super(context);

        init(context);
    }

    /**
     * Inflation must come before binding, because ButterKnife looks up tvTips and btnRedirect
     * among the children that inflation just added.
     */
    public void init(Context context) {
        inflate(context, R.layout.view_empty, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置为空时的提示文案
     */
    public void setEmptyTips(String text) {
        tvTips.setText(text);
    }

    /**
     * 设置跳转按钮的文案
     */
    public void setRedirectText(String text) {
        // An empty or null text hides the button entirely rather than showing a blank one.
        if (TextUtils.isEmpty(text)) {
            btnRedirect.setVisibility(View.GONE);
        } else {
            btnRedirect.setText(text);
            btnRedirect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转按钮点击事件
     */
    public void setOnRedirectCallback(OnClickListener listener) {
        btnRedirect.setOnClickListener(listener);
    }

    public static class Builder {

        String tips;
        String redirectText;

        public Builder setTips(String text) {
            this.tips = text;
            return this;
        }

        public EmptyView build(Context context) {
            EmptyView emptyView = new EmptyView(context);
            emptyView.setEmptyTips(tips);
            emptyView.setRedirectText(redirectText);
            return emptyView;
        }
    }

}
