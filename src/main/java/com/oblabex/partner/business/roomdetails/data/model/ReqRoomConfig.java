/*
 * Three nullable Integer parameters: configType, whose two codes the field comment lists, and the
 * flats and room ids.
 */
package com.oblabex.partner.business.roomdetails.data.model;

import java.io.Serializable;

public class ReqRoomConfig implements Serializable {
    /**
     * 类型 0:场景模板 1:自定义模板
     */
    public Integer configType;

    /**
     * 公寓id
     */
    public Integer flatsId;

    /**
     * 床位id
     */
    public Integer roomId;
}
