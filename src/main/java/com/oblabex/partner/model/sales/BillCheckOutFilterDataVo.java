/*
 * Filter criteria for checkout bills: status, community, room, order number, paging values,
 * acctFinished and a checkout date range.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class BillCheckOutFilterDataVo implements IBillFilterData,Serializable ,Cloneable {
    // 长租订单状态1待提交，2待审核，3审核中，4审核拒绝，5审核通过，11待失效，12已失效
    public int status;
    public int communityId;
    public String roomNum;
    public String doneCode;
    public int showCount;
    public int currentPage;
    public int acctFinished;
    public String checkoutDateStart;
    public String checkoutDateEnd;

    // 租约类型
    public int billType;

    /**
     * Shallow field copy; because the class implements Cloneable, super.clone() does not throw.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
