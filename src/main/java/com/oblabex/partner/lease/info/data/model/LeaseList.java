/*
 * Pairs the status count totals with one page of lease rows.
 */
package com.oblabex.partner.lease.info.data.model;

import java.io.Serializable;

public class LeaseList implements Serializable {

    //1 数量总数
    public RespLeaseTotal totalList;

    //2 租约列表
    public RespLeaseList respLeaseList;

}
