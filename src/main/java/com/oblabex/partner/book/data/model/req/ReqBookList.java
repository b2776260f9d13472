package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

/**
 * Booking list query; pageSize defaults to 10 rows unless the caller overrides it, and pageNum has
 * no default.
 */
public class ReqBookList implements Serializable {
    //第几页
    public Integer pageNum;
    //每页数量
    public Integer pageSize = 10;
    //状态:1-已预订未签约 3-已签约已入住
    public Integer statusListToString;
    //楼栋id
    public Integer communityId;
    //房间号码
    public String roomNum;
    //租客姓名
    public String bookedName;
    //电话号码
    public String cellPhone;
    //开始预定时间
    public String beginBookDate;
    //结束预定时间
    public String endBookDate;
}
