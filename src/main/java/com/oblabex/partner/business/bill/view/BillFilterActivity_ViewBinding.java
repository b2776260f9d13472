/*
 * Wires the bill filter screen's views into fields of BillFilterActivity and sends their taps to
 * the activity's one onClick method, then undoes both. The constructor looks up each view by id
 * under the given root. Butter Knife's required lookups throw at bind time if a view is missing or
 * has the wrong type, so the error does not surface later. Views that also take clicks are kept in
 * the private fields so unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound activity field is null.
 */
package com.oblabex.partner.business.bill.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.DateSpinnerForm;
import com.oblabex.partner.base.widget.form.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.SpinnerForm;

/**
 * Implements Butter Knife's Unbinder so the owning activity can release its view references on
 * teardown. Holding target lets unbind reach the activity's fields.
 */
public class BillFilterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs. unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private BillFilterActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can clear that
     * listener. btnResetView has no matching activity field and is reachable only through this
     * class.
     */
    private View sfCommunityView;
    private View dsfCollectEarliestView;
    private View dsfCollectLatestView;
    private View dsfActCollectEarliestView;
    private View dsfActCollectLatestView;
    private View btnConfirmView;
    private View btnFilterPaySwitchView;
    private View btnFilterPayActSwitchView;
    private View btnResetView;

    /**
     * Views are bound in layout order. Nine of them get a debouncing listener that forwards to the
     * same target.onClick, so the activity has to tell them apart by the clicked view's id.
     */
    public BillFilterActivity_ViewBinding(BillFilterActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        target.ipfCollectDateRange = Utils.findRequiredViewAsType(source, R.id.ipf_collect_date_range, "field 'ipfCollectDateRange'", ItemsPickerForm.class);
        target.ipfBillItems = Utils.findRequiredViewAsType(source, R.id.ipf_bill_items, "field 'ipfBillItems'", ItemsPickerForm.class);
        View view;
        // The description names both the field and the method. An error for a missing view
        // therefore points at both uses of this id.
        view = Utils.findRequiredView(source, R.id.sf_community, "field 'sfCommunity' and method 'onClick'");
        // castView checks the view already found against SpinnerForm, so a layout that puts
        // another widget type under this id fails here.
        target.sfCommunity = Utils.castView(view, R.id.sf_community, "field 'sfCommunity'", SpinnerForm.class);
        sfCommunityView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // handled. Quick double taps therefore reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etHouse = Utils.findRequiredViewAsType(source, R.id.et_house, "field 'etHouse'", EditText.class);
        target.ipfSpecial = Utils.findRequiredViewAsType(source, R.id.ipf_special, "field 'ipfSpecial'", ItemsPickerForm.class);
        view = Utils.findRequiredView(source, R.id.dsf_collect_earliest, "field 'dsfCollectEarliest' and method 'onClick'");
        target.dsfCollectEarliest = Utils.castView(view, R.id.dsf_collect_earliest, "field 'dsfCollectEarliest'", DateSpinnerForm.class);
        dsfCollectEarliestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dsf_collect_latest, "field 'dsfCollectLatest' and method 'onClick'");
        target.dsfCollectLatest = Utils.castView(view, R.id.dsf_collect_latest, "field 'dsfCollectLatest'", DateSpinnerForm.class);
        dsfCollectLatestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ipfPayType = Utils.findRequiredViewAsType(source, R.id.ipf_pay_type, "field 'ipfPayType'", ItemsPickerForm.class);
        view = Utils.findRequiredView(source, R.id.dsf_act_collect_earliest, "field 'dsfActCollectEarliest' and method 'onClick'");
        target.dsfActCollectEarliest = Utils.castView(view, R.id.dsf_act_collect_earliest, "field 'dsfActCollectEarliest'", DateSpinnerForm.class);
        dsfActCollectEarliestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dsf_act_collect_latest, "field 'dsfActCollectLatest' and method 'onClick'");
        target.dsfActCollectLatest = Utils.castView(view, R.id.dsf_act_collect_latest, "field 'dsfActCollectLatest'", DateSpinnerForm.class);
        dsfActCollectLatestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.rlFilterPaySwitch = Utils.findRequiredViewAsType(source, R.id.rl_filter_pay_switch, "field 'rlFilterPaySwitch'", RelativeLayout.class);
        target.rlFilterPayActSwitch = Utils.findRequiredViewAsType(source, R.id.rl_filter_pay_act_switch, "field 'rlFilterPayActSwitch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_filter_pay_switch, "field 'btnFilterPaySwitch' and method 'onClick'");
        target.btnFilterPaySwitch = Utils.castView(view, R.id.btn_filter_pay_switch, "field 'btnFilterPaySwitch'", Button.class);
        btnFilterPaySwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_filter_pay_act_switch, "field 'btnFilterPayActSwitch' and method 'onClick'");
        target.btnFilterPayActSwitch = Utils.castView(view, R.id.btn_filter_pay_act_switch, "field 'btnFilterPayActSwitch'", Button.class);
        btnFilterPayActSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_reset is wired only for clicks. The activity holds no field for it, so unbind has no
        // field to null for it, only its listener to clear.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied to a local before the field is cleared, so the nulling below still has
        // the activity to work on.
        BillFilterActivity target = this.target;
        // A second call to unbind lands here and throws IllegalStateException instead of touching
        // views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.svContent = null;
        target.ipfCollectDateRange = null;
        target.ipfBillItems = null;
        target.sfCommunity = null;
        target.etHouse = null;
        target.ipfSpecial = null;
        target.dsfCollectEarliest = null;
        target.dsfCollectLatest = null;
        target.ipfPayType = null;
        target.dsfActCollectEarliest = null;
        target.dsfActCollectLatest = null;
        target.btnConfirm = null;
        target.llBottom = null;
        target.rlFilterPaySwitch = null;
        target.rlFilterPayActSwitch = null;
        target.btnFilterPaySwitch = null;
        target.btnFilterPayActSwitch = null;

        // Clearing the listeners drops the anonymous listener objects, each of which captured
        // target. After unbind, the views no longer keep the activity reachable through them.
        sfCommunityView.setOnClickListener(null);
        sfCommunityView = null;
        dsfCollectEarliestView.setOnClickListener(null);
        dsfCollectEarliestView = null;
        dsfCollectLatestView.setOnClickListener(null);
        dsfCollectLatestView = null;
        dsfActCollectEarliestView.setOnClickListener(null);
        dsfActCollectEarliestView = null;
        dsfActCollectLatestView.setOnClickListener(null);
        dsfActCollectLatestView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        btnFilterPaySwitchView.setOnClickListener(null);
        btnFilterPaySwitchView = null;
        btnFilterPayActSwitchView.setOnClickListener(null);
        btnFilterPayActSwitchView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
