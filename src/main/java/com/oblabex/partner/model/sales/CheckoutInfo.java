package com.oblabex.partner.model.sales;

/**
 * 长租订单中的退租信息
 */
public class CheckoutInfo {
    /**
     * All dates are Strings, so they must be parsed before date arithmetic.
     */
    public String renterPhone;//租客电话号码
    public String renterName;//租客姓名
    public String signedStartDate;//租约开始时间
    public String signedEndDate;//租约结束时间
    public String signedOrderId;//租约单号
    public String roomAddress;//房间地址
    public String acceptDate;//预约退租时间
    public String applyDate;//申请退租时间
}
