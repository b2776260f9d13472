package com.oblabex.partner.enums;

/**
 * Codes run 0 to 9, then 21 to 24, 98 and 99, so getIndex differs from the ordinal: 支付待确认 has
 * ordinal 10 but index 21.
 */
public enum SignedOrderStatusEnum {

    签约不通过(0),
    签约待审核(1),
    签约待支付(2),
    签约资料有误(3),
    签约成功(4),
    已退房(5),
    合同到期未退房(6),
    转客待确认(7),
    转客待修改(8),
    续租成功未确认(9),
    支付待确认(21),
    签约已撤销(22),
    首期款已付待处理(23),
    租约待确认(24),
    签约已过期(98),
    已删除(99);

    private int nCode;

    SignedOrderStatusEnum(int nCode) {
        this.nCode = nCode;
    }

    public int getIndex() {
        return nCode;
    }
}
