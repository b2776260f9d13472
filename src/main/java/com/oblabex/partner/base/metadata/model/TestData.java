/*
 * Carries an app version record used for upgrade testing. Parcelling writes and reads no fields,
 * so an instance rebuilt through CREATOR has appUpgradeTestData null. If fields are added, the
 * empty write and read methods must stay in step.
 */
package com.oblabex.partner.base.metadata.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.sdk.mgmetadata.data.model.BaseMetaData;
import com.oblabex.partner.base.model.AppVersionInfo;

public class TestData extends BaseMetaData implements Parcelable {

    public AppVersionInfo appUpgradeTestData;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected TestData(Parcel in) {
    }

    public static final Creator<TestData> CREATOR = new Creator<TestData>() {
        @Override
        public TestData createFromParcel(Parcel source) {
            return new TestData(source);
        }

        @Override
        public TestData[] newArray(int size) {
            return new TestData[size];
        }
    };
}
