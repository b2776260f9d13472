/*
 * Serializable reply to a phone request, holding a virtual number and a status code.
 */
package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

/**
 * Description:拨打400电话赠送佣金  返回
 */
public class RespPhone implements Serializable {
    public String virtualNum;
    public String status;  //（1.表示成功，2 表示失败，3表示虚号正在使用中

}
