/*
 * Parcelable house listing that carries display text, publish state, selection flags, commission
 * details and contract-expiry data. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same encoding. CREATOR is what lets Android rebuild
 * instances from a Parcel.
 */
package com.oblabex.partner.zgg.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HouseBean implements Parcelable {
    public String id;
    public String title;
    public String info;
    public String price;
    public String publishStatusDesc;
    public String publishFailureCause;
    /**
     * 选中状态
     */
    public boolean isChecked;

    // 0：不可选中，1：可选中
    public int selectable;
    // 佣金比例
    public String brokerCommissionRate;
    //房主佣金备注
    public String brokerRemark;
    // 到期日标签：0不展示，1展示
    public int flatsTag;
    // 距到期日天数，可做为0或负数
    public Integer rentContractEndDays;


    /**
     * Sets only id and flatsTag. Every other field keeps its default of null, 0 or false.
     */
    public HouseBean(String id, int flatsTag) {
        this.id = id;
        this.flatsTag = flatsTag;
    }

    public HouseBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.info);
        dest.writeString(this.price);
        dest.writeString(this.publishStatusDesc);
        dest.writeString(this.publishFailureCause);
        dest.writeInt(this.selectable);
        dest.writeString(this.brokerCommissionRate);
        dest.writeString(this.brokerRemark);
        // The boolean is stored as a byte. Reading treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.flatsTag);

        // The nullable Integer is written as a presence byte, followed by the value only when
        // present. This lets null survive the round trip instead of turning into 0.
        if (this.rentContractEndDays == null) {
            dest.writeByte(((byte) 0));
        } else {
            dest.writeByte(((byte) 1));
            dest.writeInt(this.rentContractEndDays);
        }

    }

    /**
     * Reads fields in writeToParcel's order, which differs from declaration order, for example
     * selectable before brokerCommissionRate. Any change on one side must be mirrored at the same
     * position on the other.
     */
    protected HouseBean(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.info = in.readString();
        this.price = in.readString();
        this.publishStatusDesc = in.readString();
        this.publishFailureCause = in.readString();
        this.selectable = in.readInt();
        this.brokerCommissionRate = in.readString();
        this.brokerRemark = in.readString();
        this.isChecked = in.readByte() != 0;
        this.flatsTag = in.readInt();

        if (0 == in.readByte()) {
            this.rentContractEndDays = null;
        } else {
            this.rentContractEndDays = in.readInt();
        }
    }

    /**
     * Android requires this static field to rebuild HouseBean objects and arrays from a Parcel.
     */
    public static final Creator<HouseBean> CREATOR = new Creator<HouseBean>() {
        @Override
        public HouseBean createFromParcel(Parcel source) {
            return new HouseBean(source);
        }

        @Override
        public HouseBean[] newArray(int size) {
            return new HouseBean[size];
        }
    };
}
