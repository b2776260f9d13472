/*
 * Runs the refund flow for a booking order. loadBookOrderDetail fetches the order, and
 * loadPayChannels then builds the refund routes with their channels and picks a default before the
 * order is shown. The selection lives in parentChannel and childChannel. preRefund stores the
 * serial number, then checks for a transaction password or asks for an SMS code. deleteBookOrder
 * sends the chosen route, channel and serial number, and all requests share one
 * CompositeDisposable.
 */
package com.oblabex.partner.lease.info.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.business.data.model.FinanceOrgInfo;
import com.oblabex.partner.base.business.data.model.resp.RespCheckingAccounts;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.lease.info.api.LeaseInfoApi;
import com.oblabex.partner.lease.info.data.model.ReqDeletBookOrder;
import com.oblabex.partner.lease.info.data.model.ReqPreRefund;
import com.oblabex.partner.lease.info.data.model.ResLeaseDelet;
import com.oblabex.partner.lease.info.data.model.ResPreRefund;
import com.oblabex.partner.lease.info.data.model.RespDeletBookOrder;
import com.oblabex.partner.lease.info.data.model.RespPayChannels;
import com.oblabex.partner.lease.info.view2.OrderPresenter;
import com.oblabex.partner.lease.info.view2.OrderView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.subscriptions.CompositeSubscription;

public class RefundPresenter implements OrderPresenter {

    private CompositeDisposable disposables;
    private CompositeSubscription subscriptions;
    private OrderView view;
    /**
     * Set only when preRefund succeeds. deleteBookOrder sends it as the order number, so before
     * that it sends null.
     */
    private String serialNumber;
    private ChannelItem childChannel;
    /**
     * Built by loadPayChannels with one or two routes, each holding its child channels, and null
     * until that request succeeds.
     */
    private List<ChannelItem> channels;
    /**
     * parentChannel and childChannel stay null until loadPayChannels succeeds. selectParentChannel and
     * deleteBookOrder dereference them.
     */
    private ChannelItem parentChannel;

    public RefundPresenter(OrderView view) {
        this.view = view;
        // Registration precedes creating the containers, so the view must not start a request from
        // setPresenter.
        view.setPresenter(this);

        disposables = new CompositeDisposable();
        subscriptions = new CompositeSubscription();
    }

    /**
     * payStatus comes from the order's offLinePaidFlag. With 0, the routes are route 1 with one
     * online child coded 1 and route 2 with the server's channels, and route 1 plus its child are
     * selected. With any other value only route 2 exists, so it is selected with the first server
     * channel, or with none if the server sent none.
     */
    private void loadPayChannels(final int payStatus, final RespDeletBookOrder order) {
        disposables.add(LeaseInfoApi.getInstance().getPayChannels(new DialogCallback<RespPayChannels>(view.getContext(), false, true) {
            @Override
            public void onSuccess(RespPayChannels data) {
                channels = new ArrayList<>();
                // 非线下支付的订单可原卡原退
                if (payStatus == 0) {
                    ChannelItem onlinePay = new ChannelItem("原卡原退", 1);
                    List<ChannelItem> onlinePayList = new ArrayList<>();
                    onlinePayList.add(new ChannelItem("在线支付", 1));
                    onlinePay.childs = onlinePayList;
                    channels.add(onlinePay);
                }
                ChannelItem offlinePay = new ChannelItem("线下退款", 2);
                // The offline route (code 2) takes its children from the server list, or none if
                // the list is missing. A route without children leaves no child selected.
                offlinePay.childs = data.payChannels != null ? data.payChannels : new ArrayList<ChannelItem>();
                channels.add(offlinePay);
                parentChannel = channels.get(0);
                childChannel = parentChannel.childs.isEmpty() ? null : parentChannel.childs.get(0);
                // The order is shown only after the routes exist, so getChannels and
                // getSelectedChannel have values once onOrderLoaded runs.
                view.onOrderLoaded(order);
            }
        }));
    }

    //切换退款方式时默认选中其第一个子渠道
    @Override
    public void selectParentChannel(ChannelItem item) {
        // Routes are compared by channelCode. Reselecting the current route keeps the chosen
        // child; switching to a route without children leaves none selected.
        if (parentChannel.channelCode == item.channelCode) return;
        parentChannel = item;
        // For example, moving from route 1 to route 2 with an empty server list sets childChannel
        // to null.
        childChannel = item.childs.isEmpty() ? null : item.childs.get(0);
    }

