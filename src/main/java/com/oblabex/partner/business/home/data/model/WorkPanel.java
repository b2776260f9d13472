package com.oblabex.partner.business.home.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkPanel implements Parcelable{
    public String panelKey;
    public String panelOrder; //一位数字,0表示不显示。
    public String panelRedirect;

    /**
     * Field order here matches writeToParcel, so change both together.
     */
    protected WorkPanel(Parcel in) {
        panelKey = in.readString();
        panelOrder = in.readString();
        panelRedirect = in.readString();
    }

    public static final Creator<WorkPanel> CREATOR = new Creator<WorkPanel>() {
        @Override
        public WorkPanel createFromParcel(Parcel in) {
            return new WorkPanel(in);
        }

        @Override
        public WorkPanel[] newArray(int size) {
            return new WorkPanel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panelKey);
        dest.writeString(panelOrder);
        dest.writeString(panelRedirect);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Interface fields are implicitly public static final, so these act as shared string
     * constants.
     */
    public interface Category {
        String BANNER = "banner";   //轮播
        String TRAFFIC = "traffic";   //数据统计
        String TODO = "todo";   // 代办事项
        String BUSINESS = "business";    //我的业绩
        String CLUE = "clue"; //招租管营
        String FUNCTION = "function";  //功能区
        String BOSS_REPORT = "boss_report";   //数据报表
        String WORKBENCH = "workbench";  //工作台
        String NOTICE = "notice";  //重要通知处理
        String LET = "let";  //经纪人在乐组件（首页没有这个配置，其他页面需要配置）
    }

}
