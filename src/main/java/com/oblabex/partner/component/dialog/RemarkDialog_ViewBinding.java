package com.oblabex.partner.component.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

/**
 * Connects a RemarkDialog to its title and remark views and sends clicks on its confirm and cancel
 * buttons to the dialog's onClick. The button views are kept only here, not in the dialog, so that
 * unbind can detach their listeners.
 */
public class RemarkDialog_ViewBinding implements Unbinder {
    private RemarkDialog target;
    private View btnCancelView;
    private View btnConfirmView;

    public RemarkDialog_ViewBinding(final RemarkDialog target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The description names only the method, because the dialog keeps no field for this
        // button. A missing id still fails the lookup.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        this.btnConfirmView = view;
        // Debouncing drops a repeat click that arrives before the first is dispatched, so a quick
        // double tap on confirm reaches the listener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        this.btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RemarkDialog target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.etRemark = null;
        // Clearing the listeners breaks the link from the views back to the dialog.
        this.btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
    }
}
