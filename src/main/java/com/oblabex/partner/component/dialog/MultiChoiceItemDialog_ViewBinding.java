/*
 * Connects a MultiChoiceItemDialog to the views in its inflated layout and later disconnects it.
 * The constructor looks up the title text, the filter container and the two buttons by id and
 * stores them in the dialog's fields. It routes clicks on both buttons to the dialog's single
 * onClick, which must tell them apart by view id. unbind reverses each step and may run only once.
 */
package com.oblabex.partner.component.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MultiChoiceItemDialog_ViewBinding implements Unbinder {
    private MultiChoiceItemDialog target;
    private View btnCancelView;
    private View btnConfirmView;

    public MultiChoiceItemDialog_ViewBinding(final MultiChoiceItemDialog target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'llFilterContainer'", LinearLayout.class);
        // Butter Knife fails here when the id is absent from source, and the description string
        // names the field and method in that error. The same view is then cast to Button, so a
        // wrong widget type fails just as loudly.
        View view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        this.btnCancelView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // dispatched, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MultiChoiceItemDialog target = this.target;
        // A null target means unbind already ran, so a second call throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.llFilterContainer = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        // Clearing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer keep it alive.
        this.btnCancelView.setOnClickListener(null);
        this.btnCancelView = null;
        this.btnConfirmView.setOnClickListener(null);
        this.btnConfirmView = null;
    }
}
