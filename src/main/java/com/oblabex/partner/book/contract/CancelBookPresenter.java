/*
 * Presenter contract for cancelling a booking. It tracks channels (a default, a current and a
 * selected one) and a cancel reason. It can submit the cancellation either from a flag and a
 * reason or from a ready request.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.book.data.model.req.ReqCancelBookOrder;

import java.util.List;

public interface CancelBookPresenter extends Presenter {
    void selectChannel(ChannelItem item);
    List<ChannelItem> getChannelList();
    void setPageStatus(int status);
    void setSelectedChannel(ChannelItem item);

    ChannelItem getDefaultChannel();

    void cancelOrder(int paySuccess,String cancelReason);

    void setCancelReason(String s);

    void cancelBookOrder(ReqCancelBookOrder req);
    ChannelItem getCurrentChannel();
}
