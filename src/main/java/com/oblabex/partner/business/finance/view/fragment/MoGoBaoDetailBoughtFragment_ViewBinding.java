/*
 * Wires each view field of MoGoBaoDetailBoughtFragment to its view in an inflated layout, and
 * clears those fields again later. The constructor runs when the fragment calls ButterKnife.bind
 * with its root view: it looks up every id in that root and stores the result in the matching
 * field of target. Later, unbind nulls every field and the target reference. The two steps must
 * run in that order, and unbind may run only once per binding.
 */
package com.oblabex.partner.business.finance.view.fragment;

import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.partner.R;
import com.oblabex.partner.base.widget.LoadingView;

/**
 * Implements Unbinder, the type that ButterKnife.bind returns, so whoever holds that result can
 * release the views.
 */
public class MoGoBaoDetailBoughtFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private MoGoBaoDetailBoughtFragment target;

    /**
     * Each lookup searches source, the root inflated from fragment_mogo_bao_detail_bought_pager,
     * for the given id. The lookups are required, so a missing id or a view of the wrong class
     * throws at bind time with the quoted field description in the message, rather than leaving a
     * null field that would fail later in refreshViews.
     */
    public MoGoBaoDetailBoughtFragment_ViewBinding(MoGoBaoDetailBoughtFragment target, View source) {
        this.target = target;

        // The fields follow the order of their declarations in the fragment, and each id must
        // exist in the layout or binding throws at that lookup.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        target.tvBuyBackCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_buy_back_create_date, "field 'tvBuyBackCreateDate'", TextView.class);
        target.llBuyBackCreateDate = Utils.findRequiredViewAsType(source, R.id.ll_buy_back_create_date, "field 'llBuyBackCreateDate'", LinearLayout.class);
        target.tvBuyBackPeriods = Utils.findRequiredViewAsType(source, R.id.tv_buy_back_periods, "field 'tvBuyBackPeriods'", TextView.class);
        target.llBuyBackPeriods = Utils.findRequiredViewAsType(source, R.id.ll_buy_back_periods, "field 'llBuyBackPeriods'", LinearLayout.class);
        target.tvShouldBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_should_buy_back_amount, "field 'tvShouldBuyBackAmount'", TextView.class);
        target.imgeArrow = Utils.findRequiredViewAsType(source, R.id.imge_arrow, "field 'imgeArrow'", ImageView.class);
        target.llShouldBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.ll_should_buy_back_amount, "field 'llShouldBuyBackAmount'", LinearLayout.class);
        target.tvUnpayRentAmount = Utils.findRequiredViewAsType(source, R.id.tv_unpay_rent_amount, "field 'tvUnpayRentAmount'", TextView.class);
        target.tvReturnedLoanFeeRemark = Utils.findRequiredViewAsType(source, R.id.tv_returned_loan_fee_remark, "field 'tvReturnedLoanFeeRemark'", TextView.class);
        target.tvReturnedLoanFee = Utils.findRequiredViewAsType(source, R.id.tv_returned_loan_fee, "field 'tvReturnedLoanFee'", TextView.class);
        target.tvDeductibleMargin = Utils.findRequiredViewAsType(source, R.id.tv_deductible_margin, "field 'tvDeductibleMargin'", TextView.class);
        target.llDeductibleMargin = Utils.findRequiredViewAsType(source, R.id.ll_deductible_margin, "field 'llDeductibleMargin'", LinearLayout.class);
        target.tvPenaltyAmount = Utils.findRequiredViewAsType(source, R.id.tv_penalty_amount, "field 'tvPenaltyAmount'", TextView.class);
        target.llPenaltyAmount = Utils.findRequiredViewAsType(source, R.id.ll_penalty_amount, "field 'llPenaltyAmount'", LinearLayout.class);
        target.tvBuyBackFee = Utils.findRequiredViewAsType(source, R.id.tv_buy_back_fee, "field 'tvBuyBackFee'", TextView.class);
        // textView2 is required like every other field, so the layout must still define
        // R.id.textView2.
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.tvBuyBackPenalty = Utils.findRequiredViewAsType(source, R.id.tv_buy_back_penalty, "field 'tvBuyBackPenalty'", TextView.class);
        target.llShouldBuyBackSubview = Utils.findRequiredViewAsType(source, R.id.ll_should_buy_back_subview, "field 'llShouldBuyBackSubview'", LinearLayout.class);
        target.tvShouldBuyBackDate = Utils.findRequiredViewAsType(source, R.id.tv_should_buy_back_date, "field 'tvShouldBuyBackDate'", TextView.class);
        target.llShouldBuyBackDate = Utils.findRequiredViewAsType(source, R.id.ll_should_buy_back_date, "field 'llShouldBuyBackDate'", LinearLayout.class);
        target.llShouldBuyBack = Utils.findRequiredViewAsType(source, R.id.ll_should_buy_back, "field 'llShouldBuyBack'", LinearLayout.class);
        target.tvRealBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_buy_back_amount, "field 'tvRealBuyBackAmount'", TextView.class);
        target.llRealBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.ll_real_buy_back_amount, "field 'llRealBuyBackAmount'", LinearLayout.class);
        target.tvRealBuyBackDate = Utils.findRequiredViewAsType(source, R.id.tv_real_buy_back_date, "field 'tvRealBuyBackDate'", TextView.class);
        target.llRealBuyBackDate = Utils.findRequiredViewAsType(source, R.id.ll_real_buy_back_date, "field 'llRealBuyBackDate'", LinearLayout.class);
        target.llRealBuyback = Utils.findRequiredViewAsType(source, R.id.ll_real_buyback, "field 'llRealBuyback'", LinearLayout.class);
        target.tvOwedBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.tv_owed_buy_back_amount, "field 'tvOwedBuyBackAmount'", TextView.class);
        target.llOwedBuyBackAmount = Utils.findRequiredViewAsType(source, R.id.ll_owed_buy_back_amount, "field 'llOwedBuyBackAmount'", LinearLayout.class);
        target.llOwedBuyBack = Utils.findRequiredViewAsType(source, R.id.ll_owed_buy_back, "field 'llOwedBuyBack'", LinearLayout.class);
        // placeHolderBottomView is declared as a plain View, so the untyped lookup is used and no
        // class check or cast takes place.
        target.placeHolderBottomView = Utils.findRequiredView(source, R.id.place_holder_bottom_view, "field 'placeHolderBottomView'");
        // nsv must be a NestedScrollView, since it is the container that showContent and
        // showMessage show and hide.
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    /**
     * Releases the fragment's view references, so the destroyed view hierarchy can be garbage
     * collected while the fragment object lives on.
     */
    @Override
    public void unbind() {
        MoGoBaoDetailBoughtFragment target = this.target;
        // A second call finds target already null and throws, so each binding can be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, with the local copy used for the rest, so
        // this binding object stops holding the fragment.
        this.target = null;

        // After this point, fragment code that touches these fields, such as refreshViews, would
        // meet null references until a new bind takes place.
        target.loadingView = null;
        target.imageLoadingFail = null;
        target.tvMsg = null;
        target.llLoading = null;
        target.tvStatus = null;
        target.llStatus = null;
        target.tvBuyBackCreateDate = null;
        target.llBuyBackCreateDate = null;
        target.tvBuyBackPeriods = null;
        target.llBuyBackPeriods = null;
        target.tvShouldBuyBackAmount = null;
        target.imgeArrow = null;
        target.llShouldBuyBackAmount = null;
        target.tvUnpayRentAmount = null;
        target.tvReturnedLoanFeeRemark = null;
        target.tvReturnedLoanFee = null;
        target.tvDeductibleMargin = null;
        target.llDeductibleMargin = null;
        target.tvPenaltyAmount = null;
        target.llPenaltyAmount = null;
        target.tvBuyBackFee = null;
        target.textView2 = null;
        target.tvBuyBackPenalty = null;
        target.llShouldBuyBackSubview = null;
        target.tvShouldBuyBackDate = null;
        target.llShouldBuyBackDate = null;
        target.llShouldBuyBack = null;
        target.tvRealBuyBackAmount = null;
        target.llRealBuyBackAmount = null;
        target.tvRealBuyBackDate = null;
        target.llRealBuyBackDate = null;
        target.llRealBuyback = null;
        target.tvOwedBuyBackAmount = null;
        target.llOwedBuyBackAmount = null;
        target.llOwedBuyBack = null;
        target.placeHolderBottomView = null;
        target.nsv = null;
    }
}
