/*
 * Holds the filters for a paged reservation list query, starting at page 1 with 10 rows per page.
 * Gson writes renterName under the key bookedName.
 */
package com.oblabex.partner.reserve.data.model;

import com.google.gson.annotations.SerializedName;
import com.oblabex.partner.base.model.SelectTypeData;

import java.io.Serializable;

/**
 * Description：预约列表
 */

public class ReqQueryReservationList extends SelectTypeData implements Serializable {
    public int pageNum = 1;
    public int pageSize = 10;

    public Integer bizType;

    //住客姓名
    @SerializedName("bookedName")
    public String renterName;

    //小区id
    public String communityId;

    //查询起始开始日期
    public String lookStartDate;
    //查询起始结束日期
    public String lookEndDate;

    public ReqQueryReservationList() {
    }

    /**
     * Sets only the business type; paging keeps its defaults of page 1 and size 10.
     */
    public ReqQueryReservationList(Integer bizType) {
        this();
        this.bizType = bizType;
    }
}
