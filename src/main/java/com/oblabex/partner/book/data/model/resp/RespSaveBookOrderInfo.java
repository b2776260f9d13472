/*
 * Response to saving a booking order: the order id, a status and an error message.
 */
package com.oblabex.partner.book.data.model.resp;

import java.io.Serializable;

public class RespSaveBookOrderInfo implements Serializable {
    /**
     * 新建预订订移动端返回错误信息
     */
    public Integer bookOrderId;//预定业务订单号
    public Integer status;//状态
    public String message;//错误提示
}
