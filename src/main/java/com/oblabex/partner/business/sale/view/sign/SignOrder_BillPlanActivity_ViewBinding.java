/*
 * Binds the bill-plan activity's fields to views found in the given root and wires three clickable
 * views to its onClick handler, while unbind reverses both. The constructor must run before any
 * field is used, and unbind may run only once, releasing the target and the stored click views.
 */
package com.oblabex.partner.business.sale.view.sign;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.AsyncButton;

public class SignOrder_BillPlanActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private SignOrder_BillPlanActivity target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View btnChangeView;
    private View btnNextView;
    private View layoutNextDateView;

    public SignOrder_BillPlanActivity_ViewBinding(final SignOrder_BillPlanActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from source and names the field in the message,
        // so a layout missing any of these views fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onClick'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", ImageButton.class);
        btnChangeView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, then forwards to the activity's onClick, which dispatches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", AsyncButton.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalDepositAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_deposit_amount, "field 'tvTotalDepositAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_next_date, "field 'layoutNextDate' and method 'onClick'");
        target.layoutNextDate = Utils.castView(view, R.id.layout_next_date, "field 'layoutNextDate'", LinearLayout.class);
        layoutNextDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNextDate = Utils.findRequiredViewAsType(source, R.id.tv_next_date, "field 'tvNextDate'", TextView.class);
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        SignOrder_BillPlanActivity target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.btnChange = null;
        target.btnNext = null;
        target.tvTotalAmount = null;
        target.tvTotalDepositAmount = null;
        target.layoutNextDate = null;
        target.tvNextDate = null;
        target.ivArrowRight = null;
        target.tvTips = null;

        // Listeners are removed so the views no longer call back into the released activity.
        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        layoutNextDateView.setOnClickListener(null);
        layoutNextDateView = null;
    }
}
