/*
 * Presenter contract for the booking order screen. It covers deletion, finance organisation
 * lookup, pre-refund and detail loading. It also handles payment channel choice: two select calls,
 * plus getters for the channel list, a default channel and the current selection.
 */
package com.oblabex.partner.lease.info.view2;

import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.lease.info.data.model.ReqDeletBookOrder;

import java.util.List;

public interface OrderPresenter extends Presenter {
    void deleteBookOrder(ReqDeletBookOrder req);

    void loadFinanceOrgInfo(String orderNo);

    void preRefund(String orderNo, String refundFee);

    void loadBookOrderDetail(int orderStatus);

    void selectParentChannel(ChannelItem channelItem);

    void selectChannel(ChannelItem channelItem);

    ChannelItem getDefaultChannel();

    List<ChannelItem> getChannels();

    ChannelItem getSelectedChannel();
}
