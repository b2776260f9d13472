package com.oblabex.partner.wallet.data.model;

import java.io.Serializable;

public class RefundPackage implements Serializable {

    /**
     * code : 0
     * title : 退50%押金
     * refundAmount : 5000
     * outerDesc : 你的到款账号为建设银行*5678
     * loseDisplayInfo : 如逾期未领取，则按 第50-51项 进行处理！
     */

    public String code;
    public String title;
    /**
     * Displayed after a "￥" the adapter adds, so it should hold only the number.
     */
    public String refundAmount;
    public String outerDesc;
    public String loseDisplayInfo;

    //是否选中
    public boolean isChecked;

}
