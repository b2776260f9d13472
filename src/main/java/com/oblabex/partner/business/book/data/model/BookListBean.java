package com.oblabex.partner.business.book.data.model;

import java.io.Serializable;

/**
 * Description（预约人列表详情）　
 */
public class BookListBean implements Serializable {

    /**
     * 标题
     */
    public String titleName;
    /**
     * 房间ID
     */
    public Integer roomId;
    /**
     * 预约单ID
     */
    public Integer bookOrderId;
    /**
     * 		最迟入住时间
     */
    public String latestDateStr;
    /**
     *预定人姓名
     */
    public String bookedName;
    /**
     * 状态
     */
    public Integer status;
    /**
     * 状态描述
     */
    public String statusDesc;
}
