/*
 * Binds ConfigsActivity's toolbar and wires the two settings rows to onSDMSettings and
 * onDeviceSettings through debouncing click listeners, keeping the row views so unbind can detach
 * them. Both rows are required, so a missing id fails during construction even when the device row
 * is hidden.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ConfigsActivity_ViewBinding implements Unbinder {
    private ConfigsActivity target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View deviceSettingsView;
    private View sdmSettingsView;

    public ConfigsActivity_ViewBinding(final ConfigsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tvSDMSettings, "method 'onSDMSettings'");
        sdmSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSDMSettings();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeviceSettings, "method 'onDeviceSettings'");
        deviceSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeviceSettings();
            }
        });
    }

    @Override
    public void unbind() {
        // Throws IllegalStateException on a second call; otherwise it clears the toolbar field and
        // both row listeners.
        ConfigsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;

        sdmSettingsView.setOnClickListener(null);
        sdmSettingsView = null;
        deviceSettingsView.setOnClickListener(null);
        deviceSettingsView = null;

    }
}
