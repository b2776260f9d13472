/*
 * Runs a booking cancellation with a refund. setPageStatus loads the order, then buildChannelList
 * fetches pay channels and builds the refund path tree before the view is told to show the cancel
 * screen. cancelOrder asks for a pre-refund and saves the returned serial number; it then either
 * shows a phone number or checks whether a transaction password is set. cancelBookOrder later
 * sends the selected path, an optional pay channel and that serial number. All requests share one
 * CompositeDisposable, which destroy disposes.
 */
package com.oblabex.partner.book.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.FinanceOrgInfo;
import com.oblabex.partner.base.business.data.model.ResultContentMessage;
import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.book.contract.CancelBookPresenter;
import com.oblabex.partner.book.contract.CancelBookView;
import com.oblabex.partner.book.data.model.req.ReqCancelBookOrder;
import com.oblabex.partner.book.data.model.req.ReqPreRefund;
import com.oblabex.partner.book.data.model.resp.ResPreRefund;
import com.oblabex.partner.book.data.model.resp.RespCancelBookOrder;
import com.oblabex.partner.book.data.model.resp.RespPayChannels;
import com.oblabex.partner.book.remote.api.BookOrderRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class RefundPresenterImpl implements CancelBookPresenter {

    private CancelBookView view;
    /**
     * This is the selected top-level refund path from channelList, and its channelCode becomes
     * refundPathWay.
     */
    private ChannelItem refundPathChannel;
    /**
     * This is the selected child of refundPathChannel. It is null when that path has no children.
     */
    private ChannelItem payChannel;
    private List<ChannelItem> channelList;
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A successful preRefund sets this value, and cancelBookOrder sends it as orderNo, so
     * cancelBookOrder relies on cancelOrder having succeeded first. Before that it is null.
     */
    private String serialNumber;

    public RefundPresenterImpl(CancelBookView view) {
        this.view = view;
        this.view.setPresenter(RefundPresenterImpl.this);
    }

    private void buildChannelList(final int offLinePaidFlag, final RespCancelBookOrder respCancelBookOrder) {

        disposables.add(BookOrderRepository.getInstance().getPayChannels(
                new DialogCallback<RespPayChannels>(view.getContext(), false, true) {
                    @Override
                    public void onSuccess(RespPayChannels data) {
                        // Each response rebuilds the list. Path codes are 1 and 2: when
                        // offLinePaidFlag is 0 the list holds [1, 2], otherwise only [2]. A null
                        // payChannels from the server becomes an empty child list, so the isEmpty
                        // checks below always have a list to test.
                        channelList = new ArrayList<>();
                        // The refund to the original card is only offered when the order was not paid offline
                        if (offLinePaidFlag == 0) {
                            ChannelItem main = new ChannelItem("原卡原退", 1);
                            List<ChannelItem> childs = new ArrayList<>();
                            childs.add(new ChannelItem("在线支付", 1));
                            main.childs = childs;
                            channelList.add(main);
                        }
                        ChannelItem otherMain = new ChannelItem("线下退款", 2);
                        otherMain.childs = data.payChannels != null ? data.payChannels : new ArrayList<ChannelItem>();
                        channelList.add(otherMain);
                        refundPathChannel = channelList.get(0);
                        // For example, an order paid offline with no server channels gives
                        // refundPathChannel code 2 and a null payChannel.
                        payChannel = refundPathChannel.childs.isEmpty() ? null : refundPathChannel.childs.get(0);
                        view.showCancelSuccess(respCancelBookOrder);
                    }
                }));


    }


    @Override
    public void start() {

    }

    @Override
    public void selectChannel(ChannelItem item) {
        // Reselecting the current path keeps the chosen pay channel. A new path picks its first
        // child, or null if it has none.
        if (refundPathChannel.channelCode != item.channelCode) {
            refundPathChannel = item;
            payChannel = item.childs.isEmpty() ? null : item.childs.get(0);
        }
    }

    @Override
    public List<ChannelItem> getChannelList() {
        return channelList;
    }

    @Override
    public void setPageStatus(final int bookOrderId) {
        disposables.add(BookOrderRepository.getInstance().getBookOrderDetails(
                new DialogCallback<RespCancelBookOrder>(view.getContext(), false, true) {
                    @Override
                    public void onSuccess(RespCancelBookOrder data) {
                        // The order's offLinePaidFlag decides whether path 1 is offered, and the
                        // whole response is passed on for showCancelSuccess.
                        buildChannelList(data.offLinePaidFlag, data);
                    }
                }, bookOrderId));
    }

    @Override
    public void setSelectedChannel(ChannelItem item) {
        payChannel = item;
    }

    @Override
    public ChannelItem getDefaultChannel() {
        return payChannel;
    }


    @Override
    public void cancelOrder(int bookOrderId, final String refundAmount) {


        ReqPreRefund reqPreRefund = new ReqPreRefund();
        // refundType is fixed at 1, and refundAmount is passed on as the caller's string without
        // parsing.
        reqPreRefund.refundType = 1;
        reqPreRefund.businessId = bookOrderId;
        reqPreRefund.refundAmount = refundAmount;

        Disposable disposable = BookOrderRepository.getInstance().preRefund(new DialogCallback<ResPreRefund>(view.getContext(), true, false) {
            @Override
            public void onSuccess(ResPreRefund resPreRefund) {
                serialNumber = resPreRefund.serialNumber;
                // When netBusinessFlag is true, the flow stops and the phone number is shown
                // through showError; otherwise it goes on to the password check.
                if (resPreRefund.netBusinessFlag) {
                    view.showError(resPreRefund.phoneNum);
                } else {

                    checkTransactionPassword();
                }
            }

            @Override
            public void onError(ApiException e) {
                // The base error handling runs before the view is told the cancel failed.
                super.onError(e);
                view.onCancelFailed(e.getMessage());
            }
        }, reqPreRefund);
        disposables.add(disposable);
    }

    @Override
    public void destroy() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void setCancelReason(String reason) {


        // reason is posted as the roomId parameter of getFinanceOrgInfo. The response's
        // operateAuthority decides whether cancelling is enabled in the view.
        disposables.add(BookOrderRepository.getInstance().getFinanceOrgInfo(
                new DialogCallback<FinanceOrgInfo>(view.getContext(), true, false) {
                    @Override
                    public void onSuccess(FinanceOrgInfo data) {
                        view.setCancelEnabled(data.operateAuthority);
                    }
                }, reason));
    }

    @Override
    public void cancelBookOrder(final ReqCancelBookOrder reqCancelBookOrder) {
        // This requires that the channel list has loaded, since refundPathChannel is set only in
        // buildChannelList.
        reqCancelBookOrder.refundPathWay = refundPathChannel.channelCode;
        // A pay channel is only sent for refund paths other than the original card
        if (reqCancelBookOrder.refundPathWay != 1 && payChannel != null) {
            reqCancelBookOrder.refundPayChannel = payChannel.channelCode;
        }
        reqCancelBookOrder.orderNo = serialNumber;

        disposables.add(BookOrderRepository.getInstance().cancelBookOrder(
                new DialogCallback<ResultContentMessage>(view.getContext()) {
                    @Override
                    public void onSuccess(ResultContentMessage data) {
                        view.showToast(data.message);
                    }
                }, reqCancelBookOrder));
    }

    public void checkTransactionPassword() {
        Disposable disposable = PartnerApi.getInstance().getCheckingAccounts(
                new DialogCallback<RespCheckingAccounts>(view.getContext()) {
                    @Override
                    public void onSuccess(RespCheckingAccounts data) {
                        // A null flag leaves the view's loading state unchanged.
                        if (data.hasSetTransactionPassword != null) {
                            view.setLoading(data.hasSetTransactionPassword);
                        }
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public ChannelItem getCurrentChannel() {
        return refundPathChannel;
    }

}
