/*
 * Payment type with id and group, plus deposit and rent period counts, each paired with a String
 * label field.
 */
package com.oblabex.partner.model.sales;

import java.io.Serializable;

/**
 * 长租付款方式Vo
 */
public class PayForegiftTypeVo implements Serializable {
    public int id;
    public int group;
    public int foregiftPeriods;
    public String foregiftPeriodsZh;
    public int rentPeriods;
    public String rentPeriodsZh;
}
