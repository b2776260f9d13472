/*
 * Repayment schedule split into paid and unpaid lists, both holding PayPeriod entries.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;
import java.util.List;

public class RespMoGoBaoDetailPayBack implements Serializable {

        public List<PayPeriod> paidPeriods;
        public List<PayPeriod> unpayPeriods;


}
