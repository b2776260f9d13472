/*
 * Serializable base information for one lease: booking and signed order ids, renter and room
 * details, status codes, icon names and a list of ActionVo entries. Dates and the deposit amount
 * are kept as strings and are not parsed here.
 */
package com.oblabex.partner.lease.info.data.model;

import com.oblabex.partner.base.model.ActionVo;

import java.io.Serializable;
import java.util.List;

public class LeaseDetailBaseInfo implements Serializable{

    public String lastCntrEndDate;//租期到期日期
    public String bookOrderDepositAmount;//金额
    public List<String> iconNameList;//显示图片的名字
    public String bookOrderId;
    public String renterName;
    public String renterPhone;
    public String renterId;
    public String roomAddr;//"2楼204-1B床位"；
    public String roomId;

    public int acctFinished; //财务对账完成标识(0-未对账;1-已对账完成;2-已收定金退订)
    public int signedOrderStatus;

    public String signedOrderId;

    public int hasPayRecord;//是否有交租单 1=是，0=否

    public String orderWarn;//订单提醒 样式[已被退订3次]、[被订单6次]

    public List<ActionVo> actionList;
    public String firstCntrStartDate;
}
