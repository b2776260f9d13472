/*
 * Request to replace the contract photo of an order that is already signed.
 */
package com.oblabex.partner.model.sales;

/**
 * 对于已签约订单修改签约照片
 */

public class ReqModifyContractPhoto {

    //订单id
    public Integer signedOrderId;
    public Integer contractId;
    public String fileName;

}
