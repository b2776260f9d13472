/*
 * Booking detail response. BookDetailActivity.showBookOrderDetail fills its header from roomInfo,
 * and the two lists have the types it draws as grouped detail rows and bottom action buttons.
 */
package com.oblabex.partner.business.book.data.model.resp;

import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.business.book.data.model.BookOrderDetailBean;

import java.io.Serializable;
import java.util.List;

/**
 * Description（房间预约续租数据）
 */
public class RespBookOrderDetail implements Serializable {

    public BookOrderDetailBean roomInfo;
    public List<DetailVo> bookOrderDetails;
    public List<ActionVo> actionList;
}
