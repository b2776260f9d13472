/*
 * Carries a whole lease signing order between screens as one serializable object: renter identity,
 * room, contract template, rent and deposit terms, fee and fitment lists, bill plan settings and
 * package balances. The bill-plan screen copies most fields into an OrderInfo for its fragment. It
 * writes the chosen plan back into these fields, then passes this object itself to the audit check
 * and save calls.
 */
package com.oblabex.partner.lease.sign.data.model;

import com.oblabex.partner.lease.base.data.model.ContractFeeBean;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SignOrderInfo implements Serializable {
    // 注意：添加屬性時，請檢查下 activity/fragment 能否從路由中獲得是否存在序列化問題 比如 ArrayList類型

    public String endDate;
    public String hostContractEndDate; //转租主合同到期日
    public int foregiftIncomeType;  //押金收款方
    public int foregiftPeriods; //押金期数
    public String startDate;
    public String deposit;
    public String remark;
    public String renterName;
    public String phone;
    public String renterAddress;

    /**
     * Boxed so it can be absent; the bill-plan screen sends 1 to its fragment when this is null.
     */
    public Integer sex;

    /**
     * Cleared together with cardTypeDesc before saving whenever idCard is empty.
     */
    public String cardType;

    public String roomId;
    public String roomAddress;
    public Integer landlordId;

    public String contractTempletName;
    public String contractTempletCode;

    public String rentClueId;
    public boolean isLateFeesContractTempletFlag;//是否滞纳金模板

    /**
     * Starts at 1 on a newly built instance, not 0.
     */
    public int rentPeriods = 1; //自付月数
    public String rentAmount;
    public String contractOffNum;//合同编号
    public String cardTypeDesc;
    /**
     * This field and the four after it are overwritten with the fragment's choice when the bill
     * plan is submitted.
     */
    public int billPlanMode;  //出账模式
    public int isOpenBillPlanMode;  //出账模式是否允许自定义 0 否 1是
    public int firstMerge; //出账模式 第一期是否合并销账 0 否 1 是
    public int lastMerge; //出账模式 最后一期是否独立 0 否 1 是
    public String planModeListString;

    /**
     * firstCutDate and startPayDate are also replaced by the submitted bill plan.
     */
    public String firstCutDate;
    public String startPayDate;
    /**
     * Null until known; a successful save that returns an id replaces it, and the result screen
     * receives it as text.
     */
    public Integer orderId;
    public int isBook;  //是否是预约或预定 0 否 1预约 2预定

    public String idCard;

    public Integer finaChannel;
    public String finaChannelName;

    public Integer leaseTermMonths;
    public FreeDepositVo freeDepositVo;
    public String freeDepositQuota;  //免押额度
    public String concatSignedManagerNamePhone;
    public String renterCheckIn;

    public int opType; //当前是否是续租等

    public int isFreeForegiftRoom;  //是否可免押

    /**
     * Defaults to 2; the bill-plan screen passes it to LeaseStatus.isValidOrderStatus to choose
     * between its two save paths.
     */
    public Integer contractType = 2;
    public Integer ver;


    /**
     * Defaults to 2 and is forwarded to the fragment and the result screen.
     */
    public int signType = 2;

    public String countryId; // 国家站id

    //租客信息是否可修改 默认1
    public int renterInfoIsEdit = 1;

    public String rentForegiftDesc;

    //合同列表
    public List<PhotoBean> contractPhotoList;

    public List<ContractFeeBean> feeList;
    public ArrayList<RentIncludeFeeBean> rentIncludeFeeList;//租包含杂费
    public ArrayList<FitmentBean> roomFitmentList;
    public ArrayList<FitmentBean> flatFitmentList;

    public int realMonthPay; //是否月付最终支付

    public List<PhotoBean> cardPhotoList;

    public Integer signedManagerType;
    public boolean signedManagerSelf;
    public String signedManagerId;

    public boolean renterIsReal;
    public int rentDateType;
    public int rentDateDays;  // 付款日期（每月几号）
    public String rentDateDesc;

    public int hasPayRecord;// 是否已经有支付记录: 0-代表从来没有生成支付流水 1-代表已经有支付流水
    public int isEditContractType;
    public int isEditPhone; //　0-未修改租客手机号 1-修改过租客手机号
    public int paperPackageBalance; //纸质合同包余额
    public int caPackageBalance; //电子合同包余额
    public int realnameAuthPackageBalance; //人脸识别认证包余额
    public int roomAddPackageBalance; //房间加页包余额
}
