/*
 * Carries the lease signing order being built between Android components as a Parcelable: room and
 * landlord ids, renter identity, lease dates, rent and deposit amounts, bill-plan settings, and
 * fee, fitting and photo lists. The Parcel constructor and writeToParcel form a pair that must
 * handle the same fields in the same order with the same encodings. LeaseApi.fetchContractPreview
 * also posts the whole object after flattening it to a map.
 */
package com.oblabex.partner.lease.base.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderInfo implements Parcelable {

    public int signType;
    public int opType;
    //房间id
    public String roomId;
    //房东id
    public Integer landlordId;
    //signOrderId
    public Integer orderId;
    public boolean isLateFeesContractTempletFlag;
    public int billPlanMode;
    public int isOpenBillPlanMode;
    //是否合并到第二期账单中
    public int firstMerge;
    //是否合并到最后一期间的账单中
    public int lastMerge;
    //账单计划列表
    public String planModeListString;
    //租客手机号
    public String renterPhone;
    //租客姓名
    public String renterName;
    //租客性别
    public int renterSex;
    //证件类型
    public String idCardType;
    //证件号码
    public String idCard;
    //租约切客时间
    public String firstCutDate;
    //开始收款时间
    public String startPayDate;
    //开始租期
    public String startDate;
    //到期时间
    public String endDate;
    //租房时长单位
    public int rentDateType;
    //租房日期
    public int rentDateDays;
    //租期
    public int rentPeriods;
    //押期
    public int foregiftPeriods;
    //租金
    public String rentAmount;
    //免押最高限额
    public String freeDepositQuota;
    //免押优惠值
    public String depositDiscount;
    //押金优惠后
    public String deposit;
    //押金总额
    public String depositTotalMoney;
    //备注
    public String remark;

    public int realMonthPay;

    public Integer signCount;
    //合同类型
    public Integer contractType;

    //合同模板
    public String templetCode;

    /**
     * None of these six lists is written by writeToParcel, so an instance rebuilt from a Parcel
     * has all of them null; they are present only on an instance that was filled directly.
     */
    public List<ContractFeeBean> feeList;
    public List<FitmentBean> roomFitmentList;
    public List<HisDepositBean> otherDepositHis;
    public List<FitmentBean> flatFitmentList;
    public List<RentIncludeFeeBean> rentIncludeFeeList;
    //身份证照片
    public List<PhotoBean> cardPhotoList;

    /**
     * No-argument constructor for code that fills the public fields itself.
     */
    public OrderInfo() {
    }

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel writes them.
     * Adding, removing or reordering a field on only one side shifts every later read and corrupts
     * the rest of the object.
     */
    protected OrderInfo(Parcel in) {
        signType = in.readInt();
        opType = in.readInt();
        // Each nullable Integer is preceded by a marker byte: 0 means null and no int follows,
        // while any other value means the next int is the value. Reading the int unconditionally
        // would consume the next field's bytes.
        if (in.readByte() == 0) {
            signCount = null;
        } else {
            signCount = in.readInt();
        }
        if (in.readByte() == 0) {
            contractType = null;
        } else {
            contractType = in.readInt();
        }
        templetCode = in.readString();
        roomId = in.readString();
        if (in.readByte() == 0) {
            landlordId = null;
        } else {
            landlordId = in.readInt();
        }
        if (in.readByte() == 0) {
            orderId = null;
        } else {
            orderId = in.readInt();
        }
        // The boolean is stored as a byte, and any non-zero byte reads back as true.
        isLateFeesContractTempletFlag = in.readByte() != 0;
        billPlanMode = in.readInt();
        isOpenBillPlanMode = in.readInt();
        firstMerge = in.readInt();
        lastMerge = in.readInt();
        planModeListString = in.readString();
        renterPhone = in.readString();
        renterName = in.readString();
        renterSex = in.readInt();
        idCardType = in.readString();
        idCard = in.readString();
        firstCutDate = in.readString();
        startPayDate = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        rentDateType = in.readInt();
        rentDateDays = in.readInt();
        rentPeriods = in.readInt();
        foregiftPeriods = in.readInt();
        rentAmount = in.readString();
        freeDepositQuota = in.readString();
        depositDiscount = in.readString();
        deposit = in.readString();
        depositTotalMoney = in.readString();
        remark = in.readString();
        realMonthPay = in.readInt();
    }

    /**
     * Factory the Android framework uses to rebuild OrderInfo objects and arrays from a Parcel.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(signType);
        dest.writeInt(opType);
        // Writes 0 for a null Integer, or 1 followed by its value, to match the marker check in
        // the constructor; unboxing without this check would throw on null.
        if (signCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signCount);
        }
        if (contractType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(contractType);
        }
        dest.writeString(templetCode);
        dest.writeString(roomId);
        if (landlordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(landlordId);
        }
        if (orderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(orderId);
        }
        // true is written as 1 and false as 0, and both are read back with a non-zero test.
        dest.writeByte((byte) (isLateFeesContractTempletFlag ? 1 : 0));
        dest.writeInt(billPlanMode);
        dest.writeInt(isOpenBillPlanMode);
        dest.writeInt(firstMerge);
        dest.writeInt(lastMerge);
        dest.writeString(planModeListString);
        dest.writeString(renterPhone);
        dest.writeString(renterName);
        dest.writeInt(renterSex);
        dest.writeString(idCardType);
        dest.writeString(idCard);
        dest.writeString(firstCutDate);
        dest.writeString(startPayDate);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(rentDateType);
        dest.writeInt(rentDateDays);
        dest.writeInt(rentPeriods);
        dest.writeInt(foregiftPeriods);
        dest.writeString(rentAmount);
        dest.writeString(freeDepositQuota);
        dest.writeString(depositDiscount);
        dest.writeString(deposit);
        dest.writeString(depositTotalMoney);
        dest.writeString(remark);
        // realMonthPay is last in both the write and the read sequence, so the two methods end in
        // step.
        dest.writeInt(realMonthPay);
    }
}
