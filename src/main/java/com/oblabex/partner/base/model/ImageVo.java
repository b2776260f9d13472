/*
 * Serializable and Parcelable image record holding ids, URLs, a status, a group and a corner
 * position, with several constructors that each fill a different subset of fields. Parcel support
 * writes eight fields in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.oblabex.partner.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageVo implements Serializable,Parcelable {

    public String imageId;
    public String imageUrl;
    public String imageBigUrl;
    public String position;//botLeft 底部左边  botRight底部右边
    /**
     * Defaults to false; among the constructors, only the (String, boolean) one and the Parcel one
     * set it.
     */
    public boolean isUploadOrigin = false;

    public int imageStatus;
    public String imageStatusName;

    public int groupId;

    public static final Creator<ImageVo> CREATOR = new Creator<ImageVo>() {
        @Override
        public ImageVo createFromParcel(Parcel in) {
            return new ImageVo(in);
        }

        @Override
        public ImageVo[] newArray(int size) {
            return new ImageVo[size];
        }
    };

    public ImageVo() {
    }

    public ImageVo(String url) {
        this.imageUrl = url;
    }

    public ImageVo(String imageUrl,boolean isUploadOrigin){
        this.imageUrl=imageUrl;
        this.isUploadOrigin = isUploadOrigin;
    }

    public ImageVo(String id, String url, String bigUrl) {
        this.imageId = id;
        this.imageUrl = url;
        this.imageBigUrl = bigUrl;
    }

    public ImageVo(int groupId ,String id, String url) {
        this.groupId = groupId;
        this.imageId = id;
        this.imageUrl = url;
    }

    public ImageVo(int groupId ,String url) {
        this.groupId = groupId;
        this.imageUrl = url;
    }

    public ImageVo(String id, String url, String bigUrl, int status, String statusName) {
        this.imageId = id;
        this.imageUrl = url;
        this.imageBigUrl = bigUrl;
        this.imageStatus = status;
        this.imageStatusName = statusName;
    }

    /**
     * Takes position first, then url, unlike the one-String constructor, which takes only the url;
     * swapping the arguments stores the URL as the position.
     */
    public ImageVo(String position, String url) {
        this.imageUrl = url;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor exactly: string, string, string, int,
     * string, int, string, byte; a new field has to be appended in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imageUrl);
        dest.writeString(imageBigUrl);
        dest.writeInt(imageStatus);
        dest.writeString(imageStatusName);
        dest.writeInt(groupId);
        dest.writeString(position);
        // The boolean is stored as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isUploadOrigin ? 1 : 0));
    }

    protected ImageVo(Parcel in) {
        imageId = in.readString();
        imageUrl = in.readString();
        imageBigUrl = in.readString();
        imageStatus = in.readInt();
        imageStatusName = in.readString();
        groupId = in.readInt();
        position = in.readString();
        isUploadOrigin = in.readByte() != 0;
    }
}
