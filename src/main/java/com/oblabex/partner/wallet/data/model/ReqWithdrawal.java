/*
 * Carries a withdrawal amount and a payment password, plus a nullable Boolean skip-workday-check
 * flag.
 */
package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class ReqWithdrawal implements Serializable {
    /**
     * amount : 50000
     * payPwd :
     */

    public String amount;
    public String payPwd;
    // 是否跳过工作日校验
    public Boolean skipCheckWorkday;

}
