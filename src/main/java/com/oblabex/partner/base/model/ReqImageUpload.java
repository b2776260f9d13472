package com.oblabex.partner.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ReqImageUpload implements Parcelable {

    /**
     * bizType : 3
     * extensionList : ["pngme"]
     */
    /**
     * 请求方式 上传：1  获取图片：2  更新：3   删除：4  (非必填)
     */
    public int bizType;
    /**
     * 文件名后缀 其它：0   身份证正面：1  身份证反面：2   营业执照：3  协议：4  租房合同签章：5   租房合同亲笔：6 出房合同签章：7  出房合同亲笔：8  工商：9 房主头像：10   租客头像 :11  门锁：12  门禁钥匙：13 钥匙：14   幕客助手主封面:15  渠道上传图：16 用户反馈图：17  (必填)
     */
    public int picGroupId;

    /**
     * Starts empty rather than null, so callers can add suffixes directly.
     */
    public List<String> extensionList = new ArrayList<>();


    public static final Creator<ReqImageUpload> CREATOR = new Creator<ReqImageUpload>() {
        @Override
        public ReqImageUpload createFromParcel(Parcel in) {
            return new ReqImageUpload(in);
        }

        @Override
        public ReqImageUpload[] newArray(int size) {
            return new ReqImageUpload[size];
        }
    };

    public ReqImageUpload() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bizType);
        dest.writeInt(picGroupId);
        dest.writeStringList(extensionList);
    }

    protected ReqImageUpload(Parcel in) {
        bizType = in.readInt();
        picGroupId = in.readInt();
        // This replaces the empty default. A null list that was written out reads back as null,
        // not empty.
        extensionList = in.createStringArrayList();
    }
}