    @Override
    public List<ChannelItem> getChannels() {
        return channels;
    }

    @Override
    public void selectChannel(ChannelItem childChannel) {
        // Nothing checks that the channel belongs to the selected route. deleteBookOrder sends
        // whatever was set last unless the route is 1.
        this.childChannel = childChannel;
    }

    @Override
    public ChannelItem getSelectedChannel() {
        return childChannel;
    }

    @Override
    public void deleteBookOrder(ReqDeletBookOrder req) {
        req.refundPathWay = parentChannel.channelCode;
        // 原卡原退(1)无需指定退款渠道; with no channel selected none is sent and the server asks
        // for one.
        if (req.refundPathWay != 1 && childChannel != null) {
            req.refundPayChannel = childChannel.channelCode;
        }
        // For example, route 2 with channel code 5 sends refundPathWay 2, refundPayChannel 5 and
        // the serial number from preRefund.
        req.orderNo = serialNumber;
        disposables.add(LeaseInfoApi.getInstance().deleteBookOrder(req, new DialogCallback<ResLeaseDelet>(view.getContext()) {
            @Override
            public void onSuccess(ResLeaseDelet data) {
                ToastUtils.showToast(data.message);
                view.onOrderDeleted();
            }
        }));
    }

    @Override
    public void destroy() {
        if (disposables != null)
            disposables.dispose();
        if (subscriptions != null)
            subscriptions.unsubscribe();
    }

    @Override
    public void loadBookOrderDetail(final int status) {
        disposables.add(LeaseInfoApi.getInstance().getBookOrderDetail(
                new DialogCallback<RespDeletBookOrder>(view.getContext(), false, true) {
                    @Override
                    public void onSuccess(RespDeletBookOrder data) {
                        // The channel list is fetched only after the order detail arrives, and the
                        // order is passed along to be shown once the routes exist.
                        loadPayChannels(data.offLinePaidFlag, data);
                    }
                }, status));
    }

    @Override
    public void loadFinanceOrgInfo(String orderNo) {
        disposables.add(LeaseInfoApi.getInstance().getFinanceOrgInfo(
                new DialogCallback<FinanceOrgInfo>(view.getContext(), true, false) {
                    @Override
                    public void onSuccess(FinanceOrgInfo data) {
                        view.onOperateAuthorityLoaded(data.operateAuthority);
                    }
                }, orderNo));
    }

    /**
     * 检查是否有设置交易密码
     */
    public void checkTransactionPassword() {
        disposables.add(PartnerApi.getInstance().getCheckingAccounts(new DialogCallback<RespCheckingAccounts>(view.getContext()) {
            @Override
            public void onSuccess(RespCheckingAccounts data) {
                // A missing flag calls nothing on the view.
                if (data.hasSetTransactionPassword != null)
                    view.onTransactionPasswordChecked(data.hasSetTransactionPassword);
            }
        }));
    }


    @Override
    public ChannelItem getDefaultChannel() {
        // Returns the currently selected route, which after selectParentChannel is the newly
        // chosen one, not the route set when the channels loaded.
        return parentChannel;
    }

    @Override
    public void preRefund(String orderNo, String refundFee) {
        ReqPreRefund req = new ReqPreRefund();
        req.refundType = 1;
        req.businessId = orderNo;
        req.refundAmount = refundFee;
        Disposable subscription = LeaseInfoApi.getInstance().preRefund(new DialogCallback<ResPreRefund>(view.getContext(), true, false) {
            @Override
            public void onSuccess(ResPreRefund data) {
                serialNumber = data.serialNumber;
                // When netBusinessFlag is false, the transaction password check follows. Otherwise
                // the view shows the SMS code dialog with the returned phone number.
                if (!data.netBusinessFlag) {
                    checkTransactionPassword();
                } else {
                    view.showSmsCodeDialog(data.phoneNum);
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                view.onOrderError(e.getMessage());
            }
        }, req);
        disposables.add(subscription);
    }

    @Override
    public void start() {

    }
}
