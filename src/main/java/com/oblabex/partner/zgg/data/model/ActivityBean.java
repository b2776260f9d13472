/*
 * Serializable record of one activity: its id, name, time range, detail link, status code and
 * logo.
 */
package com.oblabex.partner.zgg.data.model;

import java.io.Serializable;

/**
 * 我的活动
 */

public class ActivityBean implements Serializable {

    public String activityId;
    public String activityName;
    //开始结束时间
    public String deadline;
    //详情
    public String activityShareUrl;
    //1进行中，2已结束，3即将开始
    public int status;

    public String logoImage;

}
