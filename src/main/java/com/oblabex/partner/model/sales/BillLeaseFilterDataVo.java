package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class BillLeaseFilterDataVo implements IBillFilterData,Serializable ,Cloneable{
    // 租约类型
    public int billType;
    // 1=查询我处理的
    public int specialFilter;
    /**
     * 订单状态: 1-等待签款 2-逾期未付
     * 3-逾期管理 4-付款完成 7-退租锁定中
     * 退租后锁定中:10：退租长期关闭 11：退租提前关闭
     * 12：退租转押金 13：退租注销 14：退租转租金 9：退租完成
     */
    public int status;

    // 期限结构: 3：全部; 1: （3天内[0-3]）;2: （七天内[4-7]）; 3: （半月内[8-14]）;4: （半月以上[15-...];5: 已过期； 6：待签纸质
    public int deadlineRangeId;

    // 开始日期
    public String deadlineStart;
    // 结束日期
    public String deadlineEnd;

    //30天以上
    public String payOverTimeStart;
    public String payOverTimeEnd;

    // 查询地区的标识，0不限/1选择中心/2选择城市
    public int queryRegionChoose;

    // 租约单号
    public String doneCode;
    public int communityId;
    // 房间号
    public String roomNum;
    // 资金渠道：0 全部，1 招行，2 平安
    public int fundChannel;
    // 页码
    public int currentPage;
    // 每页展示记录条数
    public int showCount;
    /**
     * roomId is the only boxed field here and can be null; the rest default to 0 or null.
     */
    public Integer roomId;

    /**
     * Shallow copy; fields are primitives, Strings and one Integer, all immutable, so the copy is
     * independent.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
