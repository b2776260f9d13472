/*
 * Connects CentralizedAddHousePrototypeActivity to its layout. The constructor looks up each view
 * by id and stores it in the matching activity field, then wires the add and save buttons to the
 * activity's onClick through debouncing listeners. unbind reverses all of this and may be called
 * only once.
 */
package com.oblabex.partner.business.room.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.widget.AddHousePrototypeView;

/**
 * Provide views to the class
 */


public class CentralizedAddHousePrototypeActivity_ViewBinding implements Unbinder {
    private CentralizedAddHousePrototypeActivity target;

    /**
     * Kept so that unbind can remove their click listeners.
     */
    private View btnAddView, btnSaveView;

    public CentralizedAddHousePrototypeActivity_ViewBinding(final CentralizedAddHousePrototypeActivity target, View source) {
        this.target = target;

        // Bind all views
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Each lookup is required: a missing or wrongly typed view stops binding with an exception
        // that names the field.
        target.tvCommunityTag = Utils.findRequiredViewAsType(source, R.id.tv_community_tag, "field 'tvCommunityTag'", TextView.class);
        target.ahttv = Utils.findRequiredViewAsType(source, R.id.ahttv, "field 'ahttv'", AddHousePrototypeView.class);
        target.llxyzCredit = Utils.findRequiredViewAsType(source, R.id.ll_xyz_credit, "field 'llxyzCredit'", LinearLayout.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.tvxyzCredit = Utils.findRequiredViewAsType(source, R.id.tv_xyzCredit, "field 'tvxyzCredit'", TextView.class);
        target.ivxyzClose = Utils.findRequiredViewAsType(source, R.id.iv_xyzClose, "field 'ivxyzClose'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
        btnAddView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // fully handled, so a rapid double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CentralizedAddHousePrototypeActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is torn down only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the check above work and drops the reference to the
        // activity.
        this.target = null;

        // Unbind all views
        target.toolbar = null;
        target.tvCommunityTag = null;
        target.ahttv = null;
        target.llxyzCredit = null;
        target.tvPrompt = null;
        target.tvxyzCredit = null;
        target.ivxyzClose = null;
        // Removing the listeners ends their hold on the activity through the captured target.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
