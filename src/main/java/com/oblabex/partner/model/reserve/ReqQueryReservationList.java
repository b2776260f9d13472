/*
 * Paged, filterable reservation list query. Extending SelectTypeData also gives it isChecked and
 * bizTypeName. Paging starts at page 1 with 10 rows, and the other filters start null.
 */
package com.oblabex.partner.model.reserve;

import com.oblabex.partner.model.common.SelectTypeData;

import java.io.Serializable;

/**
 * @desc ：预约列表
 */

public class ReqQueryReservationList   extends SelectTypeData implements Serializable{
    /**
     * 公寓ID
     */
    public String communityId;
    /**
     * 租客姓名
     */
    public String renterName;
    /**
     * 请求看房时间 始
     */
    public String lookTimeStart;
    /**
     *   请求看房时间 终
     */
    public String lookTimeEnd;
    /**
     * 当前页（默认为1)
     */
    public Integer currentPage =1;
    /**
     * 显示数目（默认为10)
     */
    public Integer showCount =10;
    /**
     * 左侧选择的类型，-1：查询未处理的预约
     * 4. 已带看状态: 左侧选择了3,种类型,待带看(1)待处理(2)已带看(3)
     */
    public Integer bizType;

    public ReqQueryReservationList() {
    }

    /**
     * Sets only bizType and keeps the paging defaults, so new ReqQueryReservationList(-1) asks for
     * page 1 of 10 rows with bizType -1.
     */
    public ReqQueryReservationList(Integer bizType) {
        this();
        this.bizType = bizType;
    }
}
