/*
 * Holds one occupant's record for a room under a signed order, carries it between Android
 * components as a Parcelable, and compares it with another record by its text fields. The equals
 * overload skips ids, numeric codes, room and order ids, flags and the picture list, and compares
 * only inTime and the display strings. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, so a new field has to be added at the same place in both.
 */
package com.oblabex.parnter.lease.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmetor.partner.util.DateUtil;
import com.oblabex.partner.base.model.ImageVo;

import java.util.List;

public class RenterEntity implements Parcelable {
    public String roomId; //房间id
    public String signedOrderId; //签约订单id
    public boolean isRenter = false; //是否是添加的入住人
    public boolean isReal = false;

    public int operationType; //管家操作类型

    public int id; //入住人id

    public int state; //入住人状态

    public String stateDesc; //入住人状态描述

    public String outTime; //离开房间时间

    public String inTime; //入住房间时间

    public String name; //入住人姓名

    public int sex; //入住人性别

    public String sexDesc; //性别描述

    /**
     * Boxed so it can be null, and written with writeValue rather than writeInt so that a null
     * survives the parcel round trip.
     */
    public Integer countryId; //国家id

    public String countryName; //国家名称

    public int cardType; //证件类型

    public String cardTypeDesc; //证件描述

    public String idCard; //入住人证件号

    public String residenceAddress; //入住人身份证件居住地址

    public String cardStartDate; //入住人证件起始日

    public String cardEndDate; //入住人证件截止日

    public String phone; //入住人手机号

    public String post; //入住人职业

    public String hobby; //入住人爱好描述

    public int constellation; //入住人星座

    public String constellationDesc; //星座描述

    public String birthday; //入住人出生日期

    public int cardPhotoNum; //证件照数量

    public String remark; //备注

    public int censusType; //户口性质

    public String censusTypeDesc; //户口性质描述

    public int education; //入住人学历

    public String educationDesc; //学历描述

    public String employer; //入住人工作单位

    public String contractBeginDate; //合同/工作起始日期

    public String contractYears; //合同年限

    public String code; //入住人邀请码

    public String emergency; //入住人紧急联系人

    public int emergencyRelation; //入住人紧急联系人关系

    public String emergencyRelationDesc; //紧急联系人关系描述

    public String emergencyPhone; //入住人紧急联系人电话

    /**
     * Sent as a typed list of ImageVo; a null list is written as null and comes back as null.
     */
    public List<ImageVo> picList;//图片列表

    /**
     * Overloads Object.equals rather than overriding it, because the parameter type is
     * RenterEntity, so collections and callers of equals(Object) never reach it. It checks inTime
     * first, then each description string, and returns false at the first mismatch. The argument
     * must not be null, since its fields are read directly.
     */
    public boolean equals(RenterEntity renter) {
        // When the other record has no inTime, this record matches only if its own inTime equals
        // the current date in the dash format. That branch also needs this record's inTime to be
        // non-null.
        if (renter.inTime == null) {
            if (!inTime.equals(DateUtil.formatNow(DateUtil.dashDateFormat))) {
                return false;
            }
        } else if (!equalsString(inTime, renter.inTime)) {
            return false;
        }
        // The descriptive strings such as sexDesc, cardTypeDesc and constellationDesc are compared
        // instead of the int codes sex, cardType and constellation, so two records with the same
        // code but different descriptions count as different.
        if (!equalsString(name, renter.name)) {
            return false;
        }
        if (!equalsString(sexDesc, renter.sexDesc)) {
            return false;
        }
        if (!equalsString(cardTypeDesc, renter.cardTypeDesc)) {
            return false;
        }
        if (!equalsString(countryName, renter.countryName)) {
            return false;
        }
        if (!equalsString(idCard, renter.idCard)) {
            return false;
        }
        if (!equalsString(residenceAddress, renter.residenceAddress)) {
            return false;
        }
        if (!equalsString(cardStartDate, renter.cardStartDate)) {
            return false;
        }
        if (!equalsString(cardEndDate, renter.cardEndDate)) {
            return false;
        }
        if (!equalsString(phone, renter.phone)) {
            return false;
        }
        if (!equalsString(post, renter.post)) {
            return false;
        }
        if (!equalsString(hobby, renter.hobby)) {
            return false;
        }
        if (!equalsString(constellationDesc, renter.constellationDesc)) {
            return false;
        }
        if (!equalsString(birthday, renter.birthday)) {
            return false;
        }
        if (!equalsString(remark, renter.remark)) {
            return false;
        }
        if (!equalsString(censusTypeDesc, renter.censusTypeDesc)) {
            return false;
        }
        if (!equalsString(educationDesc, renter.educationDesc)) {
            return false;
        }
        if (!equalsString(employer, renter.employer)) {
            return false;
        }
        if (!equalsString(contractBeginDate, renter.contractBeginDate)) {
            return false;
        }
        if (!equalsString(contractYears, renter.contractYears)) {
            return false;
        }
        if (!equalsString(code, renter.code)) {
            return false;
        }
        if (!equalsString(emergency, renter.emergency)) {
            return false;
        }
        if (!equalsString(emergencyRelationDesc, renter.emergencyRelationDesc)) {
            return false;
        }
        if (!equalsString(emergencyPhone, renter.emergencyPhone)) {
            return false;
        }
        return true;

    }

