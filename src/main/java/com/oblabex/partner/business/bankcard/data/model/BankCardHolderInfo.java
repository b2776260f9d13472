/*
 * Pairs a holder type with an account type. Both are nullable boxed integers.
 */
package com.oblabex.partner.business.bankcard.data.model;

import java.io.Serializable;

public class BankCardHolderInfo implements Serializable {
    public Integer holderType;
    public Integer acctType;
}
