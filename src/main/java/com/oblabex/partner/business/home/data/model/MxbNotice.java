package com.oblabex.partner.business.home.data.model;

import java.io.Serializable;

public class MxbNotice implements Serializable {
    /**
     * warnInfo : 小二，您的魔小宝还有3天26小时可用哦，请及时续费
     * upgrade : false
     * days : 3
     * hours : 26
     * min : 0
     */

    public String warnInfo;
    public String jumpUrl;
    public boolean upgrade; //是否需要升级版本，版本策略由服务端维护
    public int days;
    public int hours;
    /**
     * days, hours and min together give the remaining time, and hours may pass 23, as the sample
     * with 26 shows.
     */
    public int min; //魔小宝剩余时间
}
