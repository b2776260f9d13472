/*
 * Detail of one signed order: the same room, renter and status fields as a MoGoBao list row, plus
 * three nested parts for the loan, the buyback and the repayment periods. Like the list row, every
 * value here is a String or a nested object, so no figure is parsed in this class.
 */
package com.oblabex.partner.model.finance;

import java.io.Serializable;

public class RespMoGoBaoDetail implements Serializable {

    public String roomId;

    public String communityName;

    public String unit;

    public String building;

    //    区域 Id
    public String communityId;

    public String mgbChannel;

    //    签约单 id
    public String signedOrderId;

    public String renterId;

    //    签约单 状态 title
    public String statusName;

    public String roomDetailInfo;

    public String renterName;

    public String renterPhone;

    //    签约单 状态组
    public String statusGroup;

    public String statusGroupName;


    public String status;

    public String flatsRoomNum;

    public RespMoGoBaoDetailLoan loanInfo;

    public RespMoGoBaoDetailBought buybackInfo;

    public RespMoGoBaoDetailPayBack payInfo;


}
