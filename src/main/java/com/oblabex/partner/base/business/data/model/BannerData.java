/*
 * Parcelable container for a list of banner entries. Each entry is a nested Parcelable holding id,
 * image, redirect, title and text strings. The outer writeToParcel hands the list to
 * writeTypedList, which calls each BannerInfo's writeToParcel. The protected Parcel constructor
 * rebuilds the list through BannerInfo.CREATOR. Location groups the string keys for the places
 * banners are shown.
 */
package com.oblabex.partner.base.business.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * banner
 */

public class BannerData implements Parcelable {
    public List<BannerInfo> bannerList;

    public static class BannerInfo implements Parcelable {

        public String id;
        public String imageUrl;
        public String redirectUrl;
        public String bannerTitle;
        public String context;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor below.
            // Parcel values are positional, so reordering only one side shifts every following
            // string into the wrong field.
            dest.writeString(this.id);
            dest.writeString(this.imageUrl);
            dest.writeString(this.redirectUrl);
            dest.writeString(this.bannerTitle);
            dest.writeString(this.context);
        }

        /**
         * Reads the five strings back in exactly the order writeToParcel wrote them.
         */
        protected BannerInfo(Parcel in) {
            this.id = in.readString();
            this.imageUrl = in.readString();
            this.redirectUrl = in.readString();
            this.bannerTitle = in.readString();
            this.context = in.readString();
        }

        /**
         * Android looks up this public static CREATOR by name to rebuild BannerInfo from a Parcel;
         * createTypedArrayList in the outer class uses it for each element.
         */
        public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
            @Override
            public BannerInfo createFromParcel(Parcel source) {
                return new BannerInfo(source);
            }

            @Override
            public BannerInfo[] newArray(int size) {
                return new BannerInfo[size];
            }
        };
    }

    /**
     * String keys for banner positions; each constant's value is the key and its trailing comment
     * names the page.
     */
    public interface Location {
        String HOME_PAGER = "INDEX_BANNER";//首页
        String PAY_RESULT_PAGER = "PAYMENT_SUCCESS_BANNER";//账单支付成功页
        String ADD_BILL_RESULT_PAGER = "ADD_BILL_SUCCESS_BANNER";//新增账单成功页
        String LEASE_ORDER_RESULT_PAGER = "RENTER_REG_SUCCESS_BANNER";//下单成功页--新增订单页
        String BILL_DETAIL_PAGER = "BILL_DETAIL_BANNER";//账单详情页
        String REPAIR_DETAIL_BANNER = "REPAIR_DETAIL_BANNER";//报修详情页
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records a null list as a marker, and createTypedArrayList then returns
        // null, so bannerList can still be null after a round trip.
        dest.writeTypedList(this.bannerList);
    }

    protected BannerData(Parcel in) {
        this.bannerList = in.createTypedArrayList(BannerInfo.CREATOR);
    }

    /**
     * Needed so Android can unparcel BannerData and allocate arrays of it.
     */
    public static final Parcelable.Creator<BannerData> CREATOR = new Parcelable.Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel source) {
            return new BannerData(source);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };
}
