/*
 * Shows the buyback details of one record in a tab page and fills them from a sticky refresh
 * event. newInstance stores the tab position in the arguments, and onCreate reads it back.
 * onCreateView inflates the layout, binds the annotated views and registers with EventBus;
 * onDestroyView unregisters. When an event arrives, onMoGoBaoDetailBoughtFragment keeps the outer
 * detail and its buybackInfo and calls refreshViews, which shows or hides each row depending on
 * whether its string is empty, while a failed event or a missing buybackInfo shows the message
 * panel instead. A positive owed amount also asks the host activity, through
 * MoGoBaoDetailUiCallback, to refresh its bottom button.
 */
package com.oblabex.partner.business.finance.view.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.LoadingView;
import com.oblabex.partner.model.event.MoGoBaoDetailBoughtFragmentRefreshEvent;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.model.finance.RespMoGoBaoDetailBought;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every view field below is assigned by the matching _ViewBinding constructor when
 * ButterKnife.bind runs in onCreateView, so none of them may be used before the view exists or
 * after unbinding clears them.
 */
public class MoGoBaoDetailBoughtFragment extends BaseFragment {
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_buy_back_create_date)
    TextView tvBuyBackCreateDate;
    @BindView(R.id.ll_buy_back_create_date)
    LinearLayout llBuyBackCreateDate;
    @BindView(R.id.tv_buy_back_periods)
    TextView tvBuyBackPeriods;
    @BindView(R.id.ll_buy_back_periods)
    LinearLayout llBuyBackPeriods;
    @BindView(R.id.tv_should_buy_back_amount)
    TextView tvShouldBuyBackAmount;
    /**
     * Arrow whose drawable flips between up and down as the amount row is tapped to collapse or
     * expand llShouldBuyBackSubview.
     */
    @BindView(R.id.imge_arrow)
    ImageView imgeArrow;
    @BindView(R.id.ll_should_buy_back_amount)
    LinearLayout llShouldBuyBackAmount;
    @BindView(R.id.tv_unpay_rent_amount)
    TextView tvUnpayRentAmount;
    @BindView(R.id.tv_returned_loan_fee_remark)
    TextView tvReturnedLoanFeeRemark;
    @BindView(R.id.tv_returned_loan_fee)
    TextView tvReturnedLoanFee;
    @BindView(R.id.tv_deductible_margin)
    TextView tvDeductibleMargin;
    @BindView(R.id.ll_deductible_margin)
    LinearLayout llDeductibleMargin;
    @BindView(R.id.tv_penalty_amount)
    TextView tvPenaltyAmount;
    @BindView(R.id.ll_penalty_amount)
    LinearLayout llPenaltyAmount;
    @BindView(R.id.tv_buy_back_fee)
    TextView tvBuyBackFee;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_buy_back_penalty)
    TextView tvBuyBackPenalty;
    /**
     * Breakdown panel under the should-buy-back amount; refreshViews shows it whenever that amount
     * is present, and the row's click listener toggles it.
     */
    @BindView(R.id.ll_should_buy_back_subview)
    LinearLayout llShouldBuyBackSubview;
    @BindView(R.id.tv_should_buy_back_date)
    TextView tvShouldBuyBackDate;
    @BindView(R.id.ll_should_buy_back_date)
    LinearLayout llShouldBuyBackDate;
    @BindView(R.id.ll_should_buy_back)
    LinearLayout llShouldBuyBack;
    @BindView(R.id.tv_real_buy_back_amount)
    TextView tvRealBuyBackAmount;
    @BindView(R.id.ll_real_buy_back_amount)
    LinearLayout llRealBuyBackAmount;
    @BindView(R.id.tv_real_buy_back_date)
    TextView tvRealBuyBackDate;
    @BindView(R.id.ll_real_buy_back_date)
    LinearLayout llRealBuyBackDate;
    @BindView(R.id.ll_real_buyback)
    LinearLayout llRealBuyback;
    @BindView(R.id.tv_owed_buy_back_amount)
    TextView tvOwedBuyBackAmount;
    @BindView(R.id.ll_owed_buy_back_amount)
    LinearLayout llOwedBuyBackAmount;
    @BindView(R.id.ll_owed_buy_back)
    LinearLayout llOwedBuyBack;
    /**
     * Spacer that is shown and hidden in step with llOwedBuyBack.
     */
    @BindView(R.id.place_holder_bottom_view)
    View placeHolderBottomView;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Buyback section taken from mogoBaoDetail.buybackInfo; null makes refreshViews show the
     * empty-data message.
     */
    private RespMoGoBaoDetailBought boughtDetail;
    /**
     * Outer detail from the latest successful event; it is always assigned before boughtDetail, so
     * refreshViews can read it whenever boughtDetail is non-null.
     */
    private RespMoGoBaoDetail mogoBaoDetail;
    /**
     * Host activity cast in onAttach; used only to request refreshBottomButton when an owed amount
     * is shown.
     */
    private MoGoBaoDetailUiCallback uiCallback;
    /**
     * Tab index read from the arguments in onCreate; it is -1 only until then.
     */
    private int tabPosition = -1;

    /**
     * The position goes into the arguments bundle under TAB_POSITION rather than into a field, so
     * the system restores it when it recreates the fragment; onCreate reads the same key.
     */
    public static MoGoBaoDetailBoughtFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("TAB_POSITION", position);
        MoGoBaoDetailBoughtFragment fragment = new MoGoBaoDetailBoughtFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast with a ClassCastException if the activity in mActivity does not implement
     * MoGoBaoDetailUiCallback, so later uiCallback calls can rely on the cast.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            uiCallback = (MoGoBaoDetailUiCallback) this.mActivity;
        } catch (ClassCastException e) {
            throw new ClassCastException(this.mActivity.toString()
                    + " must implement IMogoBaoDeailUiUpdate");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        tabPosition = args.getInt("TAB_POSITION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the XML root's layout parameters are not resolved
        // against the container.
        View mRootView = inflater.inflate(R.layout.fragment_mogo_bao_detail_bought_pager, null);
        ButterKnife.bind(this, mRootView);

        // Registration must follow binding because the subscription is sticky: EventBus can
        // deliver the last posted refresh event during register, and the handler writes straight
        // into the bound views.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    /**
     * Copies each buyback field into its row and hides the view whenever its string is null or of
     * length zero, per TextUtils.isEmpty. Amounts get a unit suffix, so shouldBuybackAmount "1200"
     * is shown as "1200元", and periods get their own suffix.
     */
    private void refreshViews() {

        if (boughtDetail == null) {
            showMessage(getString(R.string.loading_no_data), R.mipmap.icon_loading_empty);
        } else {
            showContent();

            // The status colour depends only on statusGroup: "8" gives orange text and any other
            // value gives blue. An empty statusGroupName hides the label whatever the group.
            if (!TextUtils.isEmpty(mogoBaoDetail.statusGroupName)) {
                tvStatus.setText(mogoBaoDetail.statusGroupName);
                if (TextUtils.equals("8", mogoBaoDetail.statusGroup)) {
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_txt_color_orange));
                } else {
                    tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.item_txt_color_blue));
                }
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(boughtDetail.buybackCreateDate)) {
                tvBuyBackCreateDate.setText(boughtDetail.buybackCreateDate);
                tvBuyBackCreateDate.setVisibility(View.VISIBLE);
            } else {
                tvBuyBackCreateDate.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.buybackPeriods)) {
                tvBuyBackPeriods.setText(boughtDetail.buybackPeriods + "期");
                tvBuyBackPeriods.setVisibility(View.VISIBLE);
            } else {
                tvBuyBackPeriods.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(boughtDetail.shouldBuybackAmount)) {
                tvShouldBuyBackAmount.setText(boughtDetail.shouldBuybackAmount + "元");
                // A new listener replaces the old one on each refresh; each tap collapses or
                // expands the breakdown and swaps the arrow to match.
                llShouldBuyBackAmount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (llShouldBuyBackSubview.getVisibility() == View.VISIBLE) {
                            llShouldBuyBackSubview.setVisibility(View.GONE);
                            imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_down_gray);
                        } else {
                            imgeArrow.setBackgroundResource(R.mipmap.ic_arrow_up_gray);
                            llShouldBuyBackSubview.setVisibility(View.VISIBLE);
                        }
                    }
                });
                tvShouldBuyBackAmount.setVisibility(View.VISIBLE);
                // The breakdown starts expanded whenever an amount exists, even if the user
                // collapsed it before this refresh.
                llShouldBuyBackSubview.setVisibility(View.VISIBLE);
            } else {
                tvShouldBuyBackAmount.setVisibility(View.GONE);
                llShouldBuyBackSubview.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.unpayRentAmount)) {
                tvUnpayRentAmount.setText(boughtDetail.unpayRentAmount + "元");
                tvUnpayRentAmount.setVisibility(View.VISIBLE);
            } else {
                tvUnpayRentAmount.setVisibility(View.GONE);
            }

            // 区分买回渠道
            if (!TextUtils.isEmpty(boughtDetail.mgbChannel)) {
                // Channel "1" shows the deductible-margin row and hides the penalty row; the fee
                // remark appears only when buybackPeriods is exactly "1".
                if (TextUtils.equals("1", boughtDetail.mgbChannel)) {
                    if (!TextUtils.isEmpty(boughtDetail.returnedLoanFee)) {
                        tvReturnedLoanFee.setText(boughtDetail.returnedLoanFee + "元");
                        tvReturnedLoanFee.setVisibility(View.VISIBLE);
                    } else {
                        tvReturnedLoanFee.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals("1", boughtDetail.buybackPeriods)) {
                        tvReturnedLoanFeeRemark.setVisibility(View.VISIBLE);
                    } else {
                        tvReturnedLoanFeeRemark.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(boughtDetail.deductibleMargin)) {
                        tvDeductibleMargin.setText(boughtDetail.deductibleMargin + "元");
                        tvDeductibleMargin.setVisibility(View.VISIBLE);
                    } else {
                        tvDeductibleMargin.setVisibility(View.GONE);
                    }
                    llDeductibleMargin.setVisibility(View.VISIBLE);
                    llPenaltyAmount.setVisibility(View.GONE);
                } else if (TextUtils.equals("3", boughtDetail.mgbChannel)) {
                    if (!TextUtils.isEmpty(boughtDetail.returnedLoanFee)) {
                        tvReturnedLoanFee.setText(boughtDetail.returnedLoanFee + "元");
                        tvReturnedLoanFee.setVisibility(View.VISIBLE);
                    } else {
                        tvReturnedLoanFee.setVisibility(View.GONE);
                    }
                    tvReturnedLoanFeeRemark.setVisibility(View.GONE);
                    llDeductibleMargin.setVisibility(View.GONE);
                    llPenaltyAmount.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(boughtDetail.renterPenalty)) {
                        tvPenaltyAmount.setText(boughtDetail.renterPenalty + "元");
                        tvPenaltyAmount.setVisibility(View.VISIBLE);
                    } else {
                        tvPenaltyAmount.setVisibility(View.GONE);
                    }
                }
            } else {
                // When buybackInfo carries no channel, the same two branches run on the outer
                // detail's channel; if both channels are empty, nothing in this section changes.
                if (!TextUtils.isEmpty(mogoBaoDetail.mgbChannel)) {
                    if (TextUtils.equals("1", mogoBaoDetail.mgbChannel)) {
                        if (!TextUtils.isEmpty(boughtDetail.returnedLoanFee)) {
                            tvReturnedLoanFee.setText(boughtDetail.returnedLoanFee + "元");
                            tvReturnedLoanFee.setVisibility(View.VISIBLE);
                        } else {
                            tvReturnedLoanFee.setVisibility(View.GONE);
                        }
                        if (TextUtils.equals("1", boughtDetail.buybackPeriods)) {
                            tvReturnedLoanFeeRemark.setVisibility(View.VISIBLE);
                        } else {
                            tvReturnedLoanFeeRemark.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(boughtDetail.deductibleMargin)) {
                            tvDeductibleMargin.setText(boughtDetail.deductibleMargin + "元");
                            tvDeductibleMargin.setVisibility(View.VISIBLE);
                        } else {
                            tvDeductibleMargin.setVisibility(View.GONE);
                        }
                        llDeductibleMargin.setVisibility(View.VISIBLE);
                        llPenaltyAmount.setVisibility(View.GONE);
                    } else if (TextUtils.equals("3", mogoBaoDetail.mgbChannel)) {
                        if (!TextUtils.isEmpty(boughtDetail.returnedLoanFee)) {
                            tvReturnedLoanFee.setText(boughtDetail.returnedLoanFee + "元");
                            tvReturnedLoanFee.setVisibility(View.VISIBLE);
                        } else {
                            tvReturnedLoanFee.setVisibility(View.GONE);
                        }
                        tvReturnedLoanFeeRemark.setVisibility(View.GONE);
                        llDeductibleMargin.setVisibility(View.GONE);
                        llPenaltyAmount.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(boughtDetail.renterPenalty)) {
                            tvPenaltyAmount.setText(boughtDetail.renterPenalty + "元");
                            tvPenaltyAmount.setVisibility(View.VISIBLE);
                        } else {
                            tvPenaltyAmount.setVisibility(View.GONE);
                        }
                    }
                }

            }
            if (!TextUtils.isEmpty(boughtDetail.buybackFee)) {
                tvBuyBackFee.setText(boughtDetail.buybackFee + "元");
                tvBuyBackFee.setVisibility(View.VISIBLE);
            } else {
                tvBuyBackFee.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.buybackPenalty)) {
                tvBuyBackPenalty.setText(boughtDetail.buybackPenalty + "元");
                tvBuyBackPenalty.setVisibility(View.VISIBLE);
            } else {
                tvBuyBackPenalty.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.shouldBuybackDate)) {
                tvShouldBuyBackDate.setText(boughtDetail.shouldBuybackDate);
                tvShouldBuyBackDate.setVisibility(View.VISIBLE);
            } else {
                tvShouldBuyBackDate.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.realBuybackAmount)) {
                tvRealBuyBackAmount.setText(boughtDetail.realBuybackAmount + "元");
                tvRealBuyBackAmount.setVisibility(View.VISIBLE);
            } else {
                tvRealBuyBackAmount.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.realBuybackDate)) {
                tvRealBuyBackDate.setText(boughtDetail.realBuybackDate);
                tvRealBuyBackDate.setVisibility(View.VISIBLE);
            } else {
                tvRealBuyBackDate.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(boughtDetail.owedBuybackAmount)) {
                if (DateUtils.toDouble(boughtDetail.owedBuybackAmount) > 0d) {
                    tvOwedBuyBackAmount.setText(boughtDetail.owedBuybackAmount + "元");
                } else {
                    llOwedBuyBack.setVisibility(View.GONE);
                    placeHolderBottomView.setVisibility(View.GONE);
                    return;
                }
                // The host is asked to refresh its bottom button only in this positive-amount
                // case.
                if (uiCallback != null) {
                    uiCallback.refreshBottomButton();
                }
                placeHolderBottomView.setVisibility(View.VISIBLE);
                llOwedBuyBack.setVisibility(View.VISIBLE);
            } else {
                llOwedBuyBack.setVisibility(View.GONE);
                placeHolderBottomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches from the loading and message panel to the scrollable content.
     */
    private void showContent() {
        nsv.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Replaces the content with the message panel, hiding the spinner and showing the given image
     * and text; it serves both the empty-data case and the failure case.
     */
    private void showMessage(String text, int resId) {
        nsv.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        imageLoadingFail.setBackgroundResource(resId);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so no event reaches this fragment after its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, as the view updates require, and, being sticky, it also receives
     * the last event posted before registration. Success needs isLoadingStatus true and a non-null
     * respMoGoBaoDetail; anything else shows the failure message and keeps whatever detail was
     * stored before.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoGoBaoDetailBoughtFragment(MoGoBaoDetailBoughtFragmentRefreshEvent event) {
        Logger.logDebug(mTag, "onEventMainThread == MoGoBaoDetailBoughtFragmentRefreshEvent ");

        if (event.isLoadingStatus && event.respMoGoBaoDetail != null) {
            mogoBaoDetail = event.respMoGoBaoDetail;
            // buybackInfo may be null, and refreshViews handles that by showing the empty-data
            // message.
            boughtDetail = mogoBaoDetail.buybackInfo;
            refreshViews();
        } else {
            showMessage(getString(R.string.loading_fail), R.mipmap.icon_loading_error);
        }

    }
}
