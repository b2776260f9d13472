/*
 * Serializable holder of account extension flags, a PDF string and nested bank card details.
 */
package com.oblabex.partner.model.wallet;

import java.io.Serializable;

public class RespUserExtension implements Serializable {

    public Boolean openedCA;
    public BankCardInfo bankCardInfo;
    public Boolean identified;
    public String safePdf;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * RespUserExtension.
     */
    public class BankCardInfo implements Serializable {

        public String lastFourNumber;
        public String bankName;
    }
}
