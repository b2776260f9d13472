/*
 * Binds the repair-management screen's views, click handlers, colours and title onto a
 * RepairManageActivity, and detaches them again in unbind. The constructor looks up every view in
 * the given source by id and assigns it to a field on the target. Where a view also triggers a
 * method, the listener calls that method on the target. The bound clickable views are kept in this
 * object so unbind can remove their listeners. The constructor must run before unbind, and unbind
 * may run only once.
 */
package com.oblabex.partner.business.repair;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class RepairManageActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live. unbind sets it to null, and a second unbind call
     * detects that and throws.
     */
    private RepairManageActivity target;

    /**
     * These views are held only so unbind can remove their click listeners. Each anonymous
     * listener captures the target, so leaving a listener in place would keep the activity
     * reachable from its view.
     */
    private View viewBtnReset;
    private View viewBtnConfirm;
    private View viewSfCommunity;
    private View viewDsfStartEarliest;
    private View viewDsfStartLatest;
    private View viewImgClose;

    /**
     * Every lookup is "required". With ButterKnife's Utils, a missing id or a view of the wrong
     * type throws, and the quoted description is used in the error message. The constructor
     * therefore fails on the first absent view instead of leaving a null field.
     */
    public RepairManageActivity_ViewBinding(final RepairManageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.filterLayout = Utils.findRequiredViewAsType(source, R.id.sheet_filter, "field 'filterLayout'", FrameLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        // A single findRequiredView serves both the field and the click method, so the description
        // names both. castView then checks the type for the field assignment.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'reset'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
        this.viewBtnReset = view;
        // ButterKnife's DebouncingOnClickListener drops repeat clicks that arrive before its
        // re-enable runnable has been posted. This stops a fast double tap from calling reset
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reset();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        this.viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'selectCommunity'");
        target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
        this.viewSfCommunity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCommunity();
            }
        });
        // The house text field and, below, the date-range picker and selection area are fields
        // only. They have no click method, so no view reference is kept for unbind.
        target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dsf_start_earliest, "field 'dsfStartEarliest' and method 'selectStartDate'");
        target.dsfStartEarliest = Utils.castView(view, R.id.dsf_start_earliest, "field 'dsfStartEarliest'", DateSpinnerForm.class);
        this.viewDsfStartEarliest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectStartDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.dsf_start_latest, "field 'dsfStartLatest' and method 'selectEndDate'");
        target.dsfStartLatest = Utils.castView(view, R.id.dsf_start_latest, "field 'dsfStartLatest'", DateSpinnerForm.class);
        this.viewDsfStartLatest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectEndDate();
            }
        });
        target.ipfCollectDateRange = Utils.findRequiredViewAsType(source, R.id.ipf_collect_date_range, "field 'ipfCollectDateRange'", ItemsPickerForm.class);
        target.layoutSelectionArea = Utils.findRequiredViewAsType(source, R.id.layout_selectionArea, "field 'layoutSelectionArea'", LinearLayout.class);
        // The close icon is bound to a method but not to a field. Only the listener and the view
        // reference are stored.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'closeFilterSheet'");
        this.viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeFilterSheet();
            }
        });

        // Colours and the title string are read from the source view's context once, at bind time.
        // unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.colorPrimary = ContextCompat.c(context, R.color.colorPrimary);
        target.color = ContextCompat.c(context, R.color.light_gray);
        target.title = res.getString(R.string.title_activity_repair);
    }

    /**
     * Clears this object's target reference before clearing the activity's fields. Any later call
     * then fails the null check.
     */
    @Override
    public void unbind() {
        RepairManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.filterLayout = null;
        target.pager = null;
        target.tab = null;
        target.btnReset = null;
        target.btnConfirm = null;
        target.sfCommunity = null;
        target.etHouse = null;
        target.dsfStartEarliest = null;
        target.dsfStartLatest = null;
        target.ipfCollectDateRange = null;
        target.layoutSelectionArea = null;

        // Detaching each listener breaks the view-to-activity reference held by the captured
        // target. Each stored view is then nulled.
        this.viewBtnReset.setOnClickListener(null);
        this.viewBtnReset = null;
        this.viewBtnConfirm.setOnClickListener(null);
        this.viewBtnConfirm = null;
        this.viewSfCommunity.setOnClickListener(null);
        this.viewSfCommunity = null;
        this.viewDsfStartEarliest.setOnClickListener(null);
        this.viewDsfStartEarliest = null;
        this.viewDsfStartLatest.setOnClickListener(null);
        this.viewDsfStartLatest = null;
        this.viewImgClose.setOnClickListener(null);
        this.viewImgClose = null;
    }
}
