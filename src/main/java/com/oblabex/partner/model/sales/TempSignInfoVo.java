/*
 * Holds a signing in progress: the room and order, renter details both as flat fields and as a
 * nested RenterInfoVo, the contract template, rent and payment-period terms, fittings, fees,
 * bill-split and merge settings, electronic-contract data, and the handling manager. It repeats
 * most fields of ReqSubmitSignInfoVo and adds display values such as roomAddress and
 * contractTemplet. It is a separate class, and no conversion between the two is provided here.
 */
package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.data.model.ContractTempletBean;
import com.oblabex.partner.lease.base.data.model.FitmentBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Because it implements Serializable, every non-null field value must itself be serializable for
 * Java serialization to succeed. The fees list uses the LandlordFeeVo imported from
 * lease.info.data.model, not this package's class of the same name.
 */
public class TempSignInfoVo implements Serializable {
    // 房间ID
    public Integer roomId;
    //订单Id
    public Integer signedOrderId;
    //他人代签 false，非代签 true
    public boolean denotedMe;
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
    public ArrayList<RentFeeItemVo> landlordFeesList;
    //房东合同模板
    public String contractTempletCode;
    //合同编号
    public String contractOffNum;
    //房间地址
    public String roomAddress;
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
    //待删除数组
    public ArrayList<String> removePicIds;
    // 房间一级id
    public Integer saleContractId;
    //应收租金(季付，应收月付，年付，应收年付)
    public int payment;
    //组建账单算法
    public Integer bulkRentAlgorithm;
    //房东合同模板
    public ContractTempletBean contractTemplet;
    //付款方式描述
    public String payTypeDescription;
    //预交费Id
    public ArrayList<Integer> landlordFeesIds;

    //电子合同使用
    //电子合同开关状态：true开
    public Boolean eContractRight;
    //租客所有（撑满眼睛）
    public ArrayList<ImageVo> imageList;
    //租客所有（未满眼睛）
    public ArrayList<ImageVo> allImageList;
    /**
     * These four values repeat ones also held in renterInfo, and nothing here keeps the copies in
     * step. A change made to one copy must also be made to the other by hand.
     */
    public Integer renterValidated;//租客认证状态
    public String identityType;
    public Integer zhimaScore;
    public String identityId;
    public RenterInfoVo renterInfo;
    /**
     * foregiftPeriodsNum is a primitive int that defaults to 0, while periodsNum further down is a
     * boxed Integer that can be null.
     */
    public int foregiftPeriodsNum;
    public String allowOverDays;

    /**
     * Null until assigned. Like the other list fields, it is shared by reference if the object is
     * copied field by field, so a change to the list shows in both copies.
     */
    public ArrayList<PicVo> listPic;

    /** 电子合同签字照片 - 合同上传到/Root/contractFile文件夹下的名称*/
    public String contractUploadFolderName;

    /**
     * 费用明细，比如电费、水费等
     */
    public ArrayList<LandlordFeeVo> fees;

    /**
     * 多月账单拆分配置  插入账单时分组
     */
    public String billsConfig;

    /**
     * 短信签署：pwdSend,短信密码签署；othersSend,他人代签
     */
    public String pwdSendType;

    /**
     * 签约后是否立即发送租金、账单短信
     */
    public boolean sendMsgEnable;

    /**
     * 已被合并的账单计划列表
     */
    public ArrayList<Integer> bulkRentMergeList;

    /**
     * 签约优惠类型
     */
    public Integer foregiftIncomeType;

    //附件
    public String fileName;
    //是否有支付流水
    public boolean hasPayRec;
    //是否有有效订单
    public boolean hasValidOrder;
    //周期开始时间-周期结束时间
    public String payDateValue;
    //可签约押金期数
    public Integer periodsNum;
    //签约经办人ID
    public String signedManagerId;
    //签约经办人身份
    public int signedManagerType;
}
