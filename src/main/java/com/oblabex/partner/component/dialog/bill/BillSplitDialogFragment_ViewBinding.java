/*
 * Connects a BillSplitDialogFragment to its inflated views. The constructor fills the four
 * annotated fields and routes clicks on the confirm and cancel buttons to the fragment's onClick,
 * and unbind undoes all of it. The button views are kept in fields so that unbind can detach their
 * listeners.
 */
package com.oblabex.partner.component.dialog.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class BillSplitDialogFragment_ViewBinding implements Unbinder {
    private BillSplitDialogFragment target;

    private View btnConfirm;
    private View btnCancel;

    public BillSplitDialogFragment_ViewBinding(final BillSplitDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the quoted field or method, if the id is missing or
        // the view has the wrong type, so no null is left behind.
        target.etMinPayValue = Utils.findRequiredViewAsType(source, R.id.et_min_pay_value, "field 'etMinPayValue'", EditText.class);
        target.llSplitInfo = Utils.findRequiredViewAsType(source, R.id.ll_split_info, "field 'llSplitInfo'", LinearLayout.class);
        target.tvPayBefore = Utils.findRequiredViewAsType(source, R.id.tv_pay_before, "field 'tvPayBefore'", TextView.class);
        target.tvPayAfter = Utils.findRequiredViewAsType(source, R.id.tv_pay_after, "field 'tvPayAfter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirm = view;
        // A debouncing listener drops clicks that follow each other too quickly, so a fast double
        // tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        btnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BillSplitDialogFragment target = this.target;
        // A second unbind throws, because the first has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMinPayValue = null;
        target.llSplitInfo = null;
        target.tvPayBefore = null;
        target.tvPayAfter = null;

        // Removing the listeners lets go of the anonymous classes that hold the fragment.
        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
