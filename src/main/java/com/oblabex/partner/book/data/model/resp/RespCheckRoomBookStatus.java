/*
 * Response to a room booking status check: popup text, the actions to offer and a booking order
 * id.
 */
package com.oblabex.partner.book.data.model.resp;

import com.oblabex.partner.base.model.ActionVo;

import java.io.Serializable;
import java.util.List;

public class RespCheckRoomBookStatus implements Serializable {
    //弹出窗口文案
    public String msg;
    //1:取消并发起新建 2:前往处理 3:不可操作
    public List<ActionVo> actionList;
    public Integer bookOrderId;
}
