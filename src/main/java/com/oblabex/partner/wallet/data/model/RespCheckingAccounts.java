/*
 * Serializable response holding seven boxed Boolean flags from an account check; each can be null,
 * so unboxing one needs a null check first.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespCheckingAccounts implements Serializable {
    public Boolean hasPayBack;
    public Boolean canWithdraw;
    public Boolean hasBankcard;
    public Boolean hasSetTransactionPassword;
    public Boolean hasTransPermission;
    public Boolean allowViewOrgBalance;
    public Boolean hasOverWithDrawTimes;
}
