/*
 * Connects AddFeedbackActivity's fields and click handler to views found under a source view, and
 * undoes this in unbind. The constructor fails through Utils when a required view is missing. Both
 * clickable views forward to the activity's onClick through a debouncing listener, and their
 * references are kept so unbind can detach them.
 */
package com.oblabex.partner.business.user.view;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class AddFeedbackActivity_ViewBinding implements Unbinder {
    private AddFeedbackActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View btnSureView;
    private View tsfTypeView;

    public AddFeedbackActivity_ViewBinding(final AddFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // One lookup serves as both the field and the click target: the view is cast to
        // TextSpinnerForm and also wired to onClick.
        view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
        target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
        tsfTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif_images, "field 'iifImages'", ImageInputForm.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws IllegalStateException. Otherwise target is
        // cleared, then the activity's fields, then both click listeners.
        AddFeedbackActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tsfType = null;
        target.etContent = null;
        target.iifImages = null;

        tsfTypeView.setOnClickListener(null);
        tsfTypeView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;

    }
}
