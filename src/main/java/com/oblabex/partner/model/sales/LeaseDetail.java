/*
 * Summarises a lease order: the renter, room, dates, order id, flags, and optional surrender
 * details.
 */
package com.oblabex.partner.model.sales;

public class LeaseDetail {
    public String renterName;//申请人名称
    public String renterPhone;//申请人电话
    public String roomAddress;//房间地址
    public String applyDate;//申请时间
    public String signedOrderId;//订单编号
    public String acceptDate;//签约时间
    public String signedStartDate;//合同开始时间
    public String signedEndDate;//合同到期时间
    public boolean mogoBao;
    public boolean forceCheckOut;//是否是强制退租
    public SurrenderInfo surrenderInfo;

    /**
     * This is a non-static inner class, so it can only be created through an existing LeaseDetail.
     * Its only constructor sets applyDate and leaves applyId null.
     */
    public class SurrenderInfo {
        public String applyDate;
        public String applyId;

        public SurrenderInfo(String applyDate) {
            this.applyDate = applyDate;
        }
    }
}
