/*
 * Connects a LeaseRepealDialogFragment to its views: etRemark is looked up under the source view,
 * confirm and cancel pass debounced clicks to the fragment's onClick, and unbind clears the field
 * and both listeners. Each required lookup throws when its id is missing or has the wrong type.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class LeaseRepealDialogFragment_ViewBinding implements Unbinder {
    private LeaseRepealDialogFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewConfirm;
    private View viewCancel;

    public LeaseRepealDialogFragment_ViewBinding(
            final LeaseRepealDialogFragment target, View source) {
        this.target = target;

        View view;
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind() {
        LeaseRepealDialogFragment target = this.target;
        // Calling unbind twice throws; the target reference is dropped before its field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRemark = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
