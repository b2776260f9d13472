/*
 * Loading placeholder that inflates a tips label and an animated image view into itself; setConfig
 * can change the tip text and the animation's background.
 */
package com.garmetor.partner.statusview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.statusview.R;

/**
 * 默认loading
 */
public class LoadingView2 extends RelativeLayout {

    TextView tipsView;
    View animView;

    public LoadingView2(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.status_view_loading, this);
        tipsView = (TextView) this.findViewById(R.id.tv_loading_tips);
        animView = this.findViewById(R.id.iv_loading_anim);
    }

    public LoadingView2 setConfig(LoadingViewConfig config) {
        if (config != null) {
            if (config.tips != null) {
                // The tips view becomes visible only when a config supplies text; it is not hidden
                // again here.
                if (tipsView.getVisibility() != VISIBLE) {
                    tipsView.setVisibility(VISIBLE);
                }
                tipsView.setText(config.tips);
            }
            // A positive resource id replaces the background; 0, the unset default, keeps the
            // current one.
            if (config.background > 0) {
                animView.setBackgroundResource(config.background);
            }
        }
        return this;
    }

    /**
     * The fields are package-private with no setters, so only code in this package can fill them.
     */
    public static class LoadingViewConfig {
        String tips;
        int background;
    }

}
