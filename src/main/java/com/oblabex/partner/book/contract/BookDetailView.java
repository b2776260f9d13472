/*
 * View contract that the booking-detail presenter drives: a loading state, detail rows, action
 * buttons, the order detail response, and messages or errors.
 */
package com.oblabex.partner.book.contract;

import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.base.presenter.DataView;
import com.oblabex.partner.book.data.model.resp.RespBookOrderDetail;

import java.util.List;

public interface BookDetailView extends DataView<BookDetailPresenter> {

    void showLoading();


    /**
     * Rows arrive as DetailVo items, not as raw response fields.
     */
    void showDetailItems(List<DetailVo> vos);

    void showMessage(String msg);

    void showError(Throwable throwable);

    void showActions(List<ActionVo> actionVos);

    void showBookOrderDetail(RespBookOrderDetail bookOrderDetail);

}
