/*
 * Response to a room booking status check: the actions offered, the booking order id and a msg
 * text.
 */
package com.oblabex.partner.business.book.data.model.resp;

import com.oblabex.partner.base.model.ActionVo;

import java.io.Serializable;
import java.util.List;

/**
 * Description（房间预约查询状态数据）
 */
public class RespCheckRoomBookStatus implements Serializable {

    public List<ActionVo> actionList;

    /**
     * 预约id
     */
    public Integer bookOrderId;

    /**
     * 	错误（允许、不允许）
     */
    public String msg;

}
