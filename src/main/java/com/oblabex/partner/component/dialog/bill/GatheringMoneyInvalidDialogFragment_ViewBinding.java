/*
 * Binds a GatheringMoneyInvalidDialogFragment to its views. The constructor fills the password and
 * tips fields and sends clicks on the confirm and cancel buttons to the fragment's onClick, and
 * unbind clears those fields and listeners. Calling unbind a second time throws, because the first
 * call nulls the stored target.
 */
package com.oblabex.partner.component.dialog.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jungly.gridpasswordview.GridPasswordView;
import com.oblabex.partner.R;

public class GatheringMoneyInvalidDialogFragment_ViewBinding implements Unbinder {
    private GatheringMoneyInvalidDialogFragment target;

    private View btnConfirm;
    private View btnCancel;

    public GatheringMoneyInvalidDialogFragment_ViewBinding(final GatheringMoneyInvalidDialogFragment target, View source) {
        this.target = target;

        View view;
        // A lookup throws, naming the quoted field, if the view is absent or of another type, so a
        // mismatched layout fails here rather than later.
        target.pswView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'pswView'", GridPasswordView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        btnConfirm = view;
        // Each button gets its own debouncing listener, but both call the same onClick, which
        // tells them apart by id.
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
        GatheringMoneyInvalidDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pswView = null;
        target.tvTips = null;

        // Listeners are detached before the button references are dropped, so the views no longer
        // keep the fragment reachable.
        btnConfirm.setOnClickListener(null);
        btnConfirm = null;
        btnCancel.setOnClickListener(null);
        btnCancel = null;
    }
}
