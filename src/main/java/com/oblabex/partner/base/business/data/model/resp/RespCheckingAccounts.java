/*
 * Response of nullable Boolean flags describing a payout account's state: bank card, transaction
 * password, payback, transfer permission and withdrawal limits.
 */
package com.oblabex.partner.base.business.data.model.resp;

import java.io.Serializable;

/**
 * Description: 收款账户
 */
public class RespCheckingAccounts implements Serializable {

    /**
     * 是否有银行卡账号
     */
    public Boolean hasBankcard;
    /**
     * Null when the response leaves it out, as with every flag here.
     */
    public Boolean allowViewOrgBalance;
    /**
     * 是否已经设置转账密码
     */
    public Boolean hasSetTransactionPassword;
    /**
     * 是否已经回款
     */
    public Boolean hasPayBack;
    /**
     * 是否有转账权限
     */
    public Boolean hasTransPermission;
    /**
     * 提现是否超出允许范围
     */
    public Boolean hasOverWithDrawTimes;
    /**
     * 是否可以提现
     */
    public Boolean canWithdraw;
}
