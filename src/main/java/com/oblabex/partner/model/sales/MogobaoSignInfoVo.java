package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import com.oblabex.partner.model.common.ItemAmountVo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 莫购宝签约
 */
public class MogobaoSignInfoVo implements Serializable {
    //租客手机
    public String cellphone;
    //租客姓名
    public String realName;
    //租客性别
    public int sex;
    //房间ID
    public Integer roomId;
    //房间地址
    public String roomAddress;
    //预交费
    public ArrayList<RentFeeItemVo>  landlordFeesList;
    //其它费用
    public ArrayList<LandlordFeeVo> fees;
    //预交费Id
    public ArrayList<Integer> landlordFeesIds;
    //订单Id
    public Integer signedOrderId;
    //订单开始时间
    public String startDate;
    //期数
    public Integer term;
    //期数列表
    public ArrayList<TermItemVo> termList;
    //周期
    public Integer tiqianPayDays;
    //租金
    public BigDecimal rentMoney;
    //定金
    public BigDecimal depositMoney;
    //家具
    public ArrayList<ItemAmountVo> furnitureList;
    //备注
    public String remark;
    //付款方式
    public String payTypeDescription;
    //是否发送短信
    public boolean sendMsgEnable;
}
