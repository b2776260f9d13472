/*
 * Trade flow filter: dates, business type, room, period and fund codes, and tab.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

public class TradeFilterDataVo implements Serializable {

    public String startDate;
    public String endDate;
    public int onBizType;//业务类型 0-全部(默认) 1-销售易 2-中介宝 3-摩管家	int
    public Integer roomId;
    public int offBillType;//租赁期数类型，-1：全部，0：一个月，-2：从未租住
    public int offFundChannel;// 账目类型，-1：全部，1：自主转账，2：招行转账
    public int tabType;// 0: 长租交易流水，1：直接表示”已确认“的流水


    /**
     * Only tabType is set; offBillType starts at 0 (one month), not -1 (all).
     */
    public TradeFilterDataVo(int tabType) {
        this.tabType = tabType;
    }
}
