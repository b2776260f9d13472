/*
 * Parcelable request for generating a bill plan, filled by OrderBillPlanPresenter from an
 * OrderInfo. The Parcel constructor and writeToParcel form one pair and must handle fields in the
 * same sequence. That sequence is not the declaration order: payment comes before the dates, and
 * signType comes after firstCutDate. Nullable Integer fields travel with a presence byte ahead of
 * the value.
 */
package com.oblabex.partner.lease.base.data.model.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.partner.lease.base.data.model.FeeBean;

import java.util.List;

public class ReqBillPlanData implements Parcelable {

    public Integer signedOrderId;						//签约订单id  Y
    public int billPlanMode; 							//账单生成模式（States-省心模式,Nomal-普通模式）Y
    public int isOpenBillPlanMode; 						//是否开启生成账单模式选择（1是,0否）N
    public int contractType; 							//合同类型 Y :1-新签 2-续租
    public int signType;								//租赁类型 Y :1-新租 2-二手房 3-续租
    public Integer signCount; 							//续租次数 类型 Y
    public String startPayDate ;						//第一期账单开始时间 Y :2017-09-20
    public String firstCutDate;  						//第一期账单结束时间 N :2017-09-20
    public int payment; 								//付款方式类型 Y : 1-日付 2-月付 3-季付 4-半年付 5-年付
    public int payDateType;								//租约日期代码 Y ：  1-处于指定日 2-处于某日的前几天  3-处于某日的后几天
    public int paydeadline; 							//支付截止日期 Y:    12
    public String startDate;							//租约开始日期 Y :2017-09-20
    public String endDate;								//租约结束日期 Y :2017-09-20
    public String rentMoney; 							//租金金额 Y :2000.0
    public String depositMoney; 						//押金金额 Y :2000.0
    public String remark;								//备注 N:测试用
    public List<FeeBean> fees; 							//费用项明细 N: [{"firstFeeGroup":5,"itemType":1,"itemMoney":50}]..最多3条
    public int firstMerge;								//首期账单是否生成独立账单（1否,2是）N
    public int lastMerge;								//末期账单是否生成独立账单（1否,2是）N
    public String planModeListString;						//为每期账单生成模式集合（<firstMerge>1</firstMerge><lastMerge>1</lastMerge>） N


    public ReqBillPlanData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field means
     * changing both methods together; otherwise later values land in the wrong fields.
     */
    protected ReqBillPlanData(Parcel in) {
        // A 0 byte means signedOrderId was null. Any other byte means an int follows; for example,
        // bytes 1 then 42 restore 42.
        if (in.readByte() == 0) {
            signedOrderId = null;
        } else {
            signedOrderId = in.readInt();
        }
        billPlanMode = in.readInt();
        isOpenBillPlanMode = in.readInt();
        contractType = in.readInt();
        payment = in.readInt();
        payDateType = in.readInt();
        paydeadline = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        startPayDate = in.readString();
        rentMoney = in.readString();
        depositMoney = in.readString();
        remark = in.readString();
        firstCutDate = in.readString();
        signType = in.readInt();
        firstMerge = in.readInt();
        lastMerge = in.readInt();
        // Same presence-byte scheme for signCount, which sits between lastMerge and
        // planModeListString in the stream.
        if (in.readByte() == 0) {
            signCount = null;
        } else {
            signCount = in.readInt();
        }
        planModeListString = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a lone 0 for null, or 1 followed by the value, because writeInt cannot carry a
        // null Integer.
        if (signedOrderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signedOrderId);
        }
        dest.writeInt(billPlanMode);
        dest.writeInt(isOpenBillPlanMode);
        dest.writeInt(contractType);
        dest.writeInt(payment);
        dest.writeInt(payDateType);
        dest.writeInt(paydeadline);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(startPayDate);
        dest.writeString(rentMoney);
        dest.writeString(depositMoney);
        dest.writeString(remark);
        dest.writeString(firstCutDate);
        dest.writeInt(signType);
        dest.writeInt(firstMerge);
        dest.writeInt(lastMerge);
        if (signCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signCount);
        }
        dest.writeString(planModeListString);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel delegates to
     * the Parcel constructor and newArray only allocates.
     */
    public static final Creator<ReqBillPlanData> CREATOR = new Creator<ReqBillPlanData>() {
        @Override
        public ReqBillPlanData createFromParcel(Parcel in) {
            return new ReqBillPlanData(in);
        }

        @Override
        public ReqBillPlanData[] newArray(int size) {
            return new ReqBillPlanData[size];
        }
    };
}
