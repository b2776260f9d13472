/*
 * Shows a receipt's details in a bridged WebView loaded from a local HTML page and lets the user
 * void the receipt. onCreate sends the intent's fee id to the page and registers a feeDetail
 * handler. Through it, the page returns the contract id, fee id, payment record count, void-rule
 * text and whether voiding is allowed; that flag reveals a hidden toolbar item. Choosing the item
 * can first show the rule text, then asks the server whether a password is needed. If not, the fee
 * is voided with an empty password after one confirmation; otherwise
 * GatheringMoneyInvalidDialogFragment is shown. Each successful void posts a RefreshEvent and
 * hides the item.
 */
package com.oblabex.partner.business.bill.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.jsbridge.ResponseCallback;
import com.garmetor.partner.jsbridge.BridgeHandler;
import com.garmetor.partner.jsbridge.BridgeWebView;
import com.garmetor.partner.util.DateUtils;
import com.garmetor.partner.util.Logger;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.data.model.ResultFlag;
import com.oblabex.partner.base.component.BaseWebActivity;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.event.RefreshEvent;
import com.oblabex.partner.base.model.net.RespBody;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.net.rx.ErrorTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.business.bill.data.api.BillApi;
import com.oblabex.partner.business.bill.view.fragment.GatheringMoneyInvalidDialogFragment;
import com.oblabex.partner.model.bill.ReqTrashFee;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.JsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * webview 处理收款单
 */
