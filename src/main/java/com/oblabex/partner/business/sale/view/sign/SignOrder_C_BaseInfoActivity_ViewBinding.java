/*
 * Binds the base-info signing activity's form fields to views found in the given root and routes
 * eight clickable views to its single onClick handler. Each click view is kept in a private field
 * so unbind can later detach its listener, and the same pass clears the activity's fields. The
 * constructor expects every id to exist in the layout, and unbind is allowed only once.
 */
package com.oblabex.partner.business.sale.view.sign;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.lease.base.widget.ItemsPickerForm;
import com.oblabex.partner.base.widget.form.TextInputForm;
import com.oblabex.partner.base.widget.form.TextSpinnerForm;
import com.oblabex.partner.widget.form.RenterGroupTitleECLayout;
import com.oblabex.partner.lease.base.widget.TextInputItemAddForm;

public class SignOrder_C_BaseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings have already
     * been cleared.
     */
    private SignOrder_C_BaseInfoActivity target;

    public SignOrder_C_BaseInfoActivity_ViewBinding(final SignOrder_C_BaseInfoActivity target, View source) {
        this.target = target;

        View view;
        // The toolbar type here comes from androidx, so the activity's field must have that type
        // for the assignment to compile.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // rlContainer is bound as a plain View with no cast to a narrower type.
        target.rlContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        target.tvLeaseAddress = Utils.findRequiredViewAsType(source, R.id.tv_lease_address, "field 'tvLeaseAddress'", TextView.class);
        target.tifContractType = Utils.findRequiredViewAsType(source, R.id.tif_contract_type, "field 'tifContractType'", TextInputForm.class);
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and stored for unbind.
        view = Utils.findRequiredView(source, R.id.tsf_contract_template, "field 'tsfContractTemplate' and method 'onClick'");
        target.tsfContractTemplate = Utils.castView(view, R.id.tsf_contract_template, "field 'tsfContractTemplate'", TextSpinnerForm.class);
        tsfContractTemplateView = view;
        // Every click listener forwards to the same target.onClick, so the activity must tell
        // these views apart by id; the debouncing base class ignores a click that arrives while an
        // earlier one is still pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.renterNameECLayout = Utils.findRequiredViewAsType(source, R.id.renter_name_ECLayout, "field 'renterNameECLayout'", RenterGroupTitleECLayout.class);
        target.tifLeaserSex = Utils.findRequiredViewAsType(source, R.id.tif_leaser_sex, "field 'tifLeaserSex'", TextInputForm.class);
        target.tifLeaserTel = Utils.findRequiredViewAsType(source, R.id.tif_leaser_tel, "field 'tifLeaserTel'", TextInputForm.class);
        target.tifLeaserIdentityType = Utils.findRequiredViewAsType(source, R.id.tif_leaser_identity_type, "field 'tifLeaserIdentityType'", TextInputForm.class);
        target.tifLeaserIdentityId = Utils.findRequiredViewAsType(source, R.id.tif_leaser_identity_id, "field 'tifLeaserIdentityId'", TextInputForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_lease_start_date, "field 'tsfLeaseStartDate' and method 'onClick'");
        target.tsfLeaseStartDate = Utils.castView(view, R.id.tsf_lease_start_date, "field 'tsfLeaseStartDate'", TextSpinnerForm.class);
        tsfLeaseStartDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tsf_lease_end_date, "field 'tsfLeaseEndDate' and method 'onClick'");
        target.tsfLeaseEndDate = Utils.castView(view, R.id.tsf_lease_end_date, "field 'tsfLeaseEndDate'", TextSpinnerForm.class);
        tsfLeaseEndDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a field only; it gets no click listener here.
        target.ipfLeaseDateRange = Utils.findRequiredViewAsType(source, R.id.ipf_lease_date_range, "field 'ipfLeaseDateRange'", ItemsPickerForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_pay_type, "field 'tsfPayType' and method 'onClick'");
        target.tsfPayType = Utils.castView(view, R.id.tsf_pay_type, "field 'tsfPayType'", TextSpinnerForm.class);
        tsfPayTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tifRentMoney = Utils.findRequiredViewAsType(source, R.id.tif_rent_money, "field 'tifRentMoney'", TextInputForm.class);
        target.tifDepositMoney = Utils.findRequiredViewAsType(source, R.id.tif_deposit_money, "field 'tifDepositMoney'", TextInputForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_rent_collect_date, "field 'tsfRentCollectDate' and method 'onClick'");
        target.tsfRentCollectDate = Utils.castView(view, R.id.tsf_rent_collect_date, "field 'tsfRentCollectDate'", TextSpinnerForm.class);
        tsfRentCollectDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like every lookup in this constructor, it throws when the id is missing, so all these
        // views must exist in the inflated layout.
        target.tiiafFee = Utils.findRequiredViewAsType(source, R.id.tiiaf_fee, "", TextInputItemAddForm.class);
        view = Utils.findRequiredView(source, R.id.tsf_more, "field 'tsfMore' and method 'onClick'");
        target.tsfMore = Utils.castView(view, R.id.tsf_more, "field 'tsfMore'", TextSpinnerForm.class);
        tsfMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The preview and next buttons have no activity field; they are bound only for clicks and
        // kept so that unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
        btnPreviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SignOrder_C_BaseInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise work on an already released
        // target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call fails the check above.
        this.target = null;

        // Nulling the fields drops the activity's references into the view tree.
        target.toolbar = null;
        target.rlContainer = null;
        target.svContent = null;
        target.tvLeaseAddress = null;
        target.tifContractType = null;
        target.tsfContractTemplate = null;
        target.renterNameECLayout = null;
        target.tifLeaserSex = null;
        target.tifLeaserTel = null;
        target.tifLeaserIdentityType = null;
        target.tifLeaserIdentityId = null;
        target.tsfLeaseStartDate = null;
        target.tsfLeaseEndDate = null;
        target.ipfLeaseDateRange = null;
        target.tsfPayType = null;
        target.tifRentMoney = null;
        target.tifDepositMoney = null;
        target.tsfRentCollectDate = null;
        target.tiiafFee = null;
        target.tsfMore = null;

        // Listeners are detached before the stored views are released, so no click can reach the
        // activity after unbinding.
        tsfContractTemplateView.setOnClickListener(null);
        tsfContractTemplateView = null;
        tsfLeaseStartDateView.setOnClickListener(null);
        tsfLeaseStartDateView = null;
        tsfLeaseEndDateView.setOnClickListener(null);
        tsfLeaseEndDateView = null;
        tsfPayTypeView.setOnClickListener(null);
        tsfPayTypeView = null;
        tsfRentCollectDateView.setOnClickListener(null);
        tsfRentCollectDateView = null;
        tsfMoreView.setOnClickListener(null);
        tsfMoreView = null;
        btnPreviewView.setOnClickListener(null);
        btnPreviewView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }

    /**
     * Declared after the methods, these hold the eight click views between construction and
     * unbind; each is set in the constructor and nulled in unbind.
     */
    private View tsfContractTemplateView;
    private View tsfLeaseStartDateView;
    private View tsfLeaseEndDateView;
    private View tsfPayTypeView;
    private View tsfRentCollectDateView;
    private View tsfMoreView;
    private View btnPreviewView;
    private View btnNextView;
}
