/*
 * Serializable text input item with a required id and a name, plus an optional parent id,
 * prefilled value, hint and unit.
 */
package com.oblabex.partner.model.common;

import java.io.Serializable;

/**
 *  desc : 1. 意在房源相关的输入，文字输入，
 *         、2.扣款时、费用录入,以及账单补加费用的项目均采用此vo
 *
 */
public class TextInputItemVo implements Serializable {
    public String itemParentId;// 可无
    public String itemId;// 必传 属性的Id  例如 ：费用扣除项目的类型或者是 补加费用的项目类型
    public String itemName;
    public String itemValue;//可选，输入框里传入的数据
    public String itemHint; //可选
    public String itemUnit; //可选 左右的元还是无


    /**
     * The no-arg form leaves every field null, for callers that assign the public fields directly.
     */
    public TextInputItemVo() {}

    /**
     * This four-argument form leaves itemParentId and itemUnit null.
     */
    public TextInputItemVo(String itemId, String itemName, String itemValue, String itemHint) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.itemHint = itemHint;
    }

    /**
     * The full form sets all six fields, including the optional parent id and unit.
     */
    public TextInputItemVo(String itemParentId, String itemId, String itemName, String itemValue, String itemHint, String itemUnit) {
        this.itemParentId = itemParentId;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemValue = itemValue;
        this.itemHint = itemHint;
        this.itemUnit = itemUnit;
    }
}
