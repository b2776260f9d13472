/*
 * Serializable request parameters for the lease list: paging, optional date ranges, type and
 * status filters, and a quick-search key with its value, all carried as strings.
 */
package com.oblabex.partner.business.sale.data.model;

import java.io.Serializable;

/**
 * 租约列表请求参数
 */

public class ReqLeaseList implements Serializable {

    public String pageNum;
    /**
     * Page size defaults to the string "20"; pageNum has no default and stays null unless set.
     */
    public String pageSize = String.valueOf(20);
    /**
     * 签约时间-开始
     */
    public String signedStartTimeStart;
    /**
     * 签约时间-结束
     */
    public String signedStartTimeEnd;
    /**
     * 到期时间-开始
     */
    public String signedEndTimeStart;
    /**
     * 到期时间-结束
     */
    public String signedEndTimeEnd;
    /**
     * 业务类型
     */
    public String bizType;
    /**
     * 快捷搜索搜索项
     */
    public String searchKey;
    /**
     * 搜索关键字
     */
    public String searchValues;
    /**
     * 租约类型
     */
    public String signedOrderType;

    /**
     * 合同类型
     */
    public String contractType;
    /**
     * 续约状态
     */
    public String renewStatus;
}
