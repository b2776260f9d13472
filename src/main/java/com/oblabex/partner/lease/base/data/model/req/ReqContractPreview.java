/*
 * Serializable request body that bundles the data for a contract preview: template, renter
 * identity, room and landlord ids, rent term and periods, money amounts, fee, fitment and photo
 * lists, and dates.
 */
package com.oblabex.partner.lease.base.data.model.req;

import com.oblabex.partner.lease.base.data.model.ContractFeeBean;
import com.oblabex.partner.lease.base.data.model.FitmentBean;
import com.oblabex.partner.lease.base.data.model.HisDepositBean;
import com.oblabex.partner.lease.base.data.model.PhotoBean;
import com.oblabex.partner.lease.base.data.model.RentIncludeFeeBean;

import java.io.Serializable;
import java.util.List;

public class ReqContractPreview implements Serializable {

    public String templetCode;
    /**
     * The Integer fields are boxed, so any of them may be left null when the request is sent.
     */
    public Integer signType;
    public String renterName;
    public String renterPhone;
    public String idCardType;
    public String idCard;
    public Integer roomId;
    public Integer renterSex;
    public Integer landlordId;
    public Integer rentDateType;
    public Integer rentDateDays;
    public Integer rentPeriods;
    public Integer foregiftPeriods;
    public Integer oldOrderId;
    /**
     * Money amounts and dates in this request are held as strings, so their format is whatever the
     * caller puts in.
     */
    public String rentAmount;
    public String deposit;
    public List<HisDepositBean> otherDepositHis;
    public String depositDiscount;
    public String depositTotalMoney;
    public List<ContractFeeBean> feeList;
    public List<FitmentBean> roomFitmentList;
    public List<FitmentBean> flatFitmentList;
    public String startPayDate;
    public Integer isFirstMerge;
    public Integer isLastMerge;
    public String remark;
    public List<PhotoBean> cardPhotoList;
    public String firstCutDate;
    public String startDate;
    public String endDate;
    public List<RentIncludeFeeBean> rentIncludeFeeList;
}
