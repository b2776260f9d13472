/*
 * Request body carrying only a room-type id, and the no-argument constructor leaves it null for
 * later assignment.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * 需要prototypeId时使用
 */

public class ReqPrototypeId implements Serializable {
    /**户型Id**/
    public Integer prototypeId;

    /**
     * 构造函数
     */
    public ReqPrototypeId(){}

    /**
     * 构造函数
     * @param prototypeId 户型Id
     */
    public ReqPrototypeId(Integer prototypeId){
        this.prototypeId = prototypeId;
    }
}
