/*
 * Shows one MogoBao sign order: onCreate reads the order id from the intent, loads its detail from
 * MoGoBaoDetailApi, fills the header, and hands the result to three tab fragments through EventBus
 * refresh events that carry detailLoaded and detail. Pull-to-refresh, onRefresh and
 * MoGoBaoDetailRefreshEvent with isRefresh set all go through refreshDetail. Each load or refresh
 * replaces the shared detailSubscriber after unsubscribing the old one. The bottom buy-back bar is
 * driven by the shared detail and tabPosition fields in updateBottomButton. Its button runs
 * buyBack, which queries the landlord balance and picks a zero-balance, full or partial dialog;
 * performBuyBack then sends the request and shows the outcome.
 */
package com.oblabex.partner.component.activity.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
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
import com.oblabex.partner.R;
import com.oblabex.partner.adapter.finance.MogoBaoDetailPagerAdapter;
import com.oblabex.partner.api.wallet.LandlordBalanceApi;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.route.constant.RouteConstants;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.ApiResultFilter;
import com.oblabex.partner.base.net.rx.LifecycleSubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.common.util.DateUtils;
import com.oblabex.partner.common.util.DensityUtils;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.activity.finance.api.MoGoBaoDetailApi;
import com.oblabex.partner.component.fragment.finance.MogoBaoDetailListener;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.util.HouseLauncher;
import com.oblabex.partner.model.event.MoGoBaoDetailBoughtFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailLoanFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailPayBackFragmentRefreshEvent;
import com.oblabex.partner.model.event.MoGoBaoDetailRefreshEvent;
import com.oblabex.partner.model.finance.ReqMoGoBaoBuyBack;
import com.oblabex.partner.model.finance.ReqMoGoBaoDetail;
import com.oblabex.partner.model.finance.ReqMoGoBaoList;
import com.oblabex.partner.model.finance.RespMoGoBaoDetail;
import com.oblabex.partner.model.wallet.RespLandlordBalance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * MogoBao 详情
 */
