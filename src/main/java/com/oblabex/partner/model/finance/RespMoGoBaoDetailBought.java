/*
 * Buyback figures for a signed order, nested in RespMoGoBaoDetail.buybackInfo: amounts due, paid
 * and owed, penalties, fees and dates. All are Strings, so any arithmetic on them needs parsing
 * first.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class RespMoGoBaoDetailBought implements Serializable {
        public String buybackId;
        public String shouldBuybackAmount;
        public String mgbChannel;
        public String buybackPenalty;
        public String renterPenalty;
        public String shouldBuybackDate;
        public String unpayRentAmount;
        public String realBuybackDate;
        public String buybackPeriods;
        public String returnedLoanFee;
        public String realBuybackAmount;
        public String owedBuybackAmount;
        public String deductibleMargin;
        public String buybackCreateDate;
        public String buybackFee;

}
