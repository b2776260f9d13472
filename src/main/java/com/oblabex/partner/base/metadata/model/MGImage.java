/*
 * Holds global image addresses as six string fields and can be passed in a Parcel. MetadataCache
 * uses the public no-arg constructor to supply an empty instance when nothing is returned. The
 * protected constructor rebuilds an object from a Parcel through CREATOR.
 */
package com.oblabex.partner.base.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;

/**
 * 全局的图片数据  都从oss上拿
 */
public class MGImage extends BaseMetaData implements Parcelable {

    public String image_zgg_main_top_banner;

    public String image_zgg_activity_share_demo;

    public String image_open_ca_info;

    public String image_lease_detail_contract_type_default;

    public String image_lease_detail_contract_type_not_generate;

    public String image_lease_detail_contract_type_generating;

    public MGImage() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_zgg_main_top_banner);
        dest.writeString(this.image_zgg_activity_share_demo);
        dest.writeString(this.image_open_ca_info);
        dest.writeString(this.image_lease_detail_contract_type_default);
        dest.writeString(this.image_lease_detail_contract_type_not_generate);
        dest.writeString(this.image_lease_detail_contract_type_generating);
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them. A field added, removed
     * or moved in one method must change the same way in the other, or values land in the wrong
     * fields.
     */
    protected MGImage(Parcel in) {
        this.image_zgg_main_top_banner = in.readString();
        this.image_zgg_activity_share_demo = in.readString();
        this.image_open_ca_info = in.readString();
        this.image_lease_detail_contract_type_default = in.readString();
        this.image_lease_detail_contract_type_not_generate = in.readString();
        this.image_lease_detail_contract_type_generating = in.readString();
    }

    public static final Creator<MGImage> CREATOR = new Creator<MGImage>() {
        @Override
        public MGImage createFromParcel(Parcel source) {
            return new MGImage(source);
        }

        @Override
        public MGImage[] newArray(int size) {
            return new MGImage[size];
        }
    };
}
