/*
 * Wraps the list of LeaseDetailBillInfo stage groups together with two boolean flags, which are
 * false when unset.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailBillData implements Serializable{

    public boolean canFindOtherPay;//赋值 "找他人交房租"，如果为true 则显示，否则不显示
    public boolean canBatchOffline;// 赋值 "线下收款"，如果为true 则显示，否则不显示
    public List<LeaseDetailBillInfo> signedOrderBillList;
}
