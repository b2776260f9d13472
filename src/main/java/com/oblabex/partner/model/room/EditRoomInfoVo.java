package com.oblabex.partner.model.room;

/**
 * Every flag here is a string, so compare it with "1" or "0" rather than with an integer.
 */
public class EditRoomInfoVo {
    /**
     * 房间id
     */
    public String roomId;

    /**
     * 房间编号
     */
    public String roomAlias;

    /**
     * 房间价格
     */
    public String roomPrice;

    /**
     * 有无欲装修	1有 0无
     */
    public String roomDecoFlag;

    /**
     * 是否已发布	1有 0无
     */
    public String roomPublishFlag;

    /**
     * 房间状态	1可租 0未招租
     */
    public String roomStatus;


    /**
     * 是否删除	1删除 0加入
     */
    public String isDel;
}
