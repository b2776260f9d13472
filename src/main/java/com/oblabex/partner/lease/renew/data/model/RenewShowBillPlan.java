/*
 * Serializable renewal plan group with no logic. It holds a BigDecimal total, stage and date
 * strings, and the RenewBillInfo entries that belong to it.
 */
package com.oblabex.partner.lease.renew.data.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class RenewShowBillPlan implements Serializable {
    public BigDecimal totalMoney;
    public Integer stage;
    public Integer stageYear;
    public String stageName;
    public String firstStartDate;
    public String firstEndDate;
    public String startDate;
    public String endDate;
    public String payDate;
    public boolean display;
    /**
     * This may be null after deserialization if no bills were sent.
     */
    public ArrayList<RenewBillInfo> bills;
    public Integer mergeFlag;
    public String firstCutDate;
}
