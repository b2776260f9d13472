/*
 * Prepares and submits a new booking together with its payment choice. selectDays fetches
 * booked-room info, and on success it chains into loadPayChannels, which builds a two-level
 * channel tree before showing that info, so the view sees the room info only once channels exist.
 * The chosen payment status (top level) and fund channel (second level) are held in two fields.
 * The setters change these fields, and saveBookOrderInfo copies their codes into the request.
 */
package com.oblabex.partner.book.presenter;

import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.net2.DialogCallback;
import com.oblabex.partner.book.contract.SaveBookInfoPresenter;
import com.oblabex.partner.book.contract.SaveBookInfoView;
import com.oblabex.partner.book.data.model.req.ReqSaveBookOrderInfo;
import com.oblabex.partner.book.data.model.resp.RespBookedRoomInfo;
import com.oblabex.partner.book.data.model.resp.RespPayChannels;
import com.oblabex.partner.book.data.model.resp.RespSaveBookOrderInfo;
import com.oblabex.partner.book.remote.api.BookOrderRepository;
import com.oblabex.partner.book.remote.api.BookedRoomRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


public class CheckoutPresenterImpl implements SaveBookInfoPresenter {

    private SaveBookInfoView view;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds two top-level items, code 0 then code 1, each carrying its child fund channels. It is
     * null until the first pay channel response arrives.
     */
    private List<ChannelItem> channelList;
    private ChannelItem paymentStatusChannel;
    private ChannelItem fundChannel;

    public CheckoutPresenterImpl(SaveBookInfoView view) {
        this.view = view;
        this.view.setPresenter(CheckoutPresenterImpl.this);

    }

    private void loadPayChannels(final RespBookedRoomInfo respBookedRoomInfo) {
        Disposable disposable = BookOrderRepository.getInstance().getPayChannels(new DialogCallback<RespPayChannels>() {
            @Override
            public void onSuccess(RespPayChannels data) {
                // Each response builds a fresh list in place of the earlier one. The first group
                // has a single fixed child with code 1, and the second takes the server's
                // payChannels as its children. The selection defaults to the first group and its
                // only child.
                channelList = new ArrayList<>();
                ChannelItem main = new ChannelItem("未收款", 0);
                List<ChannelItem> childs = new ArrayList<>();
                childs.add(new ChannelItem("在线支付", 1));
                main.childs = childs;
                channelList.add(main);
                ChannelItem otherMain = new ChannelItem("已收款", 1);

                otherMain.childs = data.payChannels;
                channelList.add(otherMain);
                paymentStatusChannel = channelList.get(0);
                fundChannel = paymentStatusChannel.childs.get(0);
                view.showBookedRoomInfo(respBookedRoomInfo);

            }

            @Override
            public void onError(ApiException e) {

                // On failure the room info is never shown, because showBookedRoomInfo runs only in
                // onSuccess.
                view.showMessage(e.getMessage());

            }
        });
        disposables.add(disposable);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public ChannelItem getSelectedChannel() {
        return paymentStatusChannel;
    }

    @Override
    public void setChannel(ChannelItem item) {
        fundChannel = item;
    }

    @Override
    public void saveBookOrderInfo(ReqSaveBookOrderInfo reqSaveBookOrderInfo) {

        // This requires that the channel list has loaded, since both selections are set only
        // there. With the defaults it sends offLinePaidFlag 0 and fundChannel 1.
        reqSaveBookOrderInfo.offLinePaidFlag = paymentStatusChannel.channelCode;
        reqSaveBookOrderInfo.fundChannel = fundChannel.channelCode;
        Disposable disposable = BookedRoomRepository.getInstance().saveBookOrder(reqSaveBookOrderInfo, new DialogCallback<RespSaveBookOrderInfo>(view.getContext(), true, false) {
            @Override
            public void onSuccess(RespSaveBookOrderInfo respSaveBookOrderInfo) {
                view.showSaveResult(respSaveBookOrderInfo);
            }
        });
        disposables.add(disposable);
    }

    @Override
    public void setDepositChannel(ChannelItem item) {
        // Picking the group that is already selected keeps the current fund channel. Switching
        // groups resets the fund channel to the new group's first child, which must exist; going
        // from code 0 to code 1 selects the first server channel.
        if (paymentStatusChannel.channelCode != item.channelCode) {
            paymentStatusChannel = item;
            fundChannel = item.childs.get(0);
        }
    }

    @Override
    public ChannelItem getDefaultChannel() {
        return fundChannel;
    }


    @Override
    public void selectDays(int days) {

        // days is sent as its decimal string through getBookedRoomInfo, and the response feeds
        // loadPayChannels.
        Disposable disposable = BookedRoomRepository.getInstance().getBookedRoomInfo(String.valueOf(days), new DialogCallback<RespBookedRoomInfo>() {
            @Override
            public void onSuccess(RespBookedRoomInfo data) {

                loadPayChannels(data);
            }

            @Override
            public void onError(ApiException e) {
                view.showMessage(e.getMessage());

            }
        });
        disposables.add(disposable);
    }

    @Override
    public List<ChannelItem> getChannelList() {
        return channelList;
    }
}