public class GatheringMoneyActivity extends BaseWebActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * Raw fee id from the intent extra "feeId", which is sent to the page. The feeId field below
     * holds the value the page reports back.
     */
    private String feeIdExtra;// 收款单Id
    /**
     * These four fields are set only by the feeDetail handler. They stay null until the page
     * reports, and a void request built before then carries those nulls.
     */
    private Integer signedOrderId;// 合同id
    private Integer feeId;// 收款单ID
    private Integer flowCount;// 缴费记录数量
    private String joinFeeDesc;// 作废规则文案

    /**
     * At most one pending password check is kept. A new request cancels the previous one, and
     * onDestroy cancels it as well.
     */
    Disposable subscription;

    /**
     * Null until onCreateOptionsMenu runs.
     */
    private MenuItem cancelMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bridge_webview);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refresh receives RefreshEvent posts
        // for the screen's whole lifetime, including this screen's own posts after a void.
        EventBus.getDefault().register(this);
        feeIdExtra = getIntent().getStringExtra("feeId");

        setupToolbar("收款详情", toolbar);
        mUrl = "file:///android_asset/build/account/cashier.html";
        loadH52(getUrl());
        // The page gets the fee id through its flowId handler, and no response callback is passed.
        getBridgeWebView().callHandler("flowId", feeIdExtra, null);
        getBridgeWebView().registerHandler("feeDetail", new BridgeHandler() {
            @Override
            public void handle(String name, String data, ResponseCallback callback) {
                Map<String, String> paramsMap;
                paramsMap = JsonUtils.toMap(data);
                // When the page's data yields a null map, none of the fields are updated.
                if (paramsMap != null) {
                    signedOrderId = DateUtils.toInteger(paramsMap.get("signedOrderId"));
                    feeId = DateUtils.toInteger(paramsMap.get("feeId"));// 收款单ID
                    flowCount = DateUtils.toInteger(paramsMap.get("flowCount"));// 缴费记录数量
                    joinFeeDesc = paramsMap.get("joinFeeDesc");// 作废规则文案
                    // parseBoolean treats a missing key, or any text other than "true" in any
                    // case, as false, so the item stays hidden. If the page reports before the
                    // menu exists, this call does not reveal the item.
                    Boolean canTrash = Boolean.parseBoolean(paramsMap.get("canTrash"));
                    if (canTrash && cancelMenuItem != null) {
                        cancelMenuItem.setVisible(true);
                    }
                }
            }
        });
    }

    @Override
    public BridgeWebView getBridgeWebView() {
        return webView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // setTitle returns the item, so the retitled action_operate item is what gets stored. It
        // starts hidden until the page reports canTrash.
        cancelMenuItem = menu.findItem(R.id.action_operate).setTitle("作废");
        cancelMenuItem.setVisible(false);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.action_operate:
                // When rule text is present, the user must confirm it before the password check.
                // Without it, the check starts at once.
                if (!TextUtils.isEmpty(joinFeeDesc)) {
                    AlertDialogs.showConfirmOrCancelLayout(this, "作废收款", joinFeeDesc, false, getString(R.string.button_text_sure),
                            new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View view) {
                                    VdsAgent.onClick(this, view);
                                    requestNeedPwd();
                                }
                            }, getString(R.string.button_text_cancel), null, false);
                } else {
                    requestNeedPwd();
                }
                break;
            default:
                break;
        }

        // The base class still receives every item, including action_operate. Its result is
        // reported to VdsAgent before being returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void requestNeedPwd() {
        // Cancelling first stops repeated taps from stacking requests. The new call's subscription
        // replaces the stored one.
        MGSimpleHttp.cancelSubscription(subscription);
        subscription = PartnerApi.getInstance().postOperation(5, new DialogCallback<ResultFlag>(this) {
            @Override
            public void onSuccess(ResultFlag data) {
                handleNeedPwd(data);
            }

            @Override
            public void onError(ApiException e) {
                // When the check fails, the password dialog is shown anyway, so a void remains
                // possible.
                super.onError(e);
                showInvalidDialog();
            }

            public void handleNeedPwd(ResultFlag needPwd) {
                // false means trashing goes through with an empty password after one
                // confirmation; true asks for the password.
                if (!needPwd.flag) {
                    confirmCancelFee();// 直接进行作废
                } else {
                    showInvalidDialog();// 弹窗填写密码并作废
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Leaving the bus and cancelling the pending check stop callbacks from reaching the
        // destroyed activity.
        MGSimpleHttp.cancelSubscription(subscription);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        Logger.logDebug(tag, "EventBus.refresh:" + refreshEvent);
        if (refreshEvent != null && refreshEvent.isRefresh()) {
            // Only events whose isRefresh is true reload the page. Other events are logged and
            // then ignored.
            getBridgeWebView().reloadPage();
        }
    }

    private void showInvalidDialog() {
        ReqTrashFee reqTrashFee = new ReqTrashFee();
        // feeId and signedOrderId come from the page and are null if the page never reported.
        reqTrashFee.feeId = feeId;
        reqTrashFee.signedOrderId = signedOrderId;
        reqTrashFee.remark = "";

        GatheringMoneyInvalidDialogFragment dialog = GatheringMoneyInvalidDialogFragment.newInstance(reqTrashFee,
                flowCount != null && flowCount > 0);
        dialog.setCallback(new GatheringMoneyInvalidDialogFragment.InvalidatedCallback() {
            @Override
            public void onInvalidated() {
                // Same completion as cancelFee: subscribers, this screen included, get a
                // RefreshEvent and the void item is hidden.
                EventBus.getDefault().post(new RefreshEvent());
                cancelMenuItem.setVisible(false);
            }
        });
        dialog.show(this);
    }

    private void confirmCancelFee() {
        // Path for receipts that need no password: one confirmation of the irreversible action,
        // then cancelFee.
        AlertDialogs.showConfirmOrCancelLayout(this, "作废收款", "作废收款将不可恢复，是否确定此操作？", false, getString(R.string.button_text_sure),
                new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        cancelFee();
                    }
                }, getString(R.string.button_text_cancel), null, false);
    }

    private void cancelFee() {
        ReqTrashFee reqBody = new ReqTrashFee();
        reqBody.feeId = feeId;
        reqBody.signedOrderId = signedOrderId;
        // The password and remark are empty, because this path is reached only when the server
        // reported that no password is needed.
        reqBody.password = "";
        reqBody.remark = "";

        // The response passes through ErrorTransformer and SchedulerTransformer before the
        // observer, which is tied to this activity, sees it.
        ApiClient.getService(BillApi.class).invalidateFee(reqBody).map(new ErrorTransformer()).compose(new SchedulerTransformer()).subscribe(new RespBodyObserver<RespBody<Object>>(this) {
            @Override
            public void onSuccess(RespBody<Object> data) {
                ToastUtils.showToast("作废成功");
                EventBus.getDefault().post(new RefreshEvent());
                cancelMenuItem.setVisible(false);
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // After the base failure handling runs, the exception's message is shown as a
                // toast.
                ToastUtils.showToast(e.getMessage());
            }
        });
    }
}
