package com.oblabex.partner.book.data.model.req;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Shared by draft save and final submit: fields noted as required may be null for a draft but must
 * be filled before submitting. offLinePaidFlag uses 1 for paid and 2 for unpaid.
 */
public class ReqSaveBookOrderInfo implements Serializable {

//房源ID  Integer  是
    public Integer roomId;
//租客线索ID  String  否
    public String rentClueId;
//租客姓名  String  否
    public String bookerName;
//租客手机号码  String  否
    public String bookerMobile;
//预约入住开始时间  String  是	暂存：可空 提交：必填
    public String appointStartTime;
//预约入住结束时间  String  否
    public String appointEndTime;
    //公寓楼栋ID  Integer  否
    public Integer flatsId;
    //定金  BigD  否
    public BigDecimal deposit;
    //约定年租  BigD  是	暂存：可空 提交：必填
    public BigDecimal appointRent;
    //备注  String  是
    public String remark;
    //1：已支付；2：未支付
    public Integer offLinePaidFlag;
    //线下操作支付时间
    public String offLinePaidDate;
    //签约截止时间
    public String signedEndTime;
    //资产类型
    public Integer fundChannel;
}
