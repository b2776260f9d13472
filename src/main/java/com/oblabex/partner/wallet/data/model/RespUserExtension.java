/*
 * Holds nullable Boolean account flags, a document string and nested bank card details.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespUserExtension implements Serializable {


    /**
     * "openedCA":true,
     * "identified":false,
     * "safePdf":null,
     * "bankCardInfo":{"bankName":"建设银行","lastFourNumber":"8877"}}
     */

    public Boolean openedCA;
    public Boolean identified;
    public String safePdf;
    public BankCardInfo bankCardInfo;

    /**
     * Declared as an inner, not static, class, so Java can create it only with an enclosing
     * RespUserExtension instance.
     */
    public class BankCardInfo implements Serializable {
        public String bankName;
        public String lastFourNumber;
    }

}
