package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：小区列表数据请求参数
 */

public class ReqCommunityList implements Serializable {
    /**搜索关键字**/
    public String keyword;
    /**
     * Boxed, so leaving it null is distinct from 0, which means all.
     */
    public Integer flatsType; //0: 全部; 1:分散式; 2:集中式
    /**每页多少条**/
    public Integer pageSize;
    /**当前页数**/
    public Integer pageNo;
}
