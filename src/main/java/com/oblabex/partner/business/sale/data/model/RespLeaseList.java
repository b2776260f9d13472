/*
 * One page of lease list rows, each a LeaseListBean, with the paging details in page.
 */
package com.oblabex.partner.business.sale.data.model;

import com.oblabex.partner.base.model.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 租约列表响应结果
 */

public class RespLeaseList  implements Serializable {
    public List<LeaseListBean> dataList;
    public Page page;
}
