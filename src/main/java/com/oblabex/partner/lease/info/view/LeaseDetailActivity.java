/*
 * Shows one lease as a collapsing header (address, renter, labels), four tabs of fragments and a
 * bottom bar of action buttons, and starts the lease operations those buttons offer. leaseId and
 * tabPosition come in as extras; initViews builds the tabs from them, then init creates the
 * presenter and asks it for the lease detail. Results come back through the LeaseDetailView
 * callbacks: onDetailLoaded fills the header and builds the filtered buttons, and button clicks
 * lead to a picker of child actions, a router URL or handleAction. Status results, request codes
 * from launched screens and EventBus events all end in refreshAll or in reloading a single tab.
 */
package com.oblabex.partner.lease.info.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.hybrid.mgwebkit.model.JSEvent;
import com.garmetor.lib.mgutils.DimenUtils;
import com.garmetor.lib.mgutils.Logger;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.widget.mgactionbuttons.BottomActionButtons;
import com.garmetor.widget.mgactionbuttons.DrawableTextView;
import com.garmetor.widget.mgactionbuttons.ImageLoader;
import com.garmetor.widget.mglinkedlistview.CollectionUtils;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.dialog.ArrayPickerDialog;
import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.event.RefreshTabEvent;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.DialUtils;
import com.oblabex.partner.base.util.HelperTipManager;
import com.oblabex.partner.base.widget.TextViewWithBorder;
import com.oblabex.partner.bill.view.AddBillActivity;
import com.oblabex.partner.lease.info.R;
import com.oblabex.partner.lease.info.adapter.TabPagerAdapter;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;
import com.oblabex.partner.lease.info.data.model.LeaseDetailBaseInfo;
import com.oblabex.partner.lease.info.data.model.LeaseDetailData;
import com.oblabex.partner.lease.info.navigation.LeaseNavigator;
import com.oblabex.partner.lease.info.view.detail.LeaseDetailBillFragment;
import com.oblabex.partner.lease.info.view.detail.LeaseDetailContractFragment;
import com.oblabex.partner.lease.info.view.detail.LeaseDetailFragment;
import com.oblabex.partner.lease.info.view.detail.LeaseDetailSimpleFragment;
import com.oblabex.partner.lease.info.view2.LeaseDetailPresenter;
import com.oblabex.partner.lease.info.view2.LeaseDetailView;
import com.oblabex.partner.lease.renew.view.RenewOrder_BaseInfoActivity_Router;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/lease/detail")
public class LeaseDetailActivity extends BaseActivity implements LeaseDetailView {

    private LeaseDetailPresenter presenter;


    private Toolbar toolbar;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout iconContainer;
    private TextView titleView;
    private TextView personView;
    private String renterPhone;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    private LeaseDetailFragment detailFragment;
    private LeaseDetailBillFragment accountFragment;
    private LeaseDetailSimpleFragment tenantFragment;
    private LeaseDetailContractFragment contractFragment;

    private BottomActionButtons bottomActionButtons;

    /**
     * Package-private so LeaseDetailActivity_Router.bind can assign these two from the "id" and
     * "invokePosition" extras; both stay null when the extra is absent.
     */
    String leaseId;
    String tabPosition;

