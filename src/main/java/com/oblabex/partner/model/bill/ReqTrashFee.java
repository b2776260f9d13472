/*
 * Serializable request naming a fee and its signed order, with a password and a remark.
 */
package com.oblabex.partner.model.bill;

import java.io.Serializable;

/**
 * 作废费用数据对象
 */
public class ReqTrashFee implements Serializable {

    public Integer feeId;

    public String password;

    public String remark;

    public Integer signedOrderId;

}
