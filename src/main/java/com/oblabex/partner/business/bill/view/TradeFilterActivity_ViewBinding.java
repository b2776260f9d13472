/*
 * Binds TradeFilterActivity's toolbar, rows and pickers, and sends clicks from the two date fields
 * and the reset and confirm buttons to the activity's onClick. The two buttons are not stored on
 * the activity; they are kept here only so unbind can remove their listeners. unbind nulls the
 * nine activity fields, detaches all four listeners and throws if called again.
 */
package com.oblabex.partner.business.bill.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;

public class TradeFilterActivity_ViewBinding implements Unbinder {
    /**
     * References to the four clickable views, held so that unbind can detach their listeners.
     */
    private View dsfEarliestView;
    private View dsfLatestView;
    private View resetView;
    /**
     * Set to null once unbound.
     */
    private TradeFilterActivity target;
    private View confirmView;

    public TradeFilterActivity_ViewBinding(TradeFilterActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llTradeChannel = Utils.findRequiredViewAsType(source, R.id.ll_trade_channel, "field 'llTradeChannel'", LinearLayout.class);
        target.ipfTradeChannel = Utils.findRequiredViewAsType(source, R.id.ipf_trade_channel, "field 'ipfTradeChannel'", ItemsPickerForm.class);
        target.llTradeType = Utils.findRequiredViewAsType(source, R.id.ll_trade_type, "field 'llTradeType'", LinearLayout.class);
        target.ipfTradeType = Utils.findRequiredViewAsType(source, R.id.ipf_trade_type, "field 'ipfTradeType'", ItemsPickerForm.class);
        target.llBillType = Utils.findRequiredViewAsType(source, R.id.ll_bill_type, "field 'llBillType'", LinearLayout.class);
        target.ipfBillType = Utils.findRequiredViewAsType(source, R.id.ipf_bill_type, "field 'ipfBillType'", ItemsPickerForm.class);
        // The date fields are both fields and click sources, so they are found untyped and then
        // cast to DateSpinnerForm with castView, which throws if the type differs.
        View view = Utils.findRequiredView(source, R.id.dsf_earliest, "field 'dsfEarliest' and method 'onClick'");
        target.dsfEarliest = Utils.castView(view, R.id.dsf_earliest, "field 'dsfEarliest'", DateSpinnerForm.class);
        this.dsfEarliestView = view;
        // The debounced listener lets rapid repeated taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.dsf_latest, "field 'dsfLatest' and method 'onClick'");
        target.dsfLatest = Utils.castView(view2, R.id.dsf_latest, "field 'dsfLatest'", DateSpinnerForm.class);
        this.dsfLatestView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The message names only the method because the button has no field; a missing btn_reset
        // still fails binding.
        View view3 = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        this.resetView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        this.confirmView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TradeFilterActivity target = this.target;
        // A repeated unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a later call fail the check above.
        this.target = null;
        target.toolbar = null;
        target.llTradeChannel = null;
        target.ipfTradeChannel = null;
        target.llTradeType = null;
        target.ipfTradeType = null;
        target.llBillType = null;
        target.ipfBillType = null;
        target.dsfEarliest = null;
        target.dsfLatest = null;
        // Removing the listeners drops the views' references to the listeners that call into the
        // activity.
        this.dsfEarliestView.setOnClickListener(null);
        this.dsfEarliestView = null;
        this.dsfLatestView.setOnClickListener(null);
        this.dsfLatestView = null;
        this.resetView.setOnClickListener(null);
        this.resetView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
