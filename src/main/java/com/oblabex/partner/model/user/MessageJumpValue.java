/*
 * Parameter bag for a message jump, grouped by the source system named in its comments. Any field
 * not sent keeps its default, which is null for boxed and string fields and 0 for int fields such
 * as activityId or bookId.
 */
package com.oblabex.partner.model.user;

import java.io.Serializable;

public class MessageJumpValue implements Serializable{
    // LMS
    public Integer repairId;
    public int activityId;
    public int waterId;
    public String schema;

    // PMS
    public Integer signedOrderId;
    public Integer status;
    public int bookId;
    public String voiceType;
    public String bizType;

    // Mgbuy
    public Integer statusGroup;

    // Mpms.Local
    public Integer feeId;
	public Integer reservationOrderId;
    
    public Integer mgbChannel;
    public String roomId;
    public String prototypeId;
    public String communityId;
    public String url;
    
	public Boolean renterBillOwedFlag;

}
