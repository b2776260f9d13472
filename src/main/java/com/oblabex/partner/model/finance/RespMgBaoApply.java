/*
 * Reply to an apply request: an integer status code and a message.
 */
package com.oblabex.partner.model.finance;

/**
 * 申请魔购宝 返回
 */
public class RespMgBaoApply {

    public int status;
    public String mesg;
}
