/*
 * Binds the add-bill views into the activity's fields by resource id and sends clicks on the type,
 * date, payment and submit views to onClick through debouncing listeners. Those four views are
 * kept so unbind can detach their listeners. Unbinding clears every field and works only once.
 */
package com.oblabex.partner.business.bill.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.AsyncButton;
import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

/**
 * Holds the bound activity and the four clickable views so unbind can detach their listeners.
 */
public class AddBillActivity_ViewBinding implements Unbinder {
    private AddBillActivity target;
    private View tsfTypeView;
    private View tsfDateView;
    private View tsfPaymentView;
    private View btnSureView;

    /**
     * Required lookups throw with the given field description when an id is missing from the
     * layout, so the layout must contain every one of these views.
     */
    public AddBillActivity_ViewBinding(final AddBillActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tsf_type, "field 'tsfType' and method 'onClick'");
        target.tsfType = Utils.castView(view, R.id.tsf_type, "field 'tsfType'", TextSpinnerForm.class);
        tsfTypeView = view;
        // Each clickable view gets a debouncing listener that forwards to the single onClick,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tifMoney = Utils.findRequiredViewAsType(source, R.id.tif_money, "field 'tifMoney'", TextInputForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_date, "field 'tsfDate' and method 'onClick'");
        target.tsfDate = Utils.castView(view, R.id.tsf_date, "field 'tsfDate'", TextSpinnerForm.class);
        tsfDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tsf_payment, "field 'tsfPayment' and method 'onClick'");
        target.tsfPayment = Utils.castView(view, R.id.tsf_payment, "field 'tsfPayment'", TextSpinnerForm.class);
        tsfPaymentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AsyncButton.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iifImages = Utils.findRequiredViewAsType(source, R.id.iif, "field 'iifImages'", ImageInputForm.class);
    }

    /**
     * Nulls out the activity's view fields and removes the four click listeners so the views stop
     * calling back into the activity.
     */
    @Override
    public void unbind() {
        AddBillActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tsfType = null;
        target.tifMoney = null;
        target.tsfDate = null;
        target.tsfPayment = null;
        target.etRemark = null;
        target.btnSure = null;
        target.iifImages = null;

        tsfTypeView.setOnClickListener(null);
        tsfTypeView = null;
        tsfDateView.setOnClickListener(null);
        tsfDateView = null;
        tsfPaymentView.setOnClickListener(null);
        tsfPaymentView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