    /**
     * A null s2 becomes empty before TextUtils.equals, but s1 is left as it is. For example, s1 ""
     * and s2 null match, while s1 null and s2 null do not, because null is then compared against
     * "".
     */
    public boolean equalsString(String s1, String s2) {
        if (s2 == null) {
            s2 = "";
        }
        if (!TextUtils.equals(s1, s2)) {
            return false;
        }
        return true;
    }

    public RenterEntity() {

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads in exactly
        // this sequence, and one mismatch shifts every later field.
        dest.writeString(this.roomId);
        dest.writeString(this.signedOrderId);
        // Each boolean is stored as one byte, 1 or 0, and read back as true when it is nonzero.
        dest.writeByte(this.isRenter ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReal ? (byte) 1 : (byte) 0);
        dest.writeInt(this.operationType);
        dest.writeInt(this.id);
        dest.writeInt(this.state);
        dest.writeString(this.stateDesc);
        dest.writeString(this.outTime);
        dest.writeString(this.inTime);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeString(this.sexDesc);
        dest.writeValue(this.countryId);
        dest.writeString(this.countryName);
        dest.writeInt(this.cardType);
        dest.writeString(this.cardTypeDesc);
        dest.writeString(this.idCard);
        dest.writeString(this.residenceAddress);
        dest.writeString(this.cardStartDate);
        dest.writeString(this.cardEndDate);
        dest.writeString(this.phone);
        dest.writeString(this.post);
        dest.writeString(this.hobby);
        dest.writeInt(this.constellation);
        dest.writeString(this.constellationDesc);
        dest.writeString(this.birthday);
        dest.writeInt(this.cardPhotoNum);
        dest.writeString(this.remark);
        dest.writeInt(this.censusType);
        dest.writeString(this.censusTypeDesc);
        dest.writeInt(this.education);
        dest.writeString(this.educationDesc);
        dest.writeString(this.employer);
        dest.writeString(this.contractBeginDate);
        dest.writeString(this.contractYears);
        dest.writeString(this.code);
        dest.writeString(this.emergency);
        dest.writeInt(this.emergencyRelation);
        dest.writeString(this.emergencyRelationDesc);
        dest.writeString(this.emergencyPhone);
        dest.writeTypedList(picList);
    }

    /**
     * Used by CREATOR and mirrors writeToParcel field by field.
     */
    protected RenterEntity(Parcel in) {
        this.roomId = in.readString();
        this.signedOrderId = in.readString();
        this.isRenter = in.readByte() != 0;
        this.isReal = in.readByte() != 0;
        this.operationType = in.readInt();
        this.id = in.readInt();
        this.state = in.readInt();
        this.stateDesc = in.readString();
        this.outTime = in.readString();
        this.inTime = in.readString();
        this.name = in.readString();
        this.sex = in.readInt();
        this.sexDesc = in.readString();
        // readValue returns null where null was written, so after the cast an absent countryId
        // stays absent.
        this.countryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.countryName = in.readString();
        this.cardType = in.readInt();
        this.cardTypeDesc = in.readString();
        this.idCard = in.readString();
        this.residenceAddress = in.readString();
        this.cardStartDate = in.readString();
        this.cardEndDate = in.readString();
        this.phone = in.readString();
        this.post = in.readString();
        this.hobby = in.readString();
        this.constellation = in.readInt();
        this.constellationDesc = in.readString();
        this.birthday = in.readString();
        this.cardPhotoNum = in.readInt();
        this.remark = in.readString();
        this.censusType = in.readInt();
        this.censusTypeDesc = in.readString();
        this.education = in.readInt();
        this.educationDesc = in.readString();
        this.employer = in.readString();
        this.contractBeginDate = in.readString();
        this.contractYears = in.readString();
        this.code = in.readString();
        this.emergency = in.readString();
        this.emergencyRelation = in.readInt();
        this.emergencyRelationDesc = in.readString();
        this.emergencyPhone = in.readString();
        // Rebuilds the image list with ImageVo's creator, pairing with the writeTypedList call in
        // writeToParcel.
        this.picList = in.createTypedArrayList(ImageVo.CREATOR);
    }

    /**
     * Lets Android rebuild instances from a Parcel, for example from intent extras. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<RenterEntity> CREATOR = new Parcelable.Creator<RenterEntity>() {
        @Override
        public RenterEntity createFromParcel(Parcel source) {
            return new RenterEntity(source);
        }

        @Override
        public RenterEntity[] newArray(int size) {
            return new RenterEntity[size];
        }
    };
}
