/*
 * Connects the six TextView fields of a MoGoBaoListAdpater.ItemViewHolder to their views in an
 * item layout, and clears them again on unbind. The constructor looks up each view by id under the
 * source view. unbind() nulls the fields and the held target, so a second unbind throws
 * IllegalStateException.
 */
package com.oblabex.partner.adapter.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;

public class MoGoBaoListAdpater$ItemViewHolder_ViewBinding implements Unbinder {
    private MoGoBaoListAdpater.ItemViewHolder target;

    /**
     * findRequiredViewAsType fails when an id is missing or is not a TextView, so the layout must
     * contain all six; the quoted field name goes into that failure message.
     */
    public MoGoBaoListAdpater$ItemViewHolder_ViewBinding(MoGoBaoListAdpater.ItemViewHolder target, View source) {
        this.target = target;
        target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'mTvCommunityName'", TextView.class);
        target.mTvStatusGroupName = Utils.findRequiredViewAsType(source, R.id.tv_status_group_name, "field 'mTvStatusGroupName'", TextView.class);
        target.mTvStatusName = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mTvStatusName'", TextView.class);
        target.mTvContractDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_date, "field 'mTvContractDate'", TextView.class);
        target.mTvRenterName = Utils.findRequiredViewAsType(source, R.id.tv_renter_name, "field 'mTvRenterName'", TextView.class);
        target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the fields can still be cleared after
        // this.target is set to null.
        MoGoBaoListAdpater.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCommunityName = null;
        target.mTvStatusGroupName = null;
        target.mTvStatusName = null;
        target.mTvContractDate = null;
        target.mTvRenterName = null;
        target.mTvLoanAmount = null;
    }
}
