/*
 * Request body carrying only a community id, and the no-argument constructor leaves it null for
 * later assignment.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * 需要communityId时使用
 */

public class ReqCommunityId implements Serializable {
    /**小区Id**/
    public Integer communityId;

    /**
     * 构造函数
     */
    public ReqCommunityId(){}

    /**
     * 构造函数
     * @param communityId 小区id
     */
    public ReqCommunityId(Integer communityId){
        this.communityId = communityId;
    }
}
