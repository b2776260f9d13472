/*
 * Room summary nested in a booking order detail; its boxed Integer fields can be null when absent.
 */
package com.oblabex.partner.book.data.model;

import java.io.Serializable;

public class BookOrderDetailBean implements Serializable {
    public String roomName;
    public Integer roomId;
    public String icon;
    public Integer bookTime;
    public Integer status;
    public String statusDesc;
    public String titleName;
}