    /**
     * Last response passed to onDetailLoaded. handleAction, onCheckout and buildLeaseDetail read
     * its data, so they rely on a detail load having finished first; the buttons that lead there
     * only exist after one has.
     */
    private LeaseDetailData leaseDetailData;
    private TextView tipsView;
    /**
     * Which status operation is in flight: 1 for cases 1 and 7, 2 for case 8. It stays 0 until one
     * of them runs. onStatusError and onStatusUpdated read it, so it must be set before
     * presenter.updateStatus is called.
     */
    private int pendingOperation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detail);
        // Registration here pairs with the unregister in onDestroy; both @Subscribe methods below
        // depend on it.
        EventBus.getDefault().register(this);
        // Must come before init, because initViews passes leaseId to every fragment and reads
        // tabPosition to pick the first tab.
        Router.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the help-tip manager, then stops EventBus delivery so no
        // refresh reaches a destroyed activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        HelperTipManager.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initViews() {
        appBarLayout = findViewById(R.id.app_bar_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        LinearLayout headLayout = findViewById(R.id.head_layout);
        iconContainer = findViewById(R.id.ll_icon);
        titleView = findViewById(R.id.tv_title);
        personView = findViewById(R.id.tv_person);
        tipsView = findTypedView(R.id.tv_tips);
        // renterPhone stays null until onDetailLoaded sets it, so a tap before the first load
        // dials with a null number.
        ImageView phoneImageView = findViewById(R.id.iv_phone);
        phoneImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialUtils.dial(getContext(), renterPhone);
            }
        });

        ImageButton helpButton = findViewById(R.id.btn_help);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperTipManager.loadTip(getContext(), "/lease/detail");
            }
        });

        final ImageButton phoneButton = (ImageButton) findViewById(R.id.btn_phone);
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialUtils.dial(getContext(), renterPhone);
            }
        });

        // verticalOffset is 0 with the bar fully expanded and grows more negative as it collapses.
        // With a header 400 px tall, offsets of -200 or lower show the compact phone button and
        // anything above -200 hides it; INVISIBLE keeps its space in the toolbar.
        appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
            // 当 appbar 折叠 50%时，显示电话按钮
            if (verticalOffset <= -(headLayout.getHeight() / 2)) {
                phoneButton.setVisibility(View.VISIBLE);
            } else {
                phoneButton.setVisibility(View.INVISIBLE);
            }
        });

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // The add order fixes the tab indices: 0 details, 1 bills, 2 tenant, 3 contract.
        // switchToAccountTab and refreshTab rely on these numbers.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        detailFragment = LeaseDetailFragment.newInstance(leaseId);
        accountFragment = LeaseDetailBillFragment.newInstance(leaseId);
        tenantFragment = LeaseDetailSimpleFragment.newInstance(leaseId);
        contractFragment = LeaseDetailContractFragment.newInstance(leaseId);
        pagerAdapter.addFragment(detailFragment, "详情");
        pagerAdapter.addFragment(accountFragment, "账务");
        pagerAdapter.addFragment(tenantFragment, "租客");
        pagerAdapter.addFragment(contractFragment, "合同");
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        // tabPosition arrives as a string; Integer.parseInt throws NumberFormatException if it is
        // not a plain integer, and an empty or missing value opens tab 0.
        int position=0;
        if(!TextUtils.isEmpty(tabPosition)){
            position = Integer.parseInt(tabPosition);
        }
        viewPager.setCurrentItem(position);
        // A limit of 3 with four pages keeps every fragment attached, so the refresh calls in
        // refreshAll and refreshTab act on live pages rather than destroyed ones.
        viewPager.setOffscreenPageLimit(3);

        bottomActionButtons = (BottomActionButtons) findViewById(R.id.action_buttons);
    }

    /**
     * init assigns its own presenter after initViews, so a presenter set here earlier is replaced
     * there.
     */
    @Override
    public void setPresenter(LeaseDetailPresenter leaseDetailPresenter) {
        presenter = leaseDetailPresenter;
    }

    @Override
    public void init() {
        initViews();

        // Created only after initViews, because the presenter's callbacks write into the header
        // views, tabs and bottom bar.
        presenter = new com.oblabex.partner.lease.info.presenter.LeaseDetailPresenter(this);
        // 先加载 Header 内容
        presenter.loadDetail(leaseId);
    }

    /**
     * Selecting tab 1 alone does not refresh it, so the bill list is reloaded explicitly; callers
     * use this after a payment warning and after a bill is added.
     */
    private void switchToAccountTab() {
        viewPager.setCurrentItem(1);
        if (accountFragment != null) {
            accountFragment.loadBills();
        }
    }

    /**
     * Selection is matched back by title, so if two actions share a title the first one in the
     * list wins. An action with a non-empty actionUrl is routed there; otherwise its numeric id
     * goes to handleAction.
     */
    public void showMoreActions(String title, final List<ActionVo> actions) {
        String[] children = new String[actions.size()];
        for (int i = 0; i < actions.size(); i++) {
            children[i] = actions.get(i).title;
        }
        new ArrayPickerDialog(getContext(), title, new ArrayPickerDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(String item) {
                for (ActionVo action : actions) {
                    if (TextUtils.equals(item, action.title)) {
                        if (!TextUtils.isEmpty(action.actionUrl)) {
                            Router.getInstance().build(action.actionUrl).navigate(getContext());
                        } else {
                            handleAction(action.id);
                        }
                        break;
                    }
                }
            }
        }, children).show();
    }

    /**
     * Dispatches a built-in action by id. Cases 1, 7 and 8 call updateStatus with
     * Integer.parseInt(leaseId), so leaseId must be numeric; cases 2, 3 and 5 read
     * leaseDetailData.data directly. Unknown ids do nothing.
     */
    private void handleAction(int actionId) {
        switch (actionId) {
            case 1:
                pendingOperation = 1;
                presenter.updateStatus(Integer.parseInt(leaseId), pendingOperation);
                break;
            case 2:
                //修改租约信息
                if (leaseDetailData.data.hasPayRecord == 1) {
                    //租约账单已有收款，无法修改
                    showPaymentDialog("租约账单已有收款，无法修改。\n请退房处理或作废账单收款后重试。");
                } else {
                    // The bill list opens only once the user dismisses the modification tip.
                    AlertDialogs.showTipWithListener(getContext(), getResources().getString(R.string.dialog_title_tip), getString(R.string.lease_modify_tips), getResources().getString(R.string.dialog_text_know),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    LeaseNavigator.getInstance().openBillList(getContext(), leaseId, 0);
                                }
                            });
                }
                break;
            case 3:
                //删除
                LeaseDetailBaseInfo data = leaseDetailData.data;
                // A lease with a payment recorded gets the payment dialog instead of deletion.
                // Otherwise a booking-linked lease goes to the delete screen with its booking id
                // and deposit amount, and a plain lease is deleted through the presenter after a
                // confirm.
                if (data.hasPayRecord == 1) {
                    showPaymentDialog("租约账单已有收款，无法删除。\n请退房处理或作废账单收款后重试。");
                } else {
                    if (!TextUtils.isEmpty(data.bookOrderId)) {
                        LeaseDeleteActivity_Router.intent(this).bookOrderId(leaseDetailData.data.bookOrderId).signOrderId(leaseId)
                                .earnest(leaseDetailData.data.bookOrderDepositAmount).startForResult(0);
                    } else {
                        AlertDialogs.showConfirmOrCancelDialog(getContext(), getString(R.string.dialog_title_tip),
                                "确定要删除该条租约？", true,
                                "删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        presenter.deleteLease(leaseId);
                                    }
                                }, getString(R.string.button_text_cancel), null);
                    }
                }
                break;
            case 4:
                // Hands the renew screen a LeaseDetail copied from the last loaded detail.
                LeaseNavigator.getInstance().openRenew(getContext(), buildLeaseDetail(leaseDetailData), 0);
                break;
            case 5:
                //新增账单
                if (leaseDetailData.data.acctFinished == 2) {
                    ToastUtils.showToast("该租约退款审批中，请到PC端操作");
                } else {
                    Intent intent = new Intent(this, AddBillActivity.class);
                    intent.putExtra("signOrderId", leaseId);
                    intent.putExtra("sign_start_date", leaseDetailData.data.firstCntrStartDate);
                    // Request code 1 makes onActivityResult switch to the bills tab and reload it.
                    startActivityForResult(intent, 1);
                }
                break;
            case 6:
                //退房登记
                onCheckout();
                break;
            case 7:
                pendingOperation = 1;
                presenter.updateStatus(Integer.parseInt(leaseId), pendingOperation);
                break;
            case 8:
                AlertDialogs.showTipWithListener(getContext(), getResources().getString(R.string.dialog_title_tip), getString(R.string.lease_modify_tips), getResources().getString(R.string.dialog_text_know),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The operation code is set only after the user acknowledges the
                                // tip, so onStatusError sees 2 for this request.
                                pendingOperation = 2;
                                presenter.updateStatus(Integer.parseInt(leaseId), pendingOperation);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons do the same thing, switching to the bills tab and reloading it; only the
     * message differs between callers.
     */
    private void showPaymentDialog(String message) {
        AlertDialogs.showConfirmOrCancelDialog(getContext(), "温馨提示",
                message, true,
                "去作废收款", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchToAccountTab();
                    }
                }, "去退房", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchToAccountTab();
                    }
                });
    }

    @Override
    public void onDetailLoaded(LeaseDetailData response) {

        // Stored before the null check, so a null response also replaces the previous detail.
        leaseDetailData = response;

        if (response != null && response.data != null) {
            if (!TextUtils.isEmpty(leaseDetailData.data.orderWarn)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(leaseDetailData.data.orderWarn);
            } else {
                tipsView.setVisibility(View.GONE);
            }

            // The collapsed title keeps its earlier text when roomAddr is empty, while the
            // expanded titleView is always overwritten.
            if (!TextUtils.isEmpty(response.data.roomAddr)) {
                collapsingToolbarLayout.setTitle(response.data.roomAddr);
            }
            renterPhone = response.data.renterPhone;
            titleView.setText(response.data.roomAddr);
            personView.setText("承租人：" + response.data.renterName);

            //init lable
            iconContainer.removeAllViews();
            if (response.data.iconNameList != null && response.data.iconNameList.size() > 0) {
                // Each label gets 3 dp padding inside its white border and an 8 dp right margin
                // from the next label.
                int borderPadding = DimenUtils.dpToPx(getContext(), 3f);

                for (String name : response.data.iconNameList) {
                    TextViewWithBorder textView = new TextViewWithBorder(getContext());
                    textView.setBorderColor(Color.WHITE);
                    textView.setPadding(borderPadding, borderPadding, borderPadding, borderPadding);
                    textView.setTextSize(12);
                    textView.setTextColor(Color.WHITE);
                    textView.setText(name);
                    textView.setIncludeFontPadding(false);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DimenUtils.dpToPx(getContext(), 8f);
                    textView.setLayoutParams(layoutParams);
                    iconContainer.addView(textView);
                }
                iconContainer.setVisibility(View.VISIBLE);
            }

            //action
            List<ActionVo> action = Observable.fromIterable(response.data.actionList).filter(vo -> {
                return hasFunction(vo.funCode);
            }).map(vo -> {
                if (!CollectionUtils.isEmpty(vo.childActionList)) {
                    // Walks backwards so a removal does not shift the entries still to be checked.
                    // Children A, B, C with B failing: i=2 keeps C, i=1 removes B, i=0 keeps A.
                    for (int i = vo.childActionList.size(); --i >= 0; ) {
                        if (!hasFunction(vo.childActionList.get(i).funCode)) {
                            vo.childActionList.remove(i);
                        }
                    }
                }
                return vo;
            }).toList().blockingGet();

            // Old buttons are cleared first, so each load rebuilds the bar from scratch.
            bottomActionButtons.clearButtons();
            if (action != null && action.size() > 0) {
                // The pager's bottom margin is 55 dp while the bar is shown and 0 when it is
                // hidden, so the bar never covers tab content.
                setBottomMargin(DimenUtils.dpToPx(getContext(), 55f));

                bottomActionButtons.setVisibility(View.VISIBLE);

                List<BottomActionButtons.ActionItem> actionItems = new ArrayList<>();
                for (ActionVo a : action) {
                    // Precedence on click: a non-empty child list opens the "更多操作" picker, then a
                    // non-empty actionUrl is routed, and only then is the id passed to
                    // handleAction.
                    View.OnClickListener clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (a.childActionList != null && a.childActionList.size() > 0) {
                                showMoreActions("更多操作", a.childActionList);
                            } else if (!TextUtils.isEmpty(a.actionUrl)) {
                                Router.getInstance().build(a.actionUrl).navigate(getContext());
                            } else {
                                handleAction(a.id);
                            }
                        }
                    };
                    BottomActionButtons.ActionItem actionItem = bottomActionButtons.new ActionItem(a.title, a.style, a.iconUrl, clickListener);
                    actionItems.add(actionItem);
                }

                // Glide fetches each button's icon by URL and hands it to the button's
                // DrawableTextView at the width and height the widget requests.
                bottomActionButtons.setImageLoadListener(new ImageLoader() {
                    @Override
                    public void load(final DrawableTextView drawableTextView, String url, final int width, final int height) {
                        Glide.with(LeaseDetailActivity.this).load(url).into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                drawableTextView.setDrawable(1, resource, width, height);
                            }
                        });
                    }
                });
                bottomActionButtons.setButtons(actionItems, true);
            } else {
                setBottomMargin(0);
                bottomActionButtons.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the header fields the renew and contract-edit screens need; start and end come from
     * the first contract start and last contract end. Returns null for a null response, and
     * surrenderInfo is built with a null argument.
     */
    private LeaseDetail buildLeaseDetail(LeaseDetailData response) {
        if (response != null) {
            LeaseDetail leaseDetail = new LeaseDetail();
            leaseDetail.signedOrderId = response.data.signedOrderId;
            leaseDetail.roomAddress = response.data.roomAddr;
            leaseDetail.renterName = response.data.renterName;
            leaseDetail.renterPhone = response.data.renterPhone;
            leaseDetail.signedStartDate = response.data.firstCntrStartDate;
            leaseDetail.signedEndDate = response.data.lastCntrEndDate;
            leaseDetail.surrenderInfo = leaseDetail.new SurrenderInfo(null);
            return leaseDetail;
        }
        return null;
    }

    private void setBottomMargin(int margin) {
        // 动态添加 actionBar 之后，需要调整 viewPager 的 bottomMargin
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        layoutParams.bottomMargin = margin;
        viewPager.setLayoutParams(layoutParams);
    }

    /**
     * With a configured check-out redirect, navigates to e.g.
     * "<redirect>?signedOrderId=123&from=leaseDetail" for leaseId "123". Without one, shows the
     * room-out dialog: its first button opens contract editing, and its second gets a listener
     * that opens renewal only when hasFunction passes for the fcode_8490000 string; otherwise that
     * listener is null.
     */
    public void onCheckout() {
        if (leaseDetailData.data.acctFinished == 2) {
            ToastUtils.showToast("该租约退款审批中，请到PC端操作");
            return;
        }

        String checkoutRoomH5Redirect = MetadataCache.getRedirect().checkoutRoomH5Redirect;
        if (!TextUtils.isEmpty(checkoutRoomH5Redirect)) {
            StringBuilder builder = new StringBuilder(checkoutRoomH5Redirect);
            builder.append("?signedOrderId=");
            builder.append(leaseId);
            builder.append("&from=leaseDetail");
            Router.getInstance().build(builder.toString()).navigate(this);
        } else {
            View.OnClickListener onCancelClickListener = null;
            if (hasFunction(getString(R.string.fcode_8490000))) {
                onCancelClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LeaseNavigator.getInstance().openRenew(getContext(), buildLeaseDetail(leaseDetailData), 0);
                    }
                };
            }

            AlertDialogs.showRoomOutMethodDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LeaseNavigator.getInstance().openContractEdit(LeaseDetailActivity.this, buildLeaseDetail(leaseDetailData), 0);
                        }
                    },
                    onCancelClickListener);
        }
    }


    @Override
    public void onStatusUpdated() {
        // pendingOperation becomes the op type, so the next screen receives 1 or 2 depending on
        // which action started the update. SINGLE_TOP reuses an instance already on top, and
        // request code 0 refreshes every tab on return.
        RenewOrder_BaseInfoActivity_Router.intent(this).setOrderId(Integer.parseInt(leaseId)).setOpType(pendingOperation)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startForResult(0);
    }

    @Override
    public void onStatusError(String code, String message) {

        // A value of 0 (no status action started yet) falls through both branches and shows
        // nothing. For operation 2 only the code "S1631002" gets the payment dialog; any other
        // code shows the server message.
        if (pendingOperation == 1) {
            ToastUtils.showToast(message);
        } else if (pendingOperation == 2) {
            if (TextUtils.equals("S1631002", code)) {
                showPaymentDialog("租约账单已有收款，无法修改。\n请退房处理或作废账单收款后重试。");
            } else {
                ToastUtils.showToast(message);
            }
        }
    }

    @Override
    public void showDetailMessage(String message) {
        // Each message reported here is followed by a full reload of the header and all four tabs.
        ToastUtils.showToast(message);
        refreshAll();
    }

    /**
     * 返回所有tab页刷新状态
     */
    private void refreshAll() {
        // Every target is null-checked because events and results can arrive before init has built
        // them.
        if (presenter != null) {
            presenter.loadDetail(leaseId);
        }

        if (detailFragment != null) {
            detailFragment.loadData();
        }

        if (accountFragment != null) {
            accountFragment.loadBills();
        }

        if (tenantFragment != null) {
            tenantFragment.loadData();
        }

        if (contractFragment != null) {
            contractFragment.loadContracts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked for codes 0 and 1, so returning by cancel still refreshes. Any
        // other request code is forwarded to the contract fragment.
        switch (requestCode) {
            case 0:
                refreshAll();
                break;
            case 1://新增账单
                switchToAccountTab();
                break;
            default:
                if (contractFragment != null) {
                    contractFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJSEventReceiver(JSEvent event) {
        // Only the "reload_lease_event" event from web content triggers a reload; events with any
        // other name are ignored.
        if (event != null && !TextUtils.isEmpty(event.eventName) && TextUtils.equals(event.eventName, "reload_lease_event")) {
            // 重新刷新
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTab(RefreshTabEvent event) {
        Logger.log(tag, "EventBus.refreshTab:" + event);
        if (event != null) {
            // Index 1 reloads only bills and index 2 only the tenant page; 0, 3 and any other
            // value reload everything.
            switch (event.getTabIndex()) {
                case 1://账单
                    if (accountFragment != null) {
                        accountFragment.loadBills();
                    }
                    break;
                case 2://租客
                    if (tenantFragment != null) {
                        tenantFragment.loadData();
                    }
                    break;
                default:
                    refreshAll();
                    break;
            }
        }
    }
}
