/*
 * Carries one renewal order between screens and the save request as a Serializable object whose
 * public fields are read and written directly. The bill plan screen copies many of these fields
 * into a shared OrderInfo, then writes the bill plan settings back here before the whole object is
 * sent to the server. Two fields start with values: contractType is 2 and signType is 3.
 * getContractFeeList turns the raw feeList into the contract fee beans that OrderInfo expects.
 */
package com.oblabex.partner.lease.renew.data.model;

import com.oblabex.partner.lease.base.data.model.ContractFeeBean;
import com.oblabex.partner.lease.base.data.model.FeeBean;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.HisDepositBean;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 续租订单信息
 */
public class RenewOrderInfo implements Serializable {


    /** 房间ID **/
    public String roomId;
    /** 房间地址 **/
    public String roomAddress;
    /** 房东ID **/
    public Integer landlordId;
    /** 合同类型 1纸质 2电子 **/
    public Integer contractType = 2;
    /** 合同模板描述 **/
    public String contractTempletName;
    /** 合同编码 **/
    public String contractOffNum;
    /** 合同照片 **/
    public List<PhotoBean> contractPhotoList;
    /**合同模板编码**/
    public String contractTempletCode;
    /**合同是否为带违约金合同模板**/
    public boolean isLateFeesContractTempletFlag;
    /** 客户最早入住时间 **/
    public String firstCutDate;
    /** 续租开始时间 **/
    public String renewStartDate;
    /** 续租结束时间 **/
    public String renewEndDate;
    /** 租期类型 1固定租期 2自定义租期 **/
    public Integer rentDateType;
    /**账单计划是否开启**/
    public int isOpenBillPlanMode;
    /**是否开启首月合账**/
    public int firstMerge;
    /**
     * Copied to OrderInfo together with firstMerge and written back from the bill plan result in
     * the same way.
     */
    public int lastMerge;
    /**账单计划开关0 关闭 1开启**/
    public int billPlanMode;
    /**账单计划展示信息**/
    public String planModeListString;
    /** 每月收租日 **/
    public Integer rentDateDays;
    /** 租期(月) **/
    public Integer rentPeriods;
    public Integer leaseTermMonths;
    /** 定期押金(月) **/
    public Integer foregiftPeriods;
    /** 房租(元) **/
    public String rentAmount;
    /**下拉展示字段**/
    public String rentForegiftDesc;
    /**押金(元)**/
    public String deposit;
    /**第一项**/
    public String rentDateDesc;
    /**第二项 收租方式**/
     public int realMonthPay;//0 提前收租 1延后收租 默认为0
     /** 签约管家手机 **/
    public String concatSignedManagerNamePhone;
    /**签约管家类型**/
    public Integer signedManagerType;
     /**  固定使用签约人 标记0 */
    public boolean signedManagerSelf;
    /** 是否修改过 线上签约电子合同相关标记0 */
    public int isEditContractType;
    public int realnameAuthPackageBalance;
    public int caPackageBalance;
    public int paperPackageBalance;
    /**
     * Defaults to 3 and is forwarded unchanged both to OrderInfo and to the result screen's sign
     * type.
     */
    public int signType = 3;
    /**
     * The bill plan screen reads this value: 2 selects the "修改续租" title, and any value other than
     * 1 sends finished action 2 to the result screen.
     */
    public int opType;
    public String depositTotalMoney;
    /**
     * This list, not the otherDepositHis string below, is what gets copied into
     * OrderInfo.otherDepositHis.
     */
    public List<HisDepositBean> otherDepositHisList;
    public ArrayList<RentIncludeFeeBean> rentIncludeFeeList;
    public ArrayList<FitmentBean> roomFitmentList;
    public ArrayList<FitmentBean> flatFitmentList;
    /**联分配额**/
    public int roomAddPackageBalance;
    /**
     * 智能锁字段
     */
    public Integer smartLockSendPwType;
    /**
     * 智能锁发送密码方式描述
     */
    public  String smartLockSendPwTypeDesc;
    /**
     * 智能锁冻结密码天数
     */
    public Integer smartLockFreezePwDays;
    /**
     * 智能锁冻结密码天数描述
     */
    public String smartLockFreezePwDaysDesc;


    public Integer orderId;
    public Integer signCount;
    /**
     * Source list for getContractFeeList; it can be null or empty, and either case makes that
     * method return null.
     */
    public List<FeeBean> feeList;
    public String remark;
    public Integer renterId;
    public String renterRealName;
    /**
     * Nullable; when building an OrderInfo the bill plan screen uses 1 whenever this is null.
     */
    public Integer renterSex;
    public String renterIdCardType;
    public String renterIdCard;
    public String renterCellPhone;

    public List<PhotoBean> renterCardPhotoList;


    public String otherDepositHis;
    public String signedManagerId;
    /**签约人是否已实名认证**/
    public boolean renterIsReal;
    /**签约人是否已CA认证**/
    public boolean renterIsEditCa;
    /**签约人证件是否正反面**/
    public boolean renterIsEditZz;

    public Integer ver;

    //原合同终止日期
    public String hostContractEndDate;

    /**
     * 续租订单 获取费用项
     */
    public List<ContractFeeBean> getContractFeeList() {
        // A null or empty feeList returns null rather than an empty list, so OrderInfo.feeList
        // ends up null in both cases.
        if (feeList != null && feeList.size() > 0) {
            // A new list is built on every call, so changes made to the result do not reach
            // feeList.
            List<ContractFeeBean> list = new ArrayList<>();

            // Each FeeBean becomes one ContractFeeBean in the same order, so three fees give a
            // list of three. The mapping is firstFeeGroup to bigTypeId, itemType to smaTypeId,
            // itemName to smaTypeName and itemMoney to amount, and remark is copied as is.
            for (FeeBean feeBean : feeList) {
                ContractFeeBean bean = new ContractFeeBean();
                bean.bigTypeId = feeBean.firstFeeGroup;
                bean.smaTypeId = feeBean.itemType;
                bean.smaTypeName = feeBean.itemName;
                bean.amount = feeBean.itemMoney;
                bean.remark = feeBean.remark;
                list.add(bean);
            }

            return list;
        } else {
            return null;
        }
    }
}
