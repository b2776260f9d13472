/*
 * Holds one renter record as public fields and carries it between Android components as a
 * Parcelable. The Parcel constructor reads every field back in the exact order writeToParcel
 * writes them, so both methods must change together or every later field is read from the wrong
 * bytes. Most fields pair an int code with a text description; the overloaded equals compares text
 * fields only, with null treated as empty and a special rule for an unset check-in time.
 */
package com.oblabex.parnter.lease.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garmetor.partner.util.DateUtil;
import com.oblabex.partner.base.model.ImageVo;

import java.util.List;

public class RenterEnity implements Parcelable {
    public String roomId;//关联的roomId
    public String signedOrderId;//关联的signedOrderId

    public boolean isRenter = false;//是否是房客

    public boolean isReal = false;//是否真实

    public int operationType;

    public int id;

    public int state;

    public String stateDesc;

    public String outTime;

    public String inTime;

    public String name;

    public int sex;
    public String sexDesc;

    /**
     * Boxed so it can be null; it goes through writeValue and readValue so null survives the
     * parcel, while the int fields default to 0.
     */
    public Integer countryId;
    public String countryName;

    public int cardType;
    public String cardTypeDesc;

    public String idCard;

    public String residenceAddress;


    public String cardStartDate;

    public String cardEndDate;

    public String phone;

    public String post;

    public String hobby;

    public int constellation;

    public String constellationDesc;

    public String birthday;

    public int cardPhotoNum;

    public String remark;

    public int censusType;

    public String censusTypeDesc;

    public int education;

    public String educationDesc;

    public String employer;

    public String contractBeginDate;

    public String contractYears;

    public String code;

    public String emergency;

    public int emergencyRelation;

    public String emergencyRelationDesc;

    public String emergencyPhone;
    /**
     * Written with writeTypedList and rebuilt with ImageVo.CREATOR; a null list comes back as
     * null.
     */
    public List<ImageVo> picList;


    /**
     * Overloads rather than overrides Object.equals, so collections and equals(Object) never call
     * it. It compares only text fields; ids, int codes, roomId, signedOrderId, isRenter, isReal,
     * outTime, stateDesc and picList are ignored. The argument must be non-null because its inTime
     * is read directly.
     */
    public boolean equals(RenterEnity o) {
        // When the other record has no inTime, this one matches only if its inTime equals
        // DateUtil.formatNow(DateUtil.dashDateFormat); a null inTime here then fails. The rule is
        // one-sided, so a.equals(b) can differ from b.equals(a).
        return (o.inTime==null?DateUtil.formatNow(DateUtil.dashDateFormat).equals(this.inTime)   : equalsString(this.inTime, o.inTime))
                && equalsString(this.name, o.name)
                && equalsString(this.sexDesc, o.sexDesc)
                && equalsString(this.cardTypeDesc, o.cardTypeDesc)
                && equalsString(this.countryName, o.countryName)
                && equalsString(this.idCard, o.idCard)
                && equalsString(this.residenceAddress, o.residenceAddress)
                && equalsString(this.cardStartDate, o.cardStartDate)
                && equalsString(this.cardEndDate, o.cardEndDate)
                && equalsString(this.phone, o.phone)
                && equalsString(this.post, o.post)
                && equalsString(this.hobby, o.hobby)
                && equalsString(this.constellationDesc, o.constellationDesc)
                && equalsString(this.birthday, o.birthday)
                && equalsString(this.remark, o.remark)
                && equalsString(this.censusTypeDesc, o.censusTypeDesc)
                && equalsString(this.educationDesc, o.educationDesc)
                && equalsString(this.employer, o.employer)
                && equalsString(this.contractBeginDate, o.contractBeginDate)
                && equalsString(this.contractYears, o.contractYears)
                && equalsString(this.code, o.code)
                && equalsString(this.emergency, o.emergency)
                && equalsString(this.emergencyRelationDesc, o.emergencyRelationDesc)
                && equalsString(this.emergencyPhone, o.emergencyPhone);
    }

    /**
     * A null on either side is compared as the empty string, so an empty value matches an unset
     * one, and two unset values match.
     */
    public boolean equalsString(String a,String b){
        return TextUtils.equals(a==null?"":a,b==null?"":b);
    }

    /**
     * Android finds this public static field to rebuild instances; createFromParcel delegates to
     * the Parcel constructor and newArray returns an array of nulls.
     */
    public static final Creator<RenterEnity> CREATOR = new Creator<RenterEnity>() {
        public RenterEnity readRenter(Parcel parcel) {
            return new RenterEnity(parcel);
        }

        public RenterEnity[] newRenterArray(int size) {
            return new RenterEnity[size];
        }

        @Override
        public RenterEnity createFromParcel(Parcel source) {
            return readRenter(source);
        }

        @Override
        public RenterEnity[] newArray(int size) {
            return newRenterArray(size);
        }
    };

    /**
     * Leaves every field at its default: null strings and list, 0 codes and false flags.
     */
    public RenterEnity() {
    }

    protected RenterEnity(Parcel in) {
        this.roomId = in.readString();
        this.signedOrderId = in.readString();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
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
        // Uses the Integer class loader to read the typed value, returning null when null was
        // written.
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
        // Read last because writeToParcel writes the list after every scalar field.
        picList = in.createTypedArrayList(ImageVo.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomId);
        dest.writeString(signedOrderId);
        // Each flag is written as byte 1 or 0 to match the readByte check in the constructor.
        dest.writeByte(isRenter ? (byte) 1 : (byte) 0);
        dest.writeByte(isReal ? (byte) 1 : (byte) 0);
        dest.writeInt(operationType);
        dest.writeInt(id);
        dest.writeInt(state);
        dest.writeString(stateDesc);
        dest.writeString(outTime);
        dest.writeString(inTime);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(sexDesc);
        // writeValue records a type tag with the value, so a null countryId is preserved.
        dest.writeValue(countryId);
        dest.writeString(countryName);
        dest.writeInt(cardType);
        dest.writeString(cardTypeDesc);
        dest.writeString(idCard);
        dest.writeString(residenceAddress);
        dest.writeString(cardStartDate);
        dest.writeString(cardEndDate);
        dest.writeString(phone);
        dest.writeString(post);
        dest.writeString(hobby);
        dest.writeInt(constellation);
        dest.writeString(constellationDesc);
        dest.writeString(birthday);
        dest.writeInt(cardPhotoNum);
        dest.writeString(remark);
        dest.writeInt(censusType);
        dest.writeString(censusTypeDesc);
        dest.writeInt(education);
        dest.writeString(educationDesc);
        dest.writeString(employer);
        dest.writeString(contractBeginDate);
        dest.writeString(contractYears);
        dest.writeString(code);
        dest.writeString(emergency);
        dest.writeInt(emergencyRelation);
        dest.writeString(emergencyRelationDesc);
        dest.writeString(emergencyPhone);
        // Must stay the final write, matching createTypedArrayList at the end of the constructor.
        dest.writeTypedList(picList);
    }
}
