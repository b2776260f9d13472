/*
 * Connects SelectFilterPopupWindow's annotated fields to views in the inflated layout and routes
 * their clicks to its onClick. The constructor finds each required id in the source view, casts it
 * to the field's type and stores it on the target. Every view except the renter-name EditText also
 * gets a DebouncingOnClickListener that forwards to target.onClick. Views with listeners are kept
 * in this object's own fields so unbind can detach them later. unbind clears the target's fields
 * and these listeners, and a second call throws IllegalStateException because target is already
 * null.
 */
package com.oblabex.partner.business.reserve.view.popup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

public class SelectFilterPopupWindow_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and serves as the sign that the bindings have already been
     * cleared.
     */
    private SelectFilterPopupWindow target;
    /**
     * This field and the view fields after it are kept only so unbind can remove each view's click
     * listener.
     */
    private View rbAllView;
    private View rbTodayView;
    private View rbTomorrowView;
    private View sfCommunityView;
    private View dsfStartEarliestView;
    private View dsfStartLatestView;
    private View btnResetView;
    private View btnConfirmView;

    public SelectFilterPopupWindow_ViewBinding(final SelectFilterPopupWindow target, View source) {
        this.target = target;

        // findRequiredView fails when the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onClick'");
        // castView checks the view against the field's declared class before the assignment.
        target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        this.rbAllView = view;
        // Each listener forwards to the same onClick, which tells the views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_today, "field 'rbToday' and method 'onClick'");
        target.rbToday = Utils.castView(view, R.id.rb_today, "field 'rbToday'", RadioButton.class);
        this.rbTodayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_tomorrow, "field 'rbTomorrow' and method 'onClick'");
        target.rbTomorrow = Utils.castView(view, R.id.rb_tomorrow, "field 'rbTomorrow'", RadioButton.class);
        this.rbTomorrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
        target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
        this.sfCommunityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The renter name has no click handler, so it is bound by type and not kept for unbind.
        target.etRenterName = Utils.findRequiredViewAsType(source, R.id.et_renter_name, "field 'etRenterName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.dsf_start_earliest, "field 'dsfStartEarliest' and method 'onClick'");
        target.dsfStartEarliest = Utils.castView(view, R.id.dsf_start_earliest, "field 'dsfStartEarliest'", DateSpinnerForm.class);
        this.dsfStartEarliestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dsf_start_latest, "field 'dsfStartLatest' and method 'onClick'");
        target.dsfStartLatest = Utils.castView(view, R.id.dsf_start_latest, "field 'dsfStartLatest'", DateSpinnerForm.class);
        this.dsfStartLatestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        this.btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    public void unbind() {
        SelectFilterPopupWindow target = this.target;
        // Guards against a second unbind call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the target's fields drops its references to the layout's views.
        target.rbAll = null;
        target.rbToday = null;
        target.rbTomorrow = null;
        target.sfCommunity = null;
        target.etRenterName = null;
        target.dsfStartEarliest = null;
        target.dsfStartLatest = null;
        target.btnReset = null;
        target.btnConfirm = null;
        // Each stored view loses its listener, which still references target, before the reference
        // to it is released.
        this.rbAllView.setOnClickListener(null);
        this.rbAllView = null;
        this.rbTodayView.setOnClickListener(null);
        this.rbTodayView = null;
        this.rbTomorrowView.setOnClickListener(null);
        this.rbTomorrowView = null;
        this.sfCommunityView.setOnClickListener(null);
        this.sfCommunityView = null;
        this.dsfStartEarliestView.setOnClickListener(null);
        this.dsfStartEarliestView = null;
        this.dsfStartLatestView.setOnClickListener(null);
        this.dsfStartLatestView = null;
        this.btnResetView.setOnClickListener(null);
        this.btnResetView = null;
        this.btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
    }
}
