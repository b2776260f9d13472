package com.oblabex.partner.model.sales;

import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;

import com.oblabex.partner.base.model.ImageVo;
import com.oblabex.partner.lease.base.data.model.FitmentBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Signing data as queried. Many fields match TempSignInfoVo by name and type, with the exceptions
 * noted below.
 */
public class SignInfoVo implements Serializable {

    public String realName;//租客姓名
    public int sex;//租客性别
    public String identityId;//租客证件ID
    public String identityType;//租客证件类型
    public String cellphone;//租客手机
    //客户身份状态，已运行正常使用，checked状态 -1 未审核，0 审核成功，1 审核进行中,2 审核失败
    public Integer renterValidated;

    public Integer saleContractId;//合同类型，0 所有 1 一对一 2 整租 3 转租 4 恢复订单
    /**
     * Uses a separate code list from saleContractId above; the same number means different things
     * in the two fields.
     */
    public Integer contractType; //合同类型，0普通签约、3合租转租、5一对一转合租

    public Integer roomId;//房间ID
    public Integer signedOrderId;//订单Id
    /**
     * Primitive here but Boolean in RespShowBillPlan, so converting a null from there needs an
     * explicit default.
     */
    public boolean hasPayRec;//是否有支付流水
    public boolean hasValidOrder;//是否有有效订单
    public String roomAddress;//房间地址
    public ArrayList<LandlordFeeVo> fees;//费用项列表，包含金额
    public ArrayList<RentFeeItemVo>  landlordFeesList;//预交费
    public ArrayList<Integer> landlordFeesIds;//预交费id集合
    public ArrayList<FitmentBean> roomFitmentList;//房物配置
    public ArrayList<FitmentBean> flatFitmentList;//共享空间配置
    //图片集合
    public ArrayList<PicVo> listPic;   //查询签约信息见面图使用
    public BigDecimal depositMoney;//定金
    public BigDecimal rentMoney;//月租
    //保证金优惠
    public BigDecimal depositDiscount;
    //押金期数
    public int foregiftPeriodsNum;
    public String startDate;
    public String endDate;
    public String firstCutDate;//合同首次截止日
    public String startPayDate;//交租首日
    //订单状态，1 待签约 2 生效中 , 3 已过期 , 4 已失效 , 5 已取消 ,6已逾期
    public Integer signedOrderStatus;
    public int paydeadline; //付款周期
    public int payDateType;//付款日期
    public Integer zhimaScore;//芝麻分
    //图片描述，撑满眼睛
    public ArrayList<ImageVo> imageList;
    public String remark;//备注
    public int payment;//一次性支付应收租金(季付，应收月付，年付，应收年付)
    public Integer bulkRentAlgorithm;//组建账单算法
    // 1月租，2季租，3半年租，4年租
    public int payTypeId;
    /**
     * Plays the same role as payTypeDescription in BSignInfoVo and TempSignInfoVo; the different
     * name defeats copying by field name.
     */
    public String payTypeValue;//付款方式描述
    //周期开始时间-周期结束时间
    public String payDateValue;

    //合同模板编号 req需要
    public String contractTempletCode;
    //文件名字  req需要
    public String fileName;
    //免蒙长式可签约押金期数
    public Integer periodsNum;
    //待删除数组
    public ArrayList<String> removePicIds;

    //已被合并的账单计划列表,bulkRentMergeList:0 本月正常首次 也算合并来过
    public ArrayList<Integer> bulkRentMergeList;

    //签约优惠类型 **赠送是 1，高租是 2**
    public Integer foregiftIncomeType;
}
