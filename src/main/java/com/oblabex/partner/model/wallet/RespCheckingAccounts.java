/*
 * Holds wallet checking flags for withdrawal, bank card, transaction password and balance
 * visibility as public fields, with no behaviour of its own.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

public class RespCheckingAccounts implements Serializable {

    /**
     * hasPayBack : 是否回款
     * canWithdraw : 是否可以提现
     * hasBankcard : 是否已经绑定银行卡
     */

    public Boolean hasPayBack;
    /**
     * Boxed Boolean fields start as null, so a missing value differs from false.
     */
    public Boolean hasTransPermission;
    public Boolean canWithdraw;
    public Boolean hasBankcard;
    /**
     * 是否设置过交易密码
     */
    public Boolean hasSetTransactionPassword;

    /**
     * (是否能查看商户余额)
     */
    public Boolean allowViewOrgBalance;

    public Boolean hasOverWithDrawTimes;
}
