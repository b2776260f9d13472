/*
 * Serializable request payload grouping a vcode, a pay password, holder info and card info for
 * binding a bank card.
 */
package com.oblabex.partner.business.bankcard.data.model.req;

import com.oblabex.partner.business.bankcard.data.model.BankCardHolderInfo;
import com.oblabex.partner.business.bankcard.data.model.BankCardInfo;

import java.io.Serializable;

/**
 * 功能概要：银行绑定信息
 */
public class ReqBindInfo implements Serializable {

    public String vcode;

    public String payPassword;

    public BankCardHolderInfo holderInfo;

    public BankCardInfo cardInfo;

}
