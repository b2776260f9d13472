/*
 * Request asking for a room's booking status for a given booking type.
 */
package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;

public class ReqCheckRoomBookStatus implements Serializable {

    //房源id
    public Integer roomId;

    //预订类型，1：新预定，2：取消预定
    public Integer type;
}
