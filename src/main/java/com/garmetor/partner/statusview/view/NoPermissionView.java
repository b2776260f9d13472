/*
 * Placeholder for denied access: it inflates an icon, a title and a message into itself, and
 * setConfig overwrites whichever of them a config supplies.
 */
package com.garmetor.partner.statusview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garmetor.partner.statusview.R;

/**
 * 默认无权限样式
 */
public class NoPermissionView extends RelativeLayout {

    ImageView iconView;
    TextView titleView;
    TextView messageView;

    public NoPermissionView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns this view, so
        // root.findViewById searches this view's own children.
        View root = layoutInflater.inflate(R.layout.status_view_no_permission, this);
        this.iconView = (ImageView) root.findViewById(R.id.ivIcon);
        this.titleView = (TextView) root.findViewById(R.id.tvTitle);
        this.messageView = (TextView) root.findViewById(R.id.tvMessage);
    }

    public NoPermissionView setConfig(NoPermissionViewConfig config) {
        // A null config or null fields leave the current text; an icon of 0 is treated as unset.
        if (config != null) {
            if (config.title != null) {
                titleView.setText(config.title);
            }
            if (config.message != null) {
                messageView.setText(config.message);
            }
            if (config.icon > 0) {
                iconView.setImageResource(config.icon);
            }
        }
        return this;
    }

    /**
     * With package-private fields and no setters, this config can only be filled by code in this
     * package.
     */
    public static class NoPermissionViewConfig {
        String title;
        String message;
        int icon;
    }

}
