/*
 * Carries a single order number string for a withdrawal application.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RespApplyWithdrawal implements Serializable {
    /**
     * orderNo : string
     */

    public String orderNo;

}
