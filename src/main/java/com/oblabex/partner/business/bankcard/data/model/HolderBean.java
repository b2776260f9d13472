/*
 * Card holder details: name, card type, ID number, mobile, and a nullable holder type code.
 */
package com.oblabex.partner.business.bankcard.data.model;

import java.io.Serializable;

public class HolderBean implements Serializable {
    public String holderName;
    public String cardType;
    public String idCard;
    public String mobile;
    public Integer holderType;
}
