/*
 * Connects ZmxyStepTwoFragment's annotated fields and click handlers to the inflated layout. The
 * constructor finds each required view by id, casts it into the fragment's fields and attaches
 * debounced listeners that call clickAuthorize and clickHelp. It also resolves the green color
 * from the source view's context. unbind reverses this by clearing the fields and detaching the
 * listeners.
 */
package com.oblabex.partner.component.activity.zmxy;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class ZmxyStepTwoFragment_ViewBinding implements Unbinder {
    private ZmxyStepTwoFragment target;

    /**
     * The clicked views are kept here so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View authorizeView;
    private View helpView;

    public ZmxyStepTwoFragment_ViewBinding(final ZmxyStepTwoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
        target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
        authorizeView = view;
        // DebouncingOnClickListener passes clicks to doClick while filtering out rapid repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAuthorize();
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
        target.tilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'tilName'", TextInputLayout.class);
        target.tilIdcard = Utils.findRequiredViewAsType(source, R.id.til_idcard, "field 'tilIdcard'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickHelp();
            }
        });

        Context context = source.getContext();
        target.color = ContextCompat.getColor(context, R.color.green_zmxy);
    }

    @Override
    public void unbind() {
        ZmxyStepTwoFragment target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.btnAuthorize = null;
        target.etName = null;
        target.etIdcard = null;
        target.tilName = null;
        target.tilIdcard = null;

        // Detaching the listeners stops the anonymous classes from keeping a reference to the
        // fragment after unbinding.
        authorizeView.setOnClickListener(null);
        authorizeView = null;

        helpView.setOnClickListener(null);
        helpView = null;
    }
}
