/*
 * Request body for submitting a signing: renter identity and contact, contract template and
 * number, deposit-waiver flags, rent and payment-period terms, fittings, fees, bill-split
 * configuration, and who handled the signing. It has public fields and no logic. Boxed fields stay
 * null when unset, while int and boolean fields default to 0 and false.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import com.oblabex.partner.lease.base.data.model.FitmentBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class ReqSubmitSignInfoVo implements Serializable {
    //他人代签 false，非代签 true
    public boolean denotedMe;
    //房间ID
    public Integer roomId;
    //订单Id
    public Integer signedOrderId;
    //是否免蒙房租
    public boolean roomFreeDeposit;
    //是否免蒙保证金
    public boolean signedFreeDeposit;
    //合同类型
    public Integer contractType;
    //租客手机
    public String cellphone;
    //租客姓名
    public String realName;
    //租客性别
    public int sex;
    //预交费
    public ArrayList<RentFeeItemVo>  landlordFeesList;
    //房东合同模板
    public String contractTempletCode;
    //合同编号
    public String contractOffNum;
    //共享空间配置
    public ArrayList<FitmentBean> flatFitmentList;
    //房物金额
    public BigDecimal depositMoney;
    //免蒙押金金额
    public BigDecimal freeDepositMoney;
    //年付 每月租金
    public BigDecimal rentMoney;
    //合同开始时间
    public String startDate;
    //合同到期时间
    public String endDate;
    //合同首次截止日
    public String firstCutDate;
    //合同开始付款时间
    public String startPayDate;
    //付款周期长度
    public int paydeadline;
    //付款日期
    public int payDateType;
    //付款方式
    public int payTypeId;
    //备注
    public String remark;
    //房物配置
    public ArrayList<FitmentBean> roomFitmentList;
    //附件
    public String fileName;
    //待删除数组
    public ArrayList<String> removePicIds;

    /**
     * Overlaps the flat realName, sex and cellphone fields above. Nothing here keeps the two in
     * step, so both must be set consistently.
     */
    public RenterInfoVo renterInfo;

    public ArrayList<String> userContractImgUrlList;

    /**
     * Uses the LandlordFeeVo imported from lease.info.data.model, which shadows the class of the
     * same name in this package.
     */
    public ArrayList<LandlordFeeVo> fees;

    public String billsConfig;

    /**
     * 短信签署：pwdSend,短信密码签署；othersSend,他人代签
     */
    public String pwdSendType;
    //房间一级id
    public Integer saleContractId;

    /**
     * 签约后是否立即发送租金、账单短信
     */
    public boolean sendMsgEnable;

    //签约周期长度标准
    public String allowOverDays;
    //签约经办人ID
    public String signedManagerId;
    //签约经办人身份
    public int signedManagerType;
}
