/*
 * One report row with a detail level, a name, two column values and a total, all held as strings.
 */
package com.oblabex.partner.model.business;

import java.io.Serializable;

/**
 * 经营报表
 */
public class BusinessSheetItemModel implements Serializable {

    /**
     * 明细层级[0, 1, 2, 3, 4]
     */
    public String itemValue;
    /**
     * 名称
     */
    public String sectionName;
    /**
     * 第一列数值
     */
    public String amount1;
    /**
     * 第二列数值
     */
    public String amount2;
    /**
     * 总计数值
     */
    public String amountTotal;
    /**
     * 标题名称
     */
    public String title;

    /**
     * Sets only the level and the name; the amounts and title stay null until assigned.
     */
    public BusinessSheetItemModel(String itemValue, String sectionName) {
        this.itemValue = itemValue;
        this.sectionName = sectionName;
    }
}
