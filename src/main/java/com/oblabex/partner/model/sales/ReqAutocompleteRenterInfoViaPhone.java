/*
 * Request to fill in renter details from a phone number, scoped to a room, a contract type and the
 * isMogoBao flag.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class ReqAutocompleteRenterInfoViaPhone implements Serializable {
    //电话
    public String phone;
    //房间ID
    public Integer roomId;
    //合同类型
    public Integer contractType;
    //是否为莫购宝订单
    public boolean isMogoBao;
}
