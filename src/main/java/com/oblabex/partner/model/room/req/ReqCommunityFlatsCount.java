package com.oblabex.partner.model.room.req;

/**
 * Description：查询小区单元房间总数
 */

public class ReqCommunityFlatsCount {
    /**小区id**/
    public Integer communityId;
}
