/*
 * Serializable holder of a single int flag, which is zero when unset.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class RespSignedOrderBillCount implements Serializable {

    //    {
//        "flag": 1
//    }
    public int flag; //线下是否收款（选择可退款订金时传参，标识是否是从已收据模块进入），0-否，1-是

}
