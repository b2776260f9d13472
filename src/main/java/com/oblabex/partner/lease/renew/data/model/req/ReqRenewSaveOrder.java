/*
 * Serializable request body for saving a renewal order. It has public fields only: Integer or
 * String ids and codes, amounts and dates as strings, photo URL lists, and fitment and fee lists.
 */
package com.oblabex.partner.lease.renew.data.model.req;

import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReqRenewSaveOrder implements Serializable {
    /**
     * Each Integer field stays null when unset, so a serializer can leave it out, which a
     * primitive int could not allow.
     */
    public Integer ver;

    public Integer orderId;

    public Integer opType;

    public String renewStartDate;

    public String renewEndDate;

    public String signedManagerId;

    public Integer signedManagerType;

    public String rentAmount;

    public String remark;

    public String renterName;

    public String renterIdCard;

    public Integer contractType;

    public String contractTempletCode;

    public String contractOffNum;

    public Integer rentPeriods;

    public Integer foregiftPeriods;

    public Integer isSendSms;
    // 基本信息：租客证件图片
    public List<String> renterCardPhotoUrlList;
    // 基本信息：合同扫描图
    public List<String> contractPhotoUrlList;
    // 家电家居
    public List<FitmentBean> flatFitmentList;
    // 房间配置
    public List<FitmentBean> roomFitmentList;
    // 租金包含费用
    public List<RentIncludeFeeBean> rentIncludeFeeList;

    /**
     * IDs of pictures to remove, kept as strings, separate from the URL lists of the photos being
     * kept.
     */
    public ArrayList<String> removePicIds;
    // 有效期（天）
    public Integer smartLockFreezePwDays;
    // 密码类型
    public Integer smartLockSendPwType;
}
