/*
 * Presenter contract for saving booking details. It holds a selected channel and a separate
 * deposit channel, takes a day count, lists the available channels and submits the save request.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.model.ChannelItem;
import com.oblabex.partner.base.presenter.Presenter;
import com.oblabex.partner.book.data.model.req.ReqSaveBookOrderInfo;

import java.util.List;

public interface SaveBookInfoPresenter  extends Presenter{

    ChannelItem getSelectedChannel();

    void setChannel(ChannelItem channel);

    void selectDays(int selectedDays);

    List<ChannelItem> getChannelList();

    void saveBookOrderInfo(ReqSaveBookOrderInfo req);

    void setDepositChannel(ChannelItem channel);

    ChannelItem getDefaultChannel();
}
