package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailBillInfo implements Serializable{

    //    stageName	false	string	周期标题
//    billList	false	array	账单列表
    public String stageName;
    public String showTiltleName;
    public List<LeaseDetailBillItem> billList;
    /**
     * Primitive, so it reads false unless set.
     */
    public boolean spread;
}
