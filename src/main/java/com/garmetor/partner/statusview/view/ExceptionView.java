/*
 * Placeholder shown after a failure: it inflates a message, an icon and a retry button into itself
 * and passes retry clicks to the listener from the last non-null config. Each setConfig call
 * updates only what the config provides, and the retry button's visibility is not changed here.
 */
package com.garmetor.partner.statusview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.statusview.R;

/**
 * 默认异常页
 */
public class ExceptionView extends RelativeLayout {
    TextView messageView;
    ImageView iconView;
    Button retryButton;
    ExceptionViewListener listener;

    public ExceptionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.status_view_exception, this);
        messageView = (TextView) this.findViewById(R.id.tvMessage);
        iconView = (ImageView) this.findViewById(R.id.ivIcon);
        retryButton = (Button) this.findViewById(R.id.btnRetry);
        // The listener is read at click time, so a later setConfig redirects retries.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    public ExceptionView setConfig(ExceptionViewConfig config) {
        if (config != null) {
            if (config.message != null) {
                messageView.setText(config.message);
            }
            // A value of 0 means unset and keeps the layout's icon; ExceptionViewConfig has no
            // setter for iconRes, so only code in this package can set it.
            if (config.iconRes > 0) {
                iconView.setImageResource(config.iconRes);
            }
            // Replaced on each non-null config, so a config without a listener leaves retry clicks
            // doing nothing.
            this.listener = config.listener;
        }
        return this;
    }

    public static class ExceptionViewConfig {
        String message;
        int iconRes;
        ExceptionViewListener listener;

        public ExceptionViewConfig setMessage(String message) {
            this.message = message;
            return this;
        }

        public ExceptionViewConfig setListener(ExceptionViewListener listener) {
            this.listener = listener;
            return this;
        }
    }

    public interface ExceptionViewListener {
        void onRetry();
    }
}
