/*
 * Placeholder shown for empty content: it inflates a message, an icon and an action button into
 * itself and forwards button clicks to the listener taken from the last non-null config. setConfig
 * may be called repeatedly on one instance, and each call updates only what the config supplies.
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
 * 默认空白页
 */
public class EmptyView extends RelativeLayout {
    TextView messageView;
    ImageView iconView;
    Button actionButton;
    EmptyViewListener listener;

    public interface EmptyViewListener {
        void onAction();
    }

    public EmptyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.status_view_empty_view, this);
        messageView = (TextView) this.findViewById(R.id.tvMessage);
        iconView = (ImageView) this.findViewById(R.id.ivIcon);
        actionButton = (Button) this.findViewById(R.id.btnAdd);
        // The listener is read at click time, so a listener set by a later setConfig takes effect
        // without re-registering the click handler.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAction();
                }
            }
        });
    }

    public EmptyView setConfig(EmptyViewConfig config) {
        // A null config changes nothing, leaving the layout's default text, icon and button.
        if (config != null) {
            if (config.message != null) {
                messageView.setText(config.message);
            }
            // Resource ids are positive, so 0 (the default when unset) keeps the current icon.
            if (config.iconRes > 0) {
                iconView.setImageResource(config.iconRes);
            }
            // The button shows only when the config gives a label; a config without one hides it.
            if (config.buttonText != null) {
                actionButton.setText(config.buttonText);
                actionButton.setVisibility(VISIBLE);
            } else {
                actionButton.setVisibility(GONE);
            }
            // Always replaced, so a config without a listener clears any earlier one.
            this.listener = config.listener;
        }
        return this;
    }

    public static class EmptyViewConfig {
        String message;
        int iconRes;
        String buttonText;
        EmptyViewListener listener;

        public EmptyViewConfig setListener(EmptyViewListener listener) {
            this.listener = listener;
            return this;
        }

        public EmptyViewConfig setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public EmptyViewConfig setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public EmptyViewConfig setMessage(String message) {
            this.message = message;
            return this;
        }
    }

}
