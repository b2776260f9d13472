/*
 * Report totals row with three name fields and three column values, all strings that stay null
 * until filled in.
 */
package com.oblabex.partner.model.business;

import java.io.Serializable;

public class BusinessSheetTotalModel implements Serializable {

    /**
     * 合计名称
     */
    public String businessName1;
    /**
     * 收款类型（0：长租类，1：短租类，2：其它类）
     * 合计名称
     */
    public String businessName2;
    /**
     * 组织
     * 合计名称
     */
    public String businessName3;

    /**
     * 第一列数值
     */
    public String amount1;
    /**
     * 第二列数值
     */
    public String amount2;
    /**
     * 第三列数值
     */
    public String amount3;
}
