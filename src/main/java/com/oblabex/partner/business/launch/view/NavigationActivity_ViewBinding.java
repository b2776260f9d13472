/*
 * Connects NavigationActivity's annotated fields and its skip click handler to the views of a
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * wires the skip icon to target.onClick through a debouncing listener. unbind reverses this: it
 * nulls the fields and removes that listener. The constructor has to run before the activity uses
 * any bound field.
 */
package com.oblabex.partner.business.launch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class NavigationActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as released, so a second unbind throws.
     */
    private NavigationActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View skipClickView;

    public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
        this.target = target;

        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPage'", ViewPager.class);
        target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
        View view;
        // Fetched as a plain View first because the same view serves both the field and the click
        // binding.
        view = Utils.findRequiredView(source, R.id.iv_skip, "field 'ivSkip' and method 'onClick'");
        target.ivSkip = Utils.castView(view, R.id.iv_skip, "field 'ivSkip'", ImageView.class);
        skipClickView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not navigate
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
        target.ivWhitePoint = Utils.findRequiredViewAsType(source, R.id.iv_white_point, "field 'ivWhitePoint'", ImageView.class);
        target.rrContent = Utils.findRequiredViewAsType(source, R.id.rr_content, "field 'rrContent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPage = null;
        target.rlProgress = null;
        target.ivSkip = null;
        target.llPointGroup = null;
        target.ivWhitePoint = null;
        target.rrContent = null;

        skipClickView.setOnClickListener(null);
        skipClickView = null;
    }
}
