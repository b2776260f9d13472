/*
 * Serializable row of a paged list result, held in RespMoGoBaoList.list, describing one signed
 * order: room location, renter, contract dates, loan amount, channel and status. Every field is a
 * String, so amounts, dates and ids stay unparsed until a caller converts them.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class MoGoBao implements Serializable {
    public String flatsRoomNum;

    public String communityName;

    public String unit;

    public String buiding;

//    区域 Id
    public String communityId;

    public String mgbChannel;

//    签约单 id
    public String signedOrderId;

    public String loanAmount;

    public String renterId;

    public String contractStartDate;

    public String contractEndDate;

    public String status;

//    签约单 状态 title
    public String statusName;

    public String roomDetailInfo;

    public String renterName;

    public String renterPhone;

    public String renterBillOwedDays;

//    签约单 状态组
    public String statusGroup;


//    签约单状态表中的状态，状态名用/分割
    public String statusNamePart1;

    /**
     * Second half of the slash-separated status name; statusNamePart1 holds the part before the
     * slash.
     */
    public String statusNamePart2;


    public String statusGroupName;


}
