package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.oblabex.android.hybrid.jsbridge.CallBackFunction;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.ScrollCallbacks;
import com.garmetor.partner.jsbridge.ScrollState;
import com.oblabex.partner.R;
import com.oblabex.partner.common.util.LogUtils;
import com.oblabex.partner.component.activity.sale.LeaseDetailActivity;
import com.oblabex.partner.component.activity.sale.LeaseHangupCheckoutActivity;
import com.oblabex.partner.component.activity.sale.LeaseNormalCheckoutActivity;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.event.RefreshEvent;
import com.oblabex.partner.model.sales.LeaseDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退房管理页面
 */

public class RoomRemoveActivity extends com.oblabex.partner.base.component.BaseActivity2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    ObservableWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_remove_webview);
        ButterKnife.bind(this);
        // Registration here must stay paired with the unregister in onDestroy. The refresh method
        // is the subscriber.
        EventBus.getDefault().register(this);

        // Not bound by ButterKnife. It must be assigned before setupSwipeRefresh below uses it.
        webView = (ObservableWebView) findViewById(R.id.webView);
        setToolbarTitle("退房管理", toolbar);

        loadPage("file:///android_asset/build/sales/lease.html");
        setupSwipeRefresh(swipeRefresh, webView);
        getWebView().setDefaultHandler(getDefaultHandler());

        // Puts the shared lease page into the room-removal, checkout mode. No callbacks are
        // expected.
        getWebView().callHandler("status", "roomRemove", null);
        getWebView().callHandler("roomRemove", "checkout", null);
        // registerHandler returns the web view, which allows the chained second registration.
        getWebView().registerHandler("leaseDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, CallBackFunction function) {
                Intent intent = new Intent(RoomRemoveActivity.this, LeaseDetailActivity.class);
                intent.putExtra("signOrderId", data);
                // Request code 2 must match the case in onActivityResult.
                startActivityForResult(intent, 2);
            }
        }).registerHandler("accountRoomCheckout", new BridgeHandler() {
            @Override
            public void handle(String name, final String data, CallBackFunction function) {
                // data must be LeaseDetail JSON that includes surrenderInfo, whose fields are read
                // without a null check.
                LeaseDetail detail = getGson().fromJson(data, LeaseDetail.class);
                Intent intent = new Intent(RoomRemoveActivity.this, LeaseNormalCheckoutActivity.class);
                intent.putExtra("signedOrderId", detail.signedOrderId);
                intent.putExtra("roomAddress", detail.roomAddress);
                intent.putExtra("renterName", detail.renterName);
                intent.putExtra("applyId", detail.surrenderInfo.applyId);
                intent.putExtra("applyDate", detail.surrenderInfo.applyDate);
                intent.putExtra("acceptDate", detail.acceptDate);
                intent.putExtra("renterPhone", detail.renterPhone);
                intent.putExtra("signedStartDate", detail.signedStartDate);
                intent.putExtra("signedEndDate", detail.signedEndDate);
                startActivity(intent);
            }
        });
        getWebView().registerHandler("roomCheckout", new BridgeHandler() {
            @Override
            public void handle(String name, final String data, CallBackFunction function) {
                // Of the two listeners, the first opens the hang-up checkout and the second the
                // normal checkout. Only the normal one also passes the signed start and end dates.
                // data is parsed only once an option is picked.
                DialogUtils.showChoiceDialog(RoomRemoveActivity.this, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LeaseDetail detail = getGson().fromJson(data, LeaseDetail.class);
                        Intent intent = new Intent(RoomRemoveActivity.this, LeaseHangupCheckoutActivity.class);
                        intent.putExtra("signedOrderId", detail.signedOrderId);
                        intent.putExtra("roomAddress", detail.roomAddress);
                        intent.putExtra("renterName", detail.renterName);
                        intent.putExtra("applyId", detail.surrenderInfo.applyId);
                        intent.putExtra("applyDate", detail.surrenderInfo.applyDate);
                        intent.putExtra("acceptDate", detail.acceptDate);
                        intent.putExtra("renterPhone", detail.renterPhone);
                        startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        LeaseDetail detail = getGson().fromJson(data, LeaseDetail.class);
                        Intent intent = new Intent(RoomRemoveActivity.this, LeaseNormalCheckoutActivity.class);
                        intent.putExtra("signedOrderId", detail.signedOrderId);
                        intent.putExtra("roomAddress", detail.roomAddress);
                        intent.putExtra("renterName", detail.renterName);
                        intent.putExtra("applyId", detail.surrenderInfo.applyId);
                        intent.putExtra("applyDate", detail.surrenderInfo.applyDate);
                        intent.putExtra("acceptDate", detail.acceptDate);
                        intent.putExtra("renterPhone", detail.renterPhone);
                        intent.putExtra("signedStartDate", detail.signedStartDate);
                        intent.putExtra("signedEndDate", detail.signedEndDate);
                        startActivity(intent);
                    }
                });
            }
        });
        // Scrolling up hides the toolbar and scrolling down shows it. Other scroll states are
        // ignored.
        webView.setScrollViewCallbacks(new ScrollCallbacks() {
            @Override
            public void onScroll(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotion() {
            }

            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
                if (scrollState == ScrollState.UP) {
                    if (canHideToolbar(toolbar)) {
                        hideToolbar(toolbar, swipeRefresh);
                    }
                } else if (scrollState == ScrollState.DOWN) {
                    if (canShowToolbar(toolbar)) {
                        showToolbar(toolbar, swipeRefresh);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BridgeWebView getWebView() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Request code 2 comes from the leaseDetail handler. The returned signOrderId is
            // passed back to the page.
            case 2:
                // 通知页面租约已取消
                getWebView().callHandler("cancelLeaseSuccess", data.getStringExtra("signOrderId"), null);
                break;
            }
        }
    }

    /**
     * Delivered on the main thread because it touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        LogUtils.d(TAG, "EventBus.refresh:" + event);
        // Null events and events that do not ask for a refresh are ignored.
        if (null != event && event.isRefresh()) {
            getWebView().reloadPage();
        }
    }
}
