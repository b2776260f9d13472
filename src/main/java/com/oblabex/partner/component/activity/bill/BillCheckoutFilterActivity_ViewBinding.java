/*
 * Binds BillCheckoutFilterActivity's fields to the views in its layout and sends clicks on the
 * community, start date, end date, reset and confirm views to the activity's onClick. The
 * constructor looks up each required view, casts the ones stored in fields, and keeps a reference
 * to every clickable view. unbind uses those references to clear the fields and listeners, and it
 * may only be called once.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class BillCheckoutFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private BillCheckoutFilterActivity target;

    /**
     * One reference per clickable view, kept so that unbind can remove exactly the listeners the
     * constructor added.
     */
    private View viewSfCommunity;
    private View viewStartDate;
    private View viewEndDate;
    private View viewBtnReset;
    private View viewBtnConfirm;

    public BillCheckoutFilterActivity_ViewBinding(final BillCheckoutFilterActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields with no click handling are looked up and cast in one step, and a missing
        // view fails with the field's name in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ipfBillType = Utils.findRequiredViewAsType(source, R.id.ipf_bill_type, "field 'ipfBillType'", ItemsPickerForm.class);
        target.ipfBillStatus = Utils.findRequiredViewAsType(source, R.id.ipf_bill_status, "field 'ipfBillStatus'", ItemsPickerForm.class);
        view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
        target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
        viewSfCommunity = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has finished being handled, so a fast double tap opens one picker or submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
        target.tvRangeDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_range_date_title, "field 'tvRangeDateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dsf_start_date, "field 'dsfStartDate' and method 'onClick'");
        target.dsfStartDate = Utils.castView(view, R.id.dsf_start_date, "field 'dsfStartDate'", DateSpinnerForm.class);
        viewStartDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dsf_end_date, "field 'dsfEndDate' and method 'onClick'");
        target.dsfEndDate = Utils.castView(view, R.id.dsf_end_date, "field 'dsfEndDate'", DateSpinnerForm.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Reset and confirm have no fields in the activity, so only the view is kept for unbind,
        // and the lookup message names just the click method.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillCheckoutFilterActivity target = this.target;
        // A second call throws here instead of failing later on the view references that the first
        // call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ipfBillType = null;
        target.ipfBillStatus = null;
        target.sfCommunity = null;
        target.etHouse = null;
        target.tvRangeDateTitle = null;
        target.dsfStartDate = null;
        target.dsfEndDate = null;

        // Detaching the listeners stops them from calling onClick on the activity after it has
        // been released.
        viewSfCommunity.setOnClickListener(null);
        viewSfCommunity = null;
        viewStartDate.setOnClickListener(null);
        viewStartDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
