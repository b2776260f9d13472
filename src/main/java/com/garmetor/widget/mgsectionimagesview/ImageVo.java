/*
 * Carries one image's ids, URLs, status, group, order, cover flag and size, so it can be passed
 * between Android components as a Parcel; it also implements Serializable for Java object streams.
 * The Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * because a Parcel holds no field names. CREATOR is the hook Android calls to rebuild instances
 * and typed arrays from that stream.
 */
package com.garmetor.widget.mgsectionimagesview;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageVo implements Serializable, Parcelable {

    public String  imageId;
    public String  imageUrl;
    public String  imageBigUrl;
    public int imageStatus;
    public String  imageStatusName;
    public int groupId;
    public int imageIndex;
    public boolean  isCover;
    public int width;
    public int height;


    public float rotate;

    public ImageVo() {
    }

    public ImageVo(String imageId, String imageUrl, String imageBigUrl) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imageBigUrl = imageBigUrl;
    }

    public ImageVo(String imageId, String imageUrl, String imageBigUrl, int imageStatus, String imageStatusName) {
        this.imageId = imageId;
        this.imageUrl = imageUrl;
        this.imageBigUrl = imageBigUrl;
        this.imageStatus = imageStatus;
        this.imageStatusName = imageStatusName;
    }

    public ImageVo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so adding a field means adding
     * it at the same position in both methods.
     */
    protected ImageVo(Parcel in) {
        imageId = in.readString();
        imageUrl = in.readString();
        imageBigUrl = in.readString();
        imageStatus = in.readInt();
        imageStatusName = in.readString();
        groupId = in.readInt();
        imageIndex = in.readInt();
        // The boolean travels as an int: 1 reads back as true and any other value as false,
        // matching the 1 or 0 written by writeToParcel.
        isCover = in.readInt() == 1 ? true : false;
        width = in.readInt();
        height = in.readInt();
    }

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageId);
        dest.writeString(imageUrl);
        dest.writeString(imageBigUrl);
        dest.writeInt(imageStatus);
        dest.writeString(imageStatusName);
        dest.writeInt(groupId);
        dest.writeInt(imageIndex);
        dest.writeInt(isCover ? 1 : 0);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
