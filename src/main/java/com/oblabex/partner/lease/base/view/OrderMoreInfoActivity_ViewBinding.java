/*
 * Binds the fields of OrderMoreInfoActivity to views in its inflated layout and sends clicks back
 * to it. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. Three views, the two spinner forms and the save button, also get a
 * debouncing listener that forwards to target.onClick. unbind reverses this by clearing the
 * target's fields and detaching those listeners, and it may run only once per binding.
 */
package com.oblabex.partner.lease.base.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.base.widget.form.ImageInputForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.lease.base.R;

public class OrderMoreInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private OrderMoreInfoActivity target;

    /**
     * These three are kept only so unbind can detach their listeners. The save button has no field
     * on the activity, so viewBtnSave is the binding's only reference to it.
     */
    private View viewTsfRentFee;
    private View viewTsfFitment;
    private View viewBtnSave;

    public OrderMoreInfoActivity_ViewBinding(final OrderMoreInfoActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
        target.tifContractId = Utils.findRequiredViewAsType(source, R.id.tif_contract_id, "field 'tifContractId'", TextInputForm.class);
        target.llContractPhotos = Utils.findRequiredViewAsType(source, R.id.ll_contract_photos, "field 'llContractPhotos'", LinearLayout.class);
        // findRequiredView and castView are split here because the same view also needs a
        // listener. The description string is what the error reports if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.tsf_lease_contain_fee, "field 'tsfRentFee' and method 'onClick'");
        target.tsfRentFee = Utils.castView(view, R.id.tsf_lease_contain_fee, "field 'tsfRentFee'", TextSpinnerForm.class);
        viewTsfRentFee = view;
        // The anonymous listener captures target, so it must be detached in unbind or the view
        // keeps the activity reachable. DebouncingOnClickListener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tsf_fitment, "field 'tsfFitment' and method 'onClick'");
        target.tsfFitment = Utils.castView(view, R.id.tsf_fitment, "field 'tsfFitment'", TextSpinnerForm.class);
        viewTsfFitment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iifContractImages = Utils.findRequiredViewAsType(source, R.id.iif_contract_images, "field 'iifContractImages'", ImageInputForm.class);
        target.tvRemarkTag = Utils.findRequiredViewAsType(source, R.id.tv_remark_tag, "field 'tvRemarkTag'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        // Only a method is bound for btn_save, so no field is assigned and only the listener is
        // set.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderMoreInfoActivity target = this.target;
        // A second unbind throws instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.llOtherInfo = null;
        target.tifContractId = null;
        target.llContractPhotos = null;
        target.tsfRentFee = null;
        target.tsfFitment = null;
        target.iifContractImages = null;
        target.tvRemarkTag = null;
        target.etRemark = null;

        // Detaching the listeners drops the views' references to the captured activity.
        viewTsfRentFee.setOnClickListener(null);
        viewTsfRentFee = null;
        viewTsfFitment.setOnClickListener(null);
        viewTsfFitment = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
