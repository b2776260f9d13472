/*
 * Shows one loan's repayment schedule in a tab page as two lists, unpaid periods and paid periods.
 * Its lifecycle matches the loan tab: bind views, register for a sticky refresh event, and
 * unregister in onDestroyView. The handler stores the detail response and its payInfo part, then
 * calls bindPayInfo. bindPayInfo hides a section whose list is null or empty and otherwise
 * attaches a fresh adapter holding that list. showContent and showError switch between the scroll
 * view and the loading/error panel.
 */
package com.oblabex.partner.business.finance.view.fragment;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.oblabex.partner.adapter.finance.MoGoBaoDetailPayBackListAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.widget.LoadingView;
import com.oblabex.partner.model.event.MoGoBaoDetailPayBackFragmentRefreshEvent;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.model.finance.RespMoGoBaoDetailPayBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoGoBaoDetailPayBackFragment extends BaseFragment {
    private int tabPosition = -1;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Each list has a RecyclerView and an ll section; the section is what gets hidden when its
     * list is empty.
     */
    @BindView(R.id.rv_unpay_periods)
    RecyclerView rvUnpayPeriods;
    @BindView(R.id.ll_unpay_periods)
    LinearLayout llUnpayPeriods;
    @BindView(R.id.rv_pay_periods)
    RecyclerView rvPayPeriods;
    @BindView(R.id.ll_pay_periods)
    LinearLayout llPayPeriods;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    private RespMoGoBaoDetail detail;
    private RespMoGoBaoDetailPayBack payInfo;

    /**
     * Each is replaced with a new instance whenever bindPayInfo finds data for that list.
     */
    MoGoBaoDetailPayBackListAdapter unpayAdapter;
    MoGoBaoDetailPayBackListAdapter paidAdapter;

    public static MoGoBaoDetailPayBackFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_POSITION", index);
        MoGoBaoDetailPayBackFragment fragment = new MoGoBaoDetailPayBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPosition = this.getArguments().getInt("TAB_POSITION");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mogo_bao_detail_pay_back_pager, null);
        ButterKnife.bind(this, view);
        // Registered after binding, since a stored sticky event can be delivered at once and its
        // handler uses the views.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Example: three unpaid periods and an empty paid list shows the unpaid section with that list
     * and hides the paid section.
     */
    private void bindPayInfo() {
        if (payInfo == null) {
            showError(getString(R.string.loading_no_data), R.mipmap.icon_loading_empty);
        } else {
            showContent();
            //payBackList
            // 未付款列表
            if (payInfo.unpayPeriods != null && payInfo.unpayPeriods.size() > 0) {
                llUnpayPeriods.setVisibility(View.VISIBLE);
                rvUnpayPeriods.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Nested scrolling is off, so the list moves with the enclosing NestedScrollView
                // instead of scrolling on its own.
                rvUnpayPeriods.setNestedScrollingEnabled(false);
                // Built with the host activity as context, so this must run while the fragment is
                // attached.
                unpayAdapter = new MoGoBaoDetailPayBackListAdapter(getActivity());
                rvUnpayPeriods.setAdapter(unpayAdapter);
                unpayAdapter.setData(payInfo.unpayPeriods);
            } else {
                llUnpayPeriods.setVisibility(View.GONE);
            }
            // 已付款列表rv_pay_periods
            if (payInfo.paidPeriods != null && payInfo.paidPeriods.size() > 0) {
                llPayPeriods.setVisibility(View.VISIBLE);
                rvPayPeriods.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvPayPeriods.setNestedScrollingEnabled(false);
                // Paid periods get their own instance of the same adapter class.
                paidAdapter = new MoGoBaoDetailPayBackListAdapter(getActivity());
                rvPayPeriods.setAdapter(paidAdapter);
                paidAdapter.setData(payInfo.paidPeriods);
            } else {
                llPayPeriods.setVisibility(View.GONE);
            }
        }
    }

    private void showContent() {
        nsv.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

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
        // Pairs with the register call in onCreateView, so a recreated view registers once again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMoGoBaoDetailPayBackFragment(MoGoBaoDetailPayBackFragmentRefreshEvent event) {
        Logger.logDebug(mTag, "onEventMainThread == MoGoBaoDetailPayBackFragmentRefreshEvent ");
        // Unlike the loan tab, there is no isRefresh check here, so every delivered event either
        // rebinds or shows the failure panel.
        if (event.isLoadingStatus && (event.respMoGoBaoDetail != null)) {
            detail = event.respMoGoBaoDetail;
            payInfo = detail.payInfo;
            bindPayInfo();
        } else {
            showError(getString(R.string.loading_fail), R.mipmap.icon_loading_error);
        }
    }

}
