/*
 * Binds PublishManageSuccessActivity's toolbar and two buttons for ButterKnife, routing clicks on
 * both buttons through debouncing listeners to the activity's onClick. The two button views are
 * kept so unbind can detach their listeners. unbind clears every field and throws if called a
 * second time.
 */
package com.oblabex.partner.component.activity.room;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class PublishManageSuccessActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; null here marks the bindings as already released.
     */
    private PublishManageSuccessActivity target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View viewBtnContiune;

    private View viewBtnBack;

    public PublishManageSuccessActivity_ViewBinding(final PublishManageSuccessActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Looked up untyped, cast for the field, then kept for unbind so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.btn_contiune, "field 'btnContiune' and method 'onClick'");
        target.btnContiune = Utils.castView(view, R.id.btn_contiune, "field 'btnContiune'", Button.class);
        viewBtnContiune = view;
        // The debouncing listener ignores a repeat click until its posted re-enable runs, which
        // guards against a double tap starting the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PublishManageSuccessActivity target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.btnContiune = null;
        target.btnBack = null;

        // Detaching the listeners removes the path from the views back to the activity.
        viewBtnContiune.setOnClickListener(null);
        viewBtnContiune = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
