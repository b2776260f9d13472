/*
 * Response for one booking order's detail screen: header fields, a nested room summary, grouped
 * detail rows and the actions to offer.
 */
package com.oblabex.partner.book.data.model.resp;

import com.oblabex.partner.base.model.ActionVo;
import com.oblabex.partner.base.model.DetailVo;
import com.oblabex.partner.book.data.model.BookOrderDetailBean;

import java.io.Serializable;
import java.util.List;

public class RespBookOrderDetail implements Serializable {
    /**
     * Remaining payment time in seconds; BookDetailActivity multiplies it by 1000 for its
     * countdown and shows it only when positive.
     */
    public long payRestTime;
    //房源id
    public int roomId;
    public int status;
    public String roomAddress;
    public String statusDesc;
    public String icon;
    public String checkInMsg;
    public BookOrderDetailBean roomInfo;
    public List<DetailVo> bookOrderGroupList;
    public List<ActionVo> actionList;
}
