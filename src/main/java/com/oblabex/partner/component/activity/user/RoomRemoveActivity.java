/*
 * Shows checkout management as a local HTML lease page and routes the page's requests to lease
 * detail and checkout screens. onCreate loads the page, sends it two fixed bridge calls, registers
 * the leaseDetail, accountRoomCheckout and roomCheckout handlers and ties toolbar visibility to
 * scroll direction. Lease detail opens with request code 2, and onActivityResult reports a
 * cancelled lease back to the page. The activity stays registered on EventBus from onCreate to
 * onDestroy so a RefreshEvent can reload the page.
 */
package com.oblabex.partner.component.activity.user;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.ObservableWebView;
import com.oblabex.android.hybrid.jsbridge.ScrollCallbacks;
import com.garmetor.partner.jsbridge.ScrollState;
import com.garmetor.partner.jsbridge.DefaultBridgeHandler;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity;
import com.oblabex.partner.component.activity.sale.LeaseHangupCheckoutActivity;
import com.oblabex.partner.component.activity.sale.LeaseNormalCheckoutActivity;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退房管理页面
 */

public class RoomRemoveActivity extends BaseWebActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Looked up in onCreate rather than bound; it is the view getBridgeWebView returns and the one
     * swipe refresh is tied to.
     */
    ObservableWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_remove_webview);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so refresh receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);

        webView = (ObservableWebView) findViewById(R.id.webView);
        setupToolbar("退房管理", toolbar);

        loadPage("file:///android_asset/build/sales/lease.html");
        // Needs webView, so the lookup above must come first.
        setupSwipeRefresh(swipeRefresh, webView);
        getBridgeWebView().setDefaultHandler(new DefaultBridgeHandler());

        // Both calls pass fixed strings and ignore any reply.
        getBridgeWebView().callHandler("status", "roomRemove", null);
        getBridgeWebView().callHandler("roomRemove", "checkout", null);
        // The page passes the signOrderId string; request code 2 lets onActivityResult recognise
        // this screen's result.
        getBridgeWebView().registerHandler("leaseDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback function) {
                Intent intent = new Intent(RoomRemoveActivity.this, LeaseDetailActivity.class);
                intent.putExtra("signOrderId", data);
                startActivityForResult(intent, 2);
            }
        }).registerHandler("accountRoomCheckout", new BridgeHandler() {
            @Override
            public void handle(String name, final String data, ResponseCallback function) {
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
        // Asks the user to choose between two checkout kinds before any parsing; the first choice
        // opens the hang-up checkout and the second the normal one.
        getBridgeWebView().registerHandler("roomCheckout", new BridgeHandler() {
            @Override
            public void handle(String name, final String data, ResponseCallback function) {
                DialogUtils.showChoiceDialog(RoomRemoveActivity.this, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Parsed only after a choice is made; this screen gets the same extras as
                        // the normal one except the signed start and end dates.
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
                        // Same extras as accountRoomCheckout, so both routes open the normal
                        // checkout with identical input.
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
        // Only scroll state changes are used; scroll offsets and down motions are ignored.
        webView.setScrollViewCallbacks(new ScrollCallbacks() {
            @Override
            public void onScroll(int scrollY, boolean firstScroll, boolean dragging) {
            }

            @Override
            public void onDownMotion() {
            }

            @Override
            public void onScrollStateChanged(ScrollState scrollState) {
                // Scrolling up hides the toolbar and scrolling down brings it back, each only when
                // canHideToolbar or canShowToolbar allows it, so repeated events in one direction
                // do nothing.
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
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored; a successful lease detail result returns its
        // signOrderId extra to the page through cancelLeaseSuccess.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 2:
                // 通知页面租约已取消
                getBridgeWebView().callHandler("cancelLeaseSuccess", data.getStringExtra("signOrderId"), null);
                break;
            }
        }
    }

    /**
     * Runs on the main thread because reloadPage touches the web view; null events and events
     * whose isRefresh is false only produce the debug log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        Logger.logDebug(TAG, "EventBus.refresh:" + event);
        if (null != event && event.isRefresh()) {
            getBridgeWebView().reloadPage();
        }
    }
}
