/*
 * Serializable renter details; isEdit starts at 1, while every other field keeps its Java default
 * of 0 or null.
 */
package com.oblabex.partner.base.business.data.model;

import java.io.Serializable;

public class RenterInfo implements Serializable {

    public int isEdit = 1;//租客信息-是否可以修改  默认可以修改

    public int renterId;
    public int exist;
    public String name;
    public String phone;
    public String idCard;
    public String cardType;
    public int sex;
}
