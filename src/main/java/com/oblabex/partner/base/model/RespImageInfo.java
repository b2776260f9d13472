/*
 * Parcelable record of one stored image: creator and updater ids and types, times, group, sort
 * order, token and validity, plus a remote url and a localUrl. The (name, localUrl) constructor
 * sets only those two fields, leaving every int at 0 and every other string null. writeToParcel
 * and the protected Parcel constructor handle seventeen fields in one fixed order. CREATOR
 * rebuilds instances from a Parcel, and RespImageUpload uses it to rebuild its list.
 */
package com.oblabex.partner.base.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RespImageInfo implements Parcelable {

    /**
     * createBy : 175
     * createByType : 1
     * createTime : 2017-06-02 15:03:40
     * date : 20170612
     * fileType : 11
     * id : 21
     * name : header8888151f9de746ab99bc8e7c91256dde
     * picGroupId : 3
     * remark :
     * sort : 0
     * token :
     * updateBy : 175
     * updateByType : 1
     * updateTime : 2017-06-02 15:03:40
     * valid : 1
     */

    public int createBy;
    public int createByType;
    public String createTime;
    public String date;
    public int fileType;
    public int id;
    public String name;
    public int picGroupId;
    public String remark;
    public int sort;
    public String token;
    public int updateBy;
    public int updateByType;
    public String updateTime;
    public String url;
    public String localUrl;
    public int valid;
    public static final Creator<RespImageInfo> CREATOR = new Creator<RespImageInfo>() {
        @Override
        public RespImageInfo createFromParcel(Parcel in) {
            return new RespImageInfo(in);
        }

        @Override
        public RespImageInfo[] newArray(int size) {
            return new RespImageInfo[size];
        }
    };

    public RespImageInfo() {
    }

    /**
     * Only name and localUrl are set; url stays null, and every int field stays 0.
     */
    public RespImageInfo(String name, String localUrl) {
        this.name = name;
        this.localUrl = localUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must mirror the Parcel constructor field for field; a single mismatch
     * misaligns every later read, so an int could be read where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(createBy);
        dest.writeInt(createByType);
        dest.writeString(createTime);
        dest.writeString(date);
        dest.writeInt(fileType);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(picGroupId);
        dest.writeString(remark);
        dest.writeInt(sort);
        dest.writeString(token);
        dest.writeInt(updateBy);
        dest.writeInt(updateByType);
        dest.writeString(updateTime);
        dest.writeString(url);
        dest.writeString(localUrl);
        dest.writeInt(valid);
    }

    protected RespImageInfo(Parcel in) {
        createBy = in.readInt();
        createByType = in.readInt();
        createTime = in.readString();
        date = in.readString();
        fileType = in.readInt();
        id = in.readInt();
        name = in.readString();
        picGroupId = in.readInt();
        remark = in.readString();
        sort = in.readInt();
        token = in.readString();
        updateBy = in.readInt();
        updateByType = in.readInt();
        updateTime = in.readString();
        // url is read before localUrl, matching the write order, so the two strings keep their
        // places on a round trip.
        url = in.readString();
        localUrl = in.readString();
        valid = in.readInt();
    }


}
