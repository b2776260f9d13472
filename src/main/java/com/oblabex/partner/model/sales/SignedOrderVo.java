package com.oblabex.partner.model.sales;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 租约信息Vo
 */
public class SignedOrderVo implements Serializable{
    public String signedNum;//	String	租约编号
    public int contractType;//	Integer	现在的合同状态
    public String signedStatusDesc;//	String	合同状态描述
    public String renterName;//	    String	租客姓名
    public String renterPhone;//	String	租客手机
    public String roomAddress;//	String	房屋地址	传入房间号:小区名称缩写-栋-单元-房间号; 不传:不用所有楼栋后面都加-0,-0
    public String signedStartDate;//	租约开始日期
    public String signedEndDate;//	租约结束日期
    /**
     * signedOrderId is a primitive, so a missing id reads as 0.
     */
    public int signedOrderId;//	租约单id
    public String deadline;//	String	录约期限
    public int signedStatus;//	Integer	审核状态
    //payType	Number	付款方式: 1-押一付一, 2-押一付三, 3-押一付六, 4-押一付零, 5-押零付一, 6-押零付三, 7-押零付六
    public int payType;
    //mogoBao	boolean	是否被摩管家抢单:true-是，false-否
    public boolean mogoBao;
    /**
     * rent is BigDecimal for exact amounts and can be null, unlike the int fields.
     */
    public BigDecimal rent;//	租金
    public int signedChannel;//招行签约状态 0:摩点未签约 1：摩点已签约 2：招行已签约
    public boolean canSendMsg;//是否可以发送招行签约短信 true;false;
}
