package com.oblabex.partner.business.book.data.model.req;

import java.io.Serializable;

/**
 * Description（房间预约查询状态参数）
 */
public class ReqCheckRoomBookStatus implements Serializable {


    /**
     * 房间id
     */
    public Integer roomId;

    /**
     * 预订类型
     */
    public Integer type;

}
