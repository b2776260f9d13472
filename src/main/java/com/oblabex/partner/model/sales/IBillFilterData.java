/*
 * Empty marker interface; BillCheckOutFilterDataVo and BillLeaseFilterDataVo implement it.
 */
package com.oblabex.partner.model.sales;

public interface IBillFilterData {
}
