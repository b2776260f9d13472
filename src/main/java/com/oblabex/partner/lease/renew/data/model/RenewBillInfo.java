/*
 * Serializable holder for one bill entry in a renewal plan: public mutable fields only and no
 * behaviour, with dates and money kept as strings.
 */
package com.oblabex.partner.lease.renew.data.model;

import java.io.Serializable;

public class RenewBillInfo implements Serializable {
    public String billStartDate;
    public String billEndDate;
    public String billPayDate;
    public Integer billPercentage;
    public String billMoney;
    public Integer billType;
    public Integer billDtlType;
    public String  billDtlTypeName;
    public String remark;
    public Integer sort;
    /**
     * 是否显示后部分
     */
    public boolean display;
    /**
     * 是否累加
     */
    public boolean bulk;
    /**
     * 第几期
     */
    public Integer billStage;

    /**
     * Boxed Integer fields stay null when unset, unlike the boolean flags, which default to false.
     */
    public Integer billStageYear;
}
