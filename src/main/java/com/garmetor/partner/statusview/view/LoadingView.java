/*
 * Shows a loading placeholder made of a message text and an animation view from
 * status_view_loading; setConfig applies an optional message and background resource and returns
 * the view for chaining.
 */
package com.garmetor.partner.statusview.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.statusview.R;

public class LoadingView extends RelativeLayout {

    TextView messageView;
    View animView;

    public LoadingView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.status_view_loading, this);
        messageView = this.findViewById(R.id.tv_loading_tips);
        animView = findViewById(R.id.iv_loading_anim);
    }

    public LoadingView setConfig(LoadingViewConfig config) {
        if (config != null) {
            // A null message leaves the text as it is; a non-null one also makes the text visible.
            if (config.message != null) {
                if(messageView.getVisibility() != View.VISIBLE){
                    messageView.setVisibility(View.VISIBLE);
                }
                messageView.setText(config.message);
            }
            // An iconRes of 0, the field's default, keeps the layout's own background.
            if (config.iconRes > 0) {
                animView.setBackgroundResource(config.iconRes);
            }
        }
        return this;
    }

    public static class LoadingViewConfig {
        String message;
        int iconRes;
    }

}