public class MogoBaoDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, SwipeRefreshLayout.OnRefreshListener, MogoBaoDetailListener {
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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_vp_container)
    ViewPager mainVpContainer;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_owed_buy_back_amount_bottom)
    TextView tvOwedBuyBackAmountBottom;
    @BindView(R.id.btn_buy_back)
    Button btnBuyBack;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;

    /**
     * Selected tab. It starts as the 1-based tab_position extra and takes the zero-based ViewPager
     * position whenever onPageSelected runs; updateBottomButton shows the bar only while it equals
     * 2.
     */
    private int tabPosition;
    /**
     * Order id from the signOrderId extra; 0, which is also the default when the extra is absent,
     * leaves request null.
     */
    private int signOrderId;
    /**
     * Detail request reused by loadDetail and every refreshDetail; while it is null both methods
     * skip the network call and report detailLoaded false.
     */
    ReqMoGoBaoDetail request;
    /**
     * Built on the support FragmentManager in initViews; tabLayout takes its tabs from this
     * adapter through setupWithViewPager.
     */
    MogoBaoDetailPagerAdapter pagerAdapter;
    /**
     * Latest detail content. It stays null until a response with a non-null body arrives, and it
     * keeps its old value when a later request fails, so the fragments and the bottom bar can
     * receive data from an earlier success.
     */
    RespMoGoBaoDetail detail = null;
    /**
     * Subscriber of the current detail request; loadDetail and refreshDetail unsubscribe the
     * previous one before replacing it, and onDestroy unsubscribes it.
     */
    LifecycleSubscriber<RespBody<RespMoGoBaoDetail>> detailSubscriber;
    /**
     * True only after the latest detail request succeeded; it goes out with every refresh event so
     * receivers can tell a failed or skipped load from a real one.
     */
    private boolean detailLoaded;

    /**
     * Permission code checked in initViews to decide whether the buy-back button is visible.
     */
    @BindString(R.string.fcode_mgb_buy_back)
    String fCodeMgbBuyBack;

    /**
     * Binding must come before initViews, which reads the bound views and the intent extras that
     * build request. initViews must come before loadDetail, which needs request and refreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mogo_bao_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initViews();
        loadDetail();
    }

    private void initViews() {
        initToolbar("", toolbar);

        // The extra is 1-based: the default 1 selects page 0 through setCurrentItem below, and 3
        // would select page 2.
        tabPosition = getIntent().getIntExtra("tab_position", 1);
        signOrderId = getIntent().getIntExtra("signOrderId", 0);
        // With no usable id, request stays null and loadDetail only tells the fragments that
        // nothing was loaded.
        if (signOrderId != 0) {
            request = new ReqMoGoBaoDetail();
            request.signedOrderId = signOrderId;
        } else {
            LogUtils.d(TAG, "signedOrderId == 0");
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        // A swipe down calls onRefresh, which goes through refreshDetail.
        refreshLayout.setOnRefreshListener(this);

        pagerAdapter = new MogoBaoDetailPagerAdapter(getSupportFragmentManager());
        mainVpContainer.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so the tab fragments are
        // not destroyed while the user swipes between tabs.
        mainVpContainer.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(mainVpContainer);
        // Each page change stores the new position and re-evaluates the bottom bar, which appears
        // only on the page whose position is 2.
        mainVpContainer.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                updateBottomButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Converts the 1-based extra to the zero-based ViewPager index.
        mainVpContainer.setCurrentItem(tabPosition - 1);
        //处理按钮权限
        if (hasPermission(fCodeMgbBuyBack)) {
            btnBuyBack.setVisibility(View.VISIBLE);
        } else {
            btnBuyBack.setVisibility(View.GONE);
        }
    }

    /**
     * First load. The subscriber's no-argument override disables swipe-to-refresh, and both result
     * overrides re-enable it and inform the fragments. With no request, the gesture is enabled and
     * the fragments get detailLoaded false straight away.
     */
    private void loadDetail() {
        if (request == null) {
            refreshLayout.setEnabled(true);
            detailLoaded = false;
            postRefreshEvents();
        } else {
            // Only the newest detail subscriber is kept; an older one that is still subscribed is
            // cut off so its result cannot overwrite newer data.
            if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
                detailSubscriber.unsubscribe();
            }

            detailSubscriber = new LifecycleSubscriber<RespBody<RespMoGoBaoDetail>>() {
                @Override
                public void a() {
                    refreshLayout.setEnabled(false);
                }

                @Override
                public void a(RespBody<RespMoGoBaoDetail> body) {
                    refreshLayout.setEnabled(true);
                    detailLoaded = true;
                    // A null body still counts as loaded, but detail keeps its previous value and
                    // the header is not rebound.
                    if (body != null) {
                        detail = body.content;
                        bindDetailInfo();
                    }
                    postRefreshEvents();
                }

                @Override
                public void b() {
                }

                // A failure clears detailLoaded, yet postRefreshEvents still passes the last
                // detail, which may come from an earlier success.
                @Override
                public void a(Throwable e) {
                    refreshLayout.setEnabled(true);
                    detailLoaded = false;
                    postRefreshEvents();
                }
            };

            // AndroidSchedulers.mainThread() is part of the chain because the subscriber's
            // overrides update views, which Android allows only on the main thread.
            ApiClient.create(MoGoBaoDetailApi.class)
                    .getMoGoBaoDetail(request)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(detailSubscriber);
        }
    }

    /**
     * Same flow as loadDetail, but it drives the refresh spinner through setRefreshing instead of
     * enabling and disabling the gesture.
     */
    private void refreshDetail() {
        // Without a request, the spinner started by the swipe is stopped at once and the fragments
        // get detailLoaded false.
        if (request == null) {
            refreshLayout.setRefreshing(false);
            detailLoaded = false;
            postRefreshEvents();
        } else {
            if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
                detailSubscriber.unsubscribe();
            }

            detailSubscriber = new LifecycleSubscriber<RespBody<RespMoGoBaoDetail>>() {
                @Override
                public void a() {
                    refreshLayout.setRefreshing(true);
                }

                @Override
                public void a(RespBody<RespMoGoBaoDetail> body) {
                    refreshLayout.setRefreshing(false);
                    detailLoaded = true;
                    if (body != null) {
                        detail = body.content;
                        bindDetailInfo();
                    }
                    postRefreshEvents();
                }

                @Override
                public void b() {
                }

                @Override
                public void a(Throwable e) {
                    refreshLayout.setRefreshing(false);
                    detailLoaded = false;
                    postRefreshEvents();
                }
            };

            ApiClient.create(MoGoBaoDetailApi.class)
                    .getMoGoBaoDetail(request)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(detailSubscriber);
        }
    }

    /**
     * An offset of 0 means the app bar is fully expanded, and only then can a downward swipe start
     * a refresh. At any other offset, such as -120 after partly collapsing, the gesture is left to
     * scrolling the content.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        appBarLayout.addOnOffsetChangedListener(this);
    }

    /**
     * Handles refresh requests of the same event type that performBuyBack creates after a partial
     * buy-back; events with isRefresh false are ignored.
     */
    @Subscribe
    public void onEventMainThread(MoGoBaoDetailRefreshEvent event) {
        if (event.isRefresh) {
            refreshDetail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Builds one refresh event per tab fragment event type, each with the same detailLoaded flag
     * and detail reference, and passes all three to the default EventBus. It runs after every load
     * or refresh outcome, including the no-request case.
     */
    private void postRefreshEvents() {
        EventBus.getDefault().d(new MoGoBaoDetailLoanFragmentRefreshEvent(true, detailLoaded, detail));
        EventBus.getDefault().d(new MoGoBaoDetailPayBackFragmentRefreshEvent(true, detailLoaded, detail));
        EventBus.getDefault().d(new MoGoBaoDetailBoughtFragmentRefreshEvent(true, detailLoaded, detail));
    }

    /**
     * Only non-empty fields overwrite the header, so a later response with an empty value leaves
     * the earlier text in place. The call icon and divider appear only when both name and phone
     * exist, and nothing here hides them again.
     */
    public void bindDetailInfo() {
        if (detail != null) {
            if (!TextUtils.isEmpty(detail.roomDetailInfo)) {
                tvAddress.setText(detail.roomDetailInfo);
            }

            if (!TextUtils.isEmpty(detail.renterName)) {
                tvName.setText("申请人：" + detail.renterName);
                if (!TextUtils.isEmpty(detail.renterPhone)) {
                    imgCall.setVisibility(View.VISIBLE);
                    headLine.setVisibility(View.VISIBLE);
                    imgCall.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Name and phone are read from detail when the icon is clicked, so the
                            // dialog uses the newest response.
                            DialogUtils.showCallDialog(MogoBaoDetailActivity.this, detail.renterName, detail.renterPhone);
                        }
                    });
                }
            }
        }
    }

    //更新底部按钮信息
    private void updateBottomButton() {
        // The bar is hidden whenever there is no detail, no buyback info or an empty owed amount,
        // whatever tab is selected.
        if (detail == null || detail.buybackInfo == null || TextUtils.isEmpty(detail.buybackInfo.owedBuybackAmount)) {
            llBottomButton.setVisibility(View.GONE);
        } else {
            if (tabPosition == 2) {
                // Stored for buyBack's comparison with the balance; the button listener is set
                // right after it, so a click uses the amount from the latest call here.
                owedAmount = DateUtils.toDouble(detail.buybackInfo.owedBuybackAmount);
                if (owedAmount > 0) {
                    tvOwedBuyBackAmountBottom.setText(detail.buybackInfo.owedBuybackAmount);
                    btnBuyBack.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            buyBack();
                        }
                    });

                    // Places the bar 48 dp below its position and animates it back to 0 over 300
                    // ms, so it slides in each time this branch runs, even on repeated runs for
                    // the same tab.
                    llBottomButton.setTranslationY(DensityUtils.dp2px(this, 48.0F));
                    llBottomButton.animate().translationY(0).setInterpolator(new android.support.v4.view.b.c()).setDuration(300).start();
                    llBottomButton.setVisibility(View.VISIBLE);
                } else {
                    // An amount of zero or less hides the bar because nothing remains to buy back.
                    llBottomButton.setVisibility(View.GONE);
                }
            } else {
                llBottomButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cutting the pending detail request keeps its overrides from touching the views of a
        // destroyed activity; unregistering balances the registration in onCreate.
        if (detailSubscriber != null && !detailSubscriber.isUnsubscribed()) {
            detailSubscriber.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        refreshDetail();
    }

    @Override
    public void onBottomButtonRefreshRequested() {
        updateBottomButton();
    }

    /**
     * Last balance response. performBuyBack reads its balance for the partial buy-back message and
     * remainder, so it holds the value fetched just before the request.
     */
    private RespLandlordBalance landlordBalanceRespBody;
    /**
     * Owed buy-back amount parsed in updateBottomButton. It is a boxed Double, so it stays null
     * until that method reaches tab position 2 with a non-empty owed amount.
     */
    private Double owedAmount;

    //查询余额后弹出买回确认框
    public void buyBack() {
        // Fetches the landlord balance first, then picks one of three dialogs. With balance 0 the
        // user is sent to recharge the full owed amount. With owed 500 and balance 800, full
        // buy-back (type 2) is offered; with owed 500 and balance 300, partial buy-back (type 1).
        // An empty balance string shows nothing.
        ApiClient.create(LandlordBalanceApi.class).querylandlordBalance(new ReqBase())
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber<RespLandlordBalance>(this) {
                    @Override
                    public void onSuccess(RespLandlordBalance respBody) {
                        landlordBalanceRespBody = respBody;
                        if (!TextUtils.isEmpty(landlordBalanceRespBody.balance)) {

                            final ReqMoGoBaoBuyBack buyBackRequest = new ReqMoGoBaoBuyBack();
                            // buybackId and mgbChannel arrive as strings, and a non-numeric value
                            // makes Integer.valueOf throw NumberFormatException. The channel from
                            // buybackInfo wins, and the order-level mgbChannel is the fallback.
                            if (!TextUtils.isEmpty(detail.buybackInfo.buybackId)) {
                                buyBackRequest.buybackId = Integer.valueOf(detail.buybackInfo.buybackId);
                            }
                            if (!TextUtils.isEmpty(detail.buybackInfo.mgbChannel)) {
                                buyBackRequest.mgbChannel = Integer.valueOf(detail.buybackInfo.mgbChannel);
                            } else if (!TextUtils.isEmpty(detail.mgbChannel)) {
                                buyBackRequest.mgbChannel = Integer.valueOf(detail.mgbChannel);
                            }

                            // Double.valueOf turns "300.00" into 300.0; the exact comparison with
                            // 0 only catches a balance that parses to zero.
                            double balance = Double.valueOf(landlordBalanceRespBody.balance);
                            //为零
                            if (balance == 0) {
                                DialogUtils.showConfirmDialog(MogoBaoDetailActivity.this,
                                        "",
                                        "您的余额为0.00元，请尽快充值以保证账户余额有充足金额进行买回。",
                                        true,
                                        "去充值",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                //去充值
                                                Intent intent = new Intent(RouteConstants.ACTION_RECHARGE);
                                                // The recharge screen receives the whole owed amount
                                                // string, since nothing can be paid from a zero
                                                // balance.
                                                intent.putExtra("recharge_amount", detail.buybackInfo.owedBuybackAmount);
                                                startActivity(intent);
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
                                //弹出确认框
                                if (owedAmount <= balance) {
                                    // An owed amount equal to the balance counts as full: owed 300
                                    // with balance 300 takes this branch and is sent as type 2.
                                    String message = "当前待买回金额为" + detail.buybackInfo.owedBuybackAmount + "元，将从您的余额"
                                            + landlordBalanceRespBody.balance + "元中全部扣除，是否确认进行买回？";
                                    DialogUtils.showConfirmDialog(MogoBaoDetailActivity.this,
                                            "",
                                            message,
                                            true,
                                            "全部买回",
                                            new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    // Full payment path: performBuyBack with type 2
                                                    // shows the paid-in-full dialog.
                                                    performBuyBack(buyBackRequest, 2);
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
                                    // Partial case: the owed amount exceeds the balance, so only
                                    // the balance can be paid, and type 1 makes performBuyBack
                                    // compute the remainder.
                                    String message = "当前待买回金额为" + detail.buybackInfo.owedBuybackAmount + "元，您的账户余额" + landlordBalanceRespBody.balance
                                            + "元，不足以全部买回。";
                                    DialogUtils.showConfirmDialog(MogoBaoDetailActivity.this,
                                            "",
                                            message,
                                            true,
                                            "部分买回",
                                            new View.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(View v) {
                                                    VdsAgent.onClick(this, v);
                                                    performBuyBack(buyBackRequest, 1);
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
                    }
                });
    }

    /**
     * buyBackType is 1 for partial and 2 for full, as chosen in buyBack. The request object
     * carries no type, so the type only selects which result dialog follows. A null request does
     * nothing.
     */
    private void performBuyBack(final ReqMoGoBaoBuyBack buyBackRequest, final int buyBackType) {
        //进行买回
        if (buyBackRequest != null) {
            ApiClient.create(MoGoBaoDetailApi.class)
                    .buyBackMoGoBao(buyBackRequest)
                    .d(new ApiResultFilter())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(new ActivitySubscriber<RespBody<Object>>(MogoBaoDetailActivity.this) {
                        @Override
                        public void onSuccess(RespBody<Object> body) {
                            // Partial: a MoGoBaoDetailRefreshEvent(true) is handed to the default
                            // EventBus; that is the event type onEventMainThread turns into
                            // refreshDetail, so the detail can reload with the reduced owed
                            // amount.
                            if (buyBackType == 1) {
                                //部分买回
                                EventBus.getDefault().c(new MoGoBaoDetailRefreshEvent(true));

                                //剩余金额
                                String amount = DateUtils.formatAmount(DateUtils.formatAmount(String.valueOf(
                                        DateUtils.toDouble(detail.buybackInfo.owedBuybackAmount) - DateUtils.toDouble(landlordBalanceRespBody.balance))));

                                // The remainder above uses the balance fetched in buyBack and the
                                // owed amount from detail as it stands here. Owed 500 and balance
                                // 300 give 200, which is also the recharge amount offered below.
                                String successMessage = "已成功买回" + landlordBalanceRespBody.balance + "元，剩余" + amount + "元,尚未买回。";
                                DialogUtils.showConfirmDialog(MogoBaoDetailActivity.this,
                                        "",
                                        successMessage,
                                        true,
                                        "去充值",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                //去充值
                                                Intent intent = new Intent(RouteConstants.ACTION_RECHARGE);
                                                intent.putExtra("recharge_amount", amount);
                                                startActivity(intent);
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
                                //全部买回
                                DialogUtils.showSingleButtonDialog(MogoBaoDetailActivity.this,
                                        "",
                                        "已成功买回" + detail.buybackInfo.owedBuybackAmount + "元,买回金额已付清。",
                                        "我知道了",
                                        new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // On full buy-back, the dialog button opens the
                                                // MogoBao list on page 1 with statusGroup 13 and the
                                                // same channel fallback as buyBack.
                                                ReqMoGoBaoList list = new ReqMoGoBaoList();
                                                list.pageNo = 1;
                                                list.statusGroup = 13;
                                                if (!TextUtils.isEmpty(detail.buybackInfo.mgbChannel)) {
                                                    list.mgbChannel = Integer.valueOf(detail.buybackInfo.mgbChannel);
                                                } else if (!TextUtils.isEmpty(detail.mgbChannel)) {
                                                    list.mgbChannel = Integer.valueOf(detail.mgbChannel);
                                                }
                                                HouseLauncher.startMoGoBaoList(MogoBaoDetailActivity.this, true, 4, list);
                                                // Finishing after the launch removes this order's
                                                // screen from the back stack.
                                                finish();
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
