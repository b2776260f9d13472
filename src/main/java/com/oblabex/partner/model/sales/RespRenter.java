/*
 * Renter record returned by a lookup: id, name, phone, sex, and whether the name may be changed.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class RespRenter implements Serializable {
    public Integer renterId;//租客ID
    public boolean canUpdateRenterName;//租客是否可修改姓名
    public String renterName;
    public String renterPhone;
    public Integer renterSex;//租客性别

}
