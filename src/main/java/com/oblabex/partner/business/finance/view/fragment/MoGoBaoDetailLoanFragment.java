/*
 * Shows one loan's contract details in a tab page. The view is inflated and bound first, then the
 * fragment registers for a sticky refresh event that carries the whole detail response. The event
 * handler stores that response and its loanInfo part, then calls bindLoanInfo, which fills each
 * labelled value or hides it when empty. showContent and showError switch between the scroll view
 * and the loading/error panel. Because the subscription is sticky, an event posted before this
 * page's view existed is still delivered right after registration, and unregistering in
 * onDestroyView pairs with registering in onCreateView.
 */
package com.oblabex.partner.business.finance.view.fragment;

import android.os.Bundle;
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

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.LoadingView;
import com.oblabex.partner.model.event.MoGoBaoDetailLoanFragmentRefreshEvent;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.model.finance.RespMoGoBaoDetailLoan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoGoBaoDetailLoanFragment extends BaseFragment {
    /**
     * Holds -1 until onCreate copies in the index passed to newInstance.
     */
    private int tabPosition = -1;
    /**
     * These four views make up the loading/error panel: showError fills it, and showContent hides
     * it through llLoading.
     */
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Each value has a tv field that bindLoanInfo fills or hides and an ll row bound alongside it;
     * only the tv fields change visibility in this class, so a row's container stays as laid out.
     */
    @BindView(R.id.tv_loan_status)
    TextView tvLoanStatus;
    @BindView(R.id.ll_loan_status)
    LinearLayout llLoanStatus;
    @BindView(R.id.tv_contract_create_date)
    TextView tvContractCreateDate;
    @BindView(R.id.ll_contract_create_date)
    LinearLayout llContractCreateDate;
    @BindView(R.id.tv_contract_start_date)
    TextView tvContractStartDate;
    @BindView(R.id.ll_contract_start_date)
    LinearLayout llContractStartDate;
    @BindView(R.id.tv_lease_term)
    TextView tvLeaseTerm;
    @BindView(R.id.ll_lease_term)
    LinearLayout llLeaseTerm;
    @BindView(R.id.tv_pay_periods)
    TextView tvPayPeriods;
    @BindView(R.id.ll_pay_periods)
    LinearLayout llPayPeriods;
    @BindView(R.id.tv_contract_price)
    TextView tvContractPrice;
    @BindView(R.id.ll_contract_price)
    LinearLayout llContractPrice;
    @BindView(R.id.tv_earnest)
    TextView tvEarnest;
    @BindView(R.id.ll_earnest)
    LinearLayout llEarnest;
    @BindView(R.id.tv_loan_amount)
    TextView tvLoanAmount;
    @BindView(R.id.ll_loan_amount)
    LinearLayout llLoanAmount;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.tv_real_loan_amount)
    TextView tvRealLoanAmount;
    @BindView(R.id.ll_real_loan_amount)
    LinearLayout llRealLoanAmount;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Both are set together by the event handler; loanInfo is the loan section of detail, while
     * the status text is read from detail itself.
     */
    private RespMoGoBaoDetail detail;
    private RespMoGoBaoDetailLoan loanInfo;

    /**
     * Stores the tab index under TAB_POSITION in the arguments, which the system keeps when it
     * recreates the fragment, so onCreate can read it back.
     */
    public static MoGoBaoDetailLoanFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", index);
        MoGoBaoDetailLoanFragment fragment = new MoGoBaoDetailLoanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments() returns null when no
        // arguments were set.
        tabPosition = this.getArguments().getInt("TAB_POSITION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_mogo_bao_detail_loan_pager, null);
        ButterKnife.bind(this, view);
        // Registration comes after binding because a stored sticky event can be delivered at once,
        // and its handler touches the bound views.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Relies on detail being non-null whenever loanInfo is, since both come from the same event.
     */
    private void bindLoanInfo() {
        if (loanInfo == null) {
            // A response without a loan section shows the empty-data message and icon, not the
            // load-failure ones.
            showError(getString(R.string.loading_no_data), R.mipmap.icon_loading_empty);
        } else {
            showContent();
            // loanStatus===statusGroup-statusGroupName（status-statusName）
            if (TextUtils.isEmpty(detail.statusName)) {
                if (!TextUtils.isEmpty(detail.statusGroupName)) {
                    tvLoanStatus.setText(detail.statusGroupName);
                    tvLoanStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLoanStatus.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(detail.statusGroupName)) {
                    tvLoanStatus.setText(detail.statusGroupName + "(" + detail.statusName + ")");
                    tvLoanStatus.setVisibility(View.VISIBLE);
                } else {
                    tvLoanStatus.setText(detail.statusName);
                    tvLoanStatus.setVisibility(View.VISIBLE);
                }
            }

            //签约时间
            if (!TextUtils.isEmpty(loanInfo.contractCreateDate)) {
                tvContractCreateDate.setText(loanInfo.contractCreateDate);
                tvContractCreateDate.setVisibility(View.VISIBLE);
            } else {
                tvContractCreateDate.setVisibility(View.GONE);
            }
            //起租时间
            if (!TextUtils.isEmpty(loanInfo.contractStartDate)) {
                tvContractStartDate.setText(loanInfo.contractStartDate);
                tvContractStartDate.setVisibility(View.VISIBLE);
            } else {
                tvContractStartDate.setVisibility(View.GONE);
            }
            //租期
            if (!TextUtils.isEmpty(loanInfo.leaseTerm)) {
                tvLeaseTerm.setText(loanInfo.leaseTerm + "个月");
                tvLeaseTerm.setVisibility(View.VISIBLE);
            } else {
                tvLeaseTerm.setVisibility(View.GONE);
            }
            //付款月数
            if (!TextUtils.isEmpty(loanInfo.payPeriods)) {
                tvPayPeriods.setText(loanInfo.payPeriods + "个月");
                tvPayPeriods.setVisibility(View.VISIBLE);
            } else {
                tvPayPeriods.setVisibility(View.GONE);
            }
            //合同价格
            if (!TextUtils.isEmpty(loanInfo.contractPrice)) {
                tvContractPrice.setText(loanInfo.contractPrice + "元");
                tvContractPrice.setVisibility(View.VISIBLE);
            } else {
                tvContractPrice.setVisibility(View.GONE);
            }
            //定金
            if (!TextUtils.isEmpty(loanInfo.earnest)) {
                tvEarnest.setText(loanInfo.earnest + "元");
                tvEarnest.setVisibility(View.VISIBLE);
            } else {
                tvEarnest.setVisibility(View.GONE);
            }
            //贷款金额
            if (!TextUtils.isEmpty(loanInfo.loanAmount)) {
                tvLoanAmount.setText(loanInfo.loanAmount + "元");
                tvLoanAmount.setVisibility(View.VISIBLE);
            } else {
                tvLoanAmount.setVisibility(View.GONE);
            }
            //手续费
            if (!TextUtils.isEmpty(loanInfo.fee)) {
                tvFee.setText(loanInfo.fee + "元");
                tvFee.setVisibility(View.VISIBLE);
            } else {
                tvFee.setVisibility(View.GONE);
            }
            //落地金额
            if (!TextUtils.isEmpty(loanInfo.realLoanAmount)) {
                tvRealLoanAmount.setText(loanInfo.realLoanAmount + "元");
                tvRealLoanAmount.setVisibility(View.VISIBLE);
            } else {
                tvRealLoanAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the whole loading/error panel, including its spinner.
     */
    private void showContent() {
        nsv.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Swaps the content for the panel: the spinner is hidden, and the icon (set as background) and
     * the message are shown. It serves both the no-data and the failure case, with different
     * strings and icons.
     */
    private void showError(String msg, int resId) {
        nsv.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        imageLoadingFail.setBackgroundResource(resId);
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so a view created again registers afresh
        // and receives the sticky event again.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode runs this on the UI thread, which the view updates require; sticky means
     * the last posted event of this type is delivered on registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoGoBaoDetailLoanFragment(MoGoBaoDetailLoanFragmentRefreshEvent event) {
        Logger.logDebug(mTag, "onEventMainThread == MoGoBaoDetailLoanFragmentRefreshEvent ");
        // Events with isRefresh false are ignored, leaving the page as it is; a failed load or a
        // missing response shows the failure panel.
        if (event != null && event.isRefresh) {
            if (event.isLoadingStatus && (event.respMoGoBaoDetail != null)) {
                detail = event.respMoGoBaoDetail;
                loanInfo = detail.loanInfo;
                bindLoanInfo();
            } else {
                showError(getString(R.string.loading_fail), R.mipmap.icon_loading_error);
            }
        }
    }

}
