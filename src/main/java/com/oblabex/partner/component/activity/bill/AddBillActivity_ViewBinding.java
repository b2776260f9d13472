/*
 * Binds AddBillActivity's toolbar, form fields, remark box, confirm button and image form to views
 * found in a source view. Clicks on the type field, the date field and the confirm button are
 * routed to the activity's onClick through DebouncingOnClickListener instances. Those three
 * clickable views are also kept in fields so that unbind can detach their listeners. unbind clears
 * all bound fields and throws IllegalStateException if it is called a second time.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.widget.AsyncButton;

public class AddBillActivity_ViewBinding implements Unbinder {
    private AddBillActivity target;

    /**
     * Kept only so that unbind can remove the click listeners set on these views.
     */
    private View tsfTypeView;
    private View tsfDateView;
    private View btnSureView;

    public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredView returns the plain view, which is also needed for the listener; castView
        // then converts it to the field's type.
        View view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
        target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
        tsfTypeView = view;
        // Every bound click goes to the same onClick, which chooses its action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.tifMoney = Utils.findRequiredViewAsType(source, R.id.tif_money, "field 'tifMoney'", TextInputForm.class);
        View view2 = Utils.findRequiredView(source, R.id.tsf_date, "field 'tsfDate' and method 'onClick'");
        target.tsfDate = Utils.castView(view2, R.id.tsf_date, "field 'tsfDate'", TextSpinnerForm.class);
        tsfDateView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        View view3 = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view3, R.id.btn_sure, "field 'btnSure'", AsyncButton.class);
        btnSureView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
    }

    @Override
    public void unbind() {
        AddBillActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a repeated unbind hits the exception above.
        this.target = null;

        target.toolbar = null;
        target.tsfType = null;
        target.tifMoney = null;
        target.tsfDate = null;
        target.etRemark = null;
        target.btnSure = null;
        target.iifImages = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
        tsfTypeView.setOnClickListener(null);
        tsfTypeView = null;
        tsfDateView.setOnClickListener(null);
        tsfDateView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
