/*
 * Makes a Toolbar the activity's support action bar with its title hidden and a white back arrow
 * as the navigation icon, and routes taps on that icon to the given listener.
 */
package com.oblabex.partner.sdm.util;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

public class ToolbarUtils {
    public static void setupToolbar(AppCompatActivity activity, Toolbar toolbar, View.OnClickListener navigationOnClickListener) {
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);

            DrawerArrowDrawable drawable = new DrawerArrowDrawable(activity);
            drawable.setColor(Color.WHITE);
            // Progress 1.0 draws the drawable fully in its arrow shape rather than the three-bar
            // shape.
            drawable.setProgress(1.0f);
            actionBar.setHomeAsUpIndicator(drawable);

            // The listener is attached only when the action bar exists, so a null action bar
            // leaves navigation taps unhandled.
            toolbar.setNavigationOnClickListener(navigationOnClickListener);
        }
    }
}
