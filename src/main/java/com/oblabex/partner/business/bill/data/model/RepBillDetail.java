/*
 * Carries only a record number, recId, which identifies one bill detail.
 */
package com.oblabex.partner.business.bill.data.model;

import java.io.Serializable;

public class RepBillDetail implements Serializable {

    /**
     * 记录编号
     */
    public int recId;
}
