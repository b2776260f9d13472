package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 * des:工单费用录入 和  账单中 的费用项目Vo
 */
public class  FeeVo implements Serializable{
    public int firstFeeGroup; // 1代表收，2代表退，3代表补。财务意义
    public int itemType; // 费用项类型代码
    public String itemName; // payType , item 费用名称
    /**
     * Primitive ints read 0 when unset, which matches no described fee group.
     */
    public int itemMoney; // 固定的金额
}
