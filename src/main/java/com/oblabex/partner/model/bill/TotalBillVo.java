/*
 * Serializable bill totals; every total, including the bill count, is a string, so numeric use
 * needs parsing first.
 */
package com.oblabex.partner.model.bill;

import java.io.Serializable;

public class TotalBillVo implements Serializable {
    public String totalAmount;

    public String totalBillCount;

    public String totalPayedAmount;

    public String totalCashAmount;

    public String totalOtherAmount;

    public String totalMogoAmount;
}
