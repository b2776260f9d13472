/*
 * Serializable request for a bill plan preview, holding rent, deposit and date strings, the plan
 * options and the fee list.
 */
package com.oblabex.partner.lease.renew.data.model.req;

import com.oblabex.partner.lease.base.data.model.FeeBean;

import java.io.Serializable;
import java.util.List;

public class ReqShowBillPlan implements Serializable {
    public String rentMoney;
    public String endDate;
    /**
     * The int options default to 0 when left unset, while the string fields default to null.
     */
    public int signType;
    public int signCount;
    public int lastMerge;
    public int firstMerge;
    public String startDate;
    public String startPayDate;
    public int payDateType;
    public int paydeadline;
    public String depositMoney;
    public List<FeeBean> fees;
    public int payment;
    public String firstCutDate;
    public String remark;
}
