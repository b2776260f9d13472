/*
 * Temporary renter record holding a name, a phone number and a sex code.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class TempRenterInfo implements Serializable{
    public String renterName;//租客姓名
    public String renterPhone;//租客手机号码
    public Integer renterSex;//性别，0=男 1=女
}
