/*
 * View contract through which the save-booking presenter delivers the save result, a message, or
 * the booked room's information.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.book.data.model.resp.RespBookedRoomInfo;
import com.oblabex.partner.book.data.model.resp.RespSaveBookOrderInfo;

/**
 *
 * 查询预定信息
 */

public interface SaveBookInfoView extends DataView<SaveBookInfoPresenter> {

    void showSaveResult(RespSaveBookOrderInfo item);

    void showMessage(String msg);

    void showBookedRoomInfo(RespBookedRoomInfo item);
}
