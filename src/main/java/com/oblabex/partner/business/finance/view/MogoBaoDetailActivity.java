/*
 * Shows the detail of one record chosen by the "signOrderId" intent extra. It loads the detail
 * from FinanceApi, fills the header, and sends three sticky EventBus events so each pager tab can
 * render the same data. Pull-to-refresh and MoGoBaoDetailRefreshEvent both go through
 * refreshDetail, and loadDetail handles the first load. The two share detailSubscriber, so a new
 * detail request cancels any earlier live one. When tabPosition equals 2 and the owed amount is
 * positive, a bottom bar offers buy-back. checkBalanceAndBuyBack fetches the balance and picks a
 * dialog, and buyBack sends the request and handles its result. EventBus registration in onCreate
 * is matched by unregistration in onDestroy.
 */
package com.oblabex.partner.business.finance.view;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.DensityUtil;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.adapter.finance.MogoBaoDetailPagerAdapter;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.ResponseCallback;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.business.finance.api.FinanceApi;
import com.oblabex.partner.business.finance.view.fragment.MoGoBaoDetailUiCallback;
import com.oblabex.partner.model.event.MoGoBaoDetailBoughtFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailLoanFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailPayBackFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailRefreshEvent;
import com.oblabex.partner.model.finance.ReqMoGoBaoBuyBack;
import com.oblabex.partner.model.finance.ReqMoGoBaoDetail;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.wallet.RechargeActivity_Router;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.business.data.model.resp.RespLandlordBalance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：蘑菇宝-详情
 */
