package com.oblabex.partner.model.business;

import java.io.Serializable;

/**
 * 经营报表
 */
public class ReqBusinessSheet implements Serializable {

    /**
     * 页码
     */
    public int currentPage = 1;
    /**
     * 每页条数
     */
    public int showCount = 20;
    /**
     * boId
     */
    public int communityId;
    /**
     * 年月日
     */
    public String startDate;
    /**
     * 年月日
     */
    public String endDate;
    /**
     * 收款类型（0：长租类，1：短租类，2：其它类）
     */
    public int receivablesType = 0;
    /**
     * 1：按邀约人统计，2：按潜客还是入住统计
     */
    public int groupType = 0;
    /**
     * 组织机构Id
     */
    public int orgId = -1;
}
