package com.oblabex.partner.model.home;

import java.io.Serializable;

public class RespActivityBall implements Serializable {

    /**
     * id : 1
     * activityName : 转介绍
     * activityDesc : 会写会成长一个实打实的
     * title : 金猫推广活动火热进行中
     * userType : 2
     * showTime : 2
     */

    public String id;
    public String activityName;
    public String activityDesc;
    public String imageUrl;
    public String redirectUrl;
    public String title;
    /**
     * userType and showTime are boxed and stay null unless set, while id is a String.
     */
    public Integer userType;
    public Integer showTime;

    //tip文字
    public String tip;

}
