package com.oblabex.partner.repair.model;

import java.io.Serializable;
import java.util.List;

/**
 * @className: RepairDetail
 * @packageName: com.oblabex.partner.repair.model
 * @description: 维修详情
 */
public class RepairDetail implements Serializable {
    /**
     * 负责人
     */
    public String ownerName;

    /**
     * 租客姓名
     */
    public String repairName;

    /**
     * 租客手机
     */
    public String repairPhone;

    /**
     * 房间信息
     */
    public String roomInfoDesc;

    /**
     * 提交时间
     */
    public String createTimeDesc;

    /**
     * 来源
     */
    public String repairOriginDesc;

    /**
     * 维修项目
     */
    public String repairCatalog;

    /**
     * 期望维修时间
     */
    public String planTimeDesc;

    /**
     * 维修内容描述
     */
    public String content;

    /**
     * 维修状态
     */
    public int repairStatus;

    /**
     * 维修图片
     */
    public List<String> imgList;

    /**
     * 跟进信息
     */
    public List<FollowUp> followUps;
}