public class MogoBaoDetailActivity extends BaseActivity implements
        AppBarLayout.OnOffsetChangedListener,
        SwipeRefreshLayout.OnRefreshListener,
        MoGoBaoDetailUiCallback {

    /**
     * ButterKnife.bind in onCreate fills the view fields below, so they are null until onCreate
     * has bound them.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.main_vp_container)
    ViewPager mainVpContainer;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.head_line)
    View headLine;

    @BindView(R.id.img_call)
    ImageView imgCall;

    @BindView(R.id.head_layout)
    LinearLayout headLayout;

    @BindView(R.id.tv_owed_buy_back_amount_bottom)
    TextView tvOwedBuyBackAmountBottom;

    @BindView(R.id.btn_buy_back)
    Button btnBuyBack;

    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Starts as the 1-based "tab_position" extra (default 1). onPageSelected then overwrites it
     * with the pager's 0-based page index. updateBottomButton shows the bar only when this equals
     * 2.
     */
    private int tabPosition;

    /**
     * Holds the latest detail request. loadDetail and refreshDetail unsubscribe a live one before
     * replacing it, so two responses cannot both write mogoBaoDetail. onDestroy unsubscribes it so
     * no callback runs against a destroyed screen.
     */
    ResponseCallback<RespBody<RespMoGoBaoDetail>> detailSubscriber;

    MogoBaoDetailPagerAdapter pagerAdapter;
    /**
     * Stays null when the signOrderId extra is 0 or absent. Both load paths then skip the network
     * and only post events with loadSuccess false.
     */
    ReqMoGoBaoDetail detailRequest;

    /**
     * Last non-null response content. Failed reloads do not clear it, so events sent after an
     * error still carry the previous detail.
     */
    RespMoGoBaoDetail mogoBaoDetail = null;

    /**
     * Function code passed to hasFunction in initViews to decide whether btnBuyBack is visible at
     * all.
     */
    @BindString(R.string.fcode_mgb_buy_back)
    String fCodeMgbBuyBack;

    /**
     * Parsed by updateBottomButton before the buy-back click listener is attached.
     * checkBalanceAndBuyBack compares it against the fetched balance.
     */
    private Double owedBuybackAmount;

    /**
     * Kept from the balance call so buyBack's success handler can report how much was paid and
     * what remains.
     */
    private RespLandlordBalance landlordBalance;

    /**
     * Outcome of the latest detail attempt, forwarded unchanged in every refresh event.
     */
    private boolean loadSuccess;
    private int signOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mogo_bao_detail);
        // Must run before initViews, which reads the bound views and fCodeMgbBuyBack.
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive MoGoBaoDetailRefreshEvent. It pairs with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        initViews();
        // Relies on initViews having built detailRequest from the intent.
        loadDetail();
    }

    private void initViews() {
        setupToolbar("", toolbar);
        // The extra is 1-based. For example, 3 makes setCurrentItem(3 - 1) select page index 2.
        tabPosition = getIntent().getIntExtra("tab_position", 1);
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        // 0 stands for an absent id here, so no request is built and every load reports failure.
        if (signOrderId != 0) {
            detailRequest = new ReqMoGoBaoDetail();
            detailRequest.signedOrderId = signOrderId;
        } else {
            Logger.logDebug(tag, "signedOrderId == 0");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MogoBaoDetailActivity.this.onBackPressed();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        pagerAdapter = new MogoBaoDetailPagerAdapter(getSupportFragmentManager());
        mainVpContainer.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        mainVpContainer.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mainVpContainer);
        mainVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // From here on the field holds the 0-based index, replacing the 1-based intent
                // value.
                tabPosition = position;
                updateBottomButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page listener is added before this call, so a change of page here fires
        // onPageSelected. That replaces tabPosition with the 0-based index: extra 3 becomes 2.
        // With the default 1, page 0 is already current and tabPosition stays 1.
        mainVpContainer.setCurrentItem(tabPosition - 1);
        // Controls only the button. updateBottomButton separately shows or hides the whole bottom
        // bar.
        btnBuyBack.setVisibility(hasFunction(fCodeMgbBuyBack)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * First-load path. Swipe is disabled while the request runs instead of showing the spinner,
     * and is re-enabled on success or error. Without a request, it still posts events with
     * loadSuccess false so the tabs get a state.
     */
    private void loadDetail() {
        if (detailRequest == null) {
            refreshLayout.setEnabled(true);
            loadSuccess = false;
            postRefreshEvents();
            return;
        }
        // Cancels any request still running so only the newest response updates the screen.
        if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
            detailSubscriber.unsubscribe();
        }
        detailSubscriber = new ResponseCallback<RespBody<RespMoGoBaoDetail>>() {

            @Override
            public void onRequestStart() {
                refreshLayout.setEnabled(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(RespBody<RespMoGoBaoDetail> respBody) {
                refreshLayout.setEnabled(true);
                loadSuccess = true;
                // A null body still counts as success: loadSuccess becomes true and the events
                // carry whatever mogoBaoDetail held before.
                if (respBody != null) {
                    mogoBaoDetail = respBody.content;
                    showDetailInfo();
                }
                // Posted after showDetailInfo, so the header and the tabs reflect the same detail.
                postRefreshEvents();
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLayout.setEnabled(true);
                loadSuccess = false;
                postRefreshEvents();
            }
        };
        // The request is subscribed on the io scheduler and results are observed on the main
        // thread, because the callbacks touch views.
        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoDetail(detailRequest)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailSubscriber);
    }

    /**
     * Sends the same request as loadDetail but shows the swipe spinner instead. Used by
     * pull-to-refresh and MoGoBaoDetailRefreshEvent. With no request, the spinner is stopped.
     */
    private void refreshDetail() {
        // With no request, it stops the spinner that pull-to-refresh may already be showing, then
        // reports failure to the tabs.
        if (detailRequest == null) {
            refreshLayout.setRefreshing(false);
            loadSuccess = false;
            postRefreshEvents();
            return;
        }
        if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
            detailSubscriber.unsubscribe();
        }
        detailSubscriber = new ResponseCallback<RespBody<RespMoGoBaoDetail>>() {

            @Override
            public void onRequestStart() {
                refreshLayout.setRefreshing(true);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(RespBody<RespMoGoBaoDetail> respBody) {
                refreshLayout.setRefreshing(false);
                loadSuccess = true;
                if (respBody != null) {
                    mogoBaoDetail = respBody.content;
                    showDetailInfo();
                }
                postRefreshEvents();
            }

            @Override
            public void onError(Throwable throwable) {
                refreshLayout.setRefreshing(false);
                loadSuccess = false;
                postRefreshEvents();
            }
        };
        ApiClient.getService(FinanceApi.class)
                .getMoGoBaoDetail(detailRequest)
                .map(new ErrorTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(detailSubscriber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is attached only while resumed. onPause removes it, so a paused
        // screen ignores app bar movement.
        appBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Sticky posts let a tab fragment that registers later still receive the latest state. Each
     * post replaces the previous sticky event of its type. The first constructor argument is
     * always true here.
     */
    private void postRefreshEvents() {
        EventBus.getDefault().postSticky(new MoGoBaoDetailLoanFragmentRefreshEvent(true, loadSuccess, mogoBaoDetail));
        EventBus.getDefault().postSticky(new MoGoBaoDetailPayBackFragmentRefreshEvent(true, loadSuccess, mogoBaoDetail));
        EventBus.getDefault().postSticky(new MoGoBaoDetailBoughtFragmentRefreshEvent(true, loadSuccess, mogoBaoDetail));
    }

    /**
     * Only events with isRefresh true reload. buyBack posts one after a partial buy-back.
     */
    @Subscribe
    public void onEventMainThread(MoGoBaoDetailRefreshEvent refreshEvent) {
        if (refreshEvent.isRefresh) {
            refreshDetail();
        }
    }

    /**
     * i is the app bar's vertical offset. This runs on every offset change, so it can re-enable
     * swipe even while loadDetail has it disabled for a request in flight.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // refreshLayout只有AppBarLayout展开的情况下才会执行刷新,否则没有下拉刷新动作
        if (i == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of a pending detail response once the screen is gone.
        if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
            detailSubscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshDetail();
    }

    /**
     * Empty fields leave the layout's existing text in place. The call icon and divider appear
     * only when both name and phone are present, and this method never hides them again.
     */
    public void showDetailInfo() {
        if (mogoBaoDetail != null) {
            if (!TextUtils.isEmpty(mogoBaoDetail.roomDetailInfo)) {
                tvAddress.setText(mogoBaoDetail.roomDetailInfo);
            }
            if (!TextUtils.isEmpty(mogoBaoDetail.renterName)) {
                tvName.setText("申请人：" + mogoBaoDetail.renterName);
                if (!TextUtils.isEmpty(mogoBaoDetail.renterPhone)) {
                    imgCall.setVisibility(View.VISIBLE);
                    headLine.setVisibility(View.VISIBLE);
                    imgCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Reads mogoBaoDetail at click time, so a later refresh changes which
                            // name and phone the dialog uses.
                            AlertDialogs.showCallDialog(MogoBaoDetailActivity.this, mogoBaoDetail.renterName, mogoBaoDetail.renterPhone);
                        }
                    });
                }
            }
        }
    }

    /**
     * Entry point from MoGoBaoDetailUiCallback that lets a tab ask for the bottom bar to be
     * recomputed.
     */
    @Override
    public void refreshBottomButton() {
        updateBottomButton();
    }

    /**
     * The bar shows only if the detail, its buybackInfo and a non-empty owed amount exist,
     * tabPosition is 2, and the parsed amount is above 0. For example, "120.50" shows the bar and
     * "0.00" hides it.
     */
    private void updateBottomButton() {
        if (mogoBaoDetail != null &&
                mogoBaoDetail.buybackInfo != null &&
                !TextUtils.isEmpty(mogoBaoDetail.buybackInfo.owedBuybackAmount) &&
                tabPosition == 2) {
            // Assigned even when the amount turns out non-positive and the bar is hidden.
            owedBuybackAmount = DateUtils.toDouble(mogoBaoDetail.buybackInfo.owedBuybackAmount);
            // A zero or negative amount hides the bar.
            if (owedBuybackAmount > 0) {
                tvOwedBuyBackAmountBottom.setText(mogoBaoDetail.buybackInfo.owedBuybackAmount);
                // The listener is replaced on each call, so repeated updates never stack handlers.
                btnBuyBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        checkBalanceAndBuyBack();
                    }
                });
                // The bar starts 48dp below its resting place, then slides to 0 over 300 ms.
                llBottomButton.setTranslationY(DensityUtil.dpToPx(this, 48));
                llBottomButton.animate().translationY(0).setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator()).setDuration(300).start();
                llBottomButton.setVisibility(View.VISIBLE);
            } else {
                llBottomButton.setVisibility(View.GONE);
            }
        } else {
            llBottomButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the balance, then builds a ReqMoGoBaoBuyBack from buybackInfo and shows one of three
     * dialogs. Zero balance offers a recharge for the owed amount. A balance at least equal to the
     * owed amount offers a full buy-back (type 2). Anything else offers a partial buy-back (type
     * 1). An empty balance string shows nothing.
     */
    public void checkBalanceAndBuyBack() {
        PartnerApi.getInstance().getLandlordBalance(new DialogCallback<RespLandlordBalance>(this) {
                    @Override
                    public void onSuccess(RespLandlordBalance result) {
                        landlordBalance = result;
                        if (!TextUtils.isEmpty(landlordBalance.balance)) {
                            final ReqMoGoBaoBuyBack buyBack = new ReqMoGoBaoBuyBack();
                            // An empty id or channel leaves that request field at its default. The
                            // channel comes from buybackInfo first, then from the top-level
                            // detail.
                            if (!TextUtils.isEmpty(mogoBaoDetail.buybackInfo.buybackId)) {
                                buyBack.buybackId = Integer.valueOf(mogoBaoDetail.buybackInfo.buybackId);
                            }
                            if (!TextUtils.isEmpty(mogoBaoDetail.buybackInfo.mgbChannel)) {
                                buyBack.mgbChannel = Integer.valueOf(mogoBaoDetail.buybackInfo.mgbChannel);
                            } else if (!TextUtils.isEmpty(mogoBaoDetail.mgbChannel)) {
                                buyBack.mgbChannel = Integer.valueOf(mogoBaoDetail.mgbChannel);
                            }
                            // Parsed from the text balance. The branches below compare it exactly.
                            final double balance = Double.valueOf(landlordBalance.balance);
                            // Only an exact 0 lands here. A negative balance is below any positive
                            // owed amount and falls to the partial branch.
                            if (balance == 0) {
                                AlertDialogs.showConfirmOrCancelDialog(MogoBaoDetailActivity.this, "",
                                        "您的余额为0.00元，请尽快充值以保证账户余额有充足金额进行买回。",
                                        true, "去充值",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                RechargeActivity_Router.intent(MogoBaoDetailActivity.this)
                                                        .putExtra(RechargeActivity_Router.EXTRA_RECHARGE_AMOUNT, mogoBaoDetail.buybackInfo.owedBuybackAmount)
                                                        .navigate();
                                            }
                                        },
                                        "取消",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                            }
                                        });
                            } else if (owedBuybackAmount <= balance) {
                                String message = String.format(
                                        "当前待买回金额为%s元，将从您的余额%s元中全部扣除，是否确认进行买回？",
                                        mogoBaoDetail.buybackInfo.owedBuybackAmount,
                                        landlordBalance.balance);
                                AlertDialogs.showConfirmOrCancelDialog(MogoBaoDetailActivity.this, "",
                                        message,
                                        true, "全部买回",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Type 2 marks a full buy-back. Its success handler
                                                // shows the paid-in-full tip.
                                                buyBack(buyBack, 2);
                                            }
                                        },
                                        "取消",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                            }
                                        });
                            } else {
                                String message = String.format(
                                        "当前待买回金额为%s元，您的账户余额%s元，不足以全部买回。",
                                        mogoBaoDetail.buybackInfo.owedBuybackAmount,
                                        landlordBalance.balance);
                                AlertDialogs.showConfirmOrCancelDialog(MogoBaoDetailActivity.this, "",
                                        message,
                                        true, "部分买回",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Type 1 marks a partial buy-back. Its success
                                                // handler reloads the detail and offers a recharge
                                                // for the rest.
                                                buyBack(buyBack, 1);
                                            }
                                        },
                                        "取消",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * Sends the buy-back and handles the result on the main thread. A null request sends nothing.
     */
    private void buyBack(final ReqMoGoBaoBuyBack buyBack, final int type) {
        if (buyBack != null) {
            ApiClient.getService(FinanceApi.class).buyBack(buyBack)
                    .map(new ErrorTransformer())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RespBodyObserver<RespBody<Object>>(this) {
                        @Override
                        public void onSuccess(RespBody<Object> result) {
                            if (type == 1) {
                                // This post reaches onEventMainThread and starts refreshDetail.
                                // Its response arrives later on the main thread, so the lines
                                // below still read the pre-buy-back mogoBaoDetail and
                                // landlordBalance.
                                EventBus.getDefault().post(new MoGoBaoDetailRefreshEvent(true));
                                double owedBuyBackAmount = DateUtils.toDouble(mogoBaoDetail.buybackInfo.owedBuybackAmount);
                                double remainBalance = DateUtils.toDouble(landlordBalance.balance);
                                // Remainder is owed minus balance. For example, owed 500 and
                                // balance 200 give "300.0" before formatting, and the formatted
                                // value is also the suggested recharge amount.
                                String remainValue = DateUtils.formatAmount(DateUtils.formatAmount(
                                        String.valueOf(owedBuyBackAmount - remainBalance)));
                                // The whole pre-buy-back balance is reported as the amount bought
                                // back.
                                String message = "已成功买回" + landlordBalance.balance + "元" +
                                        "，剩余" + remainValue + "元" +
                                        ",尚未买回。";
                                AlertDialogs.showConfirmOrCancelDialog(MogoBaoDetailActivity.this, "", message,
                                        true, "去充值", new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                RechargeActivity_Router.intent(MogoBaoDetailActivity.this)
                                                        .putExtra(RechargeActivity_Router.EXTRA_RECHARGE_AMOUNT, remainValue)
                                                        .navigate();
                                            }
                                        }, "取消", new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                            }
                                        });
                            } else {
                                // Full buy-back: closing the tip opens the list screen and closes
                                // this one.
                                AlertDialogs.showTipWithListener(MogoBaoDetailActivity.this, "", "已成功买回" +
                                        mogoBaoDetail.buybackInfo.owedBuybackAmount +
                                        "元,买回金额已付清。", "我知道了", new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // The list query starts at page 1 with statusGroup 13. The
                                        // channel uses the same fallback as the buy-back request.
                                        ReqMoGoBaoList reqCondition = new ReqMoGoBaoList();
                                        reqCondition.pageNo = 1;
                                        reqCondition.statusGroup = 13;
                                        if (!TextUtils.isEmpty(mogoBaoDetail.buybackInfo.mgbChannel)) {
                                            reqCondition.mgbChannel = Integer.valueOf(
                                                    mogoBaoDetail.buybackInfo.mgbChannel);
                                        } else if (!TextUtils.isEmpty(mogoBaoDetail.mgbChannel)) {
                                            reqCondition.mgbChannel = Integer.valueOf(
                                                    mogoBaoDetail.mgbChannel);
                                        }
                                        startActivity(MogoBaoListActivity.newIntent(MogoBaoDetailActivity.this,
                                                4,
                                                reqCondition));
                                        // Removes this screen so Back from the list does not
                                        // return to the settled detail.
                                        finish();
                                    }
                                });
                            }
                        }
                    });
        }
    }
}
