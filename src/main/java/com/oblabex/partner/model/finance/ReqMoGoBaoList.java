/*
 * Filter and paging parameters for requesting a RespMoGoBaoList page; every field is boxed, so any
 * of them can be left null.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class ReqMoGoBaoList implements Serializable {

    //合同开始时间最大值
    public String contractStartDateMax;

    //合同开始时间最小值
    public String contractStartDateMin;

    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean needRefreshChannel;

    //渠道
    public Integer mgbChannel;

    //group 状态
    public Integer statusGroup;

    //具体状态
    public Integer status;

    //是否欠租
    public Integer renterBillOwedFlag;
    public Integer communityId;
    public Integer pageNo;


}
