package com.oblabex.partner.model.room.req;

/**
 * Description：小区列表数据请求参数
 */

public class ReqLandlordCommunity {
    /**
     * Primitive int, so an unset flatsType is 0, which means all.
     */
    public int flatsType; //0: 全部; 1:分散式; 2:集中式
    public Integer pageSize;//每页多少条
    public Integer pageNo;//当前页数
}
