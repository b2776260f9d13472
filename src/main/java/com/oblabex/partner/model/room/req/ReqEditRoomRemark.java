/*
 * Request body replacing the description text of one room by id.
 */
package com.oblabex.partner.model.room.req;

import java.io.Serializable;

/**
 * Description：修改房间描述请求参数
 */

public class ReqEditRoomRemark implements Serializable {
    public String remark;/** 必填：备注 */
    public Integer roomId;/** 必填：房间Id */

}
