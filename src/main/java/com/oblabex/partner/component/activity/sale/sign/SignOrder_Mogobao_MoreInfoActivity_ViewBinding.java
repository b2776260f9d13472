/*
 * Binds the views of SignOrder_Mogobao_MoreInfoActivity for ButterKnife. The constructor looks up
 * each required view in source and assigns it to the activity's fields. It routes clicks on the
 * fee row, the furnishing row and the save button to the activity's onClick. The three clickable
 * views are kept so that unbind can remove their listeners.
 */
package com.oblabex.partner.component.activity.sale.sign;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;

public class SignOrder_Mogobao_MoreInfoActivity_ViewBinding implements Unbinder {
    private SignOrder_Mogobao_MoreInfoActivity target;

    private View rentFeeView;
    private View fitmentView;
    private View saveView;

    public SignOrder_Mogobao_MoreInfoActivity_ViewBinding(final SignOrder_Mogobao_MoreInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tsf_lease_contain_fee, "field 'tsfRentFee' and method 'onClick'");
        target.tsfRentFee = Utils.castView(view, R.id.tsf_lease_contain_fee, "field 'tsfRentFee'", TextSpinnerForm.class);
        rentFeeView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tsf_fitment, "field 'tsfFitment' and method 'onClick'");
        target.tsfFitment = Utils.castView(view, R.id.tsf_fitment, "field 'tsfFitment'", TextSpinnerForm.class);
        fitmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // The save button has no field; only its listener is wired.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SignOrder_Mogobao_MoreInfoActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tsfRentFee = null;
        target.tsfFitment = null;
        target.etRemark = null;

        // Clearing the listeners drops their references to the activity, along with the fields
        // cleared above.
        rentFeeView.setOnClickListener(null);
        rentFeeView = null;
        fitmentView.setOnClickListener(null);
        fitmentView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
