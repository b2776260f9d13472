package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：预定列表，页面元素
 */

public class PageDataBean implements Serializable {
    /**
     * 要带看的房间的详细地址
     */
    public String roomAddr;
    /**
     * 预约人姓名
     */
    public String renterName;
    /**
     * 预约处理状态:0-待处理,20-待响应,40-已响应,60-关闭,80-待回访,90-已回访(后台用),0/和100,未处理,80处理中，90已回访(用户拍照)
     */
    public Integer dealStatus;
    /**
     * 预约处理状态优先取成合同提示。
     * 当用户已处理(拍照)时，文案展示为已处理，当用户下单未处理，则展示用户的订单处理状态，如：待签约,待审核,已成单
     */
    public String dealDesc;
    /**
     * |integer|是 |预约订单ID
     */
    public Integer reservationOrderId;
    /**
     * |string|是|预约人电话号码
     */
    public String renterPhone;

    /**
     * |string|是|带看时间(年-月-日 时:分)，如：2017-06-26 17:32,|数据库默认为今天
     */
    public String lookTime;

}
