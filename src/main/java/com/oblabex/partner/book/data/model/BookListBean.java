/*
 * One row of the booking list: order id, booker, signing deadline, room id and address, and status
 * code with its text.
 */
package com.oblabex.partner.book.data.model;

import java.io.Serializable;

public class BookListBean implements Serializable {
    public int bookOrderId;

    //租客姓名
    public String bookerName;
    //签约截止时间
    public String signedEndTime;
    public int roomId;
    //房间全名
    public String roomAddress;
    //状态
    public int status;
    //状态描述
    public String statusDesc;



}
