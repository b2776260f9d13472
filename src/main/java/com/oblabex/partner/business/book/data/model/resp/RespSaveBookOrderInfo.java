package com.oblabex.partner.business.book.data.model.resp;

import java.io.Serializable;

/**
 * Description（房间预约保存数据）
 */
public class RespSaveBookOrderInfo implements Serializable {

    /**
     * 状态
     */
    public Integer status;
    /**
     * 状态描述
     */
    public String statusDesc;

    /**
     * 预约单id
     */
    public Integer bookOrderId;

}
