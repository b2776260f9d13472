/*
 * Installs the implementations that other modules call through their singleton holders and
 * dispatchers, so those modules can open screens they do not reference directly. Each hook is an
 * anonymous class that forwards its arguments to a generated *_Router intent builder, the
 * path-based Router, a WebPageLauncher page, HelpCenterNavigator or TransactionPasswordHelper.
 * registerRoutes must have run before a module fires its hook for the hook to reach this code.
 */
package com.oblabex.partner.init;

import android.content.Context;

import com.garmetor.lib.mgutils.DateUtils;
import com.garmetor.router.builder.IntentBuilder;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.oblabex.parnter.lease.view.RenterMangeActivity_Router;
import com.oblabex.partner.base.session.CallbackDispatcher;
import com.oblabex.partner.base.util.HelpCenterNavigator;
import com.oblabex.partner.bill.core.BillActionDispatcher;
import com.oblabex.partner.bill.view.AddGatheringMoneyActivity_Router;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.book.dispatch.BookDispatcher;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.user.view.TransactionPasswordHelper;
import com.oblabex.partner.business.webkit.WebPageLauncher;
import com.oblabex.partner.lease.base.event.EventDispatcher;
import com.oblabex.partner.lease.info.data.model.LeaseDetail;
import com.oblabex.partner.lease.info.navigation.LeaseNavigator;
import com.oblabex.partner.lease.info.view.LeaseDetailActivity_Router;
import com.oblabex.partner.lease.sign.view.SignOrder_BaseInfoActivity_Router;
import com.oblabex.partner.sdm.DelegateHolder;
import com.oblabex.partner.wallet.WithdrawalNavigator;
import com.oblabex.partner.zgg.view.poster.PosterMainActivity_Router;
import com.oblabex.parnter.lease.route.LeaseRouteHolder;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 集中注册跨模块的回调实现。
 */
public class RouteRegistrar {

