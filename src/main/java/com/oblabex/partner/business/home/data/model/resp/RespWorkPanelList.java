/*
 * Parcelable wrapper for a list of WorkPanel entries. Android rebuilds instances through CREATOR,
 * which calls the protected Parcel constructor, and builds arrays through newArray.
 */
package com.oblabex.partner.business.home.data.model.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.partner.business.home.data.model.WorkPanel;

import java.util.List;

public class RespWorkPanelList implements Parcelable{


    public List<WorkPanel> dataList;


    /**
     * Reads nothing from the parcel, so dataList is null on an instance rebuilt this way.
     */
    protected RespWorkPanelList(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RespWorkPanelList> CREATOR = new Creator<RespWorkPanelList>() {
        @Override
        public RespWorkPanelList createFromParcel(Parcel in) {
            return new RespWorkPanelList(in);
        }

        @Override
        public RespWorkPanelList[] newArray(int size) {
            return new RespWorkPanelList[size];
        }
    };


}
