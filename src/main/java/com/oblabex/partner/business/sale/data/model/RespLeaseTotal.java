/*
 * Response listing the lease total figures, each a LeaseTotalBean.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 租约总况响应结果
 */

public class RespLeaseTotal implements Serializable {
    public List<LeaseTotalBean> dataList;
}
