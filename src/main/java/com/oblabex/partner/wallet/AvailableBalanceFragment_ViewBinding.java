/*
 * Binds AvailableBalanceFragment's five views by id and sends clicks on the service-info link, the
 * frozen amount and both buttons to its onClick; unbind clears the fields and removes those
 * listeners.
 */
package com.oblabex.partner.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AvailableBalanceFragment_ViewBinding implements Unbinder {
    private com.oblabex.partner.wallet.AvailableBalanceFragment target;
    /**
     * The four clickable views are kept here so that unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View viewServiceInfo;
    private View viewFrozenAmount;
    private View viewRecharge;
    private View viewWithdrawal;

    public AvailableBalanceFragment_ViewBinding(final com.oblabex.partner.wallet.AvailableBalanceFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing; castView then
        // checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_service_info, "field 'tvServiceInfo' and method 'onClick'");
        target.tvServiceInfo = Utils.castView(view, R.id.tv_service_info, "field 'tvServiceInfo'", TextView.class);
        viewServiceInfo = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes while the previous
        // one is still being dispatched, then calls doClick, which forwards to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The balance text gets no click listener, so no view reference is kept for it.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_frozen_amount, "field 'tvFrozenAmount' and method 'onClick'");
        target.tvFrozenAmount = Utils.castView(view, R.id.tv_frozen_amount, "field 'tvFrozenAmount'", TextView.class);
        viewFrozenAmount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
        target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'btnWithdrawal' and method 'onClick'");
        target.btnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'btnWithdrawal'", Button.class);
        viewWithdrawal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        com.oblabex.partner.wallet.AvailableBalanceFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvServiceInfo = null;
        target.tvBalance = null;
        target.tvFrozenAmount = null;
        target.btnRecharge = null;
        target.btnWithdrawal = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // callbacks into the fragment.
        viewServiceInfo.setOnClickListener(null);
        viewServiceInfo = null;
        viewFrozenAmount.setOnClickListener(null);
        viewFrozenAmount = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewWithdrawal.setOnClickListener(null);
        viewWithdrawal = null;
    }
}
