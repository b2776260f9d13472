/*
 * Parcelable identity record with a user id, a user type, an identity number, a name and two
 * flags. writeToParcel and the protected Parcel constructor must handle the six fields in the same
 * order, because Parcel reads are positional.
 */
package com.oblabex.partner.base.business.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCard implements Parcelable {

    public boolean isOverCount;
    public int userId;
    public int userType;
    public String identityId;
    public String name;
    public boolean legalIdentity;


    /**
     * Public constructor for building an instance directly; the fields start at false, 0 and null.
     */
    public IdCard() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isOverCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.identityId);
        dest.writeString(this.name);
        dest.writeByte(this.legalIdentity ? (byte) 1 : (byte) 0);
    }

    protected IdCard(Parcel in) {
        this.isOverCount = in.readByte() != 0;
        this.userId = in.readInt();
        this.userType = in.readInt();
        this.identityId = in.readString();
        this.name = in.readString();
        this.legalIdentity = in.readByte() != 0;
    }

    /**
     * Android uses this Creator to rebuild an IdCard from a Parcel and to allocate typed arrays.
     */
    public static final Creator<IdCard> CREATOR = new Creator<IdCard>() {
        @Override
        public IdCard createFromParcel(Parcel source) {
            return new IdCard(source);
        }

        @Override
        public IdCard[] newArray(int size) {
            return new IdCard[size];
        }
    };
}
