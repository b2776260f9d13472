/*
 * Binds AddGatheringMoneyActivity's fields to the views in its layout and sends clicks on the
 * type, date and confirm views to the activity's onClick. The constructor looks up each required
 * view and casts it to the field's type, and unbind reverses this by clearing the fields and the
 * listeners.
 */
package com.oblabex.partner.component.activity.bill;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class AddGatheringMoneyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    private AddGatheringMoneyActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the same view objects they were set
     * on.
     */
    private View viewTsfType;
    private View viewTsfDate;
    private View viewBtnSure;

    public AddGatheringMoneyActivity_ViewBinding(final AddGatheringMoneyActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the method, so a view missing from the layout
        // fails with a message saying what needed it.
        view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
        target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
        viewTsfType = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous click
        // has finished being handled, so a fast double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain fields with no click handling are looked up and cast in one step.
        target.tifMoney = Utils.findRequiredViewAsType(source, R.id.tif_money, "field 'tifMoney'", TextInputForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_date, "field 'tsfDate' and method 'onClick'");
        target.tsfDate = Utils.castView(view, R.id.tsf_date, "field 'tsfDate'", TextSpinnerForm.class);
        viewTsfDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
    }

    @Override
    public void unbind() {
        AddGatheringMoneyActivity target = this.target;
        // A second call throws here instead of failing later on the view references that the first
        // call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tsfType = null;
        target.tifMoney = null;
        target.tsfDate = null;
        target.etRemark = null;
        target.btnSure = null;
        target.iifImages = null;

        // Detaching the listeners stops them from calling onClick on the activity after it has
        // been released.
        viewTsfType.setOnClickListener(null);
        viewTsfType = null;
        viewTsfDate.setOnClickListener(null);
        viewTsfDate = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
