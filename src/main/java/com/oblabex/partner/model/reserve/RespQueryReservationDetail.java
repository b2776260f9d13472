package com.oblabex.partner.model.reserve;

import java.io.Serializable;

/**
 * @desc ：预约详情 (暂时三种预约详情都用一个实体封装)
 */
//为多类型预约服务的
public class RespQueryReservationDetail implements Serializable {
    /**
     * 预约信息ID
     */
    public Integer reservationOrderId;
    /**
     * 预约人电话号码
     */
    public String renterPhone;
    /**
     * 带看时间(年-月-日 时:分)，如：2017-06-26 17:32
     */
    public String lookTime;
    /**
     * 备注
     */
    public String remark;
    /**
     * 申请渠道 1.分享 2.招租
     */
    public String channel;
    /**
     * 房间编号
     */
    public String flatsNum;
    /**
     * 房间id
     */
    public Integer flatsId;
    /**
     * 黑屋id
     */
    public Integer roomId;
    /**
     * 租客id
     */
    public Integer renterId;
    /**
     * 租客姓名
     */
    public String renterName;
    /**
     * 租客性别：可以为1男，2女，3性别未知
     */
    public Integer renterSex;
    /**
     * 预约类型：1.网络 2.电话
     */
    public Integer reservationType;
    /**
     * 租客备注信息
     */
    public String renterRemark;
    /**
     * 处理状态：1.待处理 2.处理中 3已回访
     */
    public Integer dealStatus;
    /**
     * 处理状态描述
     */
    public String dealDesc;
    /**
     * 公寓位置
     */
    public String roomAddr;
    /**
     * 面积 ：如：16.3
     */
    public String roomArea;
    /**
     * 朝向 ：枚举对应数据字典-29101-29108
     */
    public String roomFace;
    /**
     * 租价 ：公寓房间起价.(元/人/月)
     */
    public String roomPrice;
}
