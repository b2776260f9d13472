/*
 * Carries one notice's text, link url and label icon url, and implements Parcelable so Android can
 * pass it between components through CREATOR.
 */
package com.oblabex.partner.base.widget.noticeview;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通知的bean
 * 
 */
public class MGNoticeBean implements Parcelable {
		public String text;
		public String url;
		public String labelUrl;// 标签图标的地址
		
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order must match the reads in the Parcel constructor, because a Parcel
			// gives strings back by position, not by name.
			dest.writeString(text);
			dest.writeString(url);
			dest.writeString(labelUrl);
		}

		protected MGNoticeBean(Parcel in){
			text = in.readString();
			url = in.readString();
			labelUrl = in.readString();
		}
		@Override
		public int describeContents() {
			return 0;
		}

		public static final Creator<MGNoticeBean> CREATOR = new Creator<MGNoticeBean>() {
			@Override
			public MGNoticeBean createFromParcel(Parcel in) {
				return new MGNoticeBean(in);
			}

			@Override
			public MGNoticeBean[] newArray(int size) {
				return new MGNoticeBean[size];
			}
		};

		public MGNoticeBean(){}
}