    /**
     * 注册所有业务路由监听器。
     */
    public static void registerRoutes() {

        // ── 租约 ──────────────────────────────────────────────
        LeaseRouteHolder.getInstance().setListener(new LeaseRouteHolder.RouteListener() {
            @Override
            public void onOpenDetail(Context context, String contractNo, String contractFrom) {
                // contractNo becomes the detail screen's id, and contractFrom becomes its invoke
                // position.
                LeaseDetailActivity_Router.intent(context)
                        .withId(contractNo)
                        .withInvokePosition(contractFrom)
                        .navigate();
            }
        });

        // ── 租约基础模块事件 ───────────────────────────────
        EventDispatcher.getInstance().setListener(new EventDispatcher.Listener() {

            @Override
            public void onEventWithCode(Context context, int eventCode, String eventTarget, String orderNo) {
                // The builder is held as the generic IntentBuilder so that eventCode can be
                // applied as intent flags through withFlags; it is then cast back to the generated
                // builder to reach navigate.
                IntentBuilder builder = LeaseDetailActivity_Router.intent(context)
                        .withId(eventTarget);
                builder.withFlags(eventCode);
                ((LeaseDetailActivity_Router.IntentBuilder) builder).navigate();
            }

            @Override
            public void onEventWithFlag(Context context, String eventTarget, boolean flag) {
                // flag tells the renter screen it was opened from lease info, and eventTarget is
                // passed as the signed order id.
                RenterMangeActivity_Router.intent(context)
                        .withFromLeaseInfo(flag)
                        .withSignedOrderId(eventTarget)
                        .navigate();
            }
        });

        // ── 账单动作 ──────────────────────────────────────────────
        BillActionDispatcher.getInstance().setListener(new BillActionDispatcher.BillActionListener() {
            @Override
            public void onAction(Context context, String orderNo) {
                // Opens the same lease detail screen as above, with orderNo as its id and no
                // invoke position.
                LeaseDetailActivity_Router.intent(context)
                        .withId(orderNo)
                        .navigate();
            }
        });

        // ── sdm 模块 ──────────────────────────────────
        DelegateHolder.setDelegate(new DelegateHolder.Notifier() {
            @Override
            public void showDialog(Context context, String title, String content) {
                // Both delegate methods open help-center pages rather than dialogs: title and
                // content go to the help list, and a tip's content goes to the help detail.
                HelpCenterNavigator.openHelpList(context, title, content);
            }

            @Override
            public void showTip(Context context, String content) {
                HelpCenterNavigator.openHelpDetail(context, content);
            }
        });


        // ── 钱包模块 ────────────────────────────────────────────
        WithdrawalNavigator.getInstance().setNavigator(new WithdrawalNavigator.PasswordNavigatorCallbacks() {
            @Override
            public void openSetPassword(Context context, int requestCode, int auth) {
                // Set and reset differ only in the helper they call, managePayPassword or
                // managePayPasswordDirect; requestCode and auth pass through unchanged.
                TransactionPasswordHelper.managePayPassword(context, requestCode, auth);
            }

            @Override
            public void openResetPassword(Context context, int requestCode, int auth) {
                TransactionPasswordHelper.managePayPasswordDirect(context, requestCode, auth);
            }

            @Override
            public void openIdentityCheck(Context context) {
                // The route path is read from the redirect config in MetadataCache on every call
                // rather than captured at registration.
                Router.getInstance()
                        .build(MetadataCache.getRedirect().mogoScoreRedirect)
                        .navigate(context);
            }
        });

        // ── 租约模块 ────────────────────────────────────────────
        LeaseNavigator.getInstance().setListener(new LeaseNavigator.NavigatorListener() {
            @Override
            public void onBillList(Context context, String orderNo, Integer requestCode) {
                // The string order number is converted with DateUtils.toInteger before being
                // passed as the order id, and the screen is opened for a result with requestCode.
                SignOrder_BaseInfoActivity_Router.intent(context)
                        .withOrderId(DateUtils.toInteger(orderNo))
                        .startForResult(requestCode);
            }
            @Override
            public void onContractEdit(Context context, LeaseDetail detail, Integer requestCode) {
                // Contract edit opens the settle-up page tagged "leaseDetail" and passes
                // requestCode; terminate below opens the same page tagged "leaseList".
                WebPageLauncher.openSettleUpRoom(context, detail, "leaseDetail", requestCode);
            }

            @Override
            public void onRoomDetail(Context context, int requestCode) {
                // Routed to pay-password management with an auth value of 0.
                TransactionPasswordHelper.managePayPassword(context, requestCode, 0);
            }

            @Override
            public void onPayment(Context context, String orderNo, ArrayList<String> billIds,
                                            BigDecimal totalAmount, Integer requestCode) {
                // The bill ids and their total amount are forwarded to the money-gathering screen,
                // which is opened for a result.
                AddGatheringMoneyActivity_Router.intent(context)
                        .withSignedOrderId(orderNo)
                        .withBillIds(billIds)
                        .withBillAmount(totalAmount)
                        .startForResult(requestCode);
            }

            @Override
            public void onRenew(Context context, LeaseDetail detail, Integer requestCode) {
                // Renew and checkout both open the checkout page and differ only in the source
                // tag, "leaseDetail" or "leaseList"; neither passes requestCode.
                WebPageLauncher.openCheckoutRoom(context, detail, "leaseDetail");
            }

            @Override
            public void onCheckout(Context context, LeaseDetail detail, Integer requestCode) {
                WebPageLauncher.openCheckoutRoom(context, detail, "leaseList");
            }

            @Override
            public void onTerminate(Context context, LeaseDetail detail, Integer requestCode) {
                WebPageLauncher.openSettleUpRoom(context, detail, "leaseList", requestCode);
            }
        });

        // ── 回调调度 ──────────────────────
        CallbackDispatcher.getInstance().setListener(new CallbackDispatcher.Listener() {
            // Reset takes no context and opens no screen; it only sends a request.
            @Override
            public void onReset() {
                // Posts to the share-record URL with an empty success handler, so the returned
                // Boolean is not used.
                MGSimpleHttp.post(RoomApi.addShareRecordUrl).execute(new DialogCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                    }
                });
            }

            @Override
            public void onEvent(Context context, int sourceRoomId, String creatorId) {
                // Opens the poster screen at index 0, passing creatorId as the room id.
                PosterMainActivity_Router.intent(context)
                        .setIndex(0)
                        .setRoomId(creatorId)
                        .navigate();
            }

        });

        // ── 预约 ────────────────────────────────────────────
        BookDispatcher.getInstance().setListener(new BookDispatcher.ActionListener() {
            @Override
            public void onAction(Context context, int resultCode, int action) {
                // resultCode is passed as the request code and action as the auth value.
                TransactionPasswordHelper.managePayPassword(context, resultCode, action);
            }

            @Override
            public void onRefresh(Context context) {
                // A refresh request opens the reservation help page.
                WebPageLauncher.openReservationHelp(context);
            }
        });
    }
}
