package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 租约筛选相关参数
 */
public class LeaseFilterDataVo implements Serializable {
    /**
     * contractType starts at 0, the no-limit value in its comment, so a new filter is
     * unrestricted.
     */
    public int contractType = 0;//	Number	合同类型，0:不限类型；1=签署中；3=预约签约；4=预约到期；7=等待合同开始；
    public String roomAddress;//	    String	小区名称模糊搜索
    public int communityId;//	Integer	小区id
    /**
     * Dates in yyyy-MM-dd form sort correctly as plain text, e.g. "2020-01-31" precedes
     * "2020-02-01".
     */
    public String signedEndTimeStart;//	String	到期时间开始yyyy-MM-dd
    public String signedEndTimeEnd;//	String	到期时间截止yyyy-MM-dd
    public String signedStartTimeStart;//	String	入住时间开始yyyy-MM-dd
    public String signedStartTimeEnd;//	String	入住时间截止yyyy-MM-dd
    public int currentPage;//	Integer	当前页
    public int showCount;//	Integer	每页大小
    public int bizType;//业务类型 0-全部(默认) 1-销售易 2-中介宝 3-摩管家
}
