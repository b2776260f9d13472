/*
 * One refund reason: its text, an other-reason flag, and a selection flag that RefundReasonAdapter
 * maintains.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RefundReasonDetail implements Serializable {

    /**
     * item : 退款原因
     * otherItemFlag : true
     */

    public String item;
    public boolean otherItemFlag;
    public boolean isChecked;

}
