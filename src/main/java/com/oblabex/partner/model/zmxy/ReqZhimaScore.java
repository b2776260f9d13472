/*
 * Request body for a score lookup that identifies the room, user, brand and landlord by string
 * IDs.
 */
package com.oblabex.partner.model.zmxy;

import java.io.Serializable;

public class ReqZhimaScore implements Serializable {
    public String roomId;    //房源ID
    public String userId;    //用户ID
    public String brandId;   //品牌ID
    public String landlordId; //地主ID
}
