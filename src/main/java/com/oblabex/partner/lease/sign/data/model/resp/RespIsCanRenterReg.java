/*
 * Holds a state code, a check result message, a booking order id and a tip.
 */
package com.oblabex.partner.lease.sign.data.model.resp;

import java.io.Serializable;

public class RespIsCanRenterReg implements Serializable {

    public int state;//0:无状态 同意 ,非0弹窗警告
    public String checkResult;//错误信息
    public String bookOrderId;
    public String tip;//提示文案
}
