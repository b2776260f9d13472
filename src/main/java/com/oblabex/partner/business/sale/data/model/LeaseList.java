/*
 * Pairs one page of lease rows with the lease totals summary.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 租约列表
 */

public class LeaseList  implements Serializable{
    public RespLeaseList respLeaseList;
    public RespLeaseTotal totalList;
}
