/*
 * Connects MgBaoApplyActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields, wires five clickable views to activity methods,
 * and fills two string fields from resources. unbind reverses this once, nulling the view fields
 * and detaching the click listeners from the views this class kept. The constructor must run
 * first, because unbind relies on target and the five retained views being set, and a second
 * unbind throws.
 */
package com.oblabex.partner.business.finance.view;

import android.content.res.Resources;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MgBaoApplyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; a null value here is how a repeated
     * unbind is detected.
     */
    private MgBaoApplyActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners. The activity also
     * holds btnList and btnApply, while the last three are never stored on it.
     */
    private View btnListView;
    private View btnApplyView;
    private View btnMoreView;
    private View titleAboutView;
    private View monthPayView;

    /**
     * A missing id or a wrong view type makes the Utils lookups throw, so a layout lacking any of
     * these views fails here rather than later in the activity.
     */
    public MgBaoApplyActivity_ViewBinding(final MgBaoApplyActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btn_status, "field 'btnStatus'", TextView.class);
        target.tvMoneyOverage = Utils.findRequiredViewAsType(source, R.id.tv_money_overage, "field 'tvMoneyOverage'", TextView.class);
        target.tvMoneyFreeze = Utils.findRequiredViewAsType(source, R.id.tv_money_freeze, "field 'tvMoneyFreeze'", TextView.class);
        target.tvMoneyAssurance = Utils.findRequiredViewAsType(source, R.id.tv_money_assurance, "field 'tvMoneyAssurance'", TextView.class);
        View btnListView = Utils.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'clickBtnList'");
        target.btnList = Utils.castView(btnListView, R.id.btn_list, "field 'btnList'", TextView.class);
        this.btnListView = btnListView;
        // The debouncing listener drops repeat taps that arrive before the main thread posts its
        // re-enable, so a fast double tap calls clickBtnList only once.
        btnListView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBtnList();
            }
        });
        View btnApplyView = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'clickApply'");
        target.btnApply = Utils.castView(btnApplyView, R.id.btn_apply, "field 'btnApply'", TextView.class);
        this.btnApplyView = btnApplyView;
        btnApplyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickApply();
            }
        });
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.applyOperateView = Utils.findRequiredView(source, R.id.ll_apply_operate, "field 'applyOperateView'");
        target.tvXyzContent = Utils.findRequiredViewAsType(source, R.id.tv_xyz_content, "field 'tvXyzContent'", TextView.class);
        target.tvXyzStatus = Utils.findRequiredViewAsType(source, R.id.tv_xyz_status, "field 'tvXyzStatus'", TextView.class);
        target.layoutXyz = Utils.findRequiredView(source, R.id.layout_xyz, "field 'layoutXyz'");
        target.layoutMgb = Utils.findRequiredView(source, R.id.layout_mgb, "field 'layoutMgb'");
        // This view is bound only for its click handler and is not assigned to any activity field,
        // so this class's own reference is the only one unbind can use.
        View btnMoreView = Utils.findRequiredView(source, R.id.btn_more, "method 'clickXyzTitle'");
        this.btnMoreView = btnMoreView;
        btnMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickXyzTitle();
            }
        });
        View titleAboutView = Utils.findRequiredView(source, R.id.tv_title_about, "method 'clickMgBaoTitle'");
        this.titleAboutView = titleAboutView;
        titleAboutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMgBaoTitle();
            }
        });
        View monthPayView = Utils.findRequiredView(source, R.id.tv_monthpay, "method 'clickMonthPayTitle'");
        this.monthPayView = monthPayView;
        monthPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickMonthPayTitle();
            }
        });

        // The strings are read once from the context's resources at bind time; they are plain
        // values, so unbind leaves them untouched.
        Resources res = source.getContext().getResources();
        target.title = res.getString(R.string.title_activity_mg_bao_apply);
        target.fCodeMgbLookout = res.getString(R.string.fcode_mgb_lookout);
    }

    @Override
    public void unbind() {
        MgBaoApplyActivity target = this.target;
        // Throws on a second call, because target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnStatus = null;
        target.tvMoneyOverage = null;
        target.tvMoneyFreeze = null;
        target.tvMoneyAssurance = null;
        target.btnList = null;
        target.btnApply = null;
        target.divider = null;
        target.applyOperateView = null;
        target.tvXyzContent = null;
        target.tvXyzStatus = null;
        target.layoutXyz = null;
        target.layoutMgb = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity after unbind.
        btnListView.setOnClickListener(null);
        btnListView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        titleAboutView.setOnClickListener(null);
        titleAboutView = null;
        monthPayView.setOnClickListener(null);
        monthPayView = null;
    }
}
