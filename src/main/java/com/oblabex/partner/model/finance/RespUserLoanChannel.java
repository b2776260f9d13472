/*
 * Reply carrying the user's loan channel as a boxed integer.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class RespUserLoanChannel implements Serializable {

    /**
     * loanChannel : 1
     */

    public Integer loanChannel;
}
