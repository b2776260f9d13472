package com.oblabex.partner.business.book.data.model;

import java.io.Serializable;

/**
 * Description（通租标记房间预定详情bean）　
 */
public class BookOrderDetailBean implements Serializable {

    /**
     * 状态图标
     */
    public String icon;
    /**
     * 标题
     */
    public String titleName;

    /**
     * 房间信息
     */
    public String roomName;
    /**
     * 房间ID
     */
    public Integer roomId;
    /**
     * 状态
     */
    public Integer status;

    /**
     * 状态描述
     */
    public String statusDesc;

    /**
     * 距过期的秒数
     */
    public Integer bookTime;
}
